/*
 * Sets up process-wide services when the app process starts: notification channels, leak watching,
 * two ad SDKs, Sugar ORM, an Otto bus, Cling logging and Realm. It also holds shared mutable
 * playback state (chosen device, item list and position, current item and series details) that
 * other classes reach through the static app reference. getInstance only succeeds after onCreate
 * has stored that reference. The ExoPlayer factory methods use the user agent set in onCreate, so
 * they must not be called earlier.
 */
package com.norsano.reproductorcast

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.multidex.MultiDex

import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.MobileAds
import com.iss.upnptest.moduls.searchdevice.entity.DeviceDisplay
import com.iss.upnptest.upnp.UpnpServiceBiz
import com.orm.SugarContext
import com.norsano.reproductorcast.utilitys.ApplicationUtilitys
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.squareup.otto.Bus

import io.realm.Realm

import org.fourthline.cling.android.FixedAndroidLogHandler
import org.fourthline.cling.support.model.item.Item
import org.seamless.util.logging.LoggingUtil

class App : Application() {

    /**
     * Chosen render device; stays null until some other class assigns it.
     */
    var deviceDisplay: DeviceDisplay? = null

    /**
     * Index into itemList; nothing here keeps it inside the list's bounds.
     */
    @JvmField
    var itemPosition: Int = 0

    /**
     * JvmField exposes the list to Java callers as a plain field, without a getter.
     */
    @JvmField
    var itemList = ArrayList<Item>()
    var item: Item? = null
    var serie: String? = null
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seasons: String
    lateinit var episode: String
    lateinit var url_epidodes: String
    lateinit var language: String

    /**
     * Assigned only in onCreate from LeakCanary.install; the private setter stops other classes
     * replacing it.
     */
    var refWatcher: RefWatcher? = null
        private set

    protected var userAgent: String? = null

    override fun onCreate() {
        super.onCreate()

        // Stored first so that getInstance works for anything started later in onCreate.
        app = this
        // Must be set before buildHttpDataSourceFactory runs, because that method asserts it is
        // non-null.
        userAgent = Util.getUserAgent(this, "Framme Player")

        initNotificationChannel()

        refWatcher = LeakCanary.install(this)
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
        // Initialize the Audience Network SDK
        AudienceNetworkAds.buildInitSettings(this).initialize()

        SugarContext.init(this)

        MobileAds.initialize(this)


        // A new bus is made on each onCreate; reading App.bus before this line throws because it
        // is lateinit.
        bus = Bus()


        LoggingUtil.resetRootHandler(FixedAndroidLogHandler())


        Realm.init(this)

    }

    override fun onTerminate() {
        UpnpServiceBiz.newInstance().closeUpnpService(this)
        SugarContext.terminate()
        super.onTerminate()
    }


    fun initNotificationChannel() {
        // NotificationChannel exists only from API 26, so on older versions neither channel is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelId = getString(R.string.notification_channel_id)
        val channelName = getString(R.string.notification_channel_name)
        val channelDescription = getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.apply {
            description = channelDescription
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        // The update channel gets the same low importance, so it does not make a sound either.
        setUpUpdateNotificationChannel(importance)
    }

    private fun setUpUpdateNotificationChannel(importance: Int) {
        val channelId = getString(R.string.app_update_notification_channel_id)
        val channelName = getString(R.string.app_update_notification_channel_name)
        val channelDescription = getString(R.string.app_update_notification_channel_description)
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.apply {
            description = channelDescription
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }


    //region /* ExoPlayer */

    fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): DataSource.Factory {
        // DefaultDataSourceFactory serves local URIs itself and hands http(s) URIs to the wrapped
        // HTTP factory, which reports to the same bandwidth meter.
        return DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter))
    }

    fun buildHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): HttpDataSource.Factory {
        // Throws NullPointerException if called before onCreate has set userAgent.
        return DefaultHttpDataSourceFactory(userAgent!!, bandwidthMeter)
    }

    fun useExtensionRenderers(): Boolean {
        return "" == "withExtensions"
    }


    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationUtilitys.LOG("onLowMemory")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(this)
    }


    companion object {
        protected val TAG = App::class.java.toString()
        lateinit var bus: Bus

        /**
         * Guards the read of app inside getInstance.
         */
        private val LOCK = Any()

        @JvmStatic
        var app: App? = null
            private set

        /**
         * Returns the instance, or throws NullPointerException when onCreate has not yet stored
         * it, unlike the nullable app property.
         */
        @JvmStatic fun getInstance(): App {
            synchronized(LOCK) {
                if (app != null) {
                    return app as App
                } else {
                    throw NullPointerException()
                }
            }
        }
    }


}
