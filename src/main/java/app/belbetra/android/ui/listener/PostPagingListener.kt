/*
 * Callbacks for paged loading: load start, page or filter change, loaded pages, and timeout.
 */
package app.belbetra.android.ui.listener

import app.belbetra.android.network.models.ValueListFilter
import app.belbetra.android.network.response.GetAllPagesResponseList

interface PostPagingListener {
    fun onLoadStarted()
    /**
     * The page argument is nullable, so implementers must handle null.
     */
    fun onPageChanged(page: Int?)
    fun onFilterChanged(filter: ValueListFilter)
    fun onPagesLoaded(result: GetAllPagesResponseList)
    fun showTimeOut()
}
