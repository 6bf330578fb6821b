/*
 * On a phone-state broadcast, checks whether the phone is ringing and automatic answering is on.
 * If both hold, it sends a headset-hook key release as an ordered media-button broadcast.
 */
package com.belvatec.alarmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

public class IncomingCallsReceiver extends BroadcastReceiver {




	@Override
    public void onReceive(Context context, Intent intent) {
        
    	Toast.makeText(context, "testing automatic pick calls", Toast.LENGTH_LONG).show();
    	
    	String action = intent.getAction();

		if(action.equals("android.intent.action.PHONE_STATE")){
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			

			// The flag is reloaded from preferences, because the static field may have reset to
			// false in a new process. The default false keeps answering off until CallReceiver has
			// stored true.
			Service.pickCall = context.getSharedPreferences("Service", Context.MODE_PRIVATE).getBoolean("pickCall", false);
			if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)&& Service.pickCall)
			{
				
				//call automatically pick by simulating a headset button release
				Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
				buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
				context.sendOrderedBroadcast(buttonUp, null);
			}
		}
    }
}
