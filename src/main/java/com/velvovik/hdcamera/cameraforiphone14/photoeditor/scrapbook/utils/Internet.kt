/*
 * Reports whether the device's active network uses a Wi-Fi, cellular or Ethernet transport.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object Internet
{
    fun isNetworkAvailable(context: Context):Boolean
    {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // When no network is active, the capabilities are null and the result is false; since only
        // the transport is checked, a connected network without internet access still counts as
        // available.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
}
