/*
 * Collects the string keys for intent actions and events passed between the music service, the
 * HTTP service and the player notification. It also holds the foreground-service notification id
 * and a helper that loads the launcher foreground image as fallback album art. Each group sits in
 * a companion object of its own interface, so callers refer to it by group, such as
 * ACTION.PLAY_ACTION.
 */
package com.zalravo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.norsano.reproductorcast.R

object Constants {
    /**
     * Every action string starts with the app package, which keeps these intents from clashing
     * with other apps' actions.
     */
    interface ACTION {
        companion object {
            const val MAIN_ACTION = "com.norsano.reproductorcast.action.main"
            const val INIT_ACTION = "com.norsano.reproductorcast.action.init"
            const val TRACK_SELECTION__ACTION = "com.norsano.reproductorcast.action.selection"
            const val ALEATORY_ACTION = "com.norsano.reproductorcast.action.aleatory"
            const val PLAY_LIST_ACTION = "com.norsano.reproductorcast.action.playlist"
            const val PREV_ACTION = "com.norsano.reproductorcast.action.prev"
            const val PLAY_ACTION = "com.norsano.reproductorcast.action.play"
            const val NEXT_ACTION = "com.norsano.reproductorcast.action.next"
            const val PAUSE_ACTION = "com.norsano.reproductorcast.action.pause"
            const val STARTFOREGROUND_ACTION = "com.norsano.reproductorcast.action.startforeground"
            const val STOPFOREGROUND_ACTION = "com.norsano.reproductorcast.action.stopforeground"
            const val MUSIC_SERVICE_EVENT = "com.norsano.reproductorcast.action.music.service"
        }
    }

    interface HTTP_SERVICE {
        companion object {
            const val START_ACTION = "com.norsano.reproductorcast.http.START"
            const val STOP_ACTION = "com.norsano.reproductorcast.http.STOP"
        }
    }

    interface NOTIFICATION_ID {
        companion object {
            /**
             * Must be non-zero, because startForeground rejects an id of 0.
             */
            const val FOREGROUND_SERVICE = 666
        }
    }

    /**
     * These event names use an ".event." segment, so they never equal the ACTION strings.
     */
    interface EVENTS {
        companion object {
            const val TRACK_CHANGE_EVENT = "com.norsano.reproductorcast.event.track"
            const val NEXT_EVENT = "com.norsano.reproductorcast.event.next"
            const val PREV_EVENT = "com.norsano.reproductorcast.event.prev"
            const val PLAY_EVENT = "com.norsano.reproductorcast.event.play"
            const val PLAYING_EVENT = "com.norsano.reproductorcast.event.playing"
            const val PAUSE_EVENT = "com.norsano.reproductorcast.event.pause"
        }
    }

    /**
     * Returns null when decoding fails. decodeResource also gives null when the resource is not a
     * raster image, so callers must handle null.
     */
    fun getDefaultAlbumArt(context: Context): Bitmap? {
        var bm: Bitmap? = null
        val options = BitmapFactory.Options()
        try {
            // Catching Throwable also catches OutOfMemoryError, so a failed decode gives null
            // rather than a crash.
            bm = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_foreground, options)
        } catch (ignored: Throwable) {
        }
        return bm
    }
}
