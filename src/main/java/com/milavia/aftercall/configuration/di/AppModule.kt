/*
 * Declares the Koin dependency graph for the after-call feature, split into layer modules for
 * commons, data, domain and presentation that the aggregating modules at the bottom pull together
 * through includes. Interface types are bound to local, Firebase or AdMob implementations, so
 * consumers ask for the interface and Koin fills constructor arguments from other definitions
 * here. Lifetime differs by layer: shared services, repositories and caller-id helpers are
 * singletons, while data sources, use cases and mappers are factories built afresh on each
 * injection. The preferences store is registered under a string qualifier and must be requested
 * with that same qualifier.
 */
package com.milavia.aftercall.configuration.di

import android.content.Context
import android.telecom.TelecomManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.ads.ACAdsAdapter
import com.milavia.aftercall.commons.ads.implementations.ACAdMobAdsAdapter
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.commons.analytics.implementations.ACFirebaseAnalytics
import com.milavia.aftercall.commons.calllog.CallerInfo
import com.milavia.aftercall.commons.remoteconfig.ACRemoteConfig
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.commons.utils.CallHandler
import com.milavia.aftercall.configuration.ACConfiguration
import com.milavia.aftercall.configuration.ACDefaultConfiguration
import com.milavia.aftercall.configuration.ACDefaultUpdateAfterCallSettings
import com.milavia.aftercall.configuration.ACUpdateAfterCallSettings
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.configuration.permissions.defaultImplementation.ACDefaultPermissionsManager
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.configuration.session.defaultImplementations.ACDefaultSessionConfiguration
import com.milavia.aftercall.data.commons.ACJsonReader
import com.milavia.aftercall.data.commons.ACLocalJsonReader
import com.milavia.aftercall.data.dataSources.ACAccountsDataSource
import com.milavia.aftercall.data.dataSources.ACContactAdditionalInformationDataSource
import com.milavia.aftercall.data.dataSources.ACContactDataSource
import com.milavia.aftercall.data.dataSources.ACGetSIMsDataSource
import com.milavia.aftercall.data.dataSources.ACMessagesDataSource
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalAccountsDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalContactCompanyDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalContactDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalContactPhoneNumbersDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalGetSIMsDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalMessagesDataSource
import com.milavia.aftercall.data.dataSources.localImplementations.ACLocalPreferencesDataSource
import com.milavia.aftercall.data.dataSources.operators.ACContactsOperator
import com.milavia.aftercall.data.dataSources.operators.ACGetContactsSIMOperator
import com.milavia.aftercall.data.dataSources.operators.localImplementations.ACLocalContactsOperator
import com.milavia.aftercall.data.dataSources.operators.localImplementations.ACLocalGetContactsSIMOperator
import com.milavia.aftercall.data.repositories.ACLocalAccountsRepository
import com.milavia.aftercall.data.repositories.ACLocalContactsRepository
import com.milavia.aftercall.data.repositories.ACLocalMessagesRepository
import com.milavia.aftercall.domain.repositories.ACAccountsRepository
import com.milavia.aftercall.domain.repositories.ACContactsRepository
import com.milavia.aftercall.domain.repositories.ACMessagesRepository
import com.milavia.aftercall.domain.useCases.ACCreateReminderUseCase
import com.milavia.aftercall.domain.useCases.ACDeleteReminderUseCase
import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase
import com.milavia.aftercall.domain.useCases.ACGetContactsUseCase
import com.milavia.aftercall.domain.useCases.ACGetMessagesUseCase
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACGetRemindersUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultCreateReminderUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultDeleteReminderUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetAccountsUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetContactsUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetMessagesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetRemindersUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.callerId.CallerIdPopup
import com.milavia.aftercall.presentation.emptyData.ACEmptyFragment
import com.milavia.aftercall.presentation.main.ACMainViewModel
import com.milavia.aftercall.presentation.messages.ACMessageFragment
import com.milavia.aftercall.presentation.messages.ACMessageViewModel
import com.milavia.aftercall.presentation.messages.mappers.ACDefaultMapMessagesToItemMessages
import com.milavia.aftercall.presentation.messages.mappers.ACMapMessagesToItemMessages
import com.milavia.aftercall.presentation.moreOptions.ACMoreOptionsViewModel
import com.milavia.aftercall.presentation.reminders.ACReminderFragment
import com.milavia.aftercall.presentation.reminders.ACReminderViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragmentOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val acCommonsModule = module {
    // The cast throws if the system returns null or another type, so resolving this definition
    // requires the telecom service to be present on the device.
    single<TelecomManager> {
        androidContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    // Registered under a string qualifier rather than by type, so it can only be obtained with
    // get(named(...)) using this exact string, as the preferences data source below does; a
    // mismatch in either place leaves it unresolvable.
    single(qualifier = named("AFTER_CALL_PREFERENCES")) {
        val context = androidContext()

        // The key is built outside the try blocks, so an exception while building it is not
        // handled by the fallbacks and fails this definition; the retry reuses the same key.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Falls back to recreating the encrypted file, then to plain preferences, if it cannot be opened
        try {
            // Preference names are encrypted deterministically with AES256-SIV so a given name
            // always maps to the same stored entry, while values use AES256-GCM.
            EncryptedSharedPreferences.create(
                context,
                "AFTER_CALL_PREFERENCES",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (_: Exception) {
            try {
                // Deleting the file discards every value stored so far, so after this branch
                // callers start from empty preferences under the same name.
                context.deleteSharedPreferences("AFTER_CALL_PREFERENCES")

                EncryptedSharedPreferences.create(
                    context,
                    "AFTER_CALL_PREFERENCES",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            } catch (_: Exception) {
                // Last resort returns ordinary private preferences with the same file name, so in
                // this case values are kept unencrypted.
                context.getSharedPreferences("AFTER_CALL_PREFERENCES", Context.MODE_PRIVATE)
            }
        }
    }

    // Wrapping the SDK instances as definitions makes them injectable wherever a constructor in
    // this graph asks for these types.
    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(androidContext())
    }

    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance()
    }

    single<ACLogger> {
        // ACLogger is used as a value, so this definition returns that one object instead of
        // constructing anything.
        ACLogger
    }

    // singleOf resolves each constructor parameter with get() and keeps one instance per Koin
    // container; bind adds the interface as a second lookup type for that same instance.
    singleOf(::ACDefaultSessionConfiguration) {
        bind<ACSessionConfiguration>()
    }

    singleOf(::ACFirebaseAnalytics) {
        bind<ACAnalytics>()
    }

    singleOf(::ACFirebaseRemoteConfig) {
        bind<ACRemoteConfig>()
    }

    singleOf(::ACDefaultPermissionsManager) {
        bind<ACPermissionsManager>()
    }

    // Unlike the singles above, these factories give each injection point a new object, so no
    // state held in them is shared between consumers.
    factoryOf(::ACAdMobAdsAdapter) {
        bind<ACAdsAdapter>()
    }

    factoryOf(::ACDefaultConfiguration) {
        bind<ACConfiguration>()
    }

    factoryOf(::ACDefaultUpdateAfterCallSettings) {
        bind<ACUpdateAfterCallSettings>()
    }
}

val acDataSourceModules = module {
    // Written as an explicit lambda because factoryOf cannot pass a qualifier; the name must match
    // the one the preferences singleton is registered under, and every data source built here
    // wraps that same shared preferences instance.
    factory { ACLocalPreferencesDataSource(get(named("AFTER_CALL_PREFERENCES"))) } bind ACPreferencesDataSource::class

    factoryOf(::ACLocalGetSIMsDataSource) {
        bind<ACGetSIMsDataSource>()
    }

    factoryOf(::ACLocalAccountsDataSource) {
        bind<ACAccountsDataSource>()
    }

    // This and the next definition bind different classes to the same star-projected interface
    // without a qualifier, so code that needs both collects them through getAll, while a single
    // get of that interface yields only one of them.
    factoryOf(::ACLocalContactPhoneNumbersDataSource) {
        bind<ACContactAdditionalInformationDataSource<*>>()
    }

    factoryOf(::ACLocalContactCompanyDataSource) {
        bind<ACContactAdditionalInformationDataSource<*>>()
    }

    factoryOf(::ACLocalContactDataSource) {
        bind<ACContactDataSource>()
    }

    factoryOf(::ACLocalMessagesDataSource) {
        bind<ACMessagesDataSource>()
    }

    factoryOf(::ACLocalGetContactsSIMOperator) {
        bind<ACGetContactsSIMOperator>()
    }

    factoryOf(::ACLocalContactsOperator) {
        bind<ACContactsOperator>()
    }
}

val acRepositoriesModules = module {
    // Repositories are singletons, so the factory data sources they receive are created once, when
    // each repository is first resolved, and then live as long as it does.
    singleOf(::ACLocalAccountsRepository) {
        bind<ACAccountsRepository>()
    }

    singleOf(::ACLocalContactsRepository) {
        bind<ACContactsRepository>()
    }

    singleOf(::ACLocalMessagesRepository) {
        bind<ACMessagesRepository>()
    }
}

val acDataModule = module {
    factoryOf(::ACLocalJsonReader) {
        bind<ACJsonReader>()
    }

    // includes merges the listed modules into this one, so loading acDataModule also loads every
    // data source and repository definition.
    includes(
        acDataSourceModules,
        acRepositoriesModules,
    )
}

val acUseCasesModule = module {
    // Each use case is created anew on every injection, so each consumer holds its own instance
    // while the repositories underneath stay shared.
    factoryOf(::ACDefaultGetAccountsUseCase) {
        bind<ACGetAccountsUseCase>()
    }

    factoryOf(::ACDefaultGetContactsUseCase) {
        bind<ACGetContactsUseCase>()
    }

    factoryOf(::ACDefaultGetPreferencesUseCase) {
        bind<ACGetPreferencesUseCase>()
    }

    factoryOf(::ACDefaultUpdatePreferencesUseCase) {
        bind<ACUpdatePreferencesUseCase>()
    }

    factoryOf(::ACDefaultGetMessagesUseCase) {
        bind<ACGetMessagesUseCase>()
    }

    factoryOf(::ACDefaultCreateReminderUseCase) {
        bind<ACCreateReminderUseCase>()
    }

    factoryOf(::ACDefaultDeleteReminderUseCase) {
        bind<ACDeleteReminderUseCase>()
    }

    factoryOf(::ACDefaultGetRemindersUseCase) {
        bind<ACGetRemindersUseCase>()
    }
}

val acDomainModule = module {
    // Holds no definitions of its own; it exists so the domain layer can be loaded through one
    // module reference.
    includes(acUseCasesModule)
}

val acPresentationMappersModule = module {
    factoryOf(::ACDefaultMapMessagesToItemMessages) {
        bind<ACMapMessagesToItemMessages>()
    }
}

val acFragmentsModule = module {
    // fragmentOf only takes effect where an activity installs Koin's fragment factory; the
    // fragment manager then builds these fragments with their constructor dependencies, including
    // when it recreates them.
    fragmentOf(::ACEmptyFragment)

    fragmentOf(::ACMessageFragment)

    fragmentOf(::ACReminderFragment)
}

val acViewModelsModule = module {
    // viewModelOf ties each instance to its ViewModelStoreOwner, so it survives configuration
    // changes and is not rebuilt per injection like the plain factories above.
    viewModelOf(::ACMainViewModel)

    viewModelOf(::ACMessageViewModel)

    viewModelOf(::ACReminderViewModel)

    viewModelOf(::ACMoreOptionsViewModel)
}

val acCallerIdModule = module {
    // CallerInfo, CallerIdPopup and CallHandler are singletons, so any state they hold is shared
    // by every component that injects them for as long as the Koin container lives.
    singleOf(::CallerInfo) {
        bind<CallerInfo>()
    }

    singleOf(::CallerIdPopup) {
        bind<CallerIdPopup>()
    }

    singleOf(::CallHandler) {
        bind<CallHandler>()
    }
}

val acPresentationModule = module {
    // Loading this module alone brings in mappers, view models, fragments and caller-id helpers,
    // so the presentation layer needs only this one reference at start-up.
    includes(
        acPresentationMappersModule,
        acViewModelsModule,
        acFragmentsModule,
        acCallerIdModule,
    )
}
