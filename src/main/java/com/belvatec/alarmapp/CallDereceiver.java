/*
 * Turns automatic call answering off when its broadcast arrives. It clears both the static flag
 * and the stored pickCall preference that IncomingCallsReceiver reads.
 */
package com.belvatec.alarmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class CallDereceiver extends BroadcastReceiver {



	@Override
    public void onReceive(Context context, Intent intent) {
        
    	Toast.makeText(context, "Inside to make false", Toast.LENGTH_LONG).show();
    	Service.pickCall = false;
    	context.getSharedPreferences("Service", Context.MODE_PRIVATE).edit().putBoolean("pickCall", false).commit();
        
    }
}
