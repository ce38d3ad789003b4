/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each value to it.
 * Equality and hash come from the wrapped function, so two adapters around the same function
 * compare equal. Every branch on kind does the same thing, so kind has no effect on behaviour.
 */
package util

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementing FunctionAdapter exposes the wrapped function through functionDelegate, which is
 * what equals compares.
 */
class ObserverAdapter(val function: Function1<Any?, Unit>, val kind: Int) :
    Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: kotlin.Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; a plain Observer
        // lambda gives false.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        var this_: kotlin.Any? = null
        var other_: kotlin.Any? = null
        when (kind) {
            0 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            1 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            2 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            3 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            4 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            5 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            6 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            7 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            8 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            9 -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
            else -> {
                this_ = function as kotlin.Any
                other_ = other.functionDelegate as kotlin.Any
            }
        }
        // Equality reduces to the two wrapped functions' own equals, e.g. adapter(f, 0) equals
        // adapter(f, 7) because kind is ignored.
        return this_ == other_
    }
    /**
     * Consistent with equals: equal adapters wrap the same function and therefore share its hash.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            7 -> function.hashCode()
            8 -> function.hashCode()
            9 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    /**
     * Other adapters read this in their equals as the value to compare against.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            7 -> function
            8 -> function
            9 -> function
            else -> function
        }
    }

    /**
     * LiveData calls this with each new value, possibly null, which is passed unchanged to the
     * function.
     */
    override fun onChanged(value: kotlin.Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
