/*
 * Without Robolectric no App starts, so getInstance must throw NullPointerException.
 */
package com.norsano.reproductorcast

import org.junit.Test

class AppInstanceTest {
    @Test(expected = NullPointerException::class)
    fun getInstanceThrowsBeforeAnyAppStarted() {
        App.getInstance()
    }
}
