/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to that function.
 * Equality and hash code follow the wrapped function, so two wrappers of the same function compare
 * equal and share a hash code.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
