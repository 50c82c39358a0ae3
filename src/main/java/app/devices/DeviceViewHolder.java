/*
 * Holds the five views of one device row. They are found once when the holder is created, so
 * binding can set them directly.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public ImageView connectIcon;
    public ProgressBar connectProgress;
    public ImageView deviceIcon;
    public TextView deviceName;
    public TextView deviceType;

    public DeviceViewHolder(View view) {
        super(view);
        // If a lookup throws, for example on a failed cast, the exception is logged and that field
        // and every field after it stay null.
        try {
            this.deviceIcon = (ImageView) view.findViewById(R.id.img_device);
            this.deviceName = (TextView) view.findViewById(R.id.text_device_name);
            this.deviceType = (TextView) view.findViewById(R.id.text_device_type);
            this.connectIcon = (ImageView) view.findViewById(R.id.img_connect);
            this.connectProgress = (ProgressBar) view.findViewById(R.id.progress_connect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
