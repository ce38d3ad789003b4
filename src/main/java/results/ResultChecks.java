package results;

import kotlin.ResultKt;

public final class ResultChecks {
  /** Throws the exception that a failed Result holds; any other value passes. */
  public static void rethrowFailure(Object result) {
    ResultKt.throwOnFailure(result);
  }
}
