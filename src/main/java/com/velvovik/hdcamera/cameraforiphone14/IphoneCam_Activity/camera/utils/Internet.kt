/*
 * Reports whether the device has network connectivity, in two ways. One checks the active
 * network's transport types through NetworkCapabilities. The other asks NetworkInfo for a
 * connected state. Both get ConnectivityManager from the given Context and keep no state.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object Internet {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Null capabilities, as when no network is active, yield false. Otherwise Wi-Fi, cellular
        // or Ethernet counts, so a network with only other transports, such as Bluetooth, returns
        // false.
        return capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    fun isNetworkAvailable_new(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager!!.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

}
