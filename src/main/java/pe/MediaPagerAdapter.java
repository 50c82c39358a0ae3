package pe;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import screens.MediaListScreen;

/**
 * The two tabs of the media screen: page 0 lists every item, page 1 the albums.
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
        return MediaListScreen.newInstance(position);
    }
}
