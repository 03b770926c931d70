/*
 * Adapts a plain Kotlin function into a LiveData Observer and passes each changed value to that
 * function.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both expose the same function delegate, so two wrappers around
     * one lambda compare and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()

    }

    override fun onChanged(t: Any) {
        function.invoke(t)
    }

}
