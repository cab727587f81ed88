/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.norsano.reproductorcast.utilitys

import android.util.Log

object ApplicationUtilitys {
    private const val TAG = "ReproductorCast"

    @JvmStatic
    fun LOG(message: String) {
        Log.d(TAG, message)
    }
}
