/*
 * Coroutine body that publishes one captured set of attribute values to the view model's live
 * data. create binds a fresh copy to a new continuation, invoke runs that copy at once, and
 * invokeSuspend rethrows a failed resume result before publishing.
 */
package viewmodel;

import app.belbetra.android.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AttributeValuesUpdate
  extends SuspendLambda
  implements Function2<Object, Object, Object> {
  public final AttributeValues values;
  public final AttributeViewModel viewModel;

  public AttributeValuesUpdate(AttributeViewModel viewModel, AttributeValues values, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.values = values;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    // Same view model and values but a new continuation, so each start runs its own instance.
    return new AttributeValuesUpdate(viewModel, values, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    ((AttributeValuesUpdate) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed result is thrown here, which leaves the live data unchanged.
    ResultKt.throwOnFailure(result);
    // Publish the new attribute values to the view model's live data
    viewModel.attributesLiveData.setValue(values);
    return Unit.INSTANCE;
  }
}
