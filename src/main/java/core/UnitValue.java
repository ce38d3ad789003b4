package core;

import kotlin.Unit;

/** Kotlin's Unit under the name that the coroutine bodies return. */
public final class UnitValue {
  public static final Unit INSTANCE = Unit.INSTANCE;
}
