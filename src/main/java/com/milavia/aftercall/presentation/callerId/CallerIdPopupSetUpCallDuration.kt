/*
 * Offers a suspending invoke that accepts a CoroutineScope and does nothing with it.
 */
package com.milavia.aftercall.presentation.callerId

import kotlinx.coroutines.CoroutineScope

internal class CallerIdPopupSetUpCallDuration {
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
