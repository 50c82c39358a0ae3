/*
 * Runs the screen that casts the current item and steps through its list. It reads the cast type,
 * item and starting index from the ManagerDataPlay singleton and builds either a photo thumbnail
 * strip with a pager or the video controls. castMedia serves local files from a LocalMediaServer
 * on the Wi-Fi address. It then hands a MediaInfo to the device's MediaPlayer capability, or sends
 * JSON over WebSocketSender when TVConnectController's isConnectWeb flag is set. After a launch,
 * onMediaLaunched keeps the MediaControl and either subscribes to play state or polls position
 * each second with a Timer. All taps arrive at onClick, and shared fields such as castType,
 * currentIndex, playing, mediaControl and mediaServer carry state between these methods.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import drive.ConnectDialogCallback;

import com.bumptech.glide.Glide;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.SubtitleInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.utils.RokuRequestTypes;
import com.connectsdk.utils.RxRequestTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellevio.core.JakuRequest;
import com.wellevio.core.KeypressKeyValues;
import com.wellevio.request.KeypressRequest;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

import db.ActionCallback;

import app.dialogs.DeviceDialog;
import app.dialogs.FeedbackDialog;
import app.dialogs.RateAppDialog;

import app.dispatch.TaskAdapter;

import app.tvconnect.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import listeners.SeekBarHandler;

import model.MediaFile;
import model.TimeKey;
import model.TrackInfo;
import model.VideoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import output.OutputDeviceConstants;

import app.cast.play.ActivityConsumer;
import playback.AudioLaunchListener;
import app.cast.play.DialogHolder;
import app.cast.play.DriveImageAdapter;
import playback.DurationCallback;
import app.cast.play.EmptyShowListener;
import playback.ImageDisplayListener;
import playback.ImageLaunchListener;
import app.cast.play.LocalImageAdapter;
import app.cast.play.MediaPagerAdapter;
import app.cast.play.NavigationCountdown;
import playback.PageSyncListener;
import app.cast.play.PhotoAdapter;
import app.cast.play.PlayStateCallback;
import app.cast.play.PositionCallback;
import app.cast.play.PositionPollTask;
import app.cast.play.AdapterDataObserver;
import playback.UiRunnable;
import playback.VideoLaunchListener;

import ui.adapter.DragVideoAdapter;

import app.prefs.AppPrefs;

import cast.CastMediaPresenter;

import device.DeviceIdProvider;

import runnables.ConnectionRelay;

import server.LocalMediaServer;

import session.ScreenSession;

import web.WebSocketSender;

import work.model.RemoteDelayHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Every control that initViews wires up reports here through onClick; the listener fields below
 * are built once with this activity and reused for each launch.
 */
public class CastMediaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Playlist control from the last MediaLaunchObject; set in onMediaLaunched.
     */
    public PlaylistControl playlistControl;
    public RecyclerView imageRecycler;
    /**
     * Position-polling timer; startProgressTimer, onMediaLaunched, initViews and onDestroy each
     * cancel and null it before anything replaces it, so these methods leave at most one
     * PositionPollTask scheduled.
     */
    public Timer progressTimer;
    public RelativeLayout backLayout;
    public RelativeLayout backVideoLayout;
    public RelativeLayout nextLayout;
    public RelativeLayout nextVideoLayout;
    public RelativeLayout rotateLayout;
    public RelativeLayout pauseVideoLayout;
    public RelativeLayout stopImageLayout;
    public RelativeLayout mediaNextLayout;
    public RelativeLayout mediaPlayPauseLayout;
    public RelativeLayout mediaPrevLayout;
    public LinearLayout volumeDownLayout;
    public LinearLayout volumeUpLayout;
    public SeekBar seekBar;
    /**
     * Local HTTP server for the item being cast; castMedia stops any previous one before creating
     * a new one on serverPort, and onDestroy stops it.
     */
    public LocalMediaServer mediaServer;
    public ScrollView photoScroll;
    public ScrollView videoScroll;
    public TextView durationText;
    public TextView timeText;
    public TextView videoNameText;
    public TextView overlayTimeText;
    public TextView titleText;
    /**
     * Cast kind copied from ManagerDataPlay in initViews and compared against PHOTO_OFFLINE,
     * PHOTO_ONLINE, IMAGE_DRIVER, VIDEO_OFFLINE, AUDIO_OFFLINE and YOUTUBE_ONLINE to pick lists,
     * layouts and cast routes.
     */
    public String castType;
    /**
     * Zero makes the play/pause and seek buttons show the not-supported toast; any other value
     * lets them act on a device connection.
     */
    public int seekMode;
    public ViewPager imagePager;
    public String mediaUrl;
    /**
     * Polling period for PositionPollTask: TimeUnit turns 1 second into 1000 ms.
     */
    public final int progressIntervalMs = (int) TimeUnit.SECONDS.toMillis(1L);
    public DragVideoAdapter playlistAdapter;
    public ImageView castConnectIcon;
    public ImageView castPremiumIcon;
    public RateAppDialog dialog;
    /**
     * Countdown that runs while the photo overlay is shown; onBackPressed and the overlay toggle
     * cancel it.
     */
    public NavigationCountdown hideControlsTimer;
    /**
     * Index into whichever list matches castType; seeded from ManagerDataPlay.currentPosCast in
     * initViews and moved by nextMedia and the back buttons, wrapping at both ends.
     */
    public int currentIndex = 0;
    public ImageView mainImage;
    public ImageView playPauseImage;
    public LinearLayout remoteButton;
    public ImageView backIcon;
    public ImageView pauseVideoIcon;
    public boolean muted = false;
    /**
     * Play state for device playback through mediaControl; onResume restarts polling only while it
     * is true, and onMediaLaunched subscribes to play state only while it is false.
     */
    public boolean playing = false;
    /**
     * Play state for the web connection, kept apart from playing; it starts true, so the first
     * toggle on a web connection takes the pause side.
     */
    public boolean webPlaying = true;
    /**
     * Whether the photo overlay (time text and pause icon) is showing; flipped by the play/pause
     * buttons on photo types and cleared by onBackPressed.
     */
    public boolean controlsVisible = false;
    /**
     * Snapshot of the video list for VIDEO_OFFLINE: filled from ManagerDataPlay in initViews, then
     * replaced with a copy of the drag adapter's items by refreshPlaylist once an adapter exists.
     */
    public ArrayList playlist;
    public LinearLayout muteLayout;
    public LinearLayout showListLayout;
    public LinearLayout stopVideoLayout;
    /**
     * Session from the last launch; initViews closes and clears it before a new cast.
     */
    public LaunchSession launchSession;
    /**
     * Controls for the playing media, also stored on TVConnectController in onMediaLaunched;
     * seekByStep does nothing while it is null.
     */
    public MediaControl mediaControl;
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int NO_POSITION;
    public int pendingPosition = 0;
    /**
     * Port for LocalMediaServer and for the http URLs castMedia builds; castMedia puts 8093 back
     * if it is 0.
     */
    public int serverPort = 8093;
    public float rotation = 0.0F;
    /**
     * Name of the video marked current in the playlist sheet; findCurrentIndex matches it ignoring
     * case.
     */
    public String selectedName = "";
    /**
     * -1 is the value initViews resets it to before a new cast.
     */
    public long resumePositionMs = -1L;
    /**
     * Built once with this activity and handed to mediaControl.getDuration in onMediaLaunched.
     */
    public final DurationCallback durationListener = new DurationCallback(this);
    /**
     * Passed to mediaControl.subscribePlayState when the device supports play-state subscription.
     */
    public final PlayStateCallback playStateListener = new PlayStateCallback(this);
    public final PositionCallback eventListener = new PositionCallback(this);

    /**
     * Formats milliseconds as H:MM:SS when there is at least one hour, else M:SS, using Locale.US
     * so the digits are ASCII. Example: 3725000 ms is 3725 s, which gives 1 hour with 125 s left,
     * then 2 minutes and 5 seconds, so "1:02:05"; 125000 ms gives "2:05". Fractions of a second
     * are dropped by the integer division.
     */
    public static String formatDuration(long millis) {
        int seconds = (int)(millis / 1000L);
        int hours = seconds / 3600;
        seconds %= 3600;
        int minutes = seconds / 60;
        seconds %= 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Static helper that casts an audio URL with a fixed audio/mp3 MIME type for the given
     * activity. playMedia is called only when the device has a MediaPlayer capability. Any
     * exception, including one from a missing device, is reported through self.onCastError, which
     * updates the screen on the UI thread.
     */
    public static void castAudio(CastMediaActivity self, String url, String audioName) {
        MediaInfo mediaInfo = (new MediaInfo.Builder(url, "audio/mp3")).setTitle(audioName).build();

        try {
            if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new AudioLaunchListener(self));
            }
        } catch (Exception e) {
            e.printStackTrace();
            self.onCastError(e.toString());
        }

    }

    /**
     * Serves and casts one item. castMediaType picks the branch: 0 is an image, 1 keeps the
     * default audio/mp3 type, 2 is a video and 3 is a stream URL used as given; other values cast
     * with an empty MIME type. A path without "http" is treated as local and turned into a URL on
     * this device's Wi-Fi address and serverPort. Web connections get JSON or photo messages
     * instead of a MediaInfo. Most failures end in onCastError or onPhotoError rather than being
     * thrown.
     */
    public final void castMedia(int castMediaType, String path, String title) {
        if (this.serverPort == 0) {
            this.serverPort = 8093;
        }

        try {
            // Any earlier server is stopped and dropped first, so the new one on the same
            // serverPort replaces it; a failure while stopping is only logged.
            LocalMediaServer srv = this.mediaServer;
            if (srv != null) {
                srv.stop();
                LocalMediaServer lock = this.mediaServer;
                synchronized(lock) {
                    srv.stop();
                }

                this.mediaServer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new server is told which file to serve before it starts.
        this.mediaServer = new LocalMediaServer(this, this.serverPort);
        this.mediaServer.servedPath = path;

        // A failed start is logged; when the item would be served by this server, the error is
        // reported and nothing is cast.
        try {
            this.mediaServer.start();
        } catch (IOException e) {
            e.printStackTrace();
            if (castMediaType != 3 && !path.contains("http")) {
                this.onCastError(e.toString());
                return;
            }
        }

        // WifiInfo gives the IPv4 address as an int, and formatIpAddress turns it into the dotted
        // text the TV uses to reach the local server.
        WifiManager wm = (WifiManager)this.getApplicationContext().getSystemService("wifi");
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        String mimeType = "audio/mp3";
        // The dimensions stay 0 unless a local PHOTO_OFFLINE file is decoded below; they are used
        // only on the web photo path.
        int videoHeight = 0;
        int videoWidth = 0;
        if (castMediaType == 0) {
            this.mediaUrl = path;
            // A path holding "s220" is cast with that part replaced by "s800"; when the device
            // check is true for the connected device, the method returns here and nothing more is
            // cast for this item.
            if (path.contains("s220")) {
                String resizedUrl = path.replace("s220", "s800");
                this.mediaUrl = resizedUrl;
                if (com.bumptech.glide.c_2.isRokuTv(TVConnectController.getInstance().getConnectableDevice())) {
                    DownloadManager downloadManager = (DownloadManager)this.getSystemService("download");
                    return;
                }
            }

            // Paths that contain "http" are not rewritten, so mediaUrl keeps the path or the
            // resized address set above.
            if (!path.contains("http")) {
                if (this.castType.equals("PHOTO_OFFLINE")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the image header, so outWidth and outHeight
                    // are filled without loading the pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile((new File(path)).getAbsolutePath(), options);
                    videoHeight = options.outHeight;
                    videoWidth = options.outWidth;
                }

                // Uri.encode with "/" allowed keeps the path separators and escapes the rest, so a
                // local path such as /Pictures/a b.jpg becomes /Pictures/a%20b.jpg after the host
                // and port.
                this.mediaUrl = "http://" + ip + ":" + this.serverPort + Uri.encode(path, "/");
            }

            // Device connections fall through to the MediaInfo cast below with image/jpeg; web
            // connections are handled in the else branch and the method returns.
            if (!TVConnectController.getInstance().isConnectWeb) {

                mimeType = "image/jpeg";
            } else {
                try {
                    // Local photos go out with their served URL plus the decoded height and width.
                    // Other images are loaded by Glide from the original path as a bitmap and
                    // passed to a DialogHolder. Exceptions here are only logged.
                    if (this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
                        RemoteDelayHelper.sendPhoto(this.mediaUrl, String.valueOf(videoHeight), String.valueOf(videoWidth));
                        this.runOnUiThread(new UiRunnable(this, 0));
                    } else {
                        Glide.with(this).asBitmap().load(path).into(new DialogHolder(this, path));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        } else if (castMediaType == 1) {
            // Type 1 needs only its URL: local paths are served, and http paths go through
            // unchanged.
            if (!path.contains("http")) {
                this.mediaUrl = "http://" + ip + ":" + this.serverPort + Uri.encode(path, "/");
            } else {
                this.mediaUrl = path;
            }

        } else if (castMediaType == 2) {
            // The title is shown before either route, so it appears for web and device casts
            // alike.
            this.videoNameText.setText(title);
            if (!path.contains("http")) {
                this.mediaUrl = "http://" + ip + ":" + this.serverPort + Uri.encode(path, "/");
            } else {
                this.mediaUrl = path;
            }

            // On a web connection the video URL goes out in a JSON command through
            // WebSocketSender, a UiRunnable updates the screen, and no MediaInfo is built.
            if (TVConnectController.getInstance().isConnectWeb) {
                String url = this.mediaUrl;
                WebSocketSender.instance.send("{\"command\":9,\"type\":1,\"url\":\"" + url + "\"}");
                this.runOnUiThread(new UiRunnable(this, 1));

                return;
            }
            mimeType = "video/mp4";
        } else if (castMediaType == 3) {
            // Type 3, an IPTV stream, is sent by its own url as an HLS playlist type; any unknown
            // type gets an empty MIME type.
            this.mediaUrl = path;
            mimeType = "application/x-mpegurl";
        } else {
            mimeType = "";
        }

        // With no connected device object, nothing is cast and the method ends without a message.
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            MediaInfo mediaInfo = (new MediaInfo.Builder(this.mediaUrl, mimeType)).setTitle(title).build();
            // Images use displayImage; every other type goes through playMedia with a
            // VideoLaunchListener, which receives the cast type, URL and title.
            if (castMediaType == 0) {
                try {
                    if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {
                        // displayImage runs here only for PHOTO_ONLINE and IMAGE_DRIVER when the
                        // device check is false; every other image goes through castImage.
                        if (!this.castType.equalsIgnoreCase("PHOTO_OFFLINE") && !com.bumptech.glide.c_2.isRokuTv(TVConnectController.getInstance().getConnectableDevice()) && (this.castType.equalsIgnoreCase("PHOTO_ONLINE") || this.castType.equalsIgnoreCase("IMAGE_DRIVER"))) {
                            TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new ImageLaunchListener(this));
                            return;
                        }
                    }

                    this.castImage(this.mediaUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("CastMediaScreenActivity", "onError: " + e.getMessage());
                    this.onPhotoError(e.toString());
                }
            } else {
                // The values are copied into locals, so the listener gets the URL, type and title
                // of this call even if the fields change before it fires.
                String pathVideo = this.mediaUrl;
                String castType = this.castType;
                String name = title;
                Log.d("TAG01", "castVideoOnline: pathVideo = " + pathVideo);
                MediaInfo mediaInfo1 = (new MediaInfo.Builder(pathVideo, mimeType)).setTitle(name).build();

                try {
                    if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(mediaInfo1, false, new VideoLaunchListener(this, castType, pathVideo, name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.onCastError(e.toString());
                }
            }

        }
    }

    /**
     * Displays an image URL on the device with a fixed title, description and an English subtitle
     * entry. The subtitle source is the WebVTT one when the device reports
     * MediaPlayer.Subtitle.WebVTT, and the SRT one otherwise. ImageDisplayListener gets the URL
     * for its callbacks. getConnectableDevice is used without a null check, and the caller in
     * castMedia wraps this call in a try that sends failures to onPhotoError.
     */
    public final void castImage(String url) {
        boolean subtitlesSupported = TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaPlayer.Subtitle.WebVTT");
        String subSource;
        if (subtitlesSupported) {
            subSource = "http://connectsdk.com/ConnectSDK.vtt";
        } else {
            subSource = "http://connectsdk.com/ConnectSDK.srt";
        }

        SubtitleInfo.Builder subtitleBuilder = new SubtitleInfo.Builder(subSource);
        subtitleBuilder.setLabel("English").setLanguage("en");
        Uri.parse(url);
        MediaInfo mediaInfo = (new MediaInfo.Builder(url, "image/jpeg")).setTitle("Connect SDK Image").setDescription("One SDK Eight Media Platforms").setSubtitleInfo(subtitleBuilder.build()).build();
        if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {
            TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new ImageDisplayListener(this, url));
        }

    }

    /**
     * Hands cast type, title, path and thumbnail to a ConnectionRelay on the UI thread, so it can
     * be called from background callbacks; nextMedia, the back buttons and initViews all end here.
     */
    public final void showMediaInfo(final String castType, final String title, final String path, final String thumb) {
        this.runOnUiThread(new ConnectionRelay(this, castType, title, path, thumb, 4));
    }

    /**
     * Receives the result of a launch. It keeps the session and controls, then picks one way of
     * tracking progress: a play-state subscription when the device supports it and playing is
     * false, otherwise a duration query plus the one-second polling timer. The old timer is
     * cancelled first, so a timer from an earlier launch does not keep polling.
     */
    public final void onMediaLaunched(MediaPlayer.MediaLaunchObject obj) {
        launchSession = obj.launchSession;
        this.mediaControl = obj.mediaControl;
        TVConnectController.getInstance().setMediaControl(this.mediaControl);
        this.playlistControl = obj.playlistControl;
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }

        try {
            // hasCapability is checked first, so subscribePlayState is used only on devices that
            // report it; a null device falls back to polling.
            if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.PlayState.Subscribe") && !this.playing) {
                this.mediaControl.subscribePlayState(this.playStateListener);

            } else {
                // Duration is requested only when a MediaControl came back; the timer starts
                // either way.
                if (this.mediaControl != null) {
                   this.mediaControl.getDuration(this.durationListener);
                }
                startProgressTimer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the playlist snapshot, then takes the first item whose name matches selectedName,
     * ignoring case. With no match, currentIndex keeps its old value.
     */
    public final void findCurrentIndex() {
        this.refreshPlaylist();

        for(int i = 0; i < this.playlist.size(); ++i) {
            VideoItem item = (VideoItem) this.playlist.get(i);
            if (item.name.equalsIgnoreCase(this.selectedName)) {
                this.currentIndex = i;
                return;
            }
        }

    }

    /**
     * Copies the drag adapter's items into a new list, so later edits to the adapter's list are
     * not seen until the next call. With no adapter or no item list, the old playlist stays.
     */
    public final void refreshPlaylist() {
        if (this.playlistAdapter != null && this.playlistAdapter.items != null) {
            this.playlist = new ArrayList();
            this.playlist.addAll(this.playlistAdapter.items);
        }

    }

    /**
     * Advances to the next item of the list that matches castType and wraps to 0 past the end;
     * with 5 items, index 4 goes to 5 and wraps to 0. Photo types also move the pager. With an
     * empty or missing list, url and thumb are empty strings and name stays "", and showMediaInfo
     * is still called. YOUTUBE_ONLINE only shows a toast. IMAGE_DRIVER has no branch of its own
     * and ends with empty values.
     */
    public final void nextMedia() {
        ++this.currentIndex;
        String name = "";
        String url;
        String thumb;
        // Offline photos and videos show the item name and use its path as both the URL and the
        // thumbnail.
        if (this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (this.currentIndex >= ManagerDataPlay.getInstance().getListMedia().size()) {
                    this.currentIndex = 0;
                }

                name = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).name;
                url = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).path;
                thumb = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).path;
                this.imagePager.setCurrentItem(this.currentIndex);
            } else {
                url = "";
                thumb = "";
            }
        } else if (this.castType.equalsIgnoreCase("VIDEO_OFFLINE")) {
            // Videos read the playlist snapshot, refreshed first so the order comes from the drag
            // adapter when one exists.
            this.refreshPlaylist();
            if (this.playlist != null && this.playlist.size() > 0) {
                if (this.currentIndex >= this.playlist.size()) {
                    this.currentIndex = 0;
                }

                name = ((VideoItem) this.playlist.get(this.currentIndex)).name;
                url = ((VideoItem) this.playlist.get(this.currentIndex)).path;
                thumb = ((VideoItem) this.playlist.get(this.currentIndex)).path;
            } else {
                url = "";
                thumb = "";
            }
        } else {
            // Online photos cast the item's url and use its path as the thumbnail.
            if (this.castType.equalsIgnoreCase("PHOTO_ONLINE")) {
                if (ManagerDataPlay.getInstance().getListPhotoOnl() != null && ManagerDataPlay.getInstance().getListPhotoOnl().size() > 0) {
                    if (this.currentIndex >= ManagerDataPlay.getInstance().getListPhotoOnl().size()) {
                        this.currentIndex = 0;
                    }

                    name = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).name;
                    url = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).url;
                    thumb = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).path;
                    this.imagePager.setCurrentItem(this.currentIndex);
                } else {
                    url = "";
                    thumb = "";
                }
            } else {
                if (this.castType.equalsIgnoreCase("YOUTUBE_ONLINE")) {
                    Toast.makeText(this, this.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (this.castType.equalsIgnoreCase("AUDIO_OFFLINE") && ManagerDataPlay.getInstance().getListAudio() != null && ManagerDataPlay.getInstance().getListAudio().size() > 0) {
                    if (this.currentIndex >= ManagerDataPlay.getInstance().getListAudio().size()) {
                        this.currentIndex = 0;
                    }

                    // Audio items show their title and cast their file path.
                    name = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).title;
                    url = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).path;
                    thumb = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).path;
                } else {
                    url = "";
                    thumb = "";
                }
            }
        }

        this.showMediaInfo(this.castType, name, url, thumb);
    }

    /**
     * Logs the error and lets UiRunnable mode 2 update the screen on the UI thread, so it can be
     * called from any thread.
     */
    public final void onPhotoError(String error) {
        Log.d("CastMediaScreenActivity", "onErrorPhoto: " + error);
        this.runOnUiThread(new UiRunnable(this, 2));
    }

    /**
     * Same pattern as onPhotoError with UiRunnable mode 4; castAudio and castMedia report through
     * it, and the log text reuses the photo error label.
     */
    public final void onCastError(String msg) {
        Log.d("CastMediaScreenActivity", "onErrorPhoto: " + msg);
        this.runOnUiThread(new UiRunnable(this, 4));
    }

    /**
     * Sends one remote key press over the network when the controller reports a connection. The
     * request is built from the DeviceIdProvider id and the key's value and run by RxRequestTask
     * on the io scheduler. Its result goes to an ActivityConsumer on the main thread; errors are
     * only printed. Without an application context, nothing is sent.
     */
    public final void sendKeypress(KeypressKeyValues key) {
        if (TVConnectController.getInstance().isConnected()) {
            String deviceId = DeviceIdProvider.getDeviceId();
            JakuRequest rokuRequest = new JakuRequest(new KeypressRequest(deviceId, key.getValue()), null);
            RokuRequestTypes requestType = RokuRequestTypes.keypress;
            if (this.getApplicationContext() != null) {
                RxRequestTask task = new RxRequestTask(this.getApplicationContext(), rokuRequest, requestType);
                ActivityConsumer consumer = new ActivityConsumer(this);
                Single.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer::accept, Throwable::printStackTrace);
            }

        }
    }

    /**
     * Seeks 15000 from the seek bar's current progress, treated as milliseconds. Backward steps
     * stop at 0: from 10000 the target is max(-5000, 0) = 0. Forward from 20000 the target is
     * 35000, with no upper bound applied.
     */
    public final void seekByStep(boolean forward) {
        if (this.mediaControl != null) {
            int pos = this.seekBar.getProgress();
            int target = forward ? Math.max(pos + 15000, 0) : Math.max(pos - 15000, 0);
            this.mediaControl.seek(target, null);

        }
    }

    /**
     * When the device's type name matches the string compared here, changes volume with one key
     * press. Otherwise it steps the shared TVConnectController.volume by 0.01 within 0 to 1 and
     * sends it. Example: 0.995 up gives min(1.005, 1.0) = 1.0, and 0.004 down gives max(-0.006,
     * 0.0) = 0.0. A failure in the type-name check is logged, and the volume path is used instead.
     */
    public final void adjustVolume(boolean increase) {
        try {
            String model = com.bumptech.glide.c_2.getTvTypeName(TVConnectController.getInstance().getConnectableDevice());
            if (model.equalsIgnoreCase("RokuTV")) {
                if (increase) {
                    this.sendKeypress(KeypressKeyValues.VOLUME_UP);
                } else {
                    this.sendKeypress(KeypressKeyValues.VOLUME_DOWN);
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // VolumeControl is optional; when the device lacks it, nothing is sent and the stored
        // volume is unchanged.
        VolumeControl control = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
        if (control != null) {
            float newVolume;
            if (increase) {
                newVolume = Math.min(TVConnectController.getInstance().volume + 0.01f, 1.0f);
            } else {
                newVolume = Math.max(TVConnectController.getInstance().volume - 0.01f, 0.0f);
            }

            // The controller's value is updated before sending, so the next press steps from it;
            // setVolume is given no callback.
            TVConnectController.getInstance().volume = newVolume;
            control.setVolume(TVConnectController.getInstance().volume, null);
        }

    }

    /**
     * Cancels any running timer, then schedules PositionPollTask to run at once and every
     * progressIntervalMs (1000 ms). java.util.Timer runs the task on its own thread, not the UI
     * thread. Called from onMediaLaunched and onResume.
     */
    public final void startProgressTimer() {
        try {
            if (this.progressTimer != null) {
                this.progressTimer.cancel();
                this.progressTimer = null;
            }

            this.progressTimer = new Timer();
            this.progressTimer.schedule(new PositionPollTask(this), 0L, this.progressIntervalMs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pops a fragment when one is on the back stack. Otherwise, the first back press ever shows
     * the feedback dialog and stores show_feedback_cast = true in the app-content preferences;
     * since the flag persists, later presses close the screen. The photo overlay is reset in every
     * case.
     */
    @Override
    public final void onBackPressed() {
        FragmentManager fm = this.getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            fm.popBackStack();
        } else {
            // The flag is read fresh from the preferences on each press, so a value written on an
            // earlier run is seen.
            boolean shownFb = AppPrefs.getSecondInstance(this).context.getSharedPreferences("app-content", 0).getBoolean("show_feedback_cast", false);
            if (!shownFb) {
                new FeedbackDialog(this, new ActionCallback(this, 14)).show();
                SharedPreferences.Editor editor = AppPrefs.getSecondInstance(this).context.getSharedPreferences("app-content", 0).edit();
                editor.putBoolean("show_feedback_cast", true);
                editor.apply();
            } else {
                closeScreen();
            }
        }

        // The reset also runs after closeScreen; exceptions from the views are only logged.
        try {
            this.overlayTimeText.setVisibility(View.GONE);
            this.playPauseImage.setImageResource(R.drawable.ic_play_media_player);
            this.controlsVisible = false;
            if (this.hideControlsTimer != null) {
                this.hideControlsTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches every tap by view id. On web connections (isConnectWeb) most controls send JSON
     * through WebSocketSender; on device connections they use Connect SDK capabilities or key
     * presses. cast_premium has no action, and imv_back and rl_stop_image go to onBackPressed.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The connect icon opens the TV search when nothing is connected, or a dialog naming the
        // current device when one is.
        if (id == R.id.cast_connect) {
            if (!TVConnectController.getInstance().isConnected()) {
                SearchTVActivity.launch(this);
            } else {
                DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                deviceDialog.adapter = new ConnectDialogCallback(this, deviceDialog, 7);
                deviceDialog.show();
            }
        } else if (id != R.id.cast_premium) {
            if (id == R.id.imvRemote) {
                this.startActivity(new Intent(this, RemoteActivity.class));
            } else if (id != R.id.imv_back && id != R.id.rl_stop_image) {
                String imgPathOff = null;
                // Each mute route that applies flips muted; only the VolumeControl route passes
                // the value on, through setMute. Any exception, such as one from a missing device,
                // is logged.
                if (id == R.id.ll_mute) {
                    try {
                        if (TVConnectController.getInstance().isConnectWeb) {
                            WebSocketSender.instance.send("{\"command\":4,\"type\":1,\"volume\":0}");
                            this.muted = !this.muted;
                        }

                        String model = com.bumptech.glide.c_2.getTvTypeName(TVConnectController.getInstance().getConnectableDevice());
                        if (model.equalsIgnoreCase("RokuTV")) {
                            this.muted = !this.muted;
                            this.sendKeypress(KeypressKeyValues.VOLUME_MUTE);
                        }

                        VolumeControl control = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
                        if (control != null) {
                            this.muted = !this.muted;
                            control.setMute(this.muted, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.ll_show_list) {
                    String currentName;
                    if (!this.castType.equalsIgnoreCase("VIDEO_OFFLINE")) {
                        this.closeScreen();
                    } else {
                        this.refreshPlaylist();
                        BottomSheetDialog dialog = new BottomSheetDialog(this);
                        dialog.setContentView(R.layout.bottom_sheet_layout);
                        DragRecyclerView recyclerView = (DragRecyclerView)dialog.findViewById(R.id.rcv_quickly_list);
                        dialog.setOnShowListener(new EmptyShowListener());
                        // The current item's name is stored in selectedName and given to the
                        // adapter so the sheet can mark it.
                        currentName = ((VideoItem) this.playlist.get(this.currentIndex)).name;
                        this.selectedName = currentName;
                        this.playlistAdapter = new DragVideoAdapter(this, this.playlist, currentName);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(this.playlistAdapter);
                        // The sheet scrolls only when currentIndex lies inside the list.
                        if (this.playlist != null && this.playlist.size() > this.currentIndex) {
                            recyclerView.scrollToPosition(this.currentIndex);
                        }

                        this.playlistAdapter.touchEnabled = true;
                        recyclerView.setLongPressDragEnabled(true);
                        recyclerView.setSwipeEnabled(true);
                        // The presenter and the drag observer are attached after the adapter is
                        // built and before the sheet is shown.
                        this.playlistAdapter.presenter = new CastMediaPresenter(this, dialog, 17);
                        this.playlistAdapter.dragListener = new AdapterDataObserver(this);
                        dialog.show();
                    }

                } else if (id == R.id.ll_stopVideo) {
                    if (TVConnectController.getInstance().isConnectWeb) {
                        WebSocketSender.instance.send("{\"command\":3,\"type\":1}");
                    }

                    this.onBackPressed();
                } else if (id != R.id.rlBack && id != R.id.rlBackVideo) {
                    if (id != R.id.rlNext && id != R.id.rlNextVideo) {
                        // Rotation steps by 90 and wraps: 0, 90, 180, 270, then back to 0.
                        if (id == R.id.rlRote) {
                            if (this.rotation == 270.0F) {
                                this.rotation = 0.0F;
                            } else {
                                this.rotation += 90.0F;
                            }

                            if (this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
                                String imagePath = ((VideoItem)ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).path;
                            } else if (this.castType.equalsIgnoreCase("PHOTO_ONLINE")) {
                                String imageUrl = ((MediaFile)ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).url;
                            } else if (this.castType.equalsIgnoreCase("IMAGE_DRIVER")) {
                                ((GoogleDriveItem)ManagerDataPlay.getInstance().getListDriver().get(this.currentIndex)).getThumbnailLink();
                            }
                        } else if (id != R.id.rl_pause_video && id != R.id.rlt_play_pause_media_player) {
                            // On web connections the seek buttons send a JSON command with space
                            // 10000. On device connections they need a non-zero seekMode and a
                            // live connection, then move 15000 through seekByStep.
                            if (id == R.id.rlt_next_media_player) {
                                if (!TVConnectController.getInstance().isConnectWeb) {
                                    if (this.seekMode != 0) {
                                        if (TVConnectController.getInstance().isConnected()) {
                                            this.seekByStep(true);
                                        }
                                    } else {
                                        Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    WebSocketSender.instance.send("{\"command\":5,\"type\":1,\"space\":10000}");
                                }
                            } else if (id == R.id.rlt_prev_media_player) {
                                if (!TVConnectController.getInstance().isConnectWeb) {
                                    if (this.seekMode != 0) {
                                        if (TVConnectController.getInstance().isConnected()) {
                                            this.seekByStep(false);
                                        }
                                    } else {
                                        Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    WebSocketSender.instance.send("{\"command\":6,\"type\":1,\"space\":10000}");
                                }
                            } else if (id == R.id.rlt_volume_down_media_player) {
                                if (!TVConnectController.getInstance().isConnectWeb) {
                                    if (TVConnectController.getInstance().isConnected()) {
                                        this.adjustVolume(false);
                                    }
                                } else {
                                    WebSocketSender.instance.send("{\"command\":13,\"type\":1,\"volume\":10}");
                                }
                            } else if (id == R.id.rlt_volume_up_media_player) {
                                if (!TVConnectController.getInstance().isConnectWeb) {
                                    if (TVConnectController.getInstance().isConnected()) {
                                        this.adjustVolume(true);
                                    }
                                } else {
                                    WebSocketSender.instance.send("{\"command\":12,\"type\":1,\"volume\":10}");
                                }
                            }
                        } else {
                            // Only PHOTO_ONLINE and PHOTO_OFFLINE reach the overlay toggle further
                            // down; every other type, IMAGE_DRIVER included, takes this playback
                            // toggle.
                            if (!this.castType.equalsIgnoreCase("PHOTO_ONLINE") && !this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
                                try {
                                    if (this.seekMode == 0) {
                                        Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // On a device connection the icons are set from the old
                                    // playing value before it is flipped, so an item that is
                                    // playing gets the play icon and is paused. If mediaControl is
                                    // still null, the exception is logged and playing is left
                                    // unchanged.
                                    if (!TVConnectController.getInstance().isConnectWeb) {
                                        if (this.playing) {
                                            this.playPauseImage.setImageResource(R.drawable.ic_play_media_player);
                                            this.pauseVideoIcon.setImageResource(R.drawable.ic_play_media_player);
                                            this.mediaControl.pause(null);
                                        } else {
                                            this.playPauseImage.setImageResource(R.drawable.ic_pause_media_player);
                                            this.pauseVideoIcon.setImageResource(R.drawable.ic_pause_media_player);
                                            this.mediaControl.play(null);
                                        }

                                        this.playing = !this.playing;
                                    } else {
                                        // The web play state is tracked in webPlaying, which
                                        // decides which JSON command is sent and which icon is
                                        // shown.
                                        if (this.webPlaying) {
                                            this.playPauseImage.setImageResource(R.drawable.ic_play_media_player);
                                            this.pauseVideoIcon.setImageResource(R.drawable.ic_play_media_player);
                                            this.webPlaying = false;
                                            WebSocketSender.instance.send("{\"command\":2,\"type\":1}");
                                        } else {
                                            this.playPauseImage.setImageResource(R.drawable.ic_pause_media_player);
                                            this.pauseVideoIcon.setImageResource(R.drawable.ic_pause_media_player);
                                            this.webPlaying = true;
                                            WebSocketSender.instance.send("{\"command\":1,\"type\":1}");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return;
                            }

                            // Showing the overlay starts a NavigationCountdown of 8000 ms that
                            // ticks every 1000 ms; hiding it cancels the countdown.
                            try {
                                if (this.controlsVisible) {
                                    this.overlayTimeText.setVisibility(View.GONE);
                                    this.playPauseImage.setImageResource(R.drawable.ic_play_media_player);
                                    this.controlsVisible = false;
                                    if (this.hideControlsTimer != null) {
                                        this.hideControlsTimer.cancel();
                                    }
                                } else {
                                    this.controlsVisible = true;
                                    this.overlayTimeText.setVisibility(View.VISIBLE);
                                    this.playPauseImage.setImageResource(R.drawable.ic_pause_media_player);
                                    this.hideControlsTimer = new NavigationCountdown(this, 8000L, 1000L, 0);
                                    this.hideControlsTimer.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        this.nextMedia();
                    }
                } else {
                    // Steps back and wraps to the last item when the index goes below 0; with 5
                    // items, index 0 becomes -1 and then 4. Each branch mirrors nextMedia, except
                    // that offline photos take the title from the item's source field.
                    --this.currentIndex;
                    String title = "";
                    if (this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
                        if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                            if (this.currentIndex < 0) {
                                this.currentIndex = ManagerDataPlay.getInstance().getListMedia().size() - 1;
                            }

                            title = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).source;
                            imgPathOff = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(this.currentIndex)).path;
                            this.imagePager.setCurrentItem(this.currentIndex);
                        }

                        this.showMediaInfo(this.castType, title, imgPathOff, imgPathOff);
                    } else if (this.castType.equalsIgnoreCase("VIDEO_OFFLINE")) {
                        this.refreshPlaylist();
                        if (this.playlist != null && this.playlist.size() > 0) {
                            if (this.currentIndex < 0) {
                                this.currentIndex = this.playlist.size() - 1;
                            }

                            title = ((VideoItem) this.playlist.get(this.currentIndex)).name;
                            String url = ((VideoItem) this.playlist.get(this.currentIndex)).path;
                            String thumb = ((VideoItem) this.playlist.get(this.currentIndex)).path;
                            this.showMediaInfo(this.castType, title, url, thumb);
                        }
                    } else {
                        if (this.castType.equalsIgnoreCase("PHOTO_ONLINE")) {
                            if (ManagerDataPlay.getInstance().getListPhotoOnl() != null && ManagerDataPlay.getInstance().getListPhotoOnl().size() > 0) {
                                if (this.currentIndex < 0) {
                                    this.currentIndex = ManagerDataPlay.getInstance().getListPhotoOnl().size() - 1;
                                }

                                title = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).name;
                                imgPathOff = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).path;
                                this.imagePager.setCurrentItem(this.currentIndex);
                                this.showMediaInfo(this.castType, title, ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(this.currentIndex)).url, imgPathOff);
                            }
                        } else {
                            if (this.castType.equalsIgnoreCase("YOUTUBE_ONLINE")) {
                                Toast.makeText(this, this.getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (this.castType.equalsIgnoreCase("AUDIO_OFFLINE") && ManagerDataPlay.getInstance().getListAudio() != null && ManagerDataPlay.getInstance().getListAudio().size() > 0) {
                                if (this.currentIndex < 0) {
                                    this.currentIndex = ManagerDataPlay.getInstance().getListAudio().size() - 1;
                                }

                                title = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).title;
                                String url = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).path;
                                String thumb = ((TrackInfo) ManagerDataPlay.getInstance().getListAudio().get(this.currentIndex)).path;
                                this.showMediaInfo(this.castType, title, url, thumb);
                            }
                        }
                    }

                    // mediaUrl takes imgPathOff, which only the two photo branches set; for other
                    // types it is set to null here.
                    this.mediaUrl = imgPathOff;
                }
            } else {
                // Reached for imv_back and rl_stop_image.
                this.onBackPressed();
            }
        }

    }

    /**
     * Stops position polling and the local server, clears the static ScreenSession callback when a
     * session exists, and unregisters from EventBus. Failures inside the two try blocks are only
     * logged.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }

        try {
            // mediaServer stays null when nothing was cast, and then there is no server to stop.
            if (this.mediaServer != null) {
                this.mediaServer.stop();
            }
            ScreenSession session = OutputDeviceConstants.session;
            if (session != null) {
                ScreenSession.callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Pairs with the register call in initViews.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EventBus delivers TimeKey events on the main thread. Only the KEY_TIME_WEB key is handled,
     * by a BackgroundTask in mode 3 that receives the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TimeKey data) {
        if (data.key.equals("KEY_TIME_WEB")) {
            this.runOnUiThread(new BackgroundTask(3, this, data));
        }

    }

    /**
     * Restarts polling while playing; startProgressTimer cancels any existing timer first, so
     * polling is not doubled. The connect icon is refreshed from the controller's current state.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (this.playing) {
            this.startProgressTimer();
        }

        if (this.castConnectIcon != null) {
            this.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }

    }

    /**
     * The same icon update as onResume, callable at any time.
     */
    public void refreshConnectState() {
        if (this.castConnectIcon != null) {
            this.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cast;
    }

    /**
     * An intent extra MediaAction equal to "Photo" hides the thumbnail strip.
     */
    @Override
    public final void handleIntent() {
        if (this.getIntent().getStringExtra("MediaAction") != null && this.getIntent().getStringExtra("MediaAction").equals("Photo")) {
            this.imageRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the screen for a new cast. It ends any previous launch, registers with EventBus,
     * binds views and listeners, then reads the item and its list from ManagerDataPlay. Each photo
     * type gets a horizontal thumbnail RecyclerView and a ViewPager that a PageSyncListener keeps
     * in step; other types show the video controls. It ends by handing the starting item to
     * showMediaInfo.
     */
    @Override
    public final void initViews() {
        // The reset happens only when the device has a MediaPlayer; with no device the capability
        // lookup throws, the reset is skipped and the exception is logged.
        try {
            if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {
                if (this.launchSession != null) {
                    this.launchSession.close(null);
                }

                this.launchSession = null;
                this.resumePositionMs = -1L;
                if (this.progressTimer != null) {
                    this.progressTimer.cancel();
                    this.progressTimer = null;
                }

                this.playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().register(this);
        this.rotateLayout = (RelativeLayout)this.findViewById(R.id.rlRote);
        this.nextVideoLayout = (RelativeLayout)this.findViewById(R.id.rlNextVideo);
        this.backVideoLayout = (RelativeLayout)this.findViewById(R.id.rlBackVideo);
        this.pauseVideoLayout = (RelativeLayout)this.findViewById(R.id.rl_pause_video);
        this.remoteButton = (LinearLayout)this.findViewById(R.id.imvRemote);
        this.photoScroll = (ScrollView)this.findViewById(R.id.sl_photo);
        this.videoScroll = (ScrollView)this.findViewById(R.id.sl_video);
        this.muteLayout = (LinearLayout)this.findViewById(R.id.ll_mute);
        this.pauseVideoIcon = (ImageView)this.findViewById(R.id.imv_pause_video);
        this.stopImageLayout = (RelativeLayout)this.findViewById(R.id.rl_stop_image);
        this.videoNameText = (TextView)this.findViewById(R.id.tv_name_video);
        this.overlayTimeText = (TextView)this.findViewById(R.id.tv_time);
        this.playPauseImage = (ImageView)this.findViewById(R.id.img_play_pause_media_player);
        this.mediaPlayPauseLayout = (RelativeLayout)this.findViewById(R.id.rlt_play_pause_media_player);
        this.mediaNextLayout = (RelativeLayout)this.findViewById(R.id.rlt_next_media_player);
        this.mediaPrevLayout = (RelativeLayout)this.findViewById(R.id.rlt_prev_media_player);
        this.volumeUpLayout = this.findViewById(R.id.rlt_volume_up_media_player);
        this.volumeDownLayout = this.findViewById(R.id.rlt_volume_down_media_player);
        this.backLayout = this.findViewById(R.id.rlBack);
        this.nextLayout = this.findViewById(R.id.rlNext);
        this.backIcon = (ImageView)this.findViewById(R.id.imv_back);
        this.castPremiumIcon = this.findViewById(R.id.cast_premium);
        this.castConnectIcon = this.findViewById(R.id.cast_connect);
        this.imagePager = this.findViewById(R.id.vpImage);
        this.imageRecycler = this.findViewById(R.id.rcvImage);
        this.castPremiumIcon.setVisibility(View.GONE);
        this.mainImage = (ImageView)this.findViewById(R.id.image_view);
        this.durationText = (TextView)this.findViewById(R.id.textview_duration);
        this.timeText = (TextView)this.findViewById(R.id.textview_time);
        this.seekBar = (SeekBar)this.findViewById(R.id.seekbar_time);
        this.titleText = (TextView)this.findViewById(R.id.tv_title);
        this.showListLayout = (LinearLayout)this.findViewById(R.id.ll_show_list);
        this.stopVideoLayout = (LinearLayout)this.findViewById(R.id.ll_stopVideo);
        // Seeking from the bar is enabled only when the device reports MediaControl.Seek; with no
        // device, the bar keeps its layout state.
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            this.seekBar.setEnabled(TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Seek"));
        }

        this.seekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 2));

        try {
            // The rating dialog is shown on each setup; a failure to show it is only logged.
            dialog = new RateAppDialog(this, 0);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.castConnectIcon != null) {
            this.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
        }

        this.remoteButton.setOnClickListener(this);
        this.stopImageLayout.setOnClickListener(this);
        this.mediaPrevLayout.setOnClickListener(this);
        this.mediaNextLayout.setOnClickListener(this);
        this.mediaPlayPauseLayout.setOnClickListener(this);
        this.volumeUpLayout.setOnClickListener(this);
        this.volumeDownLayout.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.nextLayout.setOnClickListener(this);
        this.castConnectIcon.setOnClickListener(this);
        this.rotateLayout.setOnClickListener(this);
        this.castPremiumIcon.setOnClickListener(this);
        this.nextVideoLayout.setOnClickListener(this);
        this.backVideoLayout.setOnClickListener(this);
        this.pauseVideoLayout.setOnClickListener(this);
        this.muteLayout.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        this.showListLayout.setOnClickListener(this);
        this.stopVideoLayout.setOnClickListener(this);
        // ManagerDataPlay supplies the cast request: type, title, content path, thumbnail and
        // starting index.
        this.castType = ManagerDataPlay.getInstance().typeCast;
        String title = ManagerDataPlay.getInstance().titleCast;
        String content = ManagerDataPlay.getInstance().pathCast;
        String path = ManagerDataPlay.getInstance().thumbCast;
        this.currentIndex = ManagerDataPlay.getInstance().currentPosCast;
        // On a web connection with a known duration, the duration sets the time text and the seek
        // bar maximum, so bar progress is in the same milliseconds that formatDuration takes.
        if(TVConnectController.getInstance().isConnectWeb && ManagerDataPlay.getInstance().duration != null)
        {
            this.durationText.setText(formatDuration(ManagerDataPlay.getInstance().duration.longValue()));
            this.seekBar.setMax(ManagerDataPlay.getInstance().duration.intValue());
        }

        // The three photo branches follow the same steps and differ only in adapter class, item
        // type, page-sync mode and title string.
        if (this.castType.equalsIgnoreCase("PHOTO_OFFLINE")) {
            this.titleText.setText(this.getString(R.string.cast_photo));
            this.photoScroll.setVisibility(View.VISIBLE);
            this.videoScroll.setVisibility(View.GONE);
            LinearLayoutManager layoutVideo = new LinearLayoutManager(this);
            layoutVideo.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.imageRecycler.setLayoutManager(layoutVideo);
            LocalImageAdapter adapter = new LocalImageAdapter(this, new ArrayList());
            adapter.host = new TaskAdapter(this, 18);
            this.imageRecycler.setAdapter(adapter);
            // The pager first gets a one-item placeholder adapter. After the thumbnail list is
            // filled, the adapter is cleared, given the real list, set again and moved to
            // currentIndex.
            ArrayList pagerList = new ArrayList();
            pagerList.add(new VideoItem());
            MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(pagerList, 0);
            this.imagePager.setAdapter(pagerAdapter);
            this.imagePager.addOnPageChangeListener(new PageSyncListener(this, adapter, layoutVideo, 1));
            LocalImageAdapter local = (LocalImageAdapter)this.imageRecycler.getAdapter();
            if (local != null) {
                List list = local.items;
                list.clear();
                List listMedia = ManagerDataPlay.getInstance().getListMedia();
                if (listMedia != null && listMedia.size() > 0) {
                    list.clear();
                    list.addAll(listMedia);
                    // The first item of the shared ManagerDataPlay list is marked checked, so the
                    // strip shows a selection.
                    if (listMedia.size() > 0) {
                        ((VideoItem)listMedia.get(0)).checked = true;
                    }

                    local.notifyDataSetChanged();
                }
            }

            pagerAdapter.clear();
            pagerAdapter.setItems(ManagerDataPlay.getInstance().getListMedia());
            this.imagePager.setAdapter(pagerAdapter);
            this.imagePager.setCurrentItem(this.currentIndex);
        } else if (this.castType.equalsIgnoreCase("PHOTO_ONLINE")) {
            this.titleText.setText(this.getString(R.string.photo_online));
            this.photoScroll.setVisibility(View.VISIBLE);
            this.videoScroll.setVisibility(View.GONE);
            LinearLayoutManager photoLayout = new LinearLayoutManager(this);
            photoLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.imageRecycler.setLayoutManager(photoLayout);
            PhotoAdapter adapter = new PhotoAdapter(this, new ArrayList());
            adapter.host = new ActivityConsumer(this);
            this.imageRecycler.setAdapter(adapter);
            ArrayList pagerList = new ArrayList();
            pagerList.add(new MediaFile());
            MediaPagerAdapter mediasPager = new MediaPagerAdapter(pagerList, 2);
            this.imagePager.setAdapter(mediasPager);
            this.imagePager.addOnPageChangeListener(new PageSyncListener(this, adapter, photoLayout, 2));
            PhotoAdapter photo = (PhotoAdapter)this.imageRecycler.getAdapter();
            if (photo != null) {
                List list = photo.items;
                list.clear();
                List listMedia = ManagerDataPlay.getInstance().getListPhotoOnl();
                if (listMedia != null && listMedia.size() > 0) {
                    list.clear();
                    list.addAll(listMedia);
                    if (listMedia.size() > 0) {
                        ((MediaFile)listMedia.get(0)).selected = true;
                    }

                    photo.notifyDataSetChanged();
                }
            }

            mediasPager.clear();
            mediasPager.setItems(ManagerDataPlay.getInstance().getListPhotoOnl());
            this.imagePager.setAdapter(mediasPager);
            this.imagePager.setCurrentItem(this.currentIndex);
        } else if (this.castType.equalsIgnoreCase("IMAGE_DRIVER")) {
            this.titleText.setText(this.getString(R.string.photo_driver));
            this.photoScroll.setVisibility(View.VISIBLE);
            this.videoScroll.setVisibility(View.GONE);
            LinearLayoutManager imageLayout = new LinearLayoutManager(this);
            imageLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.imageRecycler.setLayoutManager(imageLayout);
            DriveImageAdapter adapter = new DriveImageAdapter(this, new ArrayList());
            adapter.host = new ActivityConsumer(this);
            this.imageRecycler.setAdapter(adapter);
            ArrayList pagerList = new ArrayList();
            pagerList.add(new GoogleDriveItem());
            MediaPagerAdapter driveAdapter = new MediaPagerAdapter(pagerList, 1);
            this.imagePager.setAdapter(driveAdapter);
            this.imagePager.addOnPageChangeListener(new PageSyncListener(this, adapter, imageLayout, 0));
            DriveImageAdapter drive = (DriveImageAdapter)this.imageRecycler.getAdapter();
            if (drive != null) {
                List list = drive.items;
                list.clear();
                List listDriver = ManagerDataPlay.getInstance().getListDriver();
                if (listDriver != null && listDriver.size() > 0) {
                    list.clear();
                    list.addAll(listDriver);
                    if (listDriver.size() > 0) {
                        ((GoogleDriveItem)listDriver.get(0)).isSelected = true;
                    }

                    drive.notifyDataSetChanged();
                }
            }

            driveAdapter.clear();
            driveAdapter.setItems(ManagerDataPlay.getInstance().getListDriver());
            this.imagePager.setAdapter(driveAdapter);
            this.imagePager.setCurrentItem(this.currentIndex);
        } else {
            this.photoScroll.setVisibility(View.GONE);
            this.videoScroll.setVisibility(View.VISIBLE);
            // VIDEO_OFFLINE starts its playlist snapshot from ManagerDataPlay's media list;
            // refreshPlaylist later replaces it with the drag adapter's order.
            if (this.castType.equalsIgnoreCase("VIDEO_OFFLINE")) {
                this.playlist = new ArrayList();
                this.playlist.addAll(ManagerDataPlay.getInstance().getListMedia());
            }
        }

        // The starting item goes to showMediaInfo with the content path as its path and thumbCast
        // as its thumbnail.
        this.showMediaInfo(this.castType, title, content, path);
    }

    static {
        NO_POSITION = 0;
    }
}
