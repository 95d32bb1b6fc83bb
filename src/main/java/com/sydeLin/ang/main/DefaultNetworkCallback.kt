package com.sydeLin.ang.main

import android.net.ConnectivityManager
import android.net.Network
import androidx.activity.viewModels

/**
 * Reports network changes to the activity's MainViewModel. viewModels() goes through the
 * activity's ViewModelProvider, so this is the same instance the activity uses.
 */
class DefaultNetworkCallback(activity: MainActivity) : ConnectivityManager.NetworkCallback() {

    private val mainViewModel by activity.viewModels<MainViewModel>()

    override fun onAvailable(network: Network) {
        mainViewModel.submitOnAvailable()
    }

    override fun onLost(network: Network) {
        mainViewModel.submitOnLost()
    }
}
