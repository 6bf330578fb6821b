/*
 * Cancels an alarm that Activity1 scheduled for the action chosen with the same radio buttons.
 * onClick rebuilds the PendingIntent that Activity1 made for that option and passes it to
 * AlarmManager.cancel, which removes the alarms whose intent matches.
 */
package com.belvatec.alarmapp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

public class Activity2 extends Activity{

	
	@Override protected void onCreate (Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity2);
	}
	
	public void onClick(View view) {
	    // Cancel the alarm matching the selected option
		
		RadioButton rdb1;
	   RadioButton rdb2;
	   RadioButton rdb3;
	  
	   RadioButton rdb5;
	   RadioButton rdb6;
	  


	   rdb1 =(RadioButton)findViewById(R.id.rdb1);
	   rdb2 =(RadioButton)findViewById(R.id.rdb2);
	   rdb3 =(RadioButton)findViewById(R.id.rdb3);
	   rdb5 =(RadioButton)findViewById(R.id.rdb5);
	   rdb6 =(RadioButton)findViewById(R.id.rdb6);
		
		 AlarmManager alarmManager;
		 PendingIntent alarmIntent;
		 alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		 
		 // These branches and intents must stay the same as those in Activity1, because cancel
		 // matches on request code and intent, not on flags. Changing one file without the other
		 // leaves the old alarm running. With no button checked, the alarm for the silent action
		 // is cancelled.
		 if (rdb1.isChecked()) {
		        // Enable network
			 alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent(this,WiFiEnableReceiver.class),0 );
		    }
		    else if (rdb2.isChecked()) {
		        // Disable network
		    	 alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent(this,WiFiDisableReceiver.class),0 );
		    }
		    else if(rdb3.isChecked()){
		    	 alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent("com.belvatec.CallReceiver"),PendingIntent.FLAG_UPDATE_CURRENT );
		    }
		    
		    else if(rdb5.isChecked()){
		    	alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent("com.belvatec.CallDereceiver"),PendingIntent.FLAG_UPDATE_CURRENT );
		    	
		    }

		    else if (rdb6.isChecked()){
		    	alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent("com.belvatec.UnsilentPhoneReceiver"),PendingIntent.FLAG_UPDATE_CURRENT );	
		    }
		    
		    else { //by default it will be silent setting
		    	alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent("com.belvatec.SilentPhoneReceiver"),PendingIntent.FLAG_UPDATE_CURRENT );
		    }
		 
		 // When nothing matches, this call has no effect.
		 alarmManager.cancel(alarmIntent);
        
	}
	
}
