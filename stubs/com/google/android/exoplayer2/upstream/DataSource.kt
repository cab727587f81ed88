// Stand-in for ExoPlayer 2's upstream data sources: only the types App.kt uses; nothing is read or fetched.
package com.google.android.exoplayer2.upstream

import android.content.Context

interface DataSource {
    /**
     * No createDataSource here, unlike ExoPlayer's Factory.
     */
    interface Factory
}

interface HttpDataSource : DataSource {
    interface Factory : DataSource.Factory
}

class DefaultBandwidthMeter

class DefaultDataSourceFactory(
    val context: Context,
    val listener: DefaultBandwidthMeter?,
    val baseDataSourceFactory: DataSource.Factory
) : DataSource.Factory

class DefaultHttpDataSourceFactory(val userAgent: String, val listener: DefaultBandwidthMeter?) : HttpDataSource.Factory
