// Stand-in for ExoPlayer's DefaultDrmSession error entry (private onError) that merged library code in app.support.MultiRoleWrapper touches.
package listeners;

public interface RequestListener {
    /** errorSource is 1 for a provisioning error thrown by the media DRM, else 3. */
    void onResult(int errorSource, Exception e);
}
