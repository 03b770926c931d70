/*
 * Assembles a LocalContactDataSource for Koin from eleven dependencies resolved by class in the
 * given scope. These are the Android Context, six per-field local data sources (phone numbers,
 * emails, events, webs, company and notes) and four operators (SIM contacts, create, update and
 * delete). Several per-field sources are built by sibling no-argument factories in this package.
 * Every one of the eleven types must have a reachable definition for this factory to succeed.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactCompanyDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEmailsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEventsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactNotesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactPhoneNumbersDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactWebsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.operators.CreateContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DeleteContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.GetSIMContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.UpdateContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder matches Koin's definition signature; the
 * parameters holder is ignored.
 */
class LocalContactDataSourceFactory : Function2<Scope, ParametersHolder, LocalContactDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalContactDataSource {
        // Arguments are resolved in the order written. The first missing definition throws before
        // the constructor runs, so no partially wired data source is ever returned.
        return LocalContactDataSource(
            mContext = scope.get(clazz = Context::class),
            contactPhoneNumbersDataSource = scope.get(clazz = LocalContactPhoneNumbersDataSource::class),
            contactEmailsDataSource = scope.get(clazz = LocalContactEmailsDataSource::class),
            contactEventsDataSource = scope.get(clazz = LocalContactEventsDataSource::class),
            contactWebsDataSource = scope.get(clazz = LocalContactWebsDataSource::class),
            contactCompanyDataSource = scope.get(clazz = LocalContactCompanyDataSource::class),
            contactNotesDataSource = scope.get(clazz = LocalContactNotesDataSource::class),
            getSIMContactsOperator = scope.get(clazz = GetSIMContactsOperator::class),
            createContactsOperator = scope.get(clazz = CreateContactsOperator::class),
            updateContactsOperator = scope.get(clazz = UpdateContactsOperator::class),
            deleteContactsOperator = scope.get(clazz = DeleteContactsOperator::class)
        )
    }
}
