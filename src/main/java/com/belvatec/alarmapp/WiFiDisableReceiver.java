/*
 * Turns Wi-Fi off through WifiManager when its alarm broadcast arrives, then shows a short toast.
 * Activity1 and Activity2 address this receiver by its class, so it needs no action string.
 */
package com.belvatec.alarmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

public class WiFiDisableReceiver extends BroadcastReceiver {
	  @Override
	    public void onReceive(Context context, Intent intent) {
	      
		  WifiManager wifiManager;
		 wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		 wifiManager.setWifiEnabled(false);//disable wifi 
		 Toast.makeText(context, "testing wifi off", Toast.LENGTH_SHORT).show();
	    
	  
	  }//onreceive
	
}
