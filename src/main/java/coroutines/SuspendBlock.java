package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** A coroutine body: create() makes the instance that Kotlin runs by invokeSuspend(). */
public abstract class SuspendBlock extends ContinuationImpl {
  public SuspendBlock(int arity, Continuation completion) {
    super(completion);
  }
}
