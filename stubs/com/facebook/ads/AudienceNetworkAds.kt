// Stand-in for the Audience Network ad SDK: shows no ad and reaches no server.
package com.facebook.ads

import android.content.Context

object AdSettings {
    @JvmStatic
    fun addTestDevice(deviceIdHash: String) {}
}

object AudienceNetworkAds {
    @JvmStatic
    fun buildInitSettings(context: Context) = InitSettingsBuilder()

    class InitSettingsBuilder {
        // Empty here; the real SDK starts ad initialization.
        fun initialize() {}
    }
}
