// Stand-in for Facebook Audience Network (not served by any registry): the activity's delegate interface.
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface AudienceNetworkActivityApi {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onConfigurationChanged(Configuration configuration);

    void onBackPressed();

    boolean onTouchEvent(MotionEvent motionEvent);

    void finish(int reason);

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
