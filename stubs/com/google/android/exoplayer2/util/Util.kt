// Stand-in for ExoPlayer 2's Util: only getUserAgent, which App.kt calls.
package com.google.android.exoplayer2.util

import android.content.Context
import android.os.Build

object Util {
    @JvmStatic
    fun getUserAgent(context: Context, applicationName: String): String {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // Unlike ExoPlayer, no library version is appended.
        return "$applicationName/$versionName (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
