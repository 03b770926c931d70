/*
 * Wires the app's object graph with Koin. Each top-level value is a module that maps an interface
 * from the domain, data or presentation layer onto a concrete class, so callers ask for the
 * abstraction and receive the implementation chosen here. Constructor references (singleOf,
 * factoryOf, viewModelOf, fragmentOf) make Koin fill every constructor parameter by resolving its
 * type from the same container, so each dependency of a listed class must be registered in some
 * loaded module. appModule, dataModule and presentationModule pull smaller modules in through
 * includes. A single definition keeps one instance per container, while a factory builds a new one
 * per injection, and none is built until first requested.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import android.content.SharedPreferences
import android.telecom.TelecomManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.commons.ads.AdMobContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.implementations.ContactsAdMobAdsAdapter
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.commons.analytics.implementations.ContactsAnalyticsImpl
import com.torteren.contact.call.phonecontact.data.commons.JsonReader
import com.torteren.contact.call.phonecontact.data.commons.LocalJsonReader
import com.torteren.contact.call.phonecontact.data.dataSources.AccountsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.AllowPermissionsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.ContactDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.GetSIMsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.LanguagesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalAccountsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalAllowPermissionsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalCallsLogDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactCompanyDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEmailsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEventsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactNotesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactPhoneNumbersDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactWebsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalGetSIMsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalLanguagesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalPreferencesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.operators.ContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.CreateContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultCreateContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultDeleteContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultGetSIMContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultUpdateContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DeleteContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.GetSIMContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.UpdateContactsOperator
import com.torteren.contact.call.phonecontact.data.repositories.LocalAccountsRepository
import com.torteren.contact.call.phonecontact.data.repositories.LocalAllowPermissionsRepository
import com.torteren.contact.call.phonecontact.data.repositories.LocalCallsLogRepository
import com.torteren.contact.call.phonecontact.data.repositories.LocalContactsCriteriaRepository
import com.torteren.contact.call.phonecontact.data.repositories.LocalContactsRepository
import com.torteren.contact.call.phonecontact.data.repositories.LocalLanguagesRepository
import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.domain.repositories.AllowPermissionsRepository
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import com.torteren.contact.call.phonecontact.domain.useCases.AllowPermissionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ClearPreviousVersionDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.CreateVCardContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultClearPreviousVersionDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultCreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultCreateVCardContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultDeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultLoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateCallsLogsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LocalAllowPermissionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LocalGetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LocalMoreOptionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LocalUpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.MoreOptionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.PhoneGetCallLogUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateCallsLogsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.addContact.AddContactFragment
import com.torteren.contact.call.phonecontact.presentation.addContact.AddContactViewModel
import com.torteren.contact.call.phonecontact.presentation.callsLog.CallsLogViewModel
import com.torteren.contact.call.phonecontact.presentation.commons.comparators.DefaultPhoneNumbersComparator
import com.torteren.contact.call.phonecontact.presentation.commons.comparators.PhoneNumbersComparator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultNotificationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultOverlayCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultPermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultPhotoResultCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultRoleCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.GoogleAdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.NotificationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OverlayCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PhotoResultCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.RoleCoordinator
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.AfterCallHomeViewModel
import com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions.AfterCallMoreOptionsViewModel
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemCallLogMapper
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemInfoCallsMapper
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.DefaultCallLogToItemInfoCallsMapper
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.ContactToItemContactMapper
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.DefaultCallLogToItemCallLogMapper
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.DefaultContactToItemContactMapper
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.DefaultContactsSorter
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import com.torteren.contact.call.phonecontact.presentation.contactDetail.ContactDetailViewModel
import com.torteren.contact.call.phonecontact.presentation.dial.DialViewModel
import com.torteren.contact.call.phonecontact.presentation.getStarted.GetStartedFragment
import com.torteren.contact.call.phonecontact.presentation.getStarted.GetStartedViewModel
import com.torteren.contact.call.phonecontact.presentation.home.HomeFragment
import com.torteren.contact.call.phonecontact.presentation.home.HomeViewModel
import com.torteren.contact.call.phonecontact.presentation.home.SearchViewModel
import com.torteren.contact.call.phonecontact.presentation.languageSelector.LanguageSelectorFragment
import com.torteren.contact.call.phonecontact.presentation.languageSelector.LanguageSelectorViewModel
import com.torteren.contact.call.phonecontact.presentation.main.MainViewModel
import com.torteren.contact.call.phonecontact.presentation.navigation.DefaultNavigationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.phoneCallsLog.PhoneCallsLogViewModel
import com.torteren.contact.call.phonecontact.presentation.setAsDefault.SetAsDefaultFragment
import com.torteren.contact.call.phonecontact.presentation.setAsDefault.SetAsDefaultViewModel
import com.torteren.contact.call.phonecontact.presentation.setPermissions.SetPermissionsFragment
import com.torteren.contact.call.phonecontact.presentation.setPermissions.SetPermissionsViewModel
import com.torteren.contact.call.phonecontact.presentation.settings.SettingsPreferencesViewModel
import com.torteren.contact.call.phonecontact.presentation.settings.language.LanguageDialogSelectorViewModel
import com.torteren.contact.call.phonecontact.presentation.splash.SplashFragment
import com.torteren.contact.call.phonecontact.presentation.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragmentOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Both ad definitions are singles, so the adapter and its configuration are shared by every class
 * that injects them, and any state they hold lasts as long as the Koin container.
 */
val adsModule = module {
    // The bind block adds ContactsAdsAdapter as a secondary type, so injecting either the
    // interface or the concrete class returns this same instance.
    singleOf(::ContactsAdMobAdsAdapter) {
        bind<ContactsAdsAdapter>()
    }
    singleOf(::AdMobContactAdsConfiguration) {
        bind<ContactAdsConfiguration>()
    }
}

/**
 * appModule includes this module, so loading appModule is enough to make the analytics definitions
 * resolvable.
 */
val analyticsModules = module {
    // FirebaseAnalytics.getInstance already returns a process-wide instance, and the single just
    // exposes it for constructor injection. androidContext() throws at resolution if startKoin
    // registered no Android context.
    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(androidContext())
    }
    // Callers depend on the ContactsAnalytics interface, and if this class's constructor asks for
    // FirebaseAnalytics, Koin supplies the single above.
    singleOf(::ContactsAnalyticsImpl) {
        bind<ContactsAnalytics>()
    }
}

/**
 * Platform services and app-wide utilities, each built once on first request and then shared.
 */
val appModule = module {

    // Every class that injects SharedPreferences gets this one encrypted instance, so all reads
    // and writes go through the same file and the same ciphers.
    single<SharedPreferences> {

        // The master key is kept in the Android Keystore under the library's default alias.
        // Building it creates the key on first run and reuses it on later runs, which keeps stored
        // values readable across launches.
        val masterKey = MasterKey.Builder(androidContext())
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Preference keys use AES256_SIV, which is deterministic, so the same key name always maps
        // to the same stored entry and lookups work; values use AES256_GCM. Changing the file
        // name, the master key or either scheme would leave previously saved preferences
        // unreachable or unreadable. Creation touches the Keystore and is costly, and the single
        // definition does it only once.
        EncryptedSharedPreferences.create(
            androidContext(),
            "CONTACTS_PREFERENCES",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // getSystemService returns a nullable Any, and the hard cast throws when the first
    // TelecomManager is resolved if the service is unavailable, so the failure surfaces at
    // injection rather than at first use.
    single<TelecomManager> {
        androidContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    // libphonenumber's getInstance returns a shared instance holding the parsed metadata.
    // Registering it lets classes receive it through their constructors instead of calling
    // getInstance themselves.
    single<PhoneNumberUtil> {
        PhoneNumberUtil.getInstance()
    }

    // includes makes loading appModule also load the analytics and ads modules. Their order does
    // not matter, because definitions are only resolved when requested.
    includes(analyticsModules,adsModule)


}


/**
 * Operators are factories, so every injection point receives a new operator and no operator
 * instance is shared between callers.
 */
val operatorsModules = module {
    factoryOf(::DefaultContactsOperator) { bind<ContactsOperator>() }
    factoryOf(::DefaultCreateContactsOperator) { bind<CreateContactsOperator>() }
    factoryOf(::DefaultUpdateContactsOperator) { bind<UpdateContactsOperator>() }
    factoryOf(::DefaultDeleteContactsOperator) { bind<DeleteContactsOperator>() }
    factoryOf(::DefaultGetSIMContactsOperator) { bind<GetSIMContactsOperator>() }
}

/**
 * Data sources are factories too: a new one is built each time a repository or other consumer asks
 * for one.
 */
val dataSourceModules = module {
    factoryOf(::LocalLanguagesDataSource) { bind<LanguagesDataSource>() }
    factoryOf(::LocalAllowPermissionsDataSource) { bind<AllowPermissionsDataSource>() }
    factoryOf(::LocalCallsLogDataSource) { bind<CallsLogDataSource>() }
    factoryOf(::LocalAccountsDataSource) { bind<AccountsDataSource>() }
    factoryOf(::LocalContactDataSource) { bind<ContactDataSource>() }
    // These six classes all add the same secondary type. Koin keys bindings by class, so the star
    // projection carries no distinction between them: getAll of
    // ContactAdditionalInformationDataSource collects all six, and a single get of that type
    // cannot select one by its type argument. Each can still be injected by its own concrete
    // class.
    factoryOf(::LocalContactCompanyDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalContactEmailsDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalContactEventsDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalContactNotesDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalContactPhoneNumbersDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalContactWebsDataSource) { bind<ContactAdditionalInformationDataSource<*>>() }
    factoryOf(::LocalPreferencesDataSource) { bind<PreferencesDataSource>() }
    factoryOf(::LocalGetSIMsDataSource) { bind<GetSIMsDataSource>() }
}

/**
 * Unlike the data sources beneath them, repositories are singles. Any cache or state a repository
 * keeps is therefore shared by every use case and view model for the container's lifetime, and
 * each repository keeps the data-source instances it received when it was first built.
 */
val repositoriesModules = module {
    singleOf(::LocalAllowPermissionsRepository) { bind<AllowPermissionsRepository>() }
    singleOf(::LocalLanguagesRepository) { bind<LanguagesRepository>() }
    singleOf(::LocalCallsLogRepository) { bind<CallsLogRepository>() }
    singleOf(::LocalContactsRepository) { bind<ContactsRepository>() }
    singleOf(::LocalAccountsRepository) { bind<AccountsRepository>() }
    singleOf(::LocalContactsCriteriaRepository) { bind<ContactsCriteriaRepository>() }
}


/**
 * JsonReader is a factory, and the operators, data sources and repositories arrive through
 * includes, so loading dataModule alone registers the whole data layer.
 */
val dataModule = module {
    factoryOf(::LocalJsonReader) { bind<JsonReader>() }
    includes(operatorsModules, dataSourceModules, repositoriesModules)
}

/**
 * Every use case is a factory, so each injection builds fresh objects. State that must survive
 * between screens cannot live in a use case instance and has to sit in the singletons beneath it.
 */
val domainModule = module {
    // Implementation names do not always echo the interface (DefaultLanguagesUseCase serves
    // GetLanguagesUseCase, PhoneGetCallLogUseCase serves GetCallLogUseCase), so trace a caller's
    // dependency by the bound interface, not by the class name.
    factoryOf(::DefaultLanguagesUseCase) { bind<GetLanguagesUseCase>() }
    factoryOf(::LocalAllowPermissionsUseCase) { bind<AllowPermissionsUseCase>() }
    factoryOf(::PhoneGetCallLogUseCase) { bind<GetCallLogUseCase>() }
    factoryOf(::DefaultGetContactsUseCase) { bind<GetContactsUseCase>() }
    factoryOf(::DefaultGetAccountsUseCase) { bind<GetAccountsUseCase>() }
    factoryOf(::DefaultUpdateAllCacheDataUseCase) { bind<UpdateAllCacheDataUseCase>() }
    factoryOf(::LocalGetPreferencesUseCase) { bind<GetPreferencesUseCase>() }
    factoryOf(::LocalUpdatePreferencesUseCase) { bind<UpdatePreferencesUseCase>() }

    // Each update interface has exactly one binding here, so replacing an implementation in this
    // list changes every injection site at once.
    factoryOf(::DefaultUpdateContactsUseCase) { bind<UpdateContactsUseCase>() }
    factoryOf(::DefaultUpdateAccountsUseCase) { bind<UpdateAccountsUseCase>() }
    factoryOf(::DefaultUpdateSelectedAccountUseCase) { bind<UpdateSelectedAccountUseCase>() }
    factoryOf(::DefaultUpdateCallsLogsUseCase) { bind<UpdateCallsLogsUseCase>() }
    factoryOf(::DefaultUpdateSelectedLanguageUseCase) { bind<UpdateSelectedLanguageUseCase>() }

    factoryOf(::DefaultCreateVCardContactsUseCase) { bind<CreateVCardContactsUseCase>() }
    factoryOf(::DefaultShareContactsUseCase) { bind<ShareContactsUseCase>() }
    factoryOf(::DefaultDeleteContactsUseCase) { bind<DeleteContactsUseCase>() }
    factoryOf(::LocalMoreOptionsUseCase) { bind<MoreOptionsUseCase>() }

    factoryOf(::DefaultCreateContactUseCase) { bind<CreateContactUseCase>() }

    factoryOf(::DefaultGetContactsCriteriaUseCase) { bind<GetContactsCriteriaUseCase>() }
    factoryOf(::DefaultUpdateContactsCriteriaUseCase) { bind<UpdateContactsCriteriaUseCase>() }

    // Clearing old data and loading initial data are plain factories too; this module imposes no
    // order between them, and whatever sequence the app needs is up to their callers.
    factoryOf(::DefaultClearPreviousVersionDataUseCase) { bind<ClearPreviousVersionDataUseCase>() }

    factoryOf(::DefaultLoadInitialDataUseCase) { bind<LoadInitialDataUseCase>() }

}


/**
 * fragmentOf registers fragments with Koin's fragment factory, which builds them through their
 * injected constructors. That factory must be installed on the hosting activity before
 * super.onCreate; otherwise the system recreates fragments through a no-argument constructor.
 */
val fragmentsModule = module {
    fragmentOf(::LanguageSelectorFragment)
    fragmentOf(::SetAsDefaultFragment)
    fragmentOf(::AddContactFragment)
    fragmentOf(::SetPermissionsFragment)
    fragmentOf(::SplashFragment)
    fragmentOf(::GetStartedFragment)
    fragmentOf(::HomeFragment)
}


/**
 * Mappers that turn domain call logs and contacts into list-item models; as factories, each
 * consumer gets its own instance.
 */
val presentationMappers = module {
    factoryOf(::DefaultCallLogToItemCallLogMapper) { bind<CallLogToItemCallLogMapper>() }
    factoryOf(::DefaultContactToItemContactMapper) { bind<ContactToItemContactMapper>() }
    factoryOf(::DefaultCallLogToItemInfoCallsMapper) { bind<CallLogToItemInfoCallsMapper>() }
}


/**
 * The sorter and the phone-number comparator below sit in separate modules, so presentationModule
 * can include them; both are rebuilt for each injection.
 */
val presentationSorters = module {
    factoryOf(::DefaultContactsSorter) { bind<ContactsSorter>() }
}

val presentationComparators = module {
    factoryOf(::DefaultPhoneNumbersComparator) { bind<PhoneNumbersComparator>() }
}

/**
 * viewModelOf ties each view model to the ViewModelStoreOwner that requests it, so the same
 * activity or fragment gets the same instance back across configuration changes. Its constructor
 * parameters (use cases, mappers, sorters, coordinators) are resolved from the modules in this
 * document when it is first created.
 */
val viewModelsModule = module {
    viewModelOf(::MainViewModel)
    viewModelOf(::SplashViewModel)
    viewModelOf(::LanguageSelectorViewModel)
    viewModelOf(::SetPermissionsViewModel)
    viewModelOf(::CallsLogViewModel)

    viewModelOf(::PhoneCallsLogViewModel)
    // Whether several screens share one ContactsViewModel depends on the owner they request it
    // from, such as a shared activity, not on this registration.
    viewModelOf(::ContactsViewModel)
    viewModelOf(::SearchViewModel)

    viewModelOf(::HomeViewModel)
    viewModelOf(::SetAsDefaultViewModel)
    viewModelOf(::GetStartedViewModel)
    viewModelOf(::SettingsPreferencesViewModel)

    viewModelOf(::DialViewModel)
    viewModelOf(::AddContactViewModel)

    viewModelOf(::ContactDetailViewModel)
    viewModelOf(::LanguageDialogSelectorViewModel)
    viewModelOf(::AfterCallHomeViewModel)
    viewModelOf(::AfterCallMoreOptionsViewModel)


}

/**
 * Coordinators are mostly factories, so each screen that injects one gets a new instance.
 */
val coordinatorsModule = module {
    // The ads consent coordinator is the only single among them, so the consent state it gathers
    // is seen by every screen that injects it.
    singleOf(::GoogleAdsConsentManagerCoordinator) { bind<AdsConsentManagerCoordinator>() }

    factoryOf(::DefaultPermissionsCoordinator) { bind<PermissionsCoordinator>() }
    factoryOf(::DefaultRoleCoordinator) { bind<RoleCoordinator>() }
    factoryOf(::DefaultPhotoResultCoordinator) { bind<PhotoResultCoordinator>() }
    factoryOf(::DefaultNavigationAccessCoordinator) { bind<NavigationAccessCoordinator>() }
    factoryOf(::DefaultOverlayCoordinator) { bind<OverlayCoordinator>() }
    factoryOf(::DefaultOverlayCoordinator) { bind<OverlayCoordinator>() }
    factoryOf(::DefaultNotificationAccessCoordinator) { bind<NotificationAccessCoordinator>() }
}


/**
 * Loading this umbrella module registers every presentation-layer module at once. Its view models
 * and fragments also need the domain, data and app modules loaded in the same container, or
 * constructor resolution fails on first request.
 */
val presentationModule = module {
    includes(
        coordinatorsModule,
        presentationSorters,
        presentationComparators,
        presentationMappers,
        viewModelsModule,
        fragmentsModule
    )
}
