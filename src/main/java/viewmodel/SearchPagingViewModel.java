/*
 * View model holding the admin API, a search query and a paged data flow. The paging source
 * factory is handed this view model, and the flow is cached in the view model's scope so that
 * every collector shares the loaded pages.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.belbetra.android.network.AdminInterface;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import paging.SearchPagingSourceFactory;

public final class SearchPagingViewModel
  extends ViewModel {
  public final AdminInterface adminApi;
  /**
   * Starts null, and nothing in this class assigns it.
   */
  public Job loadJob;
  public String searchQuery;
  public final Flow pagingData;
  /**
   * Created with no value, so observers receive nothing until one is set.
   */
  public final MutableLiveData state;
  
  public SearchPagingViewModel(AdminInterface adminInterface)
  {
    adminApi = adminInterface;
    searchQuery = "";
    // Pages of 20 items, cached in the view model's scope
    pagingData = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(20), new SearchPagingSourceFactory(this, 18)).getFlow(),ViewModelKt.getViewModelScope(this));
    state = new MutableLiveData<>();
  }
}
