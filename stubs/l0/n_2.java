// Stand-in for androidx.emoji2 internals that app.launch.TaskDispatcher reaches: FontRequestMetadataLoader (E its lock, G its loading executor); it loads through the public EmojiCompat API.
package l0;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.Executor;

public final class n_2 implements g_2 {
    public final Object E = new Object();
    public Executor G;
    private final FontRequestEmojiCompatConfig config;

    public n_2(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    @Override
    public void b(j callback) {
        synchronized (E) {
            if (G != null) config.setLoadingExecutor(G);
        }
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() { callback.a(); }

            @Override
            public void onFailed(Throwable throwable) { callback.b(throwable); }
        });
        // After the first init, EmojiCompat ignores this config, so its callback never runs.
        EmojiCompat.init(config);
    }
}
