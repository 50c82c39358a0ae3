/*
 * Handles clicks on PhotoOnlineActivity, with the behaviour picked by the action code. Code 2
 * opens a DeviceDialog when a TV is connected, and otherwise opens the TV search screen. Code 1
 * launches free-form voice recognition in the default locale, and the result returns to the
 * activity under its requestCode. Code 0 does nothing, and any other code acts as a back press.
 */
package app.tvconnect;

import static android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH;
import static android.speech.RecognizerIntent.EXTRA_LANGUAGE;
import static android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL;
import static android.speech.RecognizerIntent.EXTRA_PROMPT;
import static android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import java.util.Locale;

import app.dialogs.DeviceDialog;
import drive.ConnectDialogCallback;

public final class PhotoOnlineClickHandler implements View.OnClickListener {

    public final int action;
    public final PhotoOnlineActivity activity;

    public PhotoOnlineClickHandler(PhotoOnlineActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 2:
                if (TVConnectController.getInstance().isConnected()) {
                    // The dialog is titled with the connected device's name from the controller
                    // singleton.
                    DeviceDialog dialog = new DeviceDialog(activity, TVConnectController.getInstance().getDeviveName());
                    // The adapter is set before show, using a drive.ConnectDialogCallback built
                    // from this handler, the dialog and code 4.
                    dialog.adapter = new ConnectDialogCallback(this, dialog, 4);
                    dialog.show();
                } else {
                    SearchTVActivity.launch(activity);
                }
                return;

            case 1:
                Intent intent = new Intent(ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM);
                // The language is sent as a BCP 47 tag of the default locale, such as "en-US".
                intent.putExtra(EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                intent.putExtra(EXTRA_PROMPT, activity.getString(R.string.speech_prompt));
                try {
                    activity.startActivityForResult(intent, activity.requestCode);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }

                return;

            case 0:
                break;

            // For example, action 3 calls onBackPressed.
            default:
                activity.onBackPressed();
        }
    }
}
