// Stand-in for SpinKit's Style, which is not served: the spinner styles the app uses.
package com.github.ybq.android.spinkit;

public enum Style {
    WANDERING_CUBES
}
