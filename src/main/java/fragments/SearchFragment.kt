/*
 * The search action in the text field stores the query in SearchPagingViewModel and refreshes the
 * presenter. The view model's paging flow feeds that presenter, and a plain ListView adapter reads
 * its rows from the presenter, redrawing the whole list on each page update. Because the query is
 * stored before refresh, the next source made by SearchPagingSourceFactory reads it.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import app.belbetra.android.network.AdminInterface
import app.belbetra.android.network.response.GetAllPagesResponseList.Page

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import util.AdminViewModelFactory

import viewmodel.SearchPagingViewModel

// Tab 0: a query field over the titles of the pages that the admin API finds
class SearchFragment : BackPressFragment(9) {
    lateinit var viewModel: SearchPagingViewModel

    /**
     * The per-item event hook does nothing; the list is redrawn whole from the pages-updated
     * listener set in onCreate.
     */
    val presenter = object : PagingDataPresenter<Page>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Page>) {}
    }

    // Reading a row near the end of the loaded ones loads the next page
    val adapter = object : BaseAdapter() {
        override fun getCount() = presenter.size
        // This gives null for a row not loaded yet, and getView then shows empty text.
        override fun getItem(position: Int) = presenter[position]
        override fun getItemId(position: Int) = position.toLong()
        // The recycled view is reused when given; the cast holds because this adapter only ever
        // makes TextViews.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
            (convertView as TextView? ?: TextView(parent.context)).apply { text = getItem(position)?.title }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is keyed to this fragment, so it and its query outlive a view rebuild. The
        // factory receives a newly built admin client.
        viewModel = ViewModelProvider(this, AdminViewModelFactory(AdminInterface.create(requireContext())))
            .get(SearchPagingViewModel::class.java)
        presenter.addOnPagesUpdatedListener { adapter.notifyDataSetChanged() }
        lifecycleScope.launch {
            // collectFrom suspends for as long as one PagingData lasts, so collectLatest cancels
            // it when the view model emits new data. The unchecked cast assumes the flow carries
            // Page items.
            viewModel.pagingData.collectLatest { presenter.collectFrom(it as PagingData<Page>) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val query = EditText(inflater.context).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // An empty field searches with an empty query. Returning true marks the action
            // handled.
            setOnEditorActionListener { field, _, _ ->
                viewModel.searchQuery = field.text.toString()
                // Each source reads the query once when it is made, so without this refresh the
                // old results would stay.
                presenter.refresh()
                true
            }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(ListView(inflater.context).also { it.adapter = adapter })
        }
    }
}
