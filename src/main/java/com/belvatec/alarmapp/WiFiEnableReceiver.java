/*
 * Turns Wi-Fi on through WifiManager when its alarm broadcast arrives, then shows a short toast.
 * Activity1 and Activity2 address this receiver by its class, so it needs no action string.
 */
package com.belvatec.alarmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

public class WiFiEnableReceiver extends BroadcastReceiver  {

	  @Override
	    public void onReceive(Context context, Intent intent) {
	      
		  WifiManager wifiManager;
		 wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		 wifiManager.setWifiEnabled(true);//enable wifi 
		 Toast.makeText(context, "testing wifi on", Toast.LENGTH_SHORT).show();
	    
	  
	  }//onreceive
	
}
