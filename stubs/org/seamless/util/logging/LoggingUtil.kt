// Stand-in for seamless' LoggingUtil: only resetRootHandler, which App.kt calls.
package org.seamless.util.logging

import java.util.logging.Handler
import java.util.logging.Logger

object LoggingUtil {
    @JvmStatic
    fun resetRootHandler(vararg handlers: Handler) {
        val root = Logger.getLogger("")
        root.handlers.forEach(root::removeHandler)
        handlers.forEach(root::addHandler)
    }
}
