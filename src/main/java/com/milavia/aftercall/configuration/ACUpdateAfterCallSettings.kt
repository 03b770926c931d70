package com.milavia.aftercall.configuration

import android.content.Context

interface ACUpdateAfterCallSettings {
      val getShowAfterCall: Boolean
      val getEnableVOIP: Boolean

      fun setShowAfterCall(isGranted: Boolean)
      /**
       * Context lets the implementation start the audio monitor service on grant.
       */
      fun setIsVOIPEnabled(isGranted: Boolean, context: Context)
      fun setIsAdsEnabled(isAdsEnabled: Boolean)
}
