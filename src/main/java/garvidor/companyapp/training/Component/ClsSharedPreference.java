package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import garvidor.companyapp.training.R;

/**
 * The app's stored settings: the SD-access flag, the API's base URL, and the session that sign-in
 * and the push service leave behind (token, language, push token, user id).
 */
public class ClsSharedPreference {
    public static final String NAME = "companyapp_training";
    public static final String KEY_SD_ACCESS = "sd_access";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_TOKEN = "token_api";
    public static final String KEY_LANGUAGE = "accept_language";
    public static final String KEY_PUSH_TOKEN = "push_token";
    public static final String KEY_USER_ID = "user_id";

    private final Context context;
    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isSdAccess() {
        return preferences.getBoolean(KEY_SD_ACCESS, false);
    }

    public String getBaseUrl() {
        return preferences.getString(KEY_BASE_URL, context.getString(R.string.base_url));
    }

    /**
     * Empty when nobody is signed in: the app then asks as a guest.
     */
    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "fa");
    }

    public String getPushToken() {
        return preferences.getString(KEY_PUSH_TOKEN, "");
    }

    public int getUserId() {
        return preferences.getInt(KEY_USER_ID, 0);
    }

    public void clearSession() {
        preferences.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).apply();
    }
}
