/*
 * Opens the how-to screen directly with an explicit intent, then checks its guide list and both
 * ways of leaving it. Each test starts the app afresh in start and then builds the screen through
 * open.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The how-to screen lists its five guide steps in order; back and "got it" both leave it. */
@RunWith(RobolectricTestRunner.class)
public class HowToUseTest {
    private MyApplication app;

    @Before
    public void start() throws Exception {
        app = TestApp.start();
    }

    private HowToUseActivity open() {
        // As settings, the casting notice and the feedback dialog open it.
        return Robolectric.buildActivity(HowToUseActivity.class, new Intent(app, HowToUseActivity.class)).setup().get();
    }

    private String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been bound, which
        // would throw here, so callers must lay the list out first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void fiveStepsListedAndBackLeaves() {
        HowToUseActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rcv_list);
        // A RecyclerView binds rows only after measure and layout. The 10000-pixel height leaves
        // room for all five rows, so position 4 has a view holder.
        list.measure(1080, 10000);
        list.layout(0, 0, 1080, 10000);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.guide_connect_same_wifi), row(list, 0));
        assertEquals(app.getString(R.string.hty_connect5), row(list, 4));
        screen.findViewById(R.id.imv_back).performClick();
        // isFinishing turns true once finish has been called, which is how leaving is detected
        // here.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gotItLeaves() {
        HowToUseActivity screen = open();
        screen.findViewById(R.id.btn_got_it).performClick();
        assertTrue(screen.isFinishing());
    }
}
