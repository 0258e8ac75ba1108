/*
 * Builds a URL-encoded query of package name, version name, default language and OS release.
 */
package com.selvoro.marketing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Stand-in for the maker's user information: the query string of user parameters of this device.
 */
public class UserInfos {

	public static String UserParams(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return param("apk", context.getPackageName()) + "&" + param("v", version) + "&"
				+ param("lang", Locale.getDefault().getLanguage()) + "&" + param("os", Build.VERSION.RELEASE);
	}

	private static String param(String key, String value) {
		try {
			return key + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return key + "=";
		}
	}
}
