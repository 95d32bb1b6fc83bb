/*
 * Shows an available update's version and description, which intent() puts on the launching
 * Intent, and opens the download URL in another app when the button is tapped.
 */
package com.sydeLin.ang.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sydeLin.ang.databinding.UpdateActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateActivity : Hilt_UpdateActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UpdateActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields null, which leaves the text empty.
        binding.versionText.text = intent.getStringExtra(VERSION)
        binding.versionDescription.text = intent.getStringExtra(DESCRIPTION)
        // The URL is read from the intent at tap time; a null URL makes Uri.parse throw, and
        // openUrl's catch swallows that.
        binding.updateButton.setOnClickListener { openUrl(intent.getStringExtra(URL)) }
    }

    /**
     * As in MainActivity, a URL that no app can open, or that fails to parse, is ignored.
     */
    private fun openUrl(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Throwable) {
        }
    }

    companion object {
        /**
         * Extra keys are private, so callers build the Intent through intent().
         */
        private const val URL = "URL"
        private const val VERSION = "VERSION"
        private const val DESCRIPTION = "DESCRIPTION"

        fun intent(context: Context, url: String, version: String, description: String): Intent =
            Intent(context, UpdateActivity::class.java)
                .putExtra(URL, url)
                .putExtra(VERSION, version)
                .putExtra(DESCRIPTION, description)
    }
}
