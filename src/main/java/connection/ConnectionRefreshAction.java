/*
 * Runs the deferred work for the connection screen. Mode 0 asks the fragment's view model to
 * refresh. Other modes read the static MainHolderActivity.deviceList. When that list has entries,
 * they hide the empty view, show the recycler view and attach a new MediaAdapter. When it is null
 * or empty, they show the empty view. Every access to fragment.binding is null-checked, so a
 * missing binding skips only that step.
 */
package connection;

import viewmodel.ConnectionViewModelProvider;

import app.media.MediaAdapter;

import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import databinding.ConnectionBinding;
import com.zaldeno.screen_mirroring.ui.connection.ConnectionFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ConnectionRefreshAction extends Lambda implements Function0 {
    public final int mode;
    public final ConnectionFragment fragment;

    public ConnectionRefreshAction(ConnectionFragment connectionFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = connectionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 refreshes; any other mode shows the device list or the empty view
        switch (this.mode) {
            case 0:
                ConnectionViewModelProvider.of(fragment).refresh();
                return Unit.INSTANCE;
            default:
                // The list is shared through a static field; null is treated the same as an empty
                // list.
                ArrayList arrayList = MainHolderActivity.deviceList;
                if (arrayList != null && !arrayList.isEmpty()) {
                    ConnectionBinding connectionBinding = fragment.binding;
                    TextView textView = connectionBinding != null ? connectionBinding.emptyView : null;
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                    ConnectionBinding connectionBinding2 = fragment.binding;
                    RecyclerView recyclerView = connectionBinding2 != null ? connectionBinding2.recyclerView : null;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    ConnectionBinding connectionBinding3 = fragment.binding;
                    // The adapter stays null unless the fragment has both a link and a media type.
                    MediaAdapter adapter = null;
                    RecyclerView recyclerView2 = connectionBinding3 != null ? connectionBinding3.recyclerView : null;
                    if (recyclerView2 != null) {
                        String str = fragment.link;
                        if (str != null) {
                            String str2 = fragment.mediaType;
                            if (str2 != null) {
                                // A fresh adapter is built on each run, from the link, the media
                                // type and the fragment's view model.
                                adapter = new MediaAdapter(str, str2, ConnectionViewModelProvider.of(fragment));
                            }
                        }
                        // Passing null here clears any adapter that is already attached.
                        recyclerView2.setAdapter(adapter);
                    }
                } else {
                    // Only the empty view is changed here; the recycler view keeps whatever
                    // visibility it already had.
                    ConnectionBinding connectionBinding4 = fragment.binding;
                    TextView textView2 = connectionBinding4 != null ? connectionBinding4.emptyView : null;
                    if (textView2 != null) {
                        textView2.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
