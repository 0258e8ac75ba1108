package com.selvoro.util;

/**
 * Stand-in for the maker's store helper: package ids and store links.
 */
public class Store {

	private static final String PREMIUM = ".premium";

	public static String getPremiumPackageId(String packageName) {
		return packageName.endsWith(PREMIUM) ? packageName : packageName + PREMIUM;
	}

	public static String getProductLink(String packageId, String campaign) {
		return "market://details?id=" + packageId + "&referrer=utm_campaign%3D" + campaign;
	}
}
