/*
 * Holds the in-memory auto-answer flag that the three call receivers share.
 */
package com.belvatec.alarmapp;

public class Service{
	
	public static boolean 	pickCall = false;

}
