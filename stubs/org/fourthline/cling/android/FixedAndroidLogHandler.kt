// Stand-in for Cling's FixedAndroidLogHandler: writes java.util.logging records to android.util.Log.
package org.fourthline.cling.android

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.SimpleFormatter

class FixedAndroidLogHandler : Handler() {
    private val messageFormatter = SimpleFormatter()

    override fun publish(record: LogRecord) {
        val level = record.level.intValue()
        val priority = when {
            level >= Level.SEVERE.intValue() -> Log.ERROR
            level >= Level.WARNING.intValue() -> Log.WARN
            level >= Level.INFO.intValue() -> Log.INFO
            else -> Log.DEBUG
        }
        Log.println(priority, record.loggerName ?: "", messageFormatter.formatMessage(record))
    }

    override fun flush() {}

    override fun close() {}
}
