/*
 * Collects contact-count emissions; emit has an empty body, so each value is discarded.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import kotlinx.coroutines.flow.FlowCollector

object ContactsAmountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
