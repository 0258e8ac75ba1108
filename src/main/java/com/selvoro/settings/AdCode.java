/*
 * Collects the IDs, keys, server address and query parameters for each ad network as public static
 * fields for ad code elsewhere in the app to read. None of the fields is final, so code can
 * overwrite any of them at runtime and every later reader sees the new value.
 */
package com.selvoro.settings;

import com.selvoro.marketing.BrightRoll;

public class AdCode {
    public static String ADMOB_ID = "ADMOB_BANNER_ID_PLACEHOLDER";
    public static String ADMOB_INTERSTITIAL = "ADMOB_INTERSTITIAL_ID_PLACEHOLDER";
    public static String ADX_ID = "ADX_BANNER_ID_PLACEHOLDER";
    public static String ADX_INTERSTITIAL = "ADX_INTERSTITIAL_ID_PLACEHOLDER";
    public static String VIDEOAD_PROVIDER_BLACKLIST = "";
    public static String YUME_ADSERVERURL = "http://plg2.yumenetworks.com/";
    public static String YUME_DOMAINID = "YUME_DOMAIN_ID_PLACEHOLDER";
    public static String YUME_QSPARAMS = "pubchannel=talkingcat";
    /**
     * BRIGHTROLL and BRIGHTROLL_TABLET start at 0. The three category arrays below refer to the
     * same array objects as the BrightRoll constants, so changing an element through either name
     * changes it for both.
     */
    public static int BRIGHTROLL = 0;
    public static int BRIGHTROLL_TABLET = 0;
    public static String[] BRIGHTROLL_APPCATEGORIES = BrightRoll.KIDS_APPCATEGORIES;
    public static String[] BRIGHTROLL_SECTIONCATEGORIES = BrightRoll.KIDS_SECTIONCATEGORIES;
    public static String[] BRIGHTROLL_PAGECATEGORIES = BrightRoll.KIDS_PAGECATEGORIES;
    public static String VIEWSTER_PARTNER_ID = "VIEWSTER_PARTNER_ID_PLACEHOLDER";
    public static String VIEWSTER_GENRE = "android_business";
    public static String ADCOLONY = "ADCOLONY_APP_ID_PLACEHOLDER";
    public static String ADCOLONY_ZONE_ID = "ADCOLONY_ZONE_ID_PLACEHOLDER";
    public static String VUNGLE = "VUNGLE_APP_ID_PLACEHOLDER";
    public static String APPLIFIER = "APPLIFIER_APP_ID_PLACEHOLDER";
    public static String TREMOR = "TREMOR_APP_ID_PLACEHOLDER";
    public static String AMAZON = "AMAZON_APP_KEY_PLACEHOLDER";
    public static String AMAZON_INTERSTITIAL = "AMAZON_APP_KEY_PLACEHOLDER";
    public static String INMOBI = "INMOBI_APP_ID_PLACEHOLDER";
    public static String FLURRY = "FLURRY_API_KEY_PLACEHOLDER";
    public static String FLURRY_BANNER = "Basic_Banner";
    public static String FLURRY_INTERSTITIAL = "Basic_Interstitial";
}
