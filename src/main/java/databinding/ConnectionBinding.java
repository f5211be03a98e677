package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldeno.screen_mirroring.R;

/** View binding of the device list, res/layout/fragment_connection.xml (emptyView is emptyText). */
public final class ConnectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView deviceNameText;
    public final TextView emptyText;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final View backButton;
    public final View button;

    /**
     * views follows the order of ids in inflate: 0 deviceNameText, 1 emptyText, 2 recyclerView, 3
     * backButton, 4 button.
     */
    private ConnectionBinding(LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        deviceNameText = (TextView) views[0];
        emptyText = (TextView) views[1];
        // emptyView is the same TextView as emptyText, not a second view.
        emptyView = emptyText;
        recyclerView = (RecyclerView) views[2];
        backButton = views[3];
        button = views[4];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Every id must be in the layout, or this throws a NullPointerException naming the first
     * missing one. The root must be a LinearLayout for the cast.
     */
    public static ConnectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_connection, parent, attachToParent);
        int[] ids = {R.id.deviceNameText, R.id.emptyText, R.id.recyclerView, R.id.backButton, R.id.button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ConnectionBinding((LinearLayout) root, views);
    }
}
