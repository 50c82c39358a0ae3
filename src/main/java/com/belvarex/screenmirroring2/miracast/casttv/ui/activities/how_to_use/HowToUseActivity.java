/*
 * Shows a fixed five-step how-to guide as a vertical list of text-and-image items, with a back
 * button and a "got it" button. getLayoutResId supplies the layout and initViews does all the
 * work: it finds the views, attaches an initially empty DriveItemAdapter, hides the unused header
 * icons, wires both buttons and then fills the adapter with the steps. Both button clicks go to
 * ClickListener, told apart only by the index passed with the activity, and the system back press
 * goes to goBack.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use;

import guide.ClickListener;
import app.items.IconTextItem;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import drive.DriveItemAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HowToUseActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public DriveItemAdapter adapter;
    /**
     * Raw list of IconTextItem steps; the adapter gets its elements through addAll into its own
     * list, not this list object.
     */
    public ArrayList guideItems;
    public TextView titleView;
    public Button gotItButton;
    public ImageView backButton, castPremiumIcon, castConnectIcon;
    public ViewGroup adsContainer;
    public LottieAnimationView giftAdsAnimation;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_how_to_use;
    }


    @Override
    public final void initViews() {
        backButton = findViewById(R.id.imv_back);
        castPremiumIcon = findViewById(R.id.cast_premium);
        castConnectIcon = findViewById(R.id.cast_connect);
        titleView = findViewById(R.id.tv_title);
        adsContainer = findViewById(R.id.main_ads_native);
        giftAdsAnimation = findViewById(R.id.lav_gift_ads);
        // Both lookups of tv_title resolve to the same view, so titleView ends up the same either
        // way.
        titleView = findViewById(R.id.tv_title);
        gotItButton = findViewById(R.id.btn_got_it);
        recyclerView = findViewById(R.id.rcv_list);
        // Set up the RecyclerView with a LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation stacks the steps top to bottom in the order they are added.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Initialize the adapter and set it to the RecyclerView
        adapter = new DriveItemAdapter(this, new ArrayList<>());
        // The adapter starts empty; the guide steps are copied into it at the end of initViews.
        recyclerView.setAdapter(adapter);

        // Set up the toolbar title
        titleView.setText(getString(R.string.how_to_you));

        // These header icons and the gift animation stay hidden on this screen.
        castPremiumIcon.setVisibility(View.GONE);
        giftAdsAnimation.setVisibility(View.GONE);
        castConnectIcon.setVisibility(View.GONE);

        // Handle back button click
        backButton.setOnClickListener(new ClickListener(this, 0));

        // Index 1 marks the "got it" action and 0 marks back; ClickListener decides what each
        // index does.
        gotItButton.setOnClickListener(new ClickListener(this, 1));

        getIntent().getIntExtra("TYPE_HTY", 1);
        guideItems = new ArrayList<>();
        // Five steps in display order, each pairing a string resource with its illustration.
        guideItems.add(new IconTextItem(getString(R.string.guide_connect_same_wifi), R.drawable.imv_hty1));
        guideItems.add(new IconTextItem(getString(R.string.hty_connect2), R.drawable.imv_hty_connect2));
        guideItems.add(new IconTextItem(getString(R.string.hty_connect3), R.drawable.imv_hty_connect3));
        guideItems.add(new IconTextItem(getString(R.string.hty_connect4), R.drawable.imv_hty_connect4));
        guideItems.add(new IconTextItem(getString(R.string.hty_connect5), R.drawable.imv_hty_connect5));

        // Replace the adapter's items with the guide steps
        int mode = adapter.type;
        List items = adapter.items;
        // Both branches clear the adapter's list, add every guide step and call
        // notifyDataSetChanged to redraw, so the list shown does not depend on adapter.type.
        switch (mode) {
            case 0:
                {
                    items.clear();
                    items.addAll(guideItems);
                    adapter.notifyDataSetChanged();
                    break;
                }
            default:
                {
                    items.clear();
                    items.addAll(guideItems);
                    adapter.notifyDataSetChanged();
                    break;
                }
        }

    }

    @Override
    public final void setupFeatures() {

    }


    @Override
    public final void onBackPressed() {
        // Back presses go through goBack instead of the default finish.
        goBack();
    }
}
