/*
 * Shows the no-internet layout as a dialog fragment. Its close button only dismisses it. It holds
 * no fields and requests no injection of its own.
 */
package com.sydeLin.ang.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydeLin.ang.databinding.NoInternetBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoInternetDialog : Hilt_NoInternetDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NoInternetBinding.inflate(inflater, container, false)
        // Dismissing is the button's only action; nothing is retried here.
        binding.buttonClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
