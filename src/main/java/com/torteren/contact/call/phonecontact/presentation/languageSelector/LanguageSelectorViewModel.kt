/*
 * Drives a language-picker screen: it loads the language list, tracks which entry is selected,
 * saves the chosen one and decides whether a native ad may be shown. onViewLoaded starts two
 * coroutines, one checking ad consent and one collecting languages into the languages flow. When
 * consent is missing, isRequireObtainConsent fires, and the screen later calls onConsentRequested
 * to retry ad setup. The selection lives only in the isSelected flags of the list held in
 * _languages, which onLanguageSelectedConfirm reads back.
 */
package com.torteren.contact.call.phonecontact.presentation.languageSelector

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSelectorViewModel(
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val updateSelectedLanguageUseCase: UpdateSelectedLanguageUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration
) : ViewModel(){

     private val _isRequireObtainConsent: SingleLiveEvent<Boolean> = SingleLiveEvent()
     val isRequireObtainConsent: SingleLiveEvent<Boolean> = _isRequireObtainConsent

     /**
      * Holds the show flag and the native ad unit id; it starts as false with an empty id, so no
      * ad shows until initializeAds sets it.
      */
     private val _canShowNativeAd: MutableStateFlow<Pair<Boolean,String>> = MutableStateFlow(Pair(false,""))
     val canShowNativeAd: StateFlow<Pair<Boolean,String>> = _canShowNativeAd.asStateFlow()

     private val _languageUpdate: SingleLiveEvent<Boolean> = SingleLiveEvent()
     val languageUpdate: SingleLiveEvent<Boolean> = _languageUpdate

     private val _languages: MutableStateFlow<List<Language>> = MutableStateFlow(listOf())
     val languages: StateFlow<List<Language>> = _languages

     fun onViewLoaded() {
          fetchConsentStatus()
          fetchLanguages()
     }

     fun onLanguageSelectedConfirm(context: Context) {
          viewModelScope.launch {
               // If no entry is flagged, for example while the list is still empty, nothing is
               // saved and languageUpdate is not posted.
               val selectLangIso = _languages.value.find { it.isSelected } ?: return@launch
               updateSelectedLanguageUseCase.invoke(context,selectLangIso)
               // The 300 ms wait comes only after the update call has returned, so the event is
               // always posted after the save.
               delay(300)
               _languageUpdate.value = true
          }
     }

     private fun fetchConsentStatus(){
          viewModelScope.launch (Dispatchers.IO){
               if (adsConsentManagerCoordinator.isConsentObtained()){
                    initializeAds()
               }else{
                    // The value is set on the Main dispatcher, not on the IO one where the consent
                    // check ran.
                    withContext(Dispatchers.Main){
                         _isRequireObtainConsent.value = true
                    }
               }
          }
     }

     fun onConsentRequested(){
          viewModelScope.launch (Dispatchers.IO){
               initializeAds()
          }
     }

     fun onLanguageSelected(language: Language) {
          // Rebuilds the whole list so that every entry whose isoCode matches is flagged and all
          // others are cleared, e.g. picking es in [en selected, es] gives [en, es selected].
          val languages = _languages.value.map {
               it.copy(isSelected = it.isoCode.compareAreEquals(language.isoCode))
          }
          _languages.value = languages
     }

     private suspend fun initializeAds(){
          // Consent is checked again here because onConsentRequested calls this without a prior
          // check.
          if (adsConsentManagerCoordinator.isConsentObtained()){
               adsConfiguration.initializeAds { adsAreInitialized ->
                    viewModelScope.launch (Dispatchers.Main){
                         // The flag is true only when initialisation succeeded and ads are enabled
                         // in the configuration.
                         _canShowNativeAd.value = Pair(
                              adsAreInitialized && adsConfiguration.areAdsEnabled,
                              adsConfiguration.adLanguageSelectorNativeId
                         )
                    }
               }
          }else{
               _canShowNativeAd.value = Pair(
                    false,
                    adsConfiguration.adLanguageSelectorNativeId
               )
          }
     }

     private fun fetchLanguages() {
          viewModelScope.launch {
               // Each emission replaces the whole list, which discards any selection flags set by
               // onLanguageSelected; collection lasts until viewModelScope is cancelled.
               getLanguagesUseCase.languages().flowOn(Dispatchers.IO).collect {
                    _languages.value = it
               }
          }
     }

     fun isCmpAccepted(): Boolean = getPreferencesUseCase.isCmpAccept

     /**
      * Only ever writes true; nothing here clears the flag.
      */
     fun updateCmpAccepted() = updatePreferencesUseCase.updateCmpAccept(true)

     fun setOnboardingDone() = updatePreferencesUseCase.updateIsOnboardingDone(true)

}
