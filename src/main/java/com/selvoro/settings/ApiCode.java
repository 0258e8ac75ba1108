/*
 * Supplies the analytics tracking ID and the Play Store billing licence key.
 */
package com.selvoro.settings;

public class ApiCode {
	
	public static String GOOGLE_ANALYTICS_ID = "GOOGLE_ANALYTICS_ID_PLACEHOLDER";
	
	public static String getBillingGooglePlayStoreLicenceKey() {
		return "";
	}
}
