/*
 * Suspends while collecting callLogInfo, passing each emitted value to setUpCallInfo.
 */
package com.milavia.aftercall.presentation.main

internal suspend fun ACMainActivity.observeCallLogInfo() {
    viewModel.callLogInfo.collect {
        setUpCallInfo(it)
    }
}
