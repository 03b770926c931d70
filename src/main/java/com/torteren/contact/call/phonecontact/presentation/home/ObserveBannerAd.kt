/*
 * Collects canShowBannerAd into a BannerAdCollector for this fragment, and only cancellation ends
 * it.
 */
package com.torteren.contact.call.phonecontact.presentation.home

suspend fun HomeFragment.observeBannerAd(): Nothing = viewModel.canShowBannerAd.collect(BannerAdCollector(this))
