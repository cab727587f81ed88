// Stand-in for the UPnP module's service wrapper: no UPnP service runs here, so closing it stops nothing.
package com.iss.upnptest.upnp

import android.content.Context

class UpnpServiceBiz {
    fun closeUpnpService(context: Context) {}

    companion object {
        @JvmStatic
        fun newInstance() = UpnpServiceBiz()
    }
}
