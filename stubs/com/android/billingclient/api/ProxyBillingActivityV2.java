// Stand-in for Play Billing's ProxyBillingActivityV2 (Play Billing is not served): the activity that
// shows billing's dialogs, holding the receivers that are told each dialog's result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver alternativeBillingOnlyDialogResultReceiver;
    public ResultReceiver externalTransactionDialogResultReceiver;
}
