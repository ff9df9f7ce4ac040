/*
 * Static helpers that expose app and device details to the game, each reading the activity from
 * GlobalObject at call time. They cover closing the activity on the game thread, opening the rate
 * and support pages from string resources, and building a URL-encoded device report for the
 * support link. They also read the system locale or pick the best match to a JSON list of
 * supported language tags. No state is kept between calls, and every method dereferences the
 * current activity.
 */
package com.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.cocos.game.StatisticSDK;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.GlobalObject;
import com.game.statistic.AmplitudeReporter;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.BuildConfig;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ApplicationInfo {
    public static void CloseApp() {
        // The finish is posted to the game thread, so CloseApp returns before the activity
        // actually finishes.
        CocosHelper.runOnGameThread(() -> {
            // Goes to the home screen, then finishes the activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalObject.getActivity().startActivity(intent);
            CocosHelper.finishActivity();
        });
    }

    public static void GetRate()
    {
        // Opens whatever link the RateAppUrl string resource holds.
        CocosHelper.openURL(GlobalObject.getActivity().getString(R.string.RateAppUrl));
    }
    public static String getAppName()
    {
        Context context = GlobalObject.getActivity().getApplicationContext();
        // labelRes is the manifest label's resource id, so getString resolves the name against the
        // current locale's resources.
        int labelRes = context.getApplicationInfo().labelRes;
        return context.getString(labelRes);
    }

    public static String GetDeviceInfo(){
        // Builds a multi-line report: version, brand and model, OS release and SDK level, the
        // Amplitude device id and the app name, each line ending in a newline.
        String report = "Version: " + getVersion()
                + "\nDevice: " + Build.BRAND + " " + Build.MODEL
                + "\nOS: Android" + Build.VERSION.RELEASE + " SDK: " + Build.VERSION.SDK_INT
                + "\nDeviceId: " + AmplitudeReporter.shared().GetAmplitudeDeviceId()
                + "\nApp Name: " + GlobalObject.getActivity().getString(R.string.app_name)
                + "\n" ;

        String deviceInfo = "";
        try {
             // URLEncoder uses form encoding, which turns spaces into '+'. A literal '+' has
             // already become %2B, so the replace only touches spaces: "Device: X Y" becomes
             // "Device%3A%20X%20Y".
             deviceInfo = URLEncoder.encode(report, "utf-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {

        }

        // On the catch path this stays empty, so the support link then carries an empty body.
        return deviceInfo;
    }
    public static void GetSupport()
    {
        // '?' is appended unconditionally, so the encoded report is the only query parameter added
        // to SupportUrl.
        CocosHelper.openURL(supportURL() + "?body=" + GetDeviceInfo() );
    }

    public static String supportURL()
    {
        return GlobalObject.getActivity().getString(R.string.SupportUrl);
    }
    public static String getVersion()
    {
        // The version comes from BuildConfig and gives "0.10.0 (62)". Locale.US keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.US, "%s (%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }
    public static String getPreferredLanguage(String actual)
    {
        Activity activity = GlobalObject.getActivity();
        Configuration configuration = activity.getResources().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        List<String> supportedLocales = new ArrayList<>();
        // actual is expected to be a JSON array of language tags such as ["en","fr"]. On malformed
        // JSON the parse error is swallowed, and any tags read before it stay in the list.
        try {
            // Convert actual from string to JSON
            JSONArray json = new JSONArray(actual);
    
            for (int i = 0; i < json.length(); ++i) {
                supportedLocales.add(json.getString(i));
            }
        } catch (JSONException err) {
        }
        // getFirstMatch returns the system locale that best fits the supported tags, and only its
        // language part is returned. For example, system locales [fr-FR, en-US] with ["en","fr"]
        // give "fr".
        Locale locale = locales.getFirstMatch(supportedLocales.toArray(new String[0]));
        return locale.getLanguage();
    }
    public static String getLanguage() {
    
        return getLocale().getLanguage(); // 获得系统当前语言
    }
    public static String getRegion() {
        return getLocale().getCountry(); // 获得系统当前区域
    }
    public static Locale getLocale() {
        Activity activity = GlobalObject.getActivity();
        Configuration configuration = activity.getResources().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        // Index 0 is the user's top preference; getLanguage and getRegion both split it, so en-US
        // yields "en" and "US".
        return locales.get(0); // 获得系统当前本地化的实例
    }
    public static String getName() {
        // Returns the package name, not the display label that getAppName gives.
        return  GlobalObject.getActivity().getPackageName();
    }
    public static String getUserId() {
        return  StatisticSDK.shared().GetUID();
    }
}
