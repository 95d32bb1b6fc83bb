// Stand-in for androidx.viewbinding's ViewBinding, which is not served: a generated binding
// exposes the root view of its layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
