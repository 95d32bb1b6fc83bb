/*
 * Launch screen: subscribes this device to the "all" messaging topic, then after one second opens
 * the main screen and closes itself.
 */
package com.sydeLin.ang.launch

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.sydeLin.ang.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LaunchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // Because this is bound to the activity lifecycle, destroying the activity within the
        // delay cancels it, so the main screen never opens.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            startActivity(MainActivity.intent(this@LaunchActivity))
            finish()
        }
    }
}
