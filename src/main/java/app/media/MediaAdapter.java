/*
 * Backs three different RecyclerView lists, picked by the constructor and fixed in mode. Mode 0 is
 * the player settings list: titles, optional subtexts and optional icons from parallel arrays,
 * with rows hidden when the player lacks the matching command. Mode 1 lists cast devices from
 * MainHolderActivity.deviceList, and each row opens DeviceClickHandler with the media link and
 * type. Mode 2 lists media entries: audio rows show the title, other rows load a thumbnail with
 * Glide, and each row gets two debounced click listeners. The four Object fields hold different
 * types in each mode, so every method switches on mode before casting them.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.DeviceClickHandler;
import app.devices.DeviceHolder;
import app.radio.MusicClickListener;
import app.radio.RadioDialogHolder;

import bindings.ListItemMusicBinding;

import app.support.MultiRoleWrapper;
import app.util.ClickAction;
import app.util.DebouncedClickListener;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.zaldeno.screen_mirroring.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import content.MediaEntry;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.google.android.exoplayer2.Player;

import signature.ResourceSignature;
import signature.VersionSignatureCache;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.fourthline.cling.model.meta.Device;

public final class MediaAdapter extends RecyclerView.Adapter {
    public static String defaultText = "";
    /**
     * Mode 0: the PlayerControlPanel; mode 1: the shared device list; mode 2: the NavController.
     */
    public final Object ownerData;
    /**
     * Mode 0: title array; mode 1: media link; mode 2: the owning Fragment.
     */
    public final Object primaryData;
    /**
     * Mode 0: subtext array; mode 1: media type; mode 2: the list of MediaEntry items.
     */
    public final Object secondaryData;
    /**
     * Mode 0: icon array; mode 1: NavController; mode 2: media type string.
     */
    public final Object extraData;
    public final int mode;

    public MediaAdapter (PlayerControlPanel fragment, String[] titles, Drawable[] thumbnails) {
        mode = 0;
        ownerData = fragment;
        this.primaryData = titles;
        // Same length as titles and all null at first, so each subtext is hidden on bind while its
        // slot stays null.
        this.secondaryData = new String[titles.length];
        this.extraData = thumbnails;
    }

    //for the cast device list
    public MediaAdapter(String mediaLink, String mediaType, NavController navController) {
        mode = 1;
        Intrinsics.checkNotNullParameter(mediaLink, "mediaLink");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(navController, "navController");
        this.primaryData = mediaLink;
        this.secondaryData = mediaType;
        this.extraData = navController;

        // Holds a reference to the shared list rather than a snapshot, so getItemCount and binding
        // read whatever the list holds when they run.
        ownerData = MainHolderActivity.deviceList;
    }

    //for the media item list
    public MediaAdapter(ArrayList<MediaEntry> videoList, String mediaType, NavController navController, Fragment fragment){
        mode = 2;
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.primaryData = fragment;
        new ArrayList<>();
        this.secondaryData = videoList;
        this.extraData = mediaType;
        this.ownerData = navController;
    }

    /**
     * Decides whether settings row `position` is shown. Position 0 needs the speed-and-pitch
     * command; position 1 needs both the get-tracks and set-track-selection commands; every other
     * position is shown. With no player at all, every row returns false. Only valid in mode 0,
     * since it casts ownerData to PlayerControlPanel.
     */
    public boolean hasPermission(int position) {
        PlayerControlPanel panel = (PlayerControlPanel) ownerData;
        if (panel.player == null) {
            return false;
        }

        switch (position) {
            case 0:
                return (((Player) panel.player).isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH));

            case 1:
                return (((Player) panel.player).isCommandAvailable(Player.COMMAND_GET_TRACKS)
                        && ((Player) panel.player).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS));

            default:
                return true;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Mode 2 uses its layout id as the view type; the other modes use the default single type.
        switch (mode) {
            case 2:
                return R.layout.list_item_music;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int i) {
        // In modes 0 and 2 the id is the position itself, e.g. row 3 has id 3; mode 1 keeps the
        // default id.
        switch (mode) {
            case 0:
            case 2:
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts titles; mode 1 counts the device list, or 0 while it is null; mode 2
        // counts the media entries.
        switch (mode) {
            case 0:
                return ((String[]) this.primaryData).length;
            case 1: {
                ArrayList arrayList = (ArrayList) this.ownerData;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            }
            default:
                return ((List) this.secondaryData).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj;
        int wrapperKind = 1;
        switch (this.mode) {
            case 0:
                String[] titles = (String[]) this.primaryData;
                SettingViewHolder mediaListItemViewHolder = (SettingViewHolder) holder;

                RecyclerView.LayoutParams layoutParams;
                // A row the player cannot serve gets 0×0 layout params instead of being removed,
                // so positions still line up with the title, subtext and icon arrays.
                if (hasPermission(position)) {
                    layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new RecyclerView.LayoutParams(0, 0);
                }
                mediaListItemViewHolder.itemView.setLayoutParams(layoutParams);

                mediaListItemViewHolder.mainText.setText(titles[position]);
                String str = ((String[]) this.secondaryData)[position];
                TextView textView = mediaListItemViewHolder.subText;
                // A null subtext is GONE rather than empty, so the row does not keep space for it.
                if (str == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(str);
                    textView.setVisibility(View.VISIBLE);
                }
                Drawable drawable = ((Drawable[]) this.extraData)[position];
                ImageView imageView = mediaListItemViewHolder.icon;
                // Mode 0 ends here either way; the icon is hidden when there is no drawable for
                // that position.
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                    return;
                } else {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");
                ArrayList arrayList = (ArrayList) this.ownerData;
                // A null list or a null entry at this position leaves the holder unbound and skips
                // setting a click listener.
                if (arrayList == null || (obj = arrayList.get(position)) == null) {
                    return;
                }

                DeviceHolder deviceHolder = (DeviceHolder) holder;

                String mediaLink = (String) this.primaryData;
                Intrinsics.checkNotNullParameter(mediaLink, "mediaLink");
                String mediaType = (String) this.secondaryData;
                Intrinsics.checkNotNullParameter(mediaType, "mediaType");
                NavController navController = (NavController) this.extraData;
                Intrinsics.checkNotNullParameter(navController, "navController");
                MultiRoleWrapper itemBinding = deviceHolder.binding;
                ((TextView) itemBinding.secondary).setText(((Device) obj).getDetails().getFriendlyName());
                // Logs the friendly name followed directly by the model description, with no
                // separator.
                Log.e("sm_tag", ((Device) obj).getDetails().getFriendlyName() + ((Device) obj).getDetails().getModelDetails().getModelDescription());
                ConstraintLayout root = (ConstraintLayout)itemBinding.primary;
                Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");

                DeviceClickHandler clickHandler = new DeviceClickHandler(mediaLink, (Device) obj, deviceHolder, mediaType, navController);
                // Clicks go through a 500 ms debounce wrapper before reaching the device handler.
                root.setOnClickListener(new DebouncedClickListener(500, new ClickAction(wrapperKind, clickHandler)));
                return;
            default:
                RadioDialogHolder musicDialogHolder = (RadioDialogHolder) holder;
                Intrinsics.checkNotNullParameter(musicDialogHolder, "holder");
                List videoList = (List) this.secondaryData;
                Intrinsics.checkNotNullParameter(videoList, "videoList");
                String mediaType2 = (String) this.extraData;
                Intrinsics.checkNotNullParameter(mediaType2, "mediaType");
                NavController navController2 = (NavController) this.ownerData;
                Intrinsics.checkNotNullParameter(navController2, "navController");

                // With an empty list nothing is bound and no listeners are set.
                if (videoList.size() > 0) {
                    MediaEntry entry = (MediaEntry) videoList.get(position);
                    // Audio rows hide the thumbnail card and show only the title row; any other
                    // media type loads a thumbnail into ivMedia.
                    if (mediaType2.equals("audio")) {
                        ((CardView)musicDialogHolder.binding.cardMedia).setVisibility(View.GONE);
                        ((ConstraintLayout)musicDialogHolder.binding.musicItem).setVisibility(View.VISIBLE);
                        ((TextView)musicDialogHolder.binding.tvCount).setText(entry.title);
                    } else {
                        Context context = ((ConstraintLayout)musicDialogHolder.binding.root).getContext();
                        // Throws if the row's context is null, before any Glide request is made.
                        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        RequestManager requestManager = Glide.with(context);
                        Uri uri = entry.uri;
                        requestManager.getClass();
                        RequestBuilder builder = requestManager.asDrawable();
                        BaseRequestOptions request = builder.load(uri);
                        // A null uri gives a null scheme, so the request is built without the
                        // theme and signature step.
                        String scheme = uri != null ? uri.getScheme() : null;
                        boolean isResourceIdUri = "android.resource".equals(scheme);
                        // resource URIs get the context theme and a version / night mode signature
                        if (isResourceIdUri) {
                            Context context2 = context;
                            RequestBuilder themed = (RequestBuilder) request.theme(context2.getTheme());
                            // Caches one version key per package name, so the package lookup below
                            // runs only on the first resource load for that package.
                            ConcurrentHashMap concurrentHashMap = VersionSignatureCache.keys;
                            String packageName = context2.getPackageName();

                            Key versionKey = (Key) concurrentHashMap.get(packageName);
                            if (versionKey == null) {
                                PackageInfo packageInfo;
                                try {
                                    packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e("AppVersionSignature", "Cannot resolve info for" + context2.getPackageName(), e);
                                    packageInfo = null;
                                }
                                String version;
                                if (packageInfo != null) {
                                    version = String.valueOf(packageInfo.versionCode);
                                } else {
                                    // If the package cannot be resolved, a random UUID becomes the
                                    // key; since it is then cached, later loads in the same
                                    // process reuse that one value.
                                    version = UUID.randomUUID().toString();
                                }

                                ObjectKey newKey = new ObjectKey(version);
                                // putIfAbsent returns a key another thread stored first, if any;
                                // only when it returns null is newKey the one in the map and used.
                                versionKey = (Key) concurrentHashMap.putIfAbsent(packageName, newKey);
                                if (versionKey == null) {
                                    versionKey = newKey;
                                }
                            }

                            // Only the night-mode bits of uiMode go into the signature, so
                            // switching between day and night gives a different cache key and a
                            // fresh load, e.g. the bits for night-yes differ from those for
                            // night-no.
                            int i = context2.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                            request = (RequestBuilder) themed.signature(new ResourceSignature(i, versionKey));
                        }
                        ((RequestBuilder)((RequestBuilder)request.placeholder(R.drawable.ic_thumbnail)).error(R.drawable.ic_thumbnail)).into((ImageView)musicDialogHolder.binding.ivMedia);
                    }
                    ConstraintLayout root2 = (ConstraintLayout)musicDialogHolder.binding.musicItem;
                    Intrinsics.checkNotNullExpressionValue(root2, "itemBinding.musicItem");
                    // The title row's listener gets 0 as its last argument; the card's listener
                    // below gets 1, otherwise both are built the same way.
                    MusicClickListener musicClickListenerNew = new MusicClickListener(musicDialogHolder.presenter, musicDialogHolder, mediaType2, entry, navController2, 0);
                    root2.setOnClickListener(new DebouncedClickListener(500, new ClickAction(wrapperKind, musicClickListenerNew)));

                    CardView root3 = (CardView)musicDialogHolder.binding.cardMedia;
                    Intrinsics.checkNotNullExpressionValue(root3, "itemBinding.cardMedia");
                    MusicClickListener musicClickListenerNew2 = new MusicClickListener(musicDialogHolder.presenter, musicDialogHolder, mediaType2, entry, navController2, 1);
                    root3.setOnClickListener(new DebouncedClickListener(500, new ClickAction(wrapperKind, musicClickListenerNew2)));
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Builds a holder for the layout this mode binds: mode 0 inflates list_item_media, mode 1
        // list_item and mode 2 list_item_music.
        switch (this.mode) {
            case 0: {
                PlayerControlPanel panel = (PlayerControlPanel) this.ownerData;
                View inflate = LayoutInflater.from(panel.getContext()).inflate(R.layout.list_item_media, viewGroup, false);
                return new SettingViewHolder(panel, inflate);
            }
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
                // missingId always names the next view being checked, so the exception below
                // reports the first one not found; e.g. if titleTextView is absent, the message
                // names titleTextView.
                int missingId = R.id.imageView34;
                ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.imageView34);
                if (imageView != null) {
                    missingId = R.id.textView29;
                    // textView29 must exist but is not kept; only the root and titleTextView go
                    // into the wrapper.
                    if (ViewBindings.findChildViewById(inflate, R.id.textView29) != null) {
                        missingId = R.id.titleTextView;
                        TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.titleTextView);
                        if (textView2 != null) {
                            MultiRoleWrapper itemBinding = new MultiRoleWrapper((ConstraintLayout)inflate, textView2, 7);

                            DeviceHolder deviceHolder = new DeviceHolder(itemBinding);
                            return deviceHolder;
                        }
                    }
                }
                // Reached only when a required view is missing; the NullPointerException carries
                // that view's resource name.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_music, viewGroup, false);
                // Same first-missing-view check over six views in order; ivSelect is required but
                // not passed into the binding.
                int missingMusicId = R.id.cardMedia;
                CardView cardView = ViewBindings.findChildViewById(inflate2, R.id.cardMedia);
                if (cardView != null) {
                    missingMusicId = R.id.ivMedia;
                    ImageView mediaImage = ViewBindings.findChildViewById(inflate2, R.id.ivMedia);
                    if (mediaImage != null) {
                        missingMusicId = R.id.ivSelect;
                        if (ViewBindings.findChildViewById(inflate2, R.id.ivSelect) != null) {
                            missingMusicId = R.id.musicItem;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate2, R.id.musicItem);
                            if (constraintLayout != null) {
                                missingMusicId = R.id.vClickAble;
                                View clickableView = ViewBindings.findChildViewById(inflate2, R.id.vClickAble);
                                if (clickableView != null) {
                                    missingMusicId = R.id.tvCount;
                                    TextView countView = ViewBindings.findChildViewById(inflate2, R.id.tvCount);
                                    if (countView != null) {
                                        return new RadioDialogHolder(this, new ListItemMusicBinding((ConstraintLayout)inflate2, cardView, mediaImage, constraintLayout, clickableView, countView));
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(missingMusicId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }
}
