/*
 * Plain constants without fields; the selected one decides whether an ad loads.
 */
package com.torteren.contact.call.phonecontact.presentation.home

/**
 * What the area below the home search bar shows: AdsNoAccess loads a banner there, AdsClosed hides
 * the ad area.
 */
enum class SearchPlaceholderLayout {
    AdsNoAccess,
    AdsClosed
}
