/*
 * Runs the main VPN screen. Its views are bound to MainViewModel, whose state and effect flows are
 * collected while the activity is started and then rendered by handleState and handleEffect.
 * msgReceiver turns service broadcasts into view-model calls, and a receiver registered on each
 * resume turns SyncConfigWorker status broadcasts into power-button enabling. The power button
 * launches the view model's startConnect on an IO coroutine. A StartV2Ray effect imports the
 * server config, stores the server's name and hash in MMKV, and starts the service once VPN
 * consent exists. onCreate also starts asset copying, legacy migration and a one-time config sync.
 */
package com.sydeLin.ang.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sydeLin.ang.AngApplication
import com.sydeLin.ang.R
import com.sydeLin.ang.SyncConfigWorker
import com.sydeLin.ang.ad.AdActivity
import com.sydeLin.ang.data.domain.Server
import com.sydeLin.ang.databinding.ActivityServersBinding
import com.sydeLin.ang.dialog.NoInternetDialog
import com.sydeLin.ang.dialog.UpdateDialog
import com.sydeLin.ang.service.V2RayServiceManager
import com.sydeLin.ang.update.UpdateActivity
import com.sydeLin.ang.util.AngConfigManager
import com.sydeLin.ang.util.MessageUtil
import com.sydeLin.ang.util.MmkvManager
import com.sydeLin.ang.util.Utils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Assigned first thing in onCreate, before any collector or listener that reads it is set up.
     */
    private lateinit var binding: ActivityServersBinding

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Replaced by a new receiver on every onResume and unregistered in onPause, so only one is
     * registered at a time.
     */
    private var syncReceiver: BroadcastReceiver? = null
    /**
     * Holds CONNECTED_SERVER_NAME and SERVER_NAME: startV2Ray and SaveCurrentServer write them,
     * and msgReceiver reads the hash back.
     */
    private val mainStorage by lazy { MMKV.defaultMMKV() }
    private val connectivityManager: ConnectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val defaultNetworkRequest by lazy { NetworkRequest.Builder().build() }
    /**
     * Resolves to the same default MMKV instance as mainStorage and is only used by setSettings.
     */
    private val settingsStorage: MMKV? by lazy { MMKV.defaultMMKV() }
    /**
     * Registered when the activity is constructed, as the Activity Result API requires. The
     * service starts only if the user grants VPN consent; a refusal does nothing.
     */
    private val requestVpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            V2RayServiceManager.startV2Ray(this)
        }
    }
    /**
     * Registered in onResume and unregistered in onPause, so network changes are only tracked
     * while the activity is in the foreground.
     */
    private val defaultNetworkCallback: DefaultNetworkCallback by lazy { DefaultNetworkCallback(this) }

    /**
     * Bound to the same R.id.ad view that Glide loads into; onResourceReady sets its background
     * colour.
     */
    private lateinit var adImage: ImageView

    /**
     * Filled by Hilt during super.onCreate, so syncConfig can use it later in onCreate.
     */
    @Inject
    lateinit var workManager: WorkManager

    /**
     * Registered in onCreate and unregistered only in onDestroy, so it keeps receiving while the
     * activity is stopped. It maps the integer "key" extra to view-model calls; a missing extra
     * reads as 0 and, like any unlisted key, is ignored.
     */
    private val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            when (intent?.getIntExtra("key", 0)) {
                // On key 11 the state becomes Connected and the stored server hash is handed back
                // to the view model. Example: if startV2Ray stored hash 123456, decodeInt returns
                // 123456 and onConnectedServer(123456) runs; with nothing stored it returns -1 and
                // the call is skipped.
                11 -> {
                    mainViewModel.changeState(Connected)
                    val null_id = -1
                    val connectedServerHashName = mainStorage.decodeInt("CONNECTED_SERVER_NAME", null_id)

                    if (connectedServerHashName != null_id) {
                        mainViewModel.onConnectedServer(connectedServerHashName)
                    }
                }
                // Keys 12 and 32 both set Disconnected. Keys 31 and 41 call separate view-model
                // hooks instead of changeState.
                12 -> {
                    mainViewModel.changeState(Disconnected)
                }
                31 -> {
                    mainViewModel.onConnected()
                }
                41 -> {
                    mainViewModel.onDisconnected()
                }
                32 -> {
                    mainViewModel.changeState(Disconnected)
                }
            }
        }
    }

    /**
     * Toggles on the current state: Connected or Connecting stops the service, Disconnected starts
     * a new attempt, and None does nothing.
     */
    private fun submitPower() {
        when(mainViewModel._state.value) {
            Connected -> handleEffect(StopV2Ray)
            Connecting -> handleEffect(StopV2Ray)
            Disconnected -> {
                // Internet is checked before config, so a device that is offline and has no config
                // sees the no-internet dialog, not the update dialog.
                if (!mainViewModel.isInternetAvailable) {
                    handleEffect(NoInternetConnectionMessage)
                    return
                }
                if (mainViewModel.config == null) {
                    handleEffect(OpenUpdateDialog)
                    return
                }
                // Every server is reset to UNCHECKED with a zero connected time, and the list is
                // shuffled, so startConnect sees a fresh random order.
                mainViewModel._servers.value =
                    mainViewModel._servers.value.shuffled().map { it.copy(state = SelectServerModel.State.UNCHECKED, connectedTime = 0L) }.toMutableList()

                // Any attempt still running is cancelled before a new one is launched, so two
                // startConnect calls never overlap through this path.
                mainViewModel.connectingJob?.apply {
                    if (isActive) {
                        cancel()
                    }
                }
                // Runs on IO inside lifecycleScope, so the attempt is cancelled if the activity is
                // destroyed.
                mainViewModel.connectingJob = lifecycleScope.launch(Dispatchers.IO) {
                    mainViewModel.startConnect()
                }
            }
            None -> {}
        }
    }

    /**
     * Paired with unRegisterNetworkStateReceiver through onResume and onPause.
     */
    private fun registerNetworkStateReceiver() {
        connectivityManager.registerNetworkCallback(
            defaultNetworkRequest,
            defaultNetworkCallback
        )
    }

    private fun unRegisterNetworkStateReceiver() {
        connectivityManager.unregisterNetworkCallback(
            defaultNetworkCallback
        )
    }

    /**
     * Collectors are attached before the receivers, the service message and the sync, so the state
     * and effects these produce have a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_servers)
        binding.viewmodel = mainViewModel
        binding.lifecycleOwner = this
        binding.channelTitle.setOnClickListener { mainViewModel.onClickChannel() }
        binding.powerButton.setOnClickListener { submitPower() }

        adImage = findViewById(R.id.ad)
        // Both branches deliver state only while the activity is at least STARTED:
        // repeatOnLifecycle cancels and restarts collection, and launchWhenStarted suspends it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mainViewModel.state.collect {
                        handleState(it)
                    }
                }
            }
        } else {
            lifecycleScope.launchWhenStarted {
                mainViewModel.state.collect {
                    handleState(it)
                }
            }
        }


        // Effects are collected the same way, so dialogs and activity starts are only triggered
        // while the screen is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mainViewModel.effect.collect {
                        handleEffect(it)
                    }
                }
            }
        } else {
            lifecycleScope.launchWhenStarted {
                mainViewModel.effect.collect {
                    handleEffect(it)
                }
            }
        }

        // Both calls launch background coroutines and return at once, so neither blocks onCreate.
        copyAssets()
        migrateLegacy()

        // From API 33 the receiver is flagged RECEIVER_NOT_EXPORTED, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver,
                IntentFilter(MessageUtil.ACTION_ACTIVITY), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(msgReceiver, IntentFilter(MessageUtil.ACTION_ACTIVITY))
        }
        // Message 1 is sent only after msgReceiver is registered, so any ACTION_ACTIVITY reply it
        // triggers finds a receiver.
        MessageUtil.sendMsg2Service(this, 1, "")
        setSettings()

        // The swipe indicator is cleared at once; sync progress is shown instead by the sync
        // receiver disabling the power button.
        binding.refresh.setOnRefreshListener {
            binding.refresh.isRefreshing = false
            syncConfig(baseContext)
        }

        // A sync is requested on every onCreate, including recreation after configuration changes.
        syncConfig(baseContext)
    }

    /**
     * Each call enqueues a new, non-unique request tagged com.sydeLin.ang, so repeated refreshes
     * can queue several worker runs, each waiting for a connected network.
     */
    private fun syncConfig(baseContext: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /** Create the request */
        val syncWorker = OneTimeWorkRequest.Builder(SyncConfigWorker::class.java)
            .addTag("com.sydeLin.ang")
            .setConstraints(constraints)
            .build()

        /** Enqueue the request */
        workManager.enqueue(syncWorker)
    }

    /**
     * If no activity can handle the URL, or parsing or starting throws, the error is ignored and
     * nothing is shown.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Throwable) {
        }
    }

    /**
     * Writes pref_mode as VPN on every onCreate; nothing is written if settingsStorage is null.
     */
    private fun setSettings() {
        settingsStorage?.encode(
            "pref_mode",
            "VPN"
        )
    }

    /**
     * msgReceiver is unregistered here, matching its single registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(msgReceiver)
    }

    /**
     * Also called directly by submitPower, not only from the effect flow.
     */
    private fun handleEffect(effect: ViewEffect) {
        when (effect) {
            is OpenUpdateActivity -> {

                // Calls finish after starting UpdateActivity, so this screen is closed rather than
                // left behind it.
                startActivity(
                    UpdateActivity.intent(this, effect.update.url, effect.update.version, effect.update.description)
                )
                finish()
            }

            is OpenToast -> {
                Toast.makeText(this, effect.msg, Toast.LENGTH_LONG).show()
            }

            StopV2Ray -> {
                Utils.stopVService(this)
            }

            is StartV2Ray -> {
                startV2Ray(effect.server)
            }

            is OpenAdActivity -> {
                startActivity(AdActivity.intent(this, effect.ads.imageUrl, effect.ads.link, effect.ads.text))
            }

            NoInternetConnectionMessage -> {
                NoInternetDialog().show(supportFragmentManager, "NoInternet")
            }

            OpenUpdateDialog -> {
                UpdateDialog().show(supportFragmentManager, "UpdateDialog")
            }

            is OpenChannel -> {
                openUrl(effect.url)
            }

            is LoadAdImage -> {
                // The click handler is set before loading, so the ad link opens even if the image
                // fails.
                binding.adContainer.setOnClickListener {
                    openUrl(effect.ads.link)
                }

                Glide.with(this)
                    .load(effect.ads.imageUrl)
                    .apply(RequestOptions())
                    .listener(object : RequestListener<Drawable> {
                        // A failure shows the placeholder and hides the text. Returning false lets
                        // Glide carry on with its default failure handling.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding.adPlaceHolder.visibility = View.VISIBLE
                            binding.adText.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Text is shown only when it is not blank; otherwise adText keeps its
                            // previous visibility and content.
                            val hasText = effect.ads.text.isNotBlank()

                            if (hasText) {
                                binding.adText.visibility = View.VISIBLE
                                binding.adText.text = effect.ads.text
                            }

                            // The colour is resolved through the application context and applied
                            // as the ad image's background behind the loaded drawable.
                            val color = ContextCompat.getColor(
                                AngApplication.instance.applicationContext,
                                R.color.light_blue_300
                            )
                            val colorDrawable = ColorDrawable(color)
                            adImage.background = colorDrawable

                            binding.adPlaceHolder.visibility = View.GONE
                            // Returning false lets Glide put the drawable into binding.ad itself.
                            return false
                        }
                    })
                    .into(binding.ad)
            }

            is SaveCurrentServer -> {
                // A null hash stores nothing. Otherwise the value becomes the one msgReceiver
                // looks up on key 11.
                effect.hashCode?.let {  mainStorage.encode("CONNECTED_SERVER_NAME", it) }
            }
        }
    }

    /**
     * Clears all stored servers first, so the imported config becomes the only one.
     */
    private fun startV2Ray(server: Server) {
        MmkvManager.removeAllServer()

        // The raw URL is imported first. Any result of 0 or less retries with Utils.decode of the
        // URL, and only a negative second result aborts. Example: raw gives 0 and decoded gives 1,
        // so 1 is used; decoded gives -1, so the method returns early.
        val result = AngConfigManager.CustomAppendCustomConfigServer(
            server.url
        )

        val json_result = if (result <= 0) {
            AngConfigManager.CustomAppendCustomConfigServer(
                Utils.decode(server.url)
            )
        } else {
            result
        }

        if (json_result < 0) {
            return
        }

        // Name and hash are stored before asking for consent, so they are present whenever the
        // service later reports key 11.
        mainStorage.encode("SERVER_NAME", server.name)
        mainStorage.encode("CONNECTED_SERVER_NAME", server.hashCode())
        // VpnService.prepare returns null when consent already exists. Otherwise it returns the
        // system consent intent, and requestVpnPermission finishes the start.
        val intent = VpnService.prepare(this)
        if (intent == null) {
            V2RayServiceManager.startV2Ray(this)
        } else {
            requestVpnPermission.launch(intent)
        }
    }

    /**
     * Copy the geo data files from the APK's `assets` folder to the user asset path.
     *
     * This function will only copy the assets if they do not already exist in the target directory.
     *
     */
    private fun copyAssets() {
        // The path is resolved on the calling thread before the IO coroutine starts.
        val extFolder = Utils.userAssetPath(this)

        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val targetAssetFiles = arrayOf("geosite.dat", "geoip.dat")
                val assetManager = this@MainActivity.assets
                // list("") lists the assets root and keeps only the two geo files; a null listing
                // copies nothing.
                val files = assetManager.list("")?.filter { targetAssetFiles.contains(it) }
                files?.forEach { filename ->
                    val targetFile = File(extFolder, filename)

                    // Do not copy assets if target files exist
                    if (targetFile.exists()) return@forEach
                    // Copied under a temporary name first, so an interrupted copy leaves no target.
                    val tempFile = File(extFolder, "$filename.tmp")

                    assetManager.open(filename).use { input ->
                        tempFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    // The finished copy is moved onto the target name, so exists() afterwards
                    // means the copy completed.
                    tempFile.renameTo(targetFile)

                    Timber.tag("com.sydeLin.ang").i("Copied from apk assets folder to %s", targetFile.absolutePath)
                }

            } catch (e: Exception) {
                // An exception stops the remaining files and is logged, but the activity is
                // otherwise unaffected.
                Timber.tag("com.sydeLin.ang").e(e, "asset copy failed")
            }
        }
    }


    /**
     * Migrate legacy application configuration in the background and
     * hand a non-null result over to the main thread.
     */
    private fun migrateLegacy() {
        // Migration runs on IO. A null result means there is nothing to report, and a non-null one
        // reaches onMigrationResult on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = AngConfigManager.migrateLegacyConfig(this@MainActivity)
            if (result != null) {
                launch(Dispatchers.Main) {
                    onMigrationResult(result, this@MainActivity)
                }
            }
        }
    }

    /**
     * None and Connecting show the loader and hide the button and server. Connected shows the
     * server and a green button. Disconnected hides the server and shows a red button.
     */
    private fun handleState(state: State) {
        when (state) {
            None -> {
                binding.loading.visibility = View.VISIBLE
                binding.powerButton.visibility = View.GONE

                binding.server.visibility = View.INVISIBLE
            }

            Disconnected, Connected -> {
                // stateText is only set for Connected; Disconnected leaves whatever text was set
                // elsewhere.
                if (state == Connected) mainViewModel.stateText.value = "متصل شد"
                binding.server.visibility = if (state == Connected) View.VISIBLE else View.INVISIBLE
                binding.loading.visibility = View.GONE
                binding.powerButton.visibility = View.VISIBLE

                binding.powerButton.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            if (state == Connected) R.color.green_600 else R.color.red_600
                        )
                    )
            }

            Connecting -> {
                binding.loading.visibility = View.VISIBLE
                binding.powerButton.visibility = View.GONE

                binding.server.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Undoes both registrations made in onResume.
     */
    override fun onPause() {
        super.onPause()
        unRegisterNetworkStateReceiver()
        syncReceiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        registerNetworkStateReceiver()
        registerSyncConfig()
    }

    /**
     * Creates a fresh receiver on every resume. The view model sees every status first; SYNCING
     * then disables the power button, ERROR reports the error and re-enables it, and any other
     * status, including null, re-enables it.
     */
    private fun registerSyncConfig() {
        syncReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    mainViewModel.onSubmitSyncChange(it.getStringExtra(SyncConfigWorker.STATUS))
                    when(it.getStringExtra(SyncConfigWorker.STATUS)) {
                        SyncConfigWorker.SYNCING -> binding.powerButton.isEnabled = false
                        SyncConfigWorker.ERROR -> {
                            mainViewModel.onSyncConfigError()
                            binding.powerButton.isEnabled = true
                        }
                        else -> binding.powerButton.isEnabled = true
                    }
                }
            }
        }
        val intentFilter = IntentFilter(SyncConfigWorker.SYNC_CONFIG)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(syncReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(syncReceiver, intentFilter)
        }
    }

    companion object {
        /**
         * Builds an explicit intent for this activity from any context.
         */
        fun intent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
