package paging

// The type of a search's load job
interface PagingController
