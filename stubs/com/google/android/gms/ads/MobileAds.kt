// Stand-in for the Mobile Ads SDK: shows no ad and reaches no server.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Empty here; the real SDK starts initialization.
     */
    @JvmStatic
    fun initialize(context: Context) {}
}
