/*
 * Walks the language picker twice. On first start, choosing variant 1 of card 1 leads to
 * onboarding and then to Main in Spanish. From settings, choosing card 4 returns to Main in
 * German. Each screen is built from the intent the previous one started, through open, which also
 * drains the main looper. Visible texts are compared with fixed translated strings.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The language chosen on the language screen is the one the next screens show. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Idling after open lets the work the new screen posted during creation run before its
        // views are read.
        Activity activity = TestApp.open(intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the language card at card, then, for a card with variants, its variant at variant, then done. */
    private static Activity choose(LanguageActivity language, int card, int variant) throws Exception {
        RecyclerView cards = language.findViewById(R.id.rcl_language);
        // A view holder exists only for a laid-out row. The card tap can change the rows, so
        // layout runs again before the card's rvSubItems list is read.
        TestApp.layout(cards);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        if (variant >= 0) {
            TestApp.layout(cards);
            RecyclerView variants = cards.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.rvSubItems);
            TestApp.layout(variants);
            variants.findViewHolderForAdapterPosition(variant).itemView.performClick();
        }
        language.findViewById(R.id.iv_done).performClick();
        // The done tap starts the next screen, and that screen is opened and returned.
        return open(shadowOf(language).getNextStartedActivity());
    }

    private static String connectCard(Activity main) {
        // Reads the connect card's first child as a TextView, so the test depends on that child
        // order in the layout.
        return ((TextView) ((ViewGroup) main.findViewById(R.id.card_connect_tv)).getChildAt(0)).getText().toString();
    }

    @Test
    public void spanishOnFirstStartThenGermanFromSettings() throws Exception {
        TestApp.start();
        // On a first start the choice leads to onboarding, as the next assertion checks.
        Activity onboarding = choose(Robolectric.buildActivity(LanguageActivity.class).setup().get(), 1, 1);
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        // The pager's first child is cast to the RecyclerView that holds its pages, and page 0's
        // tv_title gives the first onboarding title.
        TextView title = ((RecyclerView) ((OnBoardingActivity) onboarding).getBinding().viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Duplica tu pantalla", title.getText().toString());
        Activity main = open(new Intent(onboarding, MainActivity.class));
        assertEquals("Conectar a la TV", connectCard(main));

        main.findViewById(R.id.imv_setting).performClick();
        Activity settings = open(shadowOf(main).getNextStartedActivity());
        settings.findViewById(R.id.ln_languages).performClick();
        // Card 4 is chosen with variant -1, so no variant is tapped. Opened from settings, done
        // leads back to Main instead of to onboarding.
        Activity german = choose((LanguageActivity) open(shadowOf(settings).getNextStartedActivity()), 4, -1);
        assertEquals(MainActivity.class, german.getClass());
        assertEquals("Mit TV verbinden", connectCard(german));
    }
}
