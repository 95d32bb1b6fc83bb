/*
 * Static helpers that each build one Android platform object or make one platform call, passing
 * their arguments straight through. They keep no state and need no call order, so callers reach
 * these platform classes and members only through these methods.
 */
package androidx.tracing;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.app.Notification;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static WebSourceRegistrationRequest.Builder m(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

    public static WebTriggerRegistrationRequest.Builder m_2(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static GetTopicsRequest.Builder m() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * The int is passed unchanged as the trigger's flags argument.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static void m_3() {
    }

    /**
     * Mutates the caller's options in place, so the colour space applies to later decodes that use
     * these options.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Uses the three-argument startForeground overload, where i2 is the foreground service type.
     */
    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }
}
