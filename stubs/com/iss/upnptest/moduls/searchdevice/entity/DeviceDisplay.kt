// Stand-in for the UPnP module's DeviceDisplay: App.kt only holds one.
package com.iss.upnptest.moduls.searchdevice.entity

class DeviceDisplay
