/*
 * Applies each banner-ad emission to HomeFragment: the Boolean sets ad visibility, and the String
 * is used to load a banner only when that Boolean is true.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import kotlinx.coroutines.flow.FlowCollector

class BannerAdCollector(private val homeFragment: HomeFragment) : FlowCollector<Pair<Boolean, String>> {
    override suspend fun emit(value: Pair<Boolean, String>) =
            homeFragment.run {
                showAds(value.first)
                if(value.first) {
                    loadAdBanner(value.second)
                }
            }

}
