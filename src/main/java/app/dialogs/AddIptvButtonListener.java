/*
 * Handles the two buttons of AddIptvDialog, chosen by the mode given at construction. Mode 0
 * closes the dialog. Any other mode saves the typed link into a JSON list kept in the
 * "app-content" preferences, starts an IptvLoadTask, opens ListIPTVActivity with the link and then
 * closes the dialog. Both paths do nothing while the dialog's host is null, so in that case the
 * dialog stays open.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.jsontypes.TypeBuilder;
import app.prefs.AppPrefs;
import app.tasks.IptvLoadTask;
import app.tvconnect.ActivityActionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;
import db.ActionCallback;
import model.NameDatePair;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class AddIptvButtonListener implements View.OnClickListener {

    /**
     * 0 selects cancel; every other value, including the 1 the dialog passes, selects confirm.
     */
    private final int mode;
    private final AddIptvDialog owner;

    public AddIptvButtonListener(AddIptvDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int i = mode;
        AddIptvDialog dialog = owner;
        switch (i) {
            case 0:
                // Код для кнопки отмены (cancel)
                if (dialog.host != null) {
                    dialog.dismiss();
                }
                break;
            default:
                // Код для кнопки подтверждения (ok)
                if (dialog.host != null) {
                    String link = dialog.linkInput.getText().toString();
                    // The host's target must be an ActivityActionListener or this cast throws; its
                    // activity is the context for the preferences, the load task and the new
                    // screen.
                    Context context = ((ActivityActionListener) dialog.host.target).activity;
                    AppPrefs appPrefs = AppPrefs.getSecondInstance(context);
                    // The text is taken as typed with no check, so an empty field is saved and
                    // passed on as an empty link. The pair is stamped with the current date and
                    // time in the default locale format.
                    NameDatePair nameDatePair = new NameDatePair(link, DateFormat.getDateTimeInstance().format(new Date()));
                    Context prefsContext = appPrefs.context;
                    String stored = prefsContext.getSharedPreferences("app-content", 0).getString("iptv_list_link", null);
                    ArrayList list;
                    // A missing key means nothing has been saved yet, so the list starts empty.
                    if (stored != null) {
                        Gson gson = new Gson();
                        TypeToken typeBuilder = new TypeBuilder();
                        list = (ArrayList) gson.fromJson(stored, TypeToken.get(typeBuilder.getType()));
                    } else {
                        list = new ArrayList<>();
                    }
                    // Move an already saved link to the end of the list
                    if (list.contains(nameDatePair)) {
                        list.remove(nameDatePair);
                    }
                    list.add(nameDatePair);
                    // The whole list is rewritten under the same key each time; apply writes in
                    // the background, but later reads of the same preferences already see the new
                    // value.
                    String json = new Gson().toJson(list);
                    SharedPreferences.Editor editor = prefsContext.getSharedPreferences("app-content", 0).edit();
                    editor.putString("iptv_list_link", json);
                    editor.apply();
                    // Runs only after the list is saved; the list screen then opens with the link
                    // under the "data_iptv" extra.
                    new IptvLoadTask(1, context, new ActionCallback(context, 6)).execute();
                    Intent intent = new Intent(context, ListIPTVActivity.class);
                    intent.putExtra("data_iptv", link);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
                break;
        }
    }
}
