// Stand-in for the data-binding runtime's ViewDataBindingKtx, which is not served: lets a binding
// observe a Flow field. While the binding's lifecycle owner is at least STARTED each new value of
// the flow marks the field changed, so the binding rebinds its views.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /**
     * Makes [observable] the flow watched in slot [localFieldId] of [viewDataBinding], replacing
     * the one watched before; null just stops watching. True when a new flow is now watched.
     */
    @JvmStatic
    fun updateStateFlowRegistration(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        observable: Flow<*>?
    ): Boolean {
        val registrations = viewDataBinding.mFieldRegistrations
        val previous = registrations[localFieldId] as StateFlowRegistration?
        if (previous?.flow === observable) return false
        previous?.unregister()
        registrations[localFieldId] = null
        if (observable == null) return false
        val registration = StateFlowRegistration(viewDataBinding, localFieldId, observable)
        registrations[localFieldId] = registration
        registration.setLifecycleOwner(viewDataBinding.lifecycleOwner)
        return true
    }

    private class StateFlowRegistration(
        binding: ViewDataBinding,
        private val localFieldId: Int,
        val flow: Flow<Any?>
    ) : ViewDataBinding.FieldRegistration {
        private val binding = WeakReference(binding)
        private var job: Job? = null

        /** The value the binding last showed; the binding reads the state right after this. */
        private var lastValue: Any? = if (flow is StateFlow<*>) flow.value else NONE

        override fun setLifecycleOwner(owner: LifecycleOwner?) {
            job?.cancel()
            job = if (owner == null) null else owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { value ->
                        if (value != lastValue) {
                            lastValue = value
                            binding.get()?.handleFieldChange(localFieldId, flow, 0 /* BR._all */)
                        }
                    }
                }
            }
        }

        override fun unregister() {
            job?.cancel()
            job = null
        }
    }

    private val NONE = Any()
}
