/*
 * Turns a tap on one remote-panel button into an action chosen by an integer fixed when the
 * listener is built. Most indices pass a fixed string literal to the fragment's openApp. Two
 * indices vibrate and switch which of the three remoteSony pages in the fragment's binding is
 * shown. No connection state is checked and nothing is caught here, so what openApp does with no
 * linked device is up to the fragment.
 */
package app.remote;

import android.view.View;

import work.model.RemoteDelayHelper;
import firetv.DebugLog;

/**
 * One instance is built per button and the index alone picks the branch, so two buttons built with
 * the same index behave identically.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Read only by onClick. Values 0 to 28 each have their own case, and any other value, negative
     * or larger, falls through to default.
     */
    public final int action;
    /**
     * Kept for the listener's whole lifetime; its binding, requireContext and openApp are reached
     * on every click.
     */
    public final RemoteControlFragment fragment;

    public ActionClickListener(RemoteControlFragment remoteControlFragment, int action) {
        this.action = action;
        this.fragment = remoteControlFragment;
    }

    @Override
    public final void onClick(View v) {

        // The literals are passed unchanged and each index has its own. The literal for index 3 is
        // the same one TvKeyClickListener passes for its index 1, so those two buttons make the
        // same openApp call.
        switch (this.action) {
            case 0:
                DebugLog helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAARAw==");
                break;
            case 1:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAASAw==");
                break;
            case 2:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAATAw==");
                break;
            case 3:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAUAw==");
                break;
            case 4:
                helper = RemoteControlFragment.pairingHelper;
                // requireContext throws IllegalStateException when the fragment is not attached.
                // With no try here, that exception reaches the view's click dispatch instead of
                // being swallowed.
                RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                // All three pages are set on every switch, so exactly one is visible whatever was
                // shown before. Setting only the target page would leave the previous page visible
                // as well.
                this.fragment.binding.remoteSony.pageOne.setVisibility(View.GONE);
                this.fragment.binding.remoteSony.pageTwo.setVisibility(View.VISIBLE);
                this.fragment.binding.remoteSony.pageThree.setVisibility(View.GONE);
                break;
            case 5:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAA0Aw==");
                break;
            case 6:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAzAw==");
                break;
            case 7:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAB0Aw==");
                break;
            case 8:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAB1Aw==");
                break;
            case 9:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAABlAw==");
                break;
            case 10:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAJAw==");
                break;
            case 11:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAAAw==");
                break;
            case 12:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAABAw==");
                break;
            case 13:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAACAw==");
                break;
            case 14:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAADAw==");
                break;
            case 15:
                helper = RemoteControlFragment.pairingHelper;
                // Same steps as index 4 but lands on page three; for example, pressing index 4 and
                // then index 15 leaves pageOne and pageTwo gone and pageThree visible.
                RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                this.fragment.binding.remoteSony.pageOne.setVisibility(View.GONE);
                this.fragment.binding.remoteSony.pageTwo.setVisibility(View.GONE);
                this.fragment.binding.remoteSony.pageThree.setVisibility(View.VISIBLE);
                break;
            case 16:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAEAw==");
                break;
            case 17:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAFAw==");
                break;
            case 18:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAGAw==");
                break;
            case 19:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAHAw==");
                break;
            case 20:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAIAw==");
                break;
            case 21:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAlAw==");
                break;
            case 22:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAmAw==");
                break;
            case 23:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAnAw==");
                break;
            case 24:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAkAw==");
                break;
            case 25:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAoAw==");
                break;
            case 26:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAA9Aw==");
                break;
            case 27:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAMQAAABNAw==");
                break;
            case 28:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAA2Aw==");
                break;
            // Reached by every index outside 0 to 28, so a mistyped index silently opens this
            // literal rather than failing.
            default:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAXAw==");
        }
    }

}
