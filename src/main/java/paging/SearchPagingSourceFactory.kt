package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.belbetra.android.network.response.GetAllPagesResponseList.Page

import viewmodel.SearchPagingViewModel

// Pager's factory for SearchPagingViewModel: each source searches for the query current at its making
class SearchPagingSourceFactory(val viewModel: SearchPagingViewModel, val kind: Int) : () -> PagingSource<Int, Page> {
    override fun invoke() = object : PagingSource<Int, Page>() {
        val query: String = viewModel.searchQuery

        override fun getRefreshKey(state: PagingState<Int, Page>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Page> {
            val page = params.key ?: 1
            return try {
                // The view model's page size, 20: the first load's loadSize is three pages
                val pages = viewModel.adminApi.getAllPages(query, page, 20)
                LoadResult.Page(pages, if (page > 1) page - 1 else null, if (pages.size < 20) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
