// Stand-in for androidx.emoji2 internals that app.launch.TaskDispatcher reaches: EmojiCompat.MetadataRepoLoader (b is load).
package l0;

public interface g_2 {
    void b(j callback);
}
