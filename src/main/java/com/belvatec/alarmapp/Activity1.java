/*
 * Lets the user pick a time of day and one action, then schedules an AlarmManager broadcast that
 * performs it once or every day. onCreate sets up a 24-hour picker. On each tap, onClick reads the
 * picker, the radio buttons and the checkbox, and builds a PendingIntent for the chosen receiver.
 * Activity2 builds the same intents again so that it can cancel these alarms.
 */
package com.belvatec.alarmapp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity1 extends Activity{

	TimePicker timePicker;

	@Override protected void onCreate (Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity1);


	   timePicker = (TimePicker) findViewById(R.id.timePicker);
	   timePicker.setIs24HourView(true);

	   SimpleDateFormat sdf;//current time of the Activity
	   sdf = new SimpleDateFormat("HH");
	   // Only the hour is set here. It is formatted as two digits by HH and parsed back to an int,
	   // so 14 at 14:20.
	   timePicker.setCurrentHour(Integer.parseInt(sdf.format(new Date())));
	  }// onCreate method

	  public void onClick(View view) {
	     
		  // Pads the minute to two digits, so 7 h 5 min shows as 7:05. The hour is not padded.
		  NumberFormat formatter = new DecimalFormat("00");   

	   CharSequence timeSet =  "Time selected: "+ timePicker.getCurrentHour() + ":" +  formatter.format(timePicker.getCurrentMinute());
	   Toast.makeText(this, timeSet, Toast.LENGTH_SHORT).show();
	    
	   // Starts from now and overwrites the hour, minute and second, so the date stays today's.
	   Calendar calendar = Calendar.getInstance();

	   calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
	   calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
	   calendar.set(Calendar.SECOND,0);
	   // A time that is not after now moves to the next day. At 09:00, picking 07:30 gives 07:30
	   // tomorrow. Picking the current minute also rolls over, because the seconds were set to 0.
	   if (calendar.getTimeInMillis() <= System.currentTimeMillis())
	    calendar.add(Calendar.DAY_OF_MONTH, 1);//time already passed today: next occurrence
	   
	   AlarmManager alarmManager;
	   PendingIntent alarmIntent;
	   alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);//instance of AlarmManager
	   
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
	   
	  
	    // The first checked button in this order picks the receiver. When none of these five is
	    // checked, the silent action is scheduled. Every branch uses request code 0, so the
	    // branches differ only by their intent. Scheduling the same option again replaces its
	    // earlier alarm.
	    if (rdb1.isChecked()) {
	        // Enable network
	    	alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent(this,WiFiEnableReceiver.class),0 );
	    }
	    else if (rdb2.isChecked()) {
	        // Disable network
	    	 alarmIntent = 	PendingIntent.getBroadcast(this, 0, new Intent(this,WiFiDisableReceiver.class),0 );
	    }
	    else if(rdb3.isChecked()){
	    	 // From this option on, the target is named by an action string rather than by a
	    	 // class.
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
	  
	   
	   
	   
	   CheckBox ck;
	   
	   // Checked means the alarm repeats every 24 hours from the chosen time. Unchecked means it
	   // fires once. RTC_WAKEUP wakes the device at that wall-clock time.
	   ck = (CheckBox) findViewById(R.id.chkAutosave);
	   if (ck.isChecked())
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
	   else
	    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
	     
	   
	  }
	}
