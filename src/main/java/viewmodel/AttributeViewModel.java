/*
 * Holds attribute values in public LiveData. updateAttributes starts a coroutine in viewModelScope
 * with default start, running AttributeValuesUpdate, which is handed this model and the values.
 * viewModelScope is cancelled when the model is cleared.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.belbetra.android.network.models.AttributeValues;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AttributeViewModel
  extends ViewModel {
  public final MutableLiveData<AttributeValues> attributesLiveData = new MutableLiveData<>();

  public void updateAttributes(AttributeValues values) {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttributeValuesUpdate(this, values, null));
  }
}
