/*
 * One click listener serves many unrelated views. The constructor stores a target object and a
 * mode number, and onClick switches on the mode, casts the target to the type that mode expects
 * and acts on it. Many modes dismiss a dialog or finish an activity. Others drive a search view's
 * buttons, collapse a toolbar, update track selection, start or stop screen recording, cast a
 * channel, or save a preference. Any unmatched mode treats the target as a Function1 and calls it
 * with the view, throttled by a shared last-click time.
 */
package backnav;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.projection.MediaProjectionManager;
import android.os.Message;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote.GuideFireTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import app.dialogs.ConnectDialog;
import app.dialogs.DeviceDialog;
import app.dialogs.MessageDialog;
import app.dialogs.NotSupportedDialog;
import app.dialogs.RateAppDialog;
import app.dispatch.TaskAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import model.ChannelInfo;
import ui.adapter.IptvAdapter;
import java.util.Objects;
import app.mirror.ui.MirrorStatusFragment;
import app.prefs.AppPrefs;
import recorder.RecorderController;
import ui.Ripple;

public final class ClickDispatcher implements View.OnClickListener {
    // selects which kind of target this listener serves and what a click does
    public int mode;
    /**
     * Its type depends on mode; a mismatched pair fails with ClassCastException only when onClick
     * casts it.
     */
    public final Object target;

    /**
     * A TrackSelectionView gets mode 4, the case that reads its disable and default views and its
     * overrides.
     */
    public ClickDispatcher(TrackSelectionView trackSelectionView) {
        this(trackSelectionView, 4);
    }

    /**
     * Nothing checks that i suits obj's type.
     */
    public ClickDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read once per click; mode is public and not final, so it can change
        // between clicks.
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                AlertDialog messageHost = (AlertDialog) obj;
                // The dialog's own buttons deliver their results; a click here dismisses it.
                messageHost.dismiss();
                return;
            case 1:
                SearchView searchView = (SearchView) obj;
                // Each SearchView child is looked up by its androidx id on every click, and the
                // clicked view is compared by reference to find which part was hit.
                ImageView imageView = searchView.findViewById(androidx.appcompat.R.id.search_button);
                SearchView.SearchAutoComplete searchTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                if (view == imageView) {
                    // Expands the view, raises the keyboard and notifies the search-click listener.
                    searchView.setIconified(false);
                    searchTextView.requestFocus();
                } else if (view == searchView.findViewById(androidx.appcompat.R.id.search_close_btn)) {
                    searchView.setIconified(true);
                } else if (view == searchView.findViewById(androidx.appcompat.R.id.search_go_btn)) {
                    // Resubmitting the current query with submit set to true fires the
                    // query-submit listener.
                    searchView.setQuery(searchView.getQuery(), true);
                } else if (view == searchView.findViewById(androidx.appcompat.R.id.search_voice_btn)) {
                    // Voice search needs searchable metadata for the host activity; getContext()
                    // is cast to Activity, and a null SearchableInfo makes the click do nothing.
                    SearchableInfo searchableInfo = ((SearchManager) searchView.getContext().getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(((Activity) searchView.getContext()).getComponentName());
                    if (searchableInfo != null) {
                        try {
                            // Web search is tried before the recognizer; calling_package holds the
                            // search activity's short component name, or null when there is none.
                            if (searchableInfo.getVoiceSearchLaunchWebSearch()) {
                                Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
                                ComponentName searchActivity = searchableInfo.getSearchActivity();
                                intent.putExtra("calling_package", searchActivity == null ? null : searchActivity.flattenToShortString());
                                searchView.getContext().startActivity(intent);
                            } else if (searchableInfo.getVoiceSearchLaunchRecognizer()) {
                                searchView.getContext().startActivity(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
                            }
                        } catch (ActivityNotFoundException ignored) {
                            // A missing voice activity is logged rather than thrown.
                            Log.w("SearchView", "Could not find voice search activity");
                        }
                    }
                } else if (view == searchTextView) {
                    // A tap on the text field reopens the suggestion dropdown.
                    searchTextView.showDropDown();
                }
                return;
            case 2:
                Toolbar toolbar = (Toolbar) obj;
                // With no expanded action view the click does nothing.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            // Forwards the click so the Preference runs its own click handling.
            case 3:
                ((Preference) obj).performClick();
                return;
            case 4:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                // The disable view marks the tracks disabled and drops all overrides; the default
                // view re-enables them and also drops overrides.
                if (view == trackSelectionView.disableView) {
                    trackSelectionView.isDisabled = true;
                    trackSelectionView.overrides.clear();
                } else if (view == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    trackSelectionView.overrides.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    throw null;
                }
                // Views are refreshed only after the state change.
                trackSelectionView.updateViewStates();
                return;
            case 5:
                BottomSheetDialog bottomSheetHost = (BottomSheetDialog) obj;
                // Only a cancelable sheet that is showing reacts; the dialog keeps its behavior
                // hideable exactly while it is cancelable.
                if (bottomSheetHost.isShowing() && bottomSheetHost.getBehavior().isHideable()) {
                    // windowCloseOnTouchOutside is read from the theme, defaulting to true.
                    TypedArray obtainStyledAttributes = bottomSheetHost.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    boolean cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                    obtainStyledAttributes.recycle();
                    if (cancelOnTouchOutside) {
                        bottomSheetHost.cancel();
                    }
                }
                return;
            case 6:
                // The date picker's day/year toggle: the library switches it through its own
                // listener and offers no public call, so nothing is done here.
                return;
            case 7:
                ((GuideFireTVActivity) obj).finish();
                return;
            case 8:
                MirrorStatusFragment mirrorStatusFragment = (MirrorStatusFragment) obj;
                // A null controller skips straight to the capture-consent request below.
                RecorderController recorderController = mirrorStatusFragment.recorderController;
                if (recorderController != null) {
                    // If the flag can't be read, the click stops the recorder rather than
                    // requesting a new capture.
                    boolean recording = true;
                    try {
                        recording = recorderController.screenRecorder.recording;
                    } catch (Exception ignored) {
                        // state unreadable: treat as still recording
                    }
                    // When recording, the click only stops it; stop errors are printed and no
                    // capture request follows.
                    if (recording) {
                        RecorderController recorderController2 = mirrorStatusFragment.recorderController;
                        Objects.requireNonNull(recorderController2);
                        try {
                            recorderController2.screenRecorder.stopRecording();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Asks the system for screen-capture consent; the result reaches the fragment's
                // onActivityResult with request code 11111.
                mirrorStatusFragment.startActivityForResult(((MediaProjectionManager) mirrorStatusFragment.requireActivity().getSystemService("media_projection")).createScreenCaptureIntent(), 11111);
                return;
            case 9: {
                // A channel tap casts the channel's stream to the connected TV as an HLS playlist,
                // or opens the TV search first.
                IptvAdapter iptvAdapter = (IptvAdapter) obj;
                // The position comes from the row's parent RecyclerView, so the clicked view must
                // be a direct child of it.
                ChannelInfo channel = (ChannelInfo) iptvAdapter.items.get(((RecyclerView) view.getParent()).getChildAdapterPosition(view));
                // Without a TV connection the TV search screen opens and nothing is cast.
                if (!TVConnectController.getInstance().isConnected()) {
                    SearchTVActivity.launch((Activity) iptvAdapter.context);
                    break;
                }
                // The channel's url and name, an empty thumbnail and type IPTV are stored on the
                // ManagerDataPlay singleton before CastMediaActivity is started.
                ManagerDataPlay.getInstance().pathCast = channel.url;
                ManagerDataPlay.getInstance().titleCast = channel.name;
                ManagerDataPlay.getInstance().thumbCast = "";
                ManagerDataPlay.getInstance().typeCast = "IPTV";
                iptvAdapter.context.startActivity(new Intent(iptvAdapter.context, CastMediaActivity.class));
                break;
            }
            case 10:
                // binding is cast to a Context, which opens the how-to screen before the dialog is
                // dismissed.
                RateAppDialog rateAppDialog = (RateAppDialog) obj;
                ((Context) rateAppDialog.binding).startActivity(new Intent((Context) rateAppDialog.binding, HowToUseActivity.class));
                rateAppDialog.dismiss();
                break;
            case 11:
                MessageDialog messageDialog = (MessageDialog) obj;
                // A ticked checkbox saves set_show as true in the app-content preferences through
                // apply(), which writes in the background; the dialog closes either way.
                if (((CheckBox) messageDialog.primaryView).isChecked()) {
                    SharedPreferences.Editor edit = AppPrefs.getSecondInstance(messageDialog.context).context.getSharedPreferences("app-content", 0).edit();
                    edit.putBoolean("set_show", true);
                    edit.apply();
                }
                messageDialog.dismiss();
                return;
            case 12:
                ((ConnectDialog) obj).dismiss();
                return;
            case 13:
                ((NotSupportedDialog) obj).dismiss();
                // After dismissing, the activity held in NotSupportedDialog's static field is
                // finished if it is set.
                Activity activity = NotSupportedDialog.activity;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 14:
                // The IAPActivity to finish is reached through the dialog's okButton, a
                // TaskAdapter, and the object its target holds.
                MessageDialog messageDialog2 = (MessageDialog) obj;
                messageDialog2.dismiss();
                ((IAPActivity) ((com.bumptech.glide.manager.n_2) ((TaskAdapter) messageDialog2.okButton).target).target).finish();
                return;
            case 15:
                ((RateAppDialog) obj).dismiss();
                return;
            case 16:
                ((DeviceDialog) obj).dismiss();
                return;
            // Modes above 16 also land here; a null view fails checkNotNullParameter.
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                // ignore clicks that follow the previous one within 300 ms
                if (SystemClock.elapsedRealtime() - Ripple.lastClickTime >= 300) {
                    ((Function1<View, ?>) obj).invoke(view);
                    // lastClickTime is static, so the window is shared by every listener in this
                    // mode, and it is stamped after the callback, so it starts once the callback
                    // returns.
                    Ripple.lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                return;
        }
    }
}
