// Stand-in for androidx.emoji2 internals under a recyclerview obfuscated name that app.launch.TaskDispatcher reaches: FontRequestEmojiCompatConfig (b is its metadata loader, an l0.n_2).
package androidx.recyclerview.widget;

public final class y_2 {
    public final Object b;

    public y_2(Object metadataLoader) {
        this.b = metadataLoader;
    }
}
