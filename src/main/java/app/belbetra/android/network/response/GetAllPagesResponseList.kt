package app.belbetra.android.network.response

// One page of search results
class GetAllPagesResponseList : ArrayList<GetAllPagesResponseList.Page>() {
    class Page(val id: Int, val title: String)
}
