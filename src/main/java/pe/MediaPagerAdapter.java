package pe;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mirror.ui.CastOptionsFragment;
import app.mirror.ui.CastPermissionFragment;
import screens.MediaListScreen;

/**
 * Two tabs. Kind 0, the media screen: page 0 lists every item, page 1 the albums. Kind 1, the
 * screen-mirroring screen: page 0 the smart-TV guide, page 1 mirroring to a web browser.
 */
public final class MediaPagerAdapter extends FragmentStateAdapter {
    public final int kind;

    public MediaPagerAdapter(FragmentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        if (kind == 1) {
            return position == 0 ? new CastOptionsFragment() : new CastPermissionFragment();
        }
        return MediaListScreen.newInstance(position);
    }
}
