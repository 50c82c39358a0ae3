package backnav;

import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q3_2;
import androidx.preference.Preference;

import callbacks.Callback;
import checks.Checks;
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
import java.util.Objects;
import menu.ExpandableMenuItem;
import app.mirror.ui.MirrorStatusFragment;
import network.NetworkUtils;
import app.prefs.AppPrefs;
import recorder.RecorderController;
import sheets.BottomSheetHost;
import ui.Ripple;

/**
 * One listener shared by many targets: mode selects how target is cast and handled, so a
 * mismatched pair throws ClassCastException on the first click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    // selects which kind of target this listener serves and what a click does
    public int mode;
    public final Object target;

    public ClickDispatcher(TrackSelectionView trackSelectionView) {
        // TrackSelectionView targets default to mode 4.
        this(trackSelectionView, 4);
    }

    public ClickDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                MessageHost messageHost = (MessageHost) obj;
                Message message = null;
                if (view == messageHost.positiveButton && (obj = messageHost.positiveMessage) != null) {
                    // obtain copies the stored message, so the template survives and the same
                    // button can send again.
                    message = Message.obtain((Message) obj);
                } else if (view == messageHost.negativeButton && (obj = messageHost.negativeMessage) != null) {
                    message = Message.obtain((Message) obj);
                } else if (view == messageHost.neutralButton && (obj = messageHost.neutralMessage) != null) {
                    message = Message.obtain((Message) obj);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whether or not a button message matched.
                messageHost.handler.obtainMessage(1, messageHost.what).sendToTarget();
                return;
            case 1:
                SearchView searchView = (SearchView) obj;
                ImageView imageView = searchView.mSearchButton;
                SearchView$SearchAutoComplete searchTextView = searchView.mSearchSrcTextView;
                if (view == imageView) {
                    searchView.y(false);
                    // Focus the query field and raise the keyboard before notifying the optional
                    // search-click listener.
                    searchTextView.requestFocus();
                    searchTextView.setImeVisibility(true);
                    View.OnClickListener onClickListener = searchView.mOnSearchClickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(searchView);
                    }
                } else if (view == searchView.x) {
                    searchView.o();
                } else if (view == searchView.w) {
                    searchView.s();
                } else if (view == searchView.mVoiceButton) {
                    SearchableInfo searchableInfo = searchView.mSearchable;
                    if (searchableInfo != null) {
                        try {
                            if (searchableInfo.getVoiceSearchLaunchWebSearch()) {
                                Intent intent = new Intent(searchView.mVoiceWebSearchIntent);
                                ComponentName searchActivity = searchableInfo.getSearchActivity();
                                // The extra is null when the searchable names no search activity.
                                intent.putExtra("calling_package", searchActivity == null ? null : searchActivity.flattenToShortString());
                                searchView.getContext().startActivity(intent);
                            } else if (searchableInfo.getVoiceSearchLaunchRecognizer()) {
                                searchView.getContext().startActivity(searchView.m(searchView.mVoiceAppSearchIntent, searchableInfo));
                            }
                        } catch (ActivityNotFoundException ignored) {
                            // A missing voice-search activity is only logged; the click otherwise
                            // does nothing.
                            Log.w("SearchView", "Could not find voice search activity");
                        }
                    }
                } else if (view == searchTextView) {
                    searchView.n();
                }
                return;
            case 2:
                q3_2 itemHolder = ((Toolbar) obj).N;
                ExpandableMenuItem expandedItem = itemHolder == null ? null : itemHolder.c;
                // Collapses the expanded action view if there is one; with none the click is a
                // no-op.
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 3:
                ((Preference) obj).performClick(view);
                return;
            case 4:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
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
                    NetworkUtils.inspect(tag);
                    throw null;
                }
                trackSelectionView.updateViewStates();
                return;
            case 5:
                BottomSheetHost bottomSheetHost = (BottomSheetHost) obj;
                // Only a cancelable sheet that is showing reacts.
                if (bottomSheetHost.cancelable && bottomSheetHost.isShowing()) {
                    if (!bottomSheetHost.cancelOnTouchOutsideResolved) {
                        // windowCloseOnTouchOutside is read from the theme once, defaulting to
                        // true, then cached for later clicks.
                        TypedArray obtainStyledAttributes = bottomSheetHost.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetHost.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray must be recycled once the value is read.
                        obtainStyledAttributes.recycle();
                        bottomSheetHost.cancelOnTouchOutsideResolved = true;
                    }
                    if (bottomSheetHost.cancelOnTouchOutside) {
                        bottomSheetHost.cancel();
                    }
                }
                return;
            case 6:
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) obj;
                int i = picker.g;
                // Only states 1 and 2 respond, each calling g with the other; any other state
                // ignores the click.
                if (i == 2) {
                    picker.g(1);
                    return;
                } else if (i == 1) {
                    picker.g(2);
                    return;
                } else {
                    return;
                }
            case 7:
                ((GuideFireTVActivity) obj).finish();
                return;
            case 8:
                MirrorStatusFragment mirrorStatusFragment = (MirrorStatusFragment) obj;
                RecorderController recorderController = mirrorStatusFragment.recorderController;
                if (recorderController != null) {
                    // Defaulting to true sends an unreadable state down the stop path rather than
                    // launching another capture.
                    boolean recording = true;
                    try {
                        recording = recorderController.screenRecorder.recording;
                    } catch (Exception ignored) {
                        // state unreadable: treat as still recording
                    }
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
                // No controller or not recording: ask for screen-capture permission; the result
                // returns through onActivityResult under this request code.
                mirrorStatusFragment.startActivityForResult(((MediaProjectionManager) mirrorStatusFragment.requireActivity().getSystemService("media_projection")).createScreenCaptureIntent(), 11111);
                return;
            case 9:
                break;
            case 10:
                RateAppDialog rateAppDialog = (RateAppDialog) obj;
                ((Context) rateAppDialog.binding).startActivity(new Intent((Context) rateAppDialog.binding, HowToUseActivity.class));
                rateAppDialog.dismiss();
                break;
            case 11:
                MessageDialog messageDialog = (MessageDialog) obj;
                // set_show is written only when the box is ticked; apply saves asynchronously, and
                // the dialog closes either way.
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
                // The activity is read from a static field and may be null.
                Activity activity = NotSupportedDialog.activity;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 14:
                MessageDialog messageDialog2 = (MessageDialog) obj;
                // The dialog is dismissed before the IAPActivity reached through okButton is
                // finished.
                messageDialog2.dismiss();
                ((IAPActivity) ((com.bumptech.glide.manager.n_2) ((TaskAdapter) messageDialog2.okButton).target).target).finish();
                return;
            case 15:
                ((RateAppDialog) obj).dismiss();
                return;
            case 16:
                ((DeviceDialog) obj).dismiss();
                return;
            default:
                // Reached by any mode outside 0 to 16; target must then be a Callback.
                Checks.checkNotNull(view, "v");
                // ignore clicks that follow the previous one within 300 ms
                if (SystemClock.elapsedRealtime() - Ripple.lastClickTime >= 300) {
                    ((Callback) obj).invoke(view);
                    // Stamped after the callback returns and shared by every listener through a
                    // static field, so a slow callback lengthens the window.
                    Ripple.lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                return;
        }
    }
}
