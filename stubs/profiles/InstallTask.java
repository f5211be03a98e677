// Stand-in for androidx.profileinstaller's private lambda that app.playback.MessageTask reaches: writes the app's profile off the main thread.
package profiles;

import android.content.Context;
import androidx.profileinstaller.ProfileInstaller;

public class InstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public InstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Thread(() -> ProfileInstaller.writeProfile(context)).start();
    }
}
