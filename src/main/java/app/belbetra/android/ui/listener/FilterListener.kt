/*
 * Lets a caller read the current and default filters and receive a loaded filter list.
 */
package app.belbetra.android.ui.listener

import app.belbetra.android.network.models.ValueListFilter

interface FilterListener {
    fun getCurrentFilter(): ValueListFilter
    fun getDefaultFilter(): ValueListFilter
    fun onFiltersLoaded(filters: ArrayList<ValueListFilter>)
}
