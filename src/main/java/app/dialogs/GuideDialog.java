/*
 * Shows a four-page guide in a ViewPager2, with a dot indicator and a description line. onCreate
 * wires up the pager, the four dot images and the next, previous and close buttons.
 * GuideClickListener updates currentPage and the pager, then calls selectPage, which highlights
 * the matching dot and shows the matching entry of guideTexts. dots and guideTexts share one
 * index, so both must keep exactly four entries to line up with the 0-to-3 wrap in the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.adapter.PageSelectedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import ui.adapter.GuidePagerAdapter;

public final class GuideDialog extends Dialog {
    public final FragmentActivity activity;
    public ImageView closeView;
    public TextView nextView;
    public ImageView dot1, dot2, dot3, dot4;
    public TextView descriptionView;
    public TextView previousView;
    public ViewPager2 pager;
    /**
     * Filled in page order inside onCreate; selectPage loops over it, so it must be populated
     * before selectPage first runs.
     */
    public final ArrayList dots = new ArrayList();

    /**
     * Index of the shown page, kept between 0 and 3 by GuideClickListener.
     */
    public int currentPage = 0;
    public final int[] guideTexts = {R.string.guide_1, R.string.guide_2, R.string.guide_3, R.string.guide_4};

    public GuideDialog(FragmentActivity navActivity) {
        super(navActivity);
        this.activity = navActivity;
    }

    /**
     * Marks dot i as selected and every other dot unselected, and sets the description to
     * guideTexts[i]. An i outside 0 to 3 leaves all dots unselected and the text unchanged.
     */
    public final void selectPage(int i) {
        this.currentPage = i;
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.dots;
            if (i2 < arrayList.size()) {
                if (i == i2) {
                    ((ImageView) arrayList.get(i2)).setBackgroundResource(R.drawable.bg_select_guide);
                    this.descriptionView.setText(this.guideTexts[i2]);
                } else {
                    ((ImageView) arrayList.get(i2)).setBackgroundResource(R.drawable.bg_unselect_guide);
                }
                i2++;
            } else {
                return;
            }
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_guide_sm);
        this.pager = (ViewPager2) findViewById(R.id.vpg_guide);
        this.nextView = (TextView) findViewById(R.id.next_guide);
        this.previousView = (TextView) findViewById(R.id.previous_guide);
        this.closeView = (ImageView) findViewById(R.id.img_close);
        this.descriptionView = (TextView) findViewById(R.id.des);
        this.dot1 = (ImageView) findViewById(R.id.img_1);
        this.dot2 = (ImageView) findViewById(R.id.img_2);
        this.dot3 = (ImageView) findViewById(R.id.img_3);
        this.dot4 = (ImageView) findViewById(R.id.img_4);
        this.dots.add(this.dot1);
        this.dots.add(this.dot2);
        this.dots.add(this.dot3);
        this.dots.add(this.dot4);
        FragmentActivity navActivity = this.activity;
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(navActivity.getSupportFragmentManager(), navActivity.getLifecycle());
        this.pager.setAdapter(guidePagerAdapter);

        // A limit of 4 covers every guide page, so all of them stay attached as the user moves
        // between them.
        this.pager.setOffscreenPageLimit(4);
        ViewPager2 viewPager2 = this.pager;
        // registers a page change callback on the pager
        PageSelectedCallback callback = new PageSelectedCallback(this, 2);
        viewPager2.registerOnPageChangeCallback(callback);

        // Sets the dots and text to match the initial currentPage of 0 before any click arrives.
        selectPage(0);
        this.nextView.setOnClickListener(new GuideClickListener(this, 0));

        this.previousView.setOnClickListener(new GuideClickListener(this, 1));

        this.closeView.setOnClickListener(new GuideClickListener(this, 2));
    }
}
