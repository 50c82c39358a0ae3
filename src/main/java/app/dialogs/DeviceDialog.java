/*
 * One Dialog class serves two screens, and the constructor that ran decides which. The string
 * constructor sets mode 0, a disconnect confirmation that names the device; the Activity
 * constructor sets mode 1, a list of supported TV platforms. onCreate branches on that mode, so
 * the generically named fields hold different types in each mode. In mode 0 the cancel and
 * disconnect buttons go through DisconnectClickListener to whatever DisconnectCallback is stored
 * in adapter; in mode 1 the list is bound to a DeviceAdapter.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.view.TextViewITG;

import app.devices.DeviceAdapter;
import supported.StringBuilderUtils;
import backnav.ClickDispatcher;

public final class DeviceDialog extends Dialog {

    /**
     * 0 for the disconnect screen, 1 for the supported-TV list; only the constructors set it.
     */
    public final int mode;
    public final Context context;
    /**
     * The cancel TextView in mode 0, the RecyclerView in mode 1.
     */
    public View primaryView;
    /**
     * The StringBuilderUtils array in mode 1, set by the constructor; the disconnect TextView in
     * mode 0, set in onCreate.
     */
    public Object secondaryData;
    /**
     * In mode 1 this is the DeviceAdapter. In mode 0 DisconnectClickListener reads it as a
     * DisconnectCallback, and this class never assigns it there, so both buttons do nothing until
     * a caller stores a callback.
     */
    public Object adapter;
    public String deviceName;
    public TextViewITG titleView;

    public DeviceDialog(Context context, String str) {
        super(context);
        this.mode = 0;
        this.context = context;
        this.deviceName = str;
    }

    public DeviceDialog(Activity activity) {
        super(activity);
        this.mode = 1;
        // Seven entries, each pairing an icon with a name string and a description string, given
        // in the order the rows appear.
        this.secondaryData = new StringBuilderUtils[]{new StringBuilderUtils(R.drawable.ic_support_webos, R.string.webos, R.string.webos_des), new StringBuilderUtils(R.drawable.ic_support_chromecast, R.string.chromecast, R.string.chromecast_des), new StringBuilderUtils(R.drawable.ic_support_dlna, R.string.dlna, R.string.dlna_des), new StringBuilderUtils(R.drawable.ic_support_roku, R.string.roku, R.string.roku_des), new StringBuilderUtils(R.drawable.ic_support_firetv, R.string.firetv, R.string.firetv_des), new StringBuilderUtils(R.drawable.ic_support_xbox, R.string.xbox, R.string.xbox_des), new StringBuilderUtils(R.drawable.ic_support_appletv, R.string.appletv, R.string.appletv_des)};
        this.context = activity;
    }

    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_disconnect);
                // A colour of 0 makes the window background fully transparent, so only the
                // layout's own drawing shows.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                getWindow().setLayout(-1, -2);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(getWindow().getAttributes());
                // The attributes are copied into a new LayoutParams and applied back, which makes
                // the window take the width, height and animation set above.
                getWindow().setAttributes(layoutParams);
                TextViewITG textViewITG = (TextViewITG) findViewById(R.id.tv_title_disconnect);
                this.titleView = textViewITG;
                textViewITG.setSelected(true);
                this.primaryView = (TextView) findViewById(R.id.tv_cancel);
                this.secondaryData = (TextView) findViewById(R.id.tv_disconnect);
                String name = this.deviceName;
                // With no device name, the title keeps the layout's default text.
                if (name != null) {
                    boolean connectWeb = TVConnectController.getInstance().isConnectWeb;
                    Context ctx = this.context;
                    // A web-browser connection gets a fixed message. Otherwise the name is
                    // appended after a space: for the name "Living Room" the title is the
                    // Disconnect_with string followed by " Living Room".
                    if (connectWeb) {
                        this.titleView.setText(ctx.getString(R.string.Disconnect_with_web_browser));
                    } else {
                        this.titleView.setText(ctx.getString(R.string.Disconnect_with) + " " + name);
                    }
                }
                ((TextView) this.primaryView).setOnClickListener(new DisconnectClickListener(this,0));
                ((TextView) this.secondaryData).setOnClickListener(new DisconnectClickListener(this, 1));
                return;

            default:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_supported_tv);
                this.primaryView = (RecyclerView) findViewById(R.id.rcv_devices);
                this.titleView = (TextViewITG) findViewById(R.id.tv_ok);
                TextViewITG okView = this.titleView;

                final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 16);
                okView.setOnClickListener(clickDispatcher);

                // The cast holds only in mode 1, where the constructor stored this array.
                StringBuilderUtils[] supportItemArr = (StringBuilderUtils[]) this.secondaryData;
                DeviceAdapter deviceAdapter = new DeviceAdapter(this, supportItemArr, this.context);
                this.adapter = deviceAdapter;
                RecyclerView recyclerView = (RecyclerView) this.primaryView;
                // A RecyclerView lays out no rows until it has a layout manager.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView) this.primaryView).setAdapter((DeviceAdapter) this.adapter);
        }
    }
}
