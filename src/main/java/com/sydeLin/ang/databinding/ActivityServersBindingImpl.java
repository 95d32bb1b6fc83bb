/*
 * Keeps channelTitle, the flag image, name and stateText in step with three MutableStateFlow
 * values read from MainViewModel. Flow emissions arriving through onFieldChange, as well as calls
 * to setViewmodel and invalidateAll, set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads only the groups whose mask matches,
 * re-registers the flows it read and writes the results into the views. mDirtyFlags is guarded by
 * synchronized(this) because both the change callbacks and the binding pass touch it.
 */
package com.sydeLin.ang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.sydeLin.ang.BR;
import com.sydeLin.ang.R;

public class ActivityServersBindingImpl extends ActivityServersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds lists the id-only views and their slots 5
        // to 18, while slots 0 to 4 hold the root and the four views that carry expressions, which
        // mapBindings finds by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.worldImageView, 7);
        sViewsWithIds.put(R.id.status_header, 8);
        sViewsWithIds.put(R.id.appCompatTextView, 9);
        sViewsWithIds.put(R.id.server, 10);
        sViewsWithIds.put(R.id.signal, 11);
        sViewsWithIds.put(R.id.adContainer, 12);
        sViewsWithIds.put(R.id.adPlaceHolder, 13);
        sViewsWithIds.put(R.id.ad, 14);
        sViewsWithIds.put(R.id.adText, 15);
        sViewsWithIds.put(R.id.powerButton, 16);
        sViewsWithIds.put(R.id.loading, 17);
        sViewsWithIds.put(R.id.barrier2, 18);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // dirty bits: 0x1 server, 0x2 stateText, 0x4 channelTitle, 0x8 viewmodel, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public ActivityServersBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 19 slots, which the private
        // constructor then casts to the field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityServersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observed flows: 0 is server, 1 is stateText and
        // 2 is channelTitle.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those tags are free
        // again.
        this.channelTitle.setTag(null);
        this.flag.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings reads every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because each mask in executeBindings (0x19, 0x1a, 0x1c and
                // 0x1f) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a flow change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewmodel variable, the same id setViewmodel passes to
        // notifyPropertyChanged. Any other id is reported as not handled.
        if (1 == variableId) {
            setViewmodel((com.sydeLin.ang.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.sydeLin.ang.main.MainViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is in all three group masks, so a new model re-reads and re-registers all three
            // flows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration, so 0, 1 and 2 map to the
        // server, stateText and channelTitle flows. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelServer((kotlinx.coroutines.flow.MutableStateFlow<com.sydeLin.ang.data.domain.Server>) object, fieldId);
            case 1 :
                return onChangeViewmodelStateText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelChannelTitle((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelServer(kotlinx.coroutines.flow.MutableStateFlow<com.sydeLin.ang.data.domain.Server> ViewmodelServer, int fieldId) {
        // Only whole-value changes (BR._all) mark the server group dirty. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStateText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewmodelStateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChannelTitle(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewmodelChannelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.MutableStateFlow<com.sydeLin.ang.data.domain.Server> viewmodelServer = null;
        com.sydeLin.ang.main.MainViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelServerGetValueViewmodelName = null;
        java.lang.String viewmodelStateTextGetValue = null;
        java.lang.String viewmodelServerGetValueViewmodelIso = null;
        java.lang.String viewmodelChannelTitleGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewmodelStateText = null;
        com.sydeLin.ang.data.domain.Server viewmodelServerGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewmodelChannelTitle = null;

        // Example: if only stateText emits, dirtyFlags is 0x2. 0x1f matches, 0x19 and 0x1c do not,
        // and 0x1a does, so only stateText is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.server
                        viewmodelServer = viewmodel.getServer();
                    }
                    // Registers the current server flow in slot 0, replacing any previous
                    // registration. A null viewmodel passes a null flow here, which leaves slot 0
                    // without a flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewmodelServer);


                    if (viewmodelServer != null) {
                        // read viewmodel.server.value
                        viewmodelServerGetValue = viewmodelServer.getValue();
                    }

                // A null model, flow or server value leaves name and iso null, and those nulls are
                // still written to the views below.
                if (viewmodelServerGetValue != null) {
                    // read viewmodel.server.value.name
                    viewmodelServerGetValueViewmodelName = viewmodelServerGetValue.getName();
                    // read viewmodel.server.value.iso
                    viewmodelServerGetValueViewmodelIso = viewmodelServerGetValue.getIso();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.stateText
                        viewmodelStateText = viewmodel.getStateText();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewmodelStateText);


                    if (viewmodelStateText != null) {
                        // read viewmodel.stateText.value
                        viewmodelStateTextGetValue = viewmodelStateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.channelTitle
                        viewmodelChannelTitle = viewmodel.getChannelTitle();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewmodelChannelTitle);


                    if (viewmodelChannelTitle != null) {
                        // read viewmodel.channelTitle.value
                        viewmodelChannelTitleGetValue = viewmodelChannelTitle.getValue();
                    }
            }
        }
        // The writes happen outside the read block but use the same masks, so each view is updated
        // only when its group was read.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, viewmodelChannelTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The flag image gets the server's iso string through the app's loadFlag binding
            // adapter.
            com.sydeLin.ang.adapters.ExKt.loadFlag(this.flag, viewmodelServerGetValueViewmodelIso);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelServerGetValueViewmodelName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, viewmodelStateTextGetValue);
        }
    }
}
