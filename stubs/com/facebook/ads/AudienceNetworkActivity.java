// Stand-in for Facebook Audience Network (not served by any registry): the full-screen ad activity; shows nothing.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
