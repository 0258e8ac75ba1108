/*
 * Shows the settings screen from an XML preference resource and keeps three list preferences
 * (language, voice sensitivity and voice listen time) showing the title that matches each stored
 * value as their summary. onCreate gathers the keys, the ListPreference objects and their value
 * and title arrays into parallel structures that share one index, and setSummary maps a value to
 * its title by position. While the activity is resumed it listens for preference changes and
 * refreshes the summary of the changed key. When MyApplication.Ads is set it adds a premium
 * category and a tappable footer that runs a Quit task.
 */
package com.selvoro.talking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.marketing.UserInfos;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;
import com.selvoro.util.Store;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class UserPreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * keys, listPreferences, values and titles are parallel: index i in each refers to the same
	 * preference, in the order keys are filled in onCreate.
	 */
	private String[] keys = new String[3];
	private ListPreference[] listPreferences = new ListPreference[keys.length];
	private ArrayList<String[]> values = new ArrayList<String[]>();
	private ArrayList<String[]> titles = new ArrayList<String[]>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_main);
		
		keys[0] = getString(R.string.preferences_language_key);
		keys[1] = getString(R.string.preferences_voice_sensity_key);
		keys[2] = getString(R.string.preferences_voice_listen_key);
		// Each case adds exactly one entry to values and titles before setSummary runs for the
		// same i, so values.get(i) exists when it is read; a key without a case would make that
		// call throw.
		for(int i = 0; i < keys.length; i++)
		{
			listPreferences[i] = (ListPreference) findPreference(keys[i]);
			switch(i)
			{
			case 0:
				values.add(getResources().getStringArray(R.array.preferences_language_list_value));
				titles.add(getResources().getStringArray(R.array.preferences_language_list_title));
				
				// An unset language falls back to the value a new Language built for this activity
				// reports, and it is stored before the summary is computed so the summary shows
				// its title.
				if(listPreferences[i].getValue() == null || listPreferences[i].getValue().equals(""))
				{
					listPreferences[i].setValue((new Language(this)).getLanguage());
				}
				break;
			case 1:
				values.add(getResources().getStringArray(R.array.preferences_voice_sensity_list_value));
				titles.add(getResources().getStringArray(R.array.preferences_voice_sensity_list_title));
				break;
			case 2:
				values.add(getResources().getStringArray(R.array.preferences_voice_listen_list_value));
				titles.add(getResources().getStringArray(R.array.preferences_voice_listen_list_title));
				break;
			}
			setSummary(listPreferences[i], keys[i]);
		}
		setLanguagePreference();
		
		// The premium category is appended after all XML preferences, so it appears last.
		if(MyApplication.Ads) addCategoryPremium();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		GoogleAnalytics.activityStart(this);
	}
	
	@Override
    protected void onResume() 
	{
        super.onResume();
        // The listener is registered only between onResume and onPause, so changes made while the
        // screen is hidden do not refresh summaries here; onCreate has already set them.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    protected void onPause() 
    {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		GoogleAnalytics.activityStop(this);
	}
	
	// Hides the language setting when German and English sounds resolve to the same resource
	private void setLanguagePreference()
	{
		// getIdentifier returns 0 for a missing name, so if neither raw resource exists the ids
		// also match and the language entry is removed.
		int resId_german = getResources().getIdentifier("te_de0", "raw", getPackageName());
		int resId_english = getResources().getIdentifier("te_en0", "raw", getPackageName());
		if(resId_german == resId_english)
		{
			getPreferenceScreen().removePreference(findPreference(getString(R.string.preferences_language_main_key)));
		}
	}
	
	private void setSummary(ListPreference list, String key)
	{
		// Finds the index of key in keys, then the position of the stored value in that key's
		// value array, and sets the title at the same position; a value absent from the array
		// leaves the summary unchanged.
		for(int i = 0; i < keys.length; i++)
		{
			if(key.equals(keys[i]))
			{
				for(int v = 0; v < values.get(i).length; v++)
				{						
					if(values.get(i)[v].equals(list.getValue()))
					{
						list.setSummary(titles.get(i)[v]);
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
        // Only the three tracked keys refresh a summary; changes to any other key are ignored.
        for(int i = 0; i < keys.length; i++)
        {
        	if(key.equals(keys[i]))
        	{
        		setSummary(listPreferences[i], key);
        		break;
        	}
        }
	}
	
	
	private void addCategoryPremium()
	{
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle("No Ads - Premium");
		getPreferenceScreen().addPreference(category);
        ListView list = getListView();
        TextView cell = new TextView(this);
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 10 density-independent units to pixels with rounding, e.g. density 1.5 gives 10
        // * 1.5 + 0.5 = 15.5, cast to 15.
        int pixels = (int) (10 * scale + 0.5f);
        cell.setPadding(pixels, pixels, pixels, pixels);
        cell.setText("You don't like ads? Then play the deluxe version of this app. Tap here to play the deluxe version.");
        cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        cell.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// The market link is URL-encoded so it travels as a single parameter after the
				// user parameters; if UTF-8 encoding fails the tap does nothing.
				try
				{
					new Quit(UserPreferencesActivity.this, false).execute("https://android.ads.example/android/ad/noads_redirect.pl", "pl=y&" + UserInfos.UserParams(UserPreferencesActivity.this).toString() + "&market=" + URLEncoder.encode(Store.getProductLink(Store.getPremiumPackageId(getPackageName()), "Premium"), "UTF-8"));
				}
				catch (UnsupportedEncodingException e) {}
			}
		});
        // The cell is a list footer, not a preference, so it sits below every preference including
        // the new category.
        list.addFooterView(cell);
	}

}
