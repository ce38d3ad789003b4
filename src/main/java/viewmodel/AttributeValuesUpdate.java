package viewmodel;

import app.belbetra.android.network.models.AttributeValues;

import core.UnitValue;
import coroutines.SuspendBlock;
import intrinsics.CoroutineMarker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.ResultChecks;

/**
 * Coroutine body that publishes one AttributeValues snapshot; it has no suspension points, so it
 * finishes on its first run.
 */
public final class AttributeValuesUpdate
  extends SuspendBlock
  implements Function2 {
  public final AttributeValues values;
  public final AttributeViewModel viewModel;

  public AttributeValuesUpdate(AttributeViewModel viewModel, AttributeValues values, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.values = values;
  }

  @Override
  public final Continuation create(Object continuation, Continuation continuation2) {
    // Each start gets a fresh instance carrying the same view model and values.
    return new AttributeValuesUpdate(viewModel, values, continuation2);
  }

  @Override
  public final Object invoke(Object continuation, Object continuation2) {
    ((AttributeValuesUpdate) create((CoroutineScope) continuation, (Continuation) continuation2)).invokeSuspend(UnitValue.INSTANCE);
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object continuation) {
    CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
    ResultChecks.rethrowFailure(continuation);
    // Publish the new attribute values to the view model's live data
    viewModel.attributesLiveData.setValue(values);
    return UnitValue.INSTANCE;
  }
}
