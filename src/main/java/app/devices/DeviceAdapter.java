/*
 * One RecyclerView adapter serves six kinds of list, and each constructor fixes the kind once in
 * viewType: grouped devices (0), two channel icon lists (1, 2), named items with images (3), video
 * results (4) and an array of device descriptions (5). getItemCount, onCreateViewHolder and
 * onBindViewHolder each switch on viewType and cast items to the matching collection, so a type
 * and its data must be paired the way the constructors pair them. replaceDevices and replaceItems
 * refill the stored list in place and then redraw every row. For types 0, 3 and 4, row taps go to
 * listener objects that are built with this adapter and read its listener field.
 */
package app.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.datepicker.VideoRowClickListener;
import com.wellevio.model.Channel;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import androidx.core.content.ContextCompat;

import db.ActionCallback;
import device.DeviceIdProvider;

import supported.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

import model.Folder;

import devices.DeviceEntry;

import app.mirror.model.ConnectionInfo;

import adapter.SearchRequest;
import ui.adapter.YoutubeViewHolder;

import app.dialogs.DeviceDialog;
import app.dialogs.TvDeviceViewHolder;

import app.castlist.EmptyCallback;
import castlist.FireTvChannelViewHolder;
import castlist.GridItemClickListener;
import app.castlist.GridItemHolder;
import castlist.LgChannelViewHolder;

import videos.VideoItem;

public final class DeviceAdapter extends RecyclerView.Adapter {
    // Selects which kind of list this adapter binds; set by each constructor
    public final int viewType;
    /**
     * Used for string and color lookups, for Glide requests and for inflating the rows of types 1
     * to 4.
     */
    public final Context context;
    /**
     * Backing data: an ArrayList for types 0, 3 and 4, a List for types 1 and 2, and a
     * StringBuilderUtils[] for type 5. Every read casts it to the type that viewType implies.
     */
    public Object items;
    /**
     * Holds an ActionCallback for type 0, a SearchRequest for type 4, a DeviceDialog for type 5,
     * or whatever the caller passes to the first constructor. It stays null for type 3.
     */
    public Object listener;

    /**
     * This is the only constructor that takes viewType from the caller, so it is how types 1 and 2
     * are made. The caller's list reference is stored as given, so later replace calls change that
     * same list.
     */
    public DeviceAdapter(Context context, ArrayList items, Object listener, int type) {
        this.viewType = type;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Type 5 reads entries by index and uses its length as the item count. The DeviceDialog is
     * also handed to every TvDeviceViewHolder.
     */
    public DeviceAdapter(DeviceDialog deviceDialog, StringBuilderUtils[] entries, Context context) {
        this.viewType = 5;
        this.listener = deviceDialog;
        this.items = new StringBuilderUtils[0];
        this.items = entries;
        this.context = context;
    }

    /**
     * For type 0, devices holds Folder objects, and each Folder is one row for a group of
     * ConnectableDevices. The ActionCallback receives the connect requests that come from row
     * taps.
     */
    public DeviceAdapter(ArrayList devices, Context context, ActionCallback listener) {
        this.viewType = 0;
        this.items = devices;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Type 3 sets no listener, so listener stays null.
     */
    public DeviceAdapter(FragmentActivity activity, ArrayList items) {
        this.viewType = 3;
        this.context = activity;
        this.items = items;
    }

    /**
     * For type 4 the items are VideoItem objects.
     */
    public DeviceAdapter(FragmentActivity activity, ArrayList items, SearchRequest searchRequest) {
        this.viewType = 4;
        this.items = new ArrayList();
        this.context = activity;
        this.items = items;
        this.listener = searchRequest;
    }

    /**
     * Clears the stored ArrayList and copies list into it, so the adapter keeps the same list
     * object, then redraws all rows. Every viewType takes this one path, which requires items to
     * be an ArrayList.
     */
    public final void replaceDevices(ArrayList list) {
        switch (this.viewType) {
            case 3:
            default:
                ArrayList currentItems = (ArrayList) this.items;
                currentItems.clear();
                currentItems.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * Does the same in-place refill as replaceDevices. Only type 0 casts items to ArrayList; every
     * other type casts it to List.
     */
    public final void replaceItems(List list) {
        switch (this.viewType) {
            case 0:
                ArrayList deviceItems = (ArrayList) this.items;
                deviceItems.clear();
                deviceItems.addAll(list);
                notifyDataSetChanged();
                return;
            default:
                List listItems = (List) this.items;
                listItems.clear();
                listItems.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Types 0 to 4 count their list. Any other value, including 5, counts the array.
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                return ((List) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((ArrayList) this.items).size();
            default:
                return ((StringBuilderUtils[]) this.items).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                try {
                    // Each row is one Folder: its name becomes the title and its first device's IP
                    // address becomes the subtitle.
                    Folder folder = (Folder) ((ArrayList) this.items).get(i);
                    String name = folder.name;
                    ArrayList folderDevices = folder.items;
                    // A failure anywhere in binding, such as get(0) on a Folder with no devices,
                    // is logged here and leaves the row partly bound.
                    try {
                        ((DeviceViewHolder) viewHolder).deviceName.setText(name);
                        // Status texts are looked up for each device but not shown
                        for (int index = 0; index < folderDevices.size(); index++) {
                            ConnectableDevice connectableDevice = (ConnectableDevice) folderDevices.get(index);
                            if (index == folderDevices.size() - 1) {
                                if (connectableDevice.getConnectedServiceNames() == null) {
                                    this.context.getString(R.string.device_is_turned_off);
                                } else {
                                    connectableDevice.getConnectedServiceNames();
                                }
                            } else if (connectableDevice.getConnectedServiceNames() == null) {
                                this.context.getString(R.string.device_is_turned_off);
                            } else {
                                connectableDevice.getConnectedServiceNames();
                            }
                        }
                        ((DeviceViewHolder) viewHolder).deviceType.setText(((ConnectableDevice) folderDevices.get(0)).getIpAddress());
                        ((DeviceViewHolder) viewHolder).deviceIcon.setImageResource(R.drawable.ic_device);
                        ((DeviceViewHolder) viewHolder).deviceName.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                        // The whole row hands the folder's devices to DeviceClickListener, which
                        // picks one of them to connect. The connect icon gets a separate listener.
                        viewHolder.itemView.setOnClickListener(new DeviceClickListener(this, folderDevices, viewHolder));
                        ((DeviceViewHolder) viewHolder).connectIcon.setOnClickListener(new androidx.appcompat.widget.RowClickListener(5, this, viewHolder));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                LgChannelViewHolder lgChannelViewHolder = (LgChannelViewHolder) viewHolder;
                Context mContext = this.context;
                RequestManager channelRequests = Glide.with(mContext);
                String id = ((Channel) ((List) this.items).get(i)).getId();
                // With a connected device, the URL is the device id, then "/query/icon/", then the
                // channel id; for example, channel id 7 gives deviceId + "/query/icon/7". With no
                // connected device the URL is empty.
                String url = TVConnectController.getInstance().getConnectableDevice() == null ? "" : DeviceIdProvider.getDeviceId() + "/query/icon/" + id;
                channelRequests.load(url).into(lgChannelViewHolder.iconView);
                return;
            case 2:
                FireTvChannelViewHolder fireTvChannelViewHolder = (FireTvChannelViewHolder) viewHolder;
                // Type 2 shows only a local drawable taken from each DeviceEntry, so no image is
                // loaded.
                fireTvChannelViewHolder.iconView.setImageResource(((DeviceEntry) ((List) this.items).get(i)).iconRes);
                return;
            case 3:
                GridItemHolder holder = (GridItemHolder) viewHolder;
                ConnectionInfo connectionInfo = (ConnectionInfo) ((ArrayList) this.items).get(i);
                // ConnectionInfo.first is the label and ConnectionInfo.third is the image source.
                // If the load fails, ic_video_default is shown.
                holder.nameText.setText(connectionInfo.first);
                ((RequestBuilder) Glide.with(this.context).load(connectionInfo.third).error(R.drawable.ic_video_default)).listener(new EmptyCallback()).into(holder.iconColor);
                // The tap listener keeps this row's ConnectionInfo object rather than its
                // position.
                holder.itemView.setOnClickListener(new GridItemClickListener(2, this, connectionInfo));
                return;
            case 4:
                YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) viewHolder;
                RequestManager videoRequests = Glide.with(this.context);
                RequestBuilder thumbnailRequest = videoRequests.load(((VideoItem) ((ArrayList) this.items).get(i)).thumbnailUrl);
                ((RequestBuilder) ((RequestBuilder) thumbnailRequest.error(R.drawable.ic_video_default)).centerCrop()).into(youtubeViewHolder.thumbnailView);
                // The format label is fixed, while quality and title come from the VideoItem.
                youtubeViewHolder.formatView.setText("mp4");
                String quality = ((VideoItem) ((ArrayList) this.items).get(i)).quality;
                youtubeViewHolder.qualityView.setText(quality);
                String title = ((VideoItem) ((ArrayList) this.items).get(i)).title;
                youtubeViewHolder.nameView.setText(title);
                // Position i is captured at bind time and passed to the tap listener.
                youtubeViewHolder.itemView.setOnClickListener(new VideoRowClickListener(this, i, 4));
                return;
            default:
                TvDeviceViewHolder tvDeviceViewHolder = (TvDeviceViewHolder) viewHolder;
                try {
                    // Type 5 reads the array by index. If this throws, the exception is logged and
                    // the recycled row keeps whatever it showed before.
                    StringBuilderUtils entry = ((StringBuilderUtils[]) this.items)[i];
                    tvDeviceViewHolder.thumbView.setImageResource(entry.icon);
                    tvDeviceViewHolder.nameView.setText(entry.name);
                    tvDeviceViewHolder.descriptionView.setText(entry.description);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // RecyclerView's view-type argument i is ignored, and the layout comes from this.viewType,
        // so every row of one adapter uses the same layout.
        switch (this.viewType) {
            case 0:
                // Types 0 and 5 inflate with the parent's context; the other types use the
                // adapter's context.
                return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_device, viewGroup, false));
            case 1:
                return new LgChannelViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_channel_lg, viewGroup, false));
            case 2:
                return new FireTvChannelViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_channel_fire_tv, viewGroup, false));
            case 3:
                return new GridItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_channel_sony, viewGroup, false));
            case 4:
                return new YoutubeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_youtube, viewGroup, false));
            default:
                // Casting listener to DeviceDialog depends on the type-5 constructor having set
                // it.
                return new TvDeviceViewHolder((DeviceDialog) this.listener, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_supported_devices, viewGroup, false));
        }
    }
}
