/*
 * A guide page whose whole view is a single ImageView. The caller sets imageRes and hideImage
 * before the page is shown, and both values survive recreation through the saved-instance bundle.
 */
package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** One page of the screen-mirroring guide: shows imageRes, or nothing when hideImage is set. */
public final class GuideFragment extends Fragment {
    public int imageRes;
    public boolean hideImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fields are restored from the bundle, and the current values serve as
        // defaults when a key is absent.
        if (savedInstanceState != null) {
            this.imageRes = savedInstanceState.getInt("imageRes", this.imageRes);
            this.hideImage = savedInstanceState.getBoolean("hideImage", this.hideImage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageRes", this.imageRes);
        outState.putBoolean("hideImage", this.hideImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // GONE makes a hidden page take no space, and no image resource is loaded for it.
        if (this.hideImage) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(this.imageRes);
        }
        return imageView;
    }
}
