/*
 * Thin static wrappers around single Android framework calls: a cleartext-policy query whose
 * result is discarded, a NotificationManager lookup, setting a media URI, requesting permissions,
 * and adjusting the second layer of a LayerDrawable.
 */
package app.audio;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;

public abstract class PlatformCompat {
    public static void checkCleartextPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void noOp() {
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Results come back through the activity's onRequestPermissionsResult with request code
        // 12345.
        activity.requestPermissions(permissions, 12345);
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Layer index 1 is the second layer, and gravity 17 is Gravity.CENTER.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }
}
