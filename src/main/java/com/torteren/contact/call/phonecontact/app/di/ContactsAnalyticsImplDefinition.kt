/*
 * Wraps the FirebaseAnalytics instance resolved from the calling scope in a ContactsAnalyticsImpl,
 * so FirebaseAnalytics must be registered in the container before this definition runs.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.contact.call.phonecontact.commons.analytics.implementations.ContactsAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactsAnalyticsImplDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ContactsAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
