/*
 * Application that fills process-wide statics once at start: default preferences with one shared
 * editor, the token and base URL read from string resources, then a RetrofitHelper built after
 * base_url is set, the same order AppTest follows when it repoints the API.
 */
package sanjay.arya.bcy;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sanjay.arya.bcy.api.RetrofitHelper;

public class BCY extends Application {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static RetrofitHelper retrofitHelper;
    public static String base_url;
    private static String apiToken;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        apiToken = getString(R.string.api_token);
        base_url = getString(R.string.base_url);
        retrofitHelper = new RetrofitHelper();
    }

    public static String getApiToken() {
        return apiToken;
    }
}
