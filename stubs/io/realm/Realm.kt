// Stand-in for Realm, whose native library loads only on a phone: init opens nothing.
package io.realm

import android.content.Context

object Realm {
    /**
     * Empty here, unlike Realm, which loads its native library.
     */
    @JvmStatic
    fun init(context: Context) {}
}
