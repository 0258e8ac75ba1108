package com.selvoro.talking;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.Locale;

/**
 * The first entry of the language list is the default; it has no resource suffix.
 */
public class Language {
	
	private Activity activity;
	private String language;
	private String[] languages;
	
	public Language(Activity activity){
		this.activity = activity;
		// Read all languages from xml
		languages = activity.getResources().getStringArray(R.array.preferences_language_list_value);
		// Default value is first element (non resource dependant)
		language = languages[0];
		// Try to get and set language automatically
		setLanguage();
	}		
			
	private void setLanguage(){
		// Get locale from device
		String languageDevice = Locale.getDefault().getLanguage();
		// Iterate over all languages
		for (String language: languages){
			// Compare device's locale with all available languages
			if (language.equals(languageDevice)){
				this.language = language;
				break;
			}
		}
	}	
	
	/**
	 * A non-empty saved preference overrides the device language, and the value is used as stored.
	 */
	void setLanguagePreference(){
		// Shared preferences object
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
            	activity.getPackageName() + "_preferences", Activity.MODE_PRIVATE);                 
        // Get the language (returns the values, not the label)
        String languagePreference = sharedPreferences.getString(
        		activity.getString(R.string.preferences_language_key), "");
        // If something was selected at previous start
        if (!languagePreference.equals(""))
        {
        	language = languagePreference;
        }
	}
	
	String getLanguage(){
		return language;
	}		
	
	/**
	 * For a language "xx" other than the default this returns "_xx".
	 */
	String getResourceId(){
		if (language.equals(languages[0])){
			return "";
		}else{
			return "_" + language;
		}
	}
	
	// Show all languages (for testing)
	void printAvailableLocales(){
		Locale[] locales = Locale.getAvailableLocales();
		String language = "";

		// Only adjacent entries with the same language are skipped, so a language listed apart
		// again is logged again.
		for (Locale locale : locales) {
		    String temp = locale.getLanguage();

		    if (!language.equals(temp)) { //to remove duplicate country language
		        language = temp;
		        Log.v("test", locale.getDisplayLanguage() + "=" + locale.getLanguage());
		    } 
		}
	}	
}
