/*
 * Ad event callbacks with empty defaults, so implementers override only what they need.
 */
package com.torteren.contact.call.phonecontact.commons.ads

interface ContactsAdsListener {
    fun onAdsClosed() {

    }

    /**
     * By default, a failed load also reports the ad as closed.
     */
    fun onAdsLoadFailed(){
        onAdsClosed()
    }

    fun onAdsLoadCompleted() {

    }
    fun onAdsLoadException() {

    }

    fun onAdOpened() {

    }

    fun onAdImpression() {

    }

    fun onAdPressed() {

    }
}
