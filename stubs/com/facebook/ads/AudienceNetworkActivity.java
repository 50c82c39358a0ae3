// Stand-in for Facebook Audience Network (not served by any registry): the full-screen ad activity; shows nothing.
// Its lifecycle callbacks are public so that its delegate (AudienceNetworkActivityApi) can forward to them.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AudienceNetworkActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
