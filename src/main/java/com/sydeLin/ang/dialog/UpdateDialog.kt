/*
 * Shows the update prompt as a dialog fragment. Tapping its button enqueues a one-time
 * SyncConfigWorker run and then closes the dialog. workManager is injected by the base class in
 * onAttach, which runs before onCreateView, so the click handler can use it.
 */
package com.sydeLin.ang.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.sydeLin.ang.SyncConfigWorker
import com.sydeLin.ang.databinding.UpdateBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UpdateDialog : Hilt_UpdateDialog() {
    @Inject
    lateinit var workManager: WorkManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = UpdateBinding.inflate(inflater, container, false)
        // The work is enqueued before dismiss(), and WorkManager keeps it after the dialog has
        // gone. Each tap enqueues a separate request, because a plain enqueue sets no unique work
        // name.
        binding.buttonUpdate.setOnClickListener {
            syncConfig()
            dismiss()
        }
        return binding.root
    }

    /**
     * The same one-time request that MainActivity enqueues: it runs once a network is connected.
     */
    private fun syncConfig() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val syncWorker = OneTimeWorkRequest.Builder(SyncConfigWorker::class.java)
            .addTag("com.sydeLin.ang")
            .setConstraints(constraints)
            .build()
        workManager.enqueue(syncWorker)
    }
}
