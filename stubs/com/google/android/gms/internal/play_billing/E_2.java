// Stand-in for androidx.emoji2 internals under a billing obfuscated name that app.launch.TaskDispatcher reaches: EmojiCompat.MetadataRepoLoaderCallback.
package com.google.android.gms.internal.play_billing;

public abstract class E_2 {
    /** onLoaded */
    public abstract void q();

    /** onFailed */
    public abstract void r(Throwable throwable);
}
