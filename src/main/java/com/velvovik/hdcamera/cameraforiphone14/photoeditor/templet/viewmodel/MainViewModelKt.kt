/*
 * Top-level helper, compiled under the JVM class name MainViewModelKt, that reports whether the
 * device currently has an active network with internet capability.
 */
@file:JvmName("MainViewModelKt")

package com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    // The result is false when there is no active network or when its capabilities cannot be read.
    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
    return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
