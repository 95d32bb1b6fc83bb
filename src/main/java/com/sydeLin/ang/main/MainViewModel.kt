/*
 * Drives the main connection screen. It loads the configuration from ConfigRepository, exposes the
 * server list, status text and connection state as state flows, and sends one-off UI effects
 * through a shared flow. startConnect tries servers by emitting StartV2Ray and StopV2Ray effects,
 * then waits on the private _v2rayState, which only onConnected, onConnectedServer and
 * onDisconnected change, so the tunnel's callbacks must reach those methods. While newStart is
 * true, those callbacks update only _v2rayState and leave the visible state and text alone.
 */
package com.sydeLin.ang.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydeLin.ang.BuildConfig
import com.sydeLin.ang.R
import com.sydeLin.ang.SyncConfigWorker
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.domain.Server
import com.sydeLin.ang.data.repo.ConfigRepository

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import lanledor.Lanledor

import timber.log.Timber

class MainViewModel @Inject constructor(private val configRepository: ConfigRepository) : ViewModel() {

    val _state = MutableStateFlow<State>(Disconnected)
    val state = _state.asStateFlow()

    /**
     * Internal tunnel state used only to pace startConnect. It is kept apart from _state so that
     * probe connections do not show on screen.
     */
    private val _v2rayState = MutableStateFlow<State>(Disconnected)
    val stateText = MutableStateFlow("اتصال")

    private val _effect = MutableSharedFlow<ViewEffect>()
    val effect = _effect.asSharedFlow()

    /**
     * True while startConnect is probing servers. It is set false just before the chosen server is
     * started, so that server's onConnected call updates the UI.
     */
    private var newStart = false
    private var selectedServer: SelectServerModel? = null
    val _servers = MutableStateFlow<MutableList<SelectServerModel>>(mutableListOf())

    val server = MutableStateFlow<Server?>(null)
    private val disposable by lazy { CompositeDisposable() }

    val channelTitle: MutableStateFlow<String> = MutableStateFlow("کانال تلگرام فیلتر شکن @ExampleChannel")

    var config: Config? = null
    var connectingJob: Job? = null

    init {
        fetchConfig()
    }

    var isInternetAvailable = true


    /**
     * Ignores repeated states, so the ad below is scheduled once per change to Connected. The ad
     * opens one second later, only if the config holds secondAds.
     */
    fun changeState(newState: State) {
        if (newState == _state.value) return
        _state.value = newState
        if (newState == Connected) {
            viewModelScope.launch {
                delay(1000)
                config?.secondAds?.let {
                    emitEffect(OpenAdActivity(it))
                }
            }
        }
    }

    /**
     * Null emissions from the repository flow are skipped. Each non-null config fully replaces the
     * server list and related data through handleConfig.
     */
    private fun fetchConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            configRepository.getConfig(false)
                .flowOn(Dispatchers.IO)
                .collect {
                    it?.let {
                        handleConfig(it)
                    }
                }
        }

    }

    /**
     * Replacing _servers drops any probe results. The ad image effect fires only when its URL is
     * non-blank.
     */
    fun handleConfig(config: Config) {
        this.config = config
        //wrap servers into selectable models
        _servers.value = config.servers.map { SelectServerModel(it) }.toMutableList()

        //update channel data
        config.channel?.let { channelTitle.value = it.text }

        //handle ads data
        config.ads?.let {
            if (it.imageUrl.isNotBlank()) emitEffect(LoadAdImage(it))
        }

        //handle update data
        config.update?.let {
            // Any non-blank version other than this app's opens the update screen.
            if (it.version.isNotBlank() && it.version != BuildConfig.VERSION_NAME) {
                emitEffect(OpenUpdateActivity(config.update))
            }
        }
    }

    /**
     * Launching in viewModelScope keeps callers from suspending. Because the SharedFlow has no
     * replay, an effect emitted while nothing collects is lost.
     */
    fun emitEffect(effect: ViewEffect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    /**
     * Servers are tried in chunks of five: twelve servers give chunks of 5, 5 and 2. Each server
     * is started, probed and stopped in turn. After a chunk finishes, the AVAILABLE server with
     * the shortest measured time is started, and the method returns without checking later chunks.
     */
    suspend fun startConnect() {
        if (_servers.value.isEmpty()) {
            emitEffect(OpenToast(R.string.server_list_is_empty))
            return
        }
        _state.value = Connecting

        // test the servers in chunks of five and connect to the fastest reachable one of a chunk
        val limit = 1

        val chunkedModels = _servers.value.chunked(5)

        for (chunk in chunkedModels) {
            // A copy is needed because probe results are written back by index. _servers itself
            // keeps its unprobed models.
            val models = chunk.toMutableList()

            models.forEachIndexed { index, model ->
                newStart = true
                emitEffect(StartV2Ray(model.server))
                stateText.value = " در حال اتصال به سرور ${(_servers.value.indexOf(model) + 1)}"
                delay(200)
                // Polls every 200 ms until onConnected or onConnectedServer reports Connected, for
                // up to ten seconds; a server that has not started by then is not probed.
                val started = withTimeoutOrNull(10_000) {
                    while (_v2rayState.value != Connected) {
                        delay(200)
                    }
                } != null
                stateText.value = " در حال تست سرور ${(_servers.value.indexOf(model) + 1)}"

                val startTimestamp = System.currentTimeMillis()
                var availableServer = false
                var attempts = 0

                // With limit at 1, each started server gets one page probe. Any exception counts
                // as unreachable.
                while (started && attempts < limit) {
                    availableServer = try {
                        Lanledor.getPage("http://maps.google.com/generate_204")
                    } catch (e: Throwable) {
                        false
                    }

                    if (availableServer) break
                    delay(50)

                    attempts++
                    stateText.value = " در حال تست سرور ${(_servers.value.indexOf(model) + 1)} برای بار $attempts "
                }

                // This time spans from the start of probing to the end, including any retry delay.
                // It ranks the AVAILABLE servers, lowest first.
                val finishTimestamp = System.currentTimeMillis() - startTimestamp
                models[index] = model.copy(
                    state = if (availableServer) SelectServerModel.State.AVAILABLE else SelectServerModel.State.CHECKED,
                    connectedTime = finishTimestamp
                )
                delay(200)
                emitEffect(StopV2Ray)
                stateText.value = " در حال قطع اتصال از  سرور ${(_servers.value.indexOf(model) + 1)}"
                delay(200)
                // Waits until onDisconnected reports the stop, so the next StartV2Ray is not sent
                // while the previous tunnel is still up.
                while (_v2rayState.value != Disconnected) {
                    delay(200)
                }
            }

            val fastModel = models.filter {
                it.state == SelectServerModel.State.AVAILABLE
            }.minByOrNull {
                it.connectedTime
            }

            if (fastModel != null) {
                newStart = false
                selectedServer = fastModel
                stateText.value = "متصل شد"
                emitEffect(StartV2Ray(fastModel.server))
                return
            }
        }

        _state.value = Disconnected

        if (chunkedModels.any { models -> models.any { it.state == SelectServerModel.State.AVAILABLE } }) {
            return
        } else {
            update()
        }
    }

    private fun update() {
        emitEffect(OpenUpdateDialog)
        changeState(Disconnected)
        stateText.value = "اتصال"
    }

    /**
     * This runs for the final connection only, when newStart is false. It shows Connected and
     * saves the selected server's hashCode. _v2rayState is always set, which releases the wait
     * loop in startConnect.
     */
    fun onConnected() {
        if (!newStart) {
            viewModelScope.launch(Dispatchers.Main) {
                changeState(Connected)
                server.value = selectedServer?.server
                stateText.value = "متصل شد"
                Timber.tag("com.sydeLin.ang").d("Save that hash code of server: ${selectedServer?.server?.hashCode()}")
                emitEffect(SaveCurrentServer(selectedServer?.server?.hashCode()))
            }
        }
        _v2rayState.value = Connected
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun onDisconnected() {
        if (!newStart) {
            changeState(Disconnected)
            stateText.value = "اتصال"
        }
        _v2rayState.value = Disconnected
    }

    /**
     * Servers are matched by hashCode against the current list. If no server matches, only a log
     * line is written and server keeps its old value.
     */
    fun onConnectedServer(connectedServerHashCode: Int) {
        viewModelScope.launch {
            _v2rayState.value = Connected
            val index = _servers.value.indexOfFirst { it.server.hashCode() == connectedServerHashCode }

            if (index >= 0)
                server.value = _servers.value[index].server
            else
                Timber.tag("com.sydeLin.ang").d("Hash code not found")
        }
    }

    fun onClickChannel() {
        val telegramChannelLink = config?.channel?.url ?: "https://t.me/examplechannel"
        emitEffect(OpenChannel(telegramChannelLink))
    }

    /**
     * The update dialog opens only when no config has ever loaded.
     */
    fun onSyncConfigError() {
        if (config == null) emitEffect(OpenUpdateDialog)
    }

    /**
     * Any status other than SYNCING resets the text, but only while the tunnel is disconnected, so
     * an active connection's text is kept.
     */
    fun onSubmitSyncChange(state: String?) {
        if (state == SyncConfigWorker.SYNCING) {
            if (config == null) {
                stateText.value = "در حال گرفتن تنظیمات"
            }
        } else {
            if (_v2rayState.value == Disconnected) {
                stateText.value = "اتصال"
            }
        }
    }

    fun submitOnAvailable() {
        isInternetAvailable = true
    }

    fun submitOnLost() {
        isInternetAvailable = false
    }
}
