/*
 * Maps one integer, fixed at construction, to an action on the fragment's remoteLg panel. Indices
 * 0 and 1 hand a string literal to openApp, and three indices switch which remoteLg page is
 * visible. The rest drive the linked device through Connect SDK capabilities: number keys, named
 * keys, colour keys, volume, mute, OK, the channel list and the play state. Device actions read
 * the shared TVConnectController singleton on each press, and two of them live in private helpers
 * that onClick calls for index 28 and for every unmatched index.
 */
package app.remote;

import android.view.View;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;

import work.model.RemoteDelayHelper;
import firetv.DebugLog;

/**
 * Click handler for the remote panel. Each instance is bound to one action index. Device commands
 * all follow the same sequence. First RemoteDelayHelper.vibrate is called with 100. Then the
 * connection is checked, and the command is sent only if both checks pass. Otherwise the
 * fragment's openSearchScreen is called. Page switches and openApp calls skip the connection
 * check.
 */
public final class TvKeyClickListener implements View.OnClickListener {

    /**
     * Chosen once per button. Values 0 to 28 have cases, and every other value runs
     * requestPlayState through default, so an out-of-range index still queries the device rather
     * than doing nothing.
     */
    public final int action;
    /**
     * Supplies the context for vibration, the remoteLg binding, openApp and openSearchScreen, and
     * is held for as long as the listener is.
     */
    public final RemoteControlFragment fragment;

    /**
     * Stores both values without checking them; a null fragment would only fail later, inside
     * onClick.
     */
    public TvKeyClickListener(RemoteControlFragment remoteControlFragment, int action) {
        this.action = action;
        this.fragment = remoteControlFragment;
    }

    /**
     * Asks the TV for its channel list. The result goes to a ChannelListCallback that holds the
     * fragment, so the reply is handled there and not in this class. The delay call and every
     * device call sit inside the try. An exception from any of them, including the capability
     * lookup, is printed and swallowed and never reaches the click dispatcher.
     */
    private final void requestChannelList() {
        DebugLog helper = RemoteControlFragment.pairingHelper;
        RemoteControlFragment fragment = this.fragment;
        try {
            RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
            // isConnected is checked first, and && stops early, so c_2.isLgTv is only reached while
            // connected. The controller and device are looked up again on every press rather than
            // cached.
            if (TVConnectController.getInstance().isConnected()
                    && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class)
                        .getChannelList(new ChannelListCallback(fragment));
            } else {
                fragment.openSearchScreen();
            }
        } catch (Exception e) {
            // The exception is only printed and the click returns normally. openSearchScreen is
            // not called on this path, so a failure after a passing check leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * Has the same shape as requestChannelList but asks MediaControl for the play state. Vibration
     * and every device call sit inside the try, so a detached fragment or a failed lookup is
     * printed and the click still returns normally. Reached only through the default branch of
     * onClick.
     */
    private final void requestPlayState() {
        DebugLog helper = RemoteControlFragment.pairingHelper;
        RemoteControlFragment fragment = this.fragment;
        try {
            RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected()
                    && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                // PlayStateToggleListener is built without a fragment reference, so the fragment is not
                // handed the result by this call.
                TVConnectController.getInstance().getConnectableDevice().getCapability(MediaControl.class)
                        .getPlayState(new PlayStateToggleListener());
            } else {
                // Reached when either half of the guard fails, so a press while disconnected never
                // touches MediaControl.
                fragment.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the device branches are wrapped in try. The openApp and page branches call openApp or
     * requireContext with no catch, so an exception there propagates out of onClick.
     */
    @Override
    public final void onClick(View view) {
        DebugLog helper;
        // Each command case repeats the delay, connection check and try block in full. A new
        // command must repeat that order, or an unconnected press will neither send the command
        // nor reach openSearchScreen.
        switch (this.action) {
            // No vibration and no connection check here; indices 0 and 1 differ only in the
            // literal passed.
            case 0:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAgAAAJcAAAAjAw==");
                break;
            // This literal matches the one ActionClickListener sends for its index 3, so both
            // panels have a button that makes the same openApp call.
            case 1:
                helper = RemoteControlFragment.pairingHelper;
                this.fragment.openApp("AAAAAQAAAAEAAAAUAw==");
                break;
            // Shows page one of remoteLg, with index 13 for page two and 24 for page three. Each
            // switch sets all three views so exactly one ends visible, and in this class only this
            // case shows pageOne.
            case 2:
                helper = RemoteControlFragment.pairingHelper;
                RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                this.fragment.binding.remoteLg.pageOne.setVisibility(View.VISIBLE);
                this.fragment.binding.remoteLg.pageTwo.setVisibility(View.GONE);
                this.fragment.binding.remoteLg.pageThree.setVisibility(View.GONE);
                break;
            // Indices 3 to 12 send the digit keys in order, where digit = index − 3: index 3 sends
            // NUM_0, index 7 sends NUM_4 and index 12 sends NUM_9. Inserting a case inside this
            // run would shift the digit each existing button sends.
            case 3:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        // A null listener is passed, so the outcome of the send is not observed
                        // anywhere in this class.
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_0, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    // Catches anything thrown in the block, from requireContext on a detached
                    // fragment to a NullPointerException if the capability lookup yields null. The
                    // exception is printed and the switch then breaks as usual.
                    e.printStackTrace();
                }
                break;
            case 4:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_1, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_2, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_3, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_4, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_5, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_6, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_7, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_8, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .sendKeyCode(KeyControl.mNumKeyCode.NUM_9, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Index 13 sits between the digits and the named keys. It is a page switch, so it has
            // no try and no connection check.
            case 13:
                helper = RemoteControlFragment.pairingHelper;
                RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                this.fragment.binding.remoteLg.pageOne.setVisibility(View.GONE);
                this.fragment.binding.remoteLg.pageTwo.setVisibility(View.VISIBLE);
                this.fragment.binding.remoteLg.pageThree.setVisibility(View.GONE);
                break;
            // Indices 14, 15 and 17 call the LG-named KeyControl methods guideLG, settingLG and
            // exitLG, and index 16 calls back; all four pass a null listener.
            case 14:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .guideLG(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .settingLG(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unlike its neighbours this calls the plain back method rather than an LG-named one,
            // but it is still gated by the same c_2.isLgTv check.
            case 16:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .back(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .exitLG(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Indices 18 to 21 send the colour keys in the order red, green, yellow, blue, each
            // behind the same guard and with a null listener.
            case 18:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .red(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .green(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .yellow(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 21:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .blue(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Indices 22 and 23 switch to the VolumeControl capability. Each press makes exactly
            // one volumeUp or volumeDown call, and nothing in this class repeats it while a button
            // is held.
            case 22:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class)
                                .volumeUp(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class)
                                .volumeDown(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shows page three of remoteLg. Like indices 2 and 13, it vibrates outside any try, so
            // requireContext on a detached fragment throws out of onClick.
            case 24:
                helper = RemoteControlFragment.pairingHelper;
                RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                this.fragment.binding.remoteLg.pageOne.setVisibility(View.GONE);
                this.fragment.binding.remoteLg.pageTwo.setVisibility(View.GONE);
                this.fragment.binding.remoteLg.pageThree.setVisibility(View.VISIBLE);
                break;
            // voiceLg goes through KeyControl like the other named keys and is guarded the same
            // way.
            case 25:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .voiceLg(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // setMute is always called with true, so every press requests mute on; no branch in
            // this class passes false.
            case 26:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class)
                                .setMute(true, null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // OK is the last inline device case. Index 28 and default below reuse the same guard
            // through the private helpers.
            case 27:
                helper = RemoteControlFragment.pairingHelper;
                try {
                    RemoteDelayHelper.vibrate(this.fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected()
                            && com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class)
                                .ok(null);
                    } else {
                        this.fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Delegated to requestChannelList, whose callback is given the fragment to handle the
            // reply.
            case 28:
                requestChannelList();
                break;
            // Catches every unlisted index, negatives and 29 upward, and runs requestPlayState. A
            // new action therefore needs its own case above, or pressing its button will query the
            // play state instead.
            default:
                requestPlayState();
        }
    }

}
