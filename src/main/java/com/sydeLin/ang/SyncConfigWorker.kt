/*
 * Runs as a coroutine WorkManager job that tries each base URL in order until one returns a JSON
 * object. The list is the stored newline-separated value, or the defaults when that is null or
 * blank. A status broadcast on one action goes out before the loop and again after it. On the
 * first valid response, the config's links, if any, replace the stored base URLs, and the raw
 * string is saved to the repository.
 */
package com.sydeLin.ang

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.stream.JsonReader
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.repo.ConfigRepository
import com.squareup.moshi.JsonAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.StringReader
import lanledor.Lanledor
import timber.log.Timber

/**
 * This worker downloads configs from the known base URLs
 *
 *  ► The first successful download is stored, and the base URLs are replaced by the config's links if it has any
 *  
 */
class SyncConfigWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted params: WorkerParameters,
    private val configRepository: ConfigRepository,
    private val baseUrlManager: BaseUrlManager,
    private val configJsonAdapter: JsonAdapter<Config>
) : CoroutineWorker(appContext, params) {

    companion object {
        const val SYNC_CONFIG = "com.sydeLin.ang"
        const val STATUS = "$SYNC_CONFIG.status"
        const val SYNCING = "$SYNC_CONFIG.syncing"
        const val SUCCESS = "$SYNC_CONFIG.success"
        const val ERROR = "$SYNC_CONFIG.error"
    }

    override suspend fun doWork(): Result {
        // If reading the stored value throws, the list is empty, so the loop is skipped and the
        // worker reports ERROR and failure.
        val baseUrls = runCatching {
            baseUrlManager
                .get()
                ?.takeIf { it.isNotBlank() }
                ?.split("\n")
                ?: BaseUrlManager.defaultUrls
        }.onFailure {
            Timber.tag(SYNC_CONFIG).d(it)
        }.getOrElse { emptyList() }

        appContext.sendBroadcast(
            Intent(SYNC_CONFIG).apply {
                putExtra(STATUS, SYNCING)
            }
        )
        var updated = false
        for (baseUrl in baseUrls) {
            // Any exception from the download, parse or either save fails only this URL, and the
            // loop moves on. Links are saved before the repository save, so a failing repository
            // save still leaves the new base URLs stored.
            updated = runCatching {
                val configString = Lanledor.downloadConfigs(baseUrl)
                if (configString.isJson()) {
                    val config = configJsonAdapter.fromJson(configString)
                    config?.links?.takeIf { it.isNotEmpty() }?.also {
                        baseUrlManager.save(it.joinToString("\n"))
                    }
                    configRepository.save(configString)
                } else error("No JSON object from $baseUrl")
            }.onFailure {
                Timber.tag(SYNC_CONFIG).d(it)
            }.isSuccess
            if (updated) break
        }
        appContext.sendBroadcast(
            Intent(SYNC_CONFIG).apply {
                putExtra(
                    STATUS,
                    if (updated) SUCCESS else ERROR
                )
            }
        )
        // Result.failure rather than retry, so WorkManager does not rerun this request on its own.
        return if (updated) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    /**
     * Checks only that the text starts with an object whose members read cleanly. It never calls
     * endObject, so text after the object is not examined.
     */
    private fun String?.isJson(): Boolean {
        if (this.isNullOrEmpty()) return false
        val jsonReader = JsonReader(StringReader(this))
        try {
            jsonReader.apply {
                beginObject()
                while (hasNext()) {
                    @Suppress("UNUSED_VARIABLE")
                    val name = nextName() ?: return false
                    skipValue()
                }
            }
        } catch (ex: java.lang.Exception) {
            // Any malformed input, including a top-level array that fails in beginObject, returns
            // false, and the finally block still closes the reader.
            return false
        } finally {
            jsonReader.close()
        }
        return true
    }
}
