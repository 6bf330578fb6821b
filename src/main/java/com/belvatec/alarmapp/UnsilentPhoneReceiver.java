/*
 * When its broadcast arrives, shows a toast and sets the ringer back to normal mode through
 * AudioManager. This undoes the vibrate mode that SilentPhoneReceiver sets. Activity1 schedules it
 * by action string.
 */
package com.belvatec.alarmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Toast;

public class UnsilentPhoneReceiver extends BroadcastReceiver {


	  @Override
	    public void onReceive(Context context, Intent intent) {
	        
		  
		  Toast.makeText(context, "Unsilent mode", Toast.LENGTH_LONG).show();
		  AudioManager audio;
		  audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		  audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		 
	  }
}
