// Stand-in for emoji2's package-private EmojiEditableFactory that merged library code in app.support.MultiRoleWrapper touches.
package textwatch;

import android.text.Editable;
import androidx.emoji2.text.SpannableBuilder;

/** Builds editables that keep the platform's layout watcher (watcherClass) working with emoji spans. */
public class WatcherFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // watcherClass is never looked up here, unlike emoji2.
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source) : super.newEditable(source);
    }
}
