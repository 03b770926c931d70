/*
 * Ad event callbacks with empty defaults, except that a load failure falls through to onAdsClosed.
 */
package com.milavia.aftercall.commons.ads

interface ACAdsListener {

    fun onAdsLoadCompleted() {

    }

    fun onAdsLoadFailed() {
        onAdsClosed()
    }

    fun onAdsClosed() {

    }

    fun onAdPressed() {}

    fun onAdOpened() {}

    fun onAdImpression() {}

    fun onAdsLoadException() {

    }
}
