/*
 * Checks under Robolectric what App sets up at start and what it does on low memory and
 * termination. Robolectric builds the manifest's application and runs its onCreate before each
 * test. Most tests therefore read state left by startup: the instance, notification channels,
 * event bus, logging bridge and media factories. The last test gives the album art helper a
 * context whose resources fail.
 */
package com.norsano.reproductorcast

import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.orm.SugarContext
import com.orm.SugarDb
import com.squareup.otto.Subscribe
import com.zalravo.utils.Constants
import java.util.logging.Logger
import org.fourthline.cling.android.FixedAndroidLogHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The cast fails unless the manifest names App as the application class.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startsAsTheRunningInstanceWithLeakWatcher() {
        assertSame(app, App.getInstance())
        assertNotNull(app.refWatcher)
    }

    @Test
    fun createsBothLowImportanceChannelsFromStrings() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        listOf(
            Triple(R.string.notification_channel_id, R.string.notification_channel_name, R.string.notification_channel_description),
            Triple(R.string.app_update_notification_channel_id, R.string.app_update_notification_channel_name,
                R.string.app_update_notification_channel_description)
        ).forEach { (id, name, description) ->
            val channel = manager.getNotificationChannel(app.getString(id))
            // The channel name is a CharSequence, so it is turned into a String before comparing.
            assertEquals(app.getString(name), channel.name.toString())
            assertEquals(app.getString(description), channel.description)
            assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        }
    }

    @Test
    fun busDeliversPostedEventToSubscriber() {
        val received = ArrayList<String>()
        App.bus.register(object {
            @Subscribe
            fun onEvent(event: String) {
                received += event
            }
        })
        // Otto matches the handler by its String parameter and delivers during post on this
        // thread, so received is filled before the assertion.
        App.bus.post("track changed")
        assertEquals(listOf("track changed"), received)
    }

    @Test
    fun javaLoggingReachesAndroidLogThroughTheOnlyRootHandler() {
        // The record passes through the root logger's handler, which writes it to android.util.Log
        // with the logger name as tag.
        Logger.getLogger("cling").warning("device lost")
        assertTrue(ShadowLog.getLogsForTag("cling").any { it.msg == "device lost" && it.type == Log.WARN })
        // Only one root handler may remain, so the JVM's default console handler must have been
        // replaced.
        assertTrue(Logger.getLogger("").handlers.single() is FixedAndroidLogHandler)
    }

    @Test
    fun mediaFactoriesCarryUserAgentAndMeterWithoutExtensionRenderers() {
        val meter = DefaultBandwidthMeter()
        val http = app.buildHttpDataSourceFactory(meter) as DefaultHttpDataSourceFactory
        // Util.getUserAgent builds "name/version (Linux;Android release)", so this prefix fixes
        // both the name and version 1.0.
        assertTrue(http.userAgent.startsWith("Framme Player/1.0 (Linux;Android "))
        assertSame(meter, http.listener)
        val default = app.buildDataSourceFactory(meter) as DefaultDataSourceFactory
        assertSame(meter, default.listener)
        // The default factory wraps an HTTP factory, and the same meter must reach both.
        assertSame(meter, (default.baseDataSourceFactory as DefaultHttpDataSourceFactory).listener)
        assertFalse(app.useExtensionRenderers())
    }

    @Test
    fun lowMemoryIsLogged() {
        app.onLowMemory()
        assertTrue(ShadowLog.getLogs().any { it.msg == "onLowMemory" })
    }

    @Test
    fun terminateClosesSugarDatabase() {
        // getSugarDb is reached by reflection with access checks off. The handle is taken before
        // onTerminate so it can be checked afterwards.
        val getSugarDb = SugarContext::class.java.getDeclaredMethod("getSugarDb").apply { isAccessible = true }
        val database: SQLiteDatabase = (getSugarDb.invoke(SugarContext.getSugarContext()) as SugarDb).db
        app.onTerminate()
        assertFalse(database.isOpen)
    }

    @Test
    fun defaultAlbumArtIsThePlaceholderOrNullWhenDecodingThrows() {
        assertEquals(48, Constants.getDefaultAlbumArt(app)!!.width)
        val broken = object : ContextWrapper(app) {
            // Every resource lookup throws, so getDefaultAlbumArt must catch the failure and
            // return null.
            override fun getResources(): Resources = throw IllegalStateException()
        }
        assertNull(Constants.getDefaultAlbumArt(broken))
    }
}
