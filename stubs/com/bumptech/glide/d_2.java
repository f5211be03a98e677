// Stand-in for an unidentified obfuscated entry type (com.bumptech.glide.d_2) that merged library code in app.support.MultiRoleWrapper touches; its static g is emoji2's DefaultEmojiCompatConfig.create, which app.launch.TaskDispatcher reaches.
package com.bumptech.glide;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public interface d_2 {
    /** The font-provider config, or null when no emoji font provider is installed. */
    static androidx.recyclerview.widget.y_2 g(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new androidx.recyclerview.widget.y_2(new l0.n_2(config));
    }
}
