/*
 * Supplies SearchPagingViewModel to the ViewModelProvider, passing in the stored AdminInterface;
 * any other requested class is rejected with IllegalArgumentException.
 */
package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.belbetra.android.network.AdminInterface

import viewmodel.SearchPagingViewModel

// Creates SearchPagingViewModel instances backed by the given AdminInterface
class AdminViewModelFactory(val adminInterface: AdminInterface) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype of SearchPagingViewModel, such
        // as ViewModel itself.
        if (modelClass.isAssignableFrom(SearchPagingViewModel::class.java)) {
            return SearchPagingViewModel(adminInterface) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
