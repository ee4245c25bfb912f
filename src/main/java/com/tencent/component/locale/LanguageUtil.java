/*
 * Works out the app's language code. A non-empty value stored under "user_config_language" wins;
 * otherwise the device's first locale is passed through localeToIndex, which compares it against
 * the languages in LocaleConstants and returns one code from a fixed set.
 */
package com.tencent.component.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.tencent.component.log.Logger;

import java.util.Locale;

public class LanguageUtil {

    /**
     * With a null context, or a stored value that is missing or empty, the device locale decides.
     * A stored value is returned as is, without being checked against the codes localeToIndex can
     * produce.
     */
    public static String getUserLanguage(Context ctx) {
        if (ctx == null) {
            return localeToIndex(getDefaultLocale());
        }
        SharedPreferences preferences = ctx.getSharedPreferences("user_config_language", Context.MODE_PRIVATE);
        String frequent = preferences.getString("user_config_language", "");

        if (TextUtils.isEmpty(frequent)) {
            return localeToIndex(getDefaultLocale());
        }
        return frequent;
    }

    /**
     * locale must be non-null. Chinese splits on country only: zh_CN gives "zh_Hans", while zh_TW,
     * zh_SG or plain zh give "zh_Hant". Any language outside the list, such as French, gives "en".
     */
    public static String localeToIndex(Locale locale){
        String lang = locale.getLanguage();
        String country = locale.getCountry();

        Logger.i("LanguageUtil", "localeToIndex: lang=" + lang + ",country=" + country);
        if (lang.equals("zh")) {
            if (country.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                return "zh_Hans";
            } else {
                return "zh_Hant";
            }
        } else if (lang.equals(Locale.ENGLISH.getLanguage())) {
            return "en";
        } else if (lang.equals(LocaleConstants.INDONESIA.getLanguage())) {
            return "id";
        } else if (lang.equals(LocaleConstants.MALAYSIA.getLanguage())) {
            return "ms";
        } else if (lang.equals(LocaleConstants.THAILAND.getLanguage())) {
            return "th";
        } else if (lang.equals(LocaleConstants.PHILIPPINES.getLanguage())) {
            // The code returned here, "ph", is not the "fil" language that matched.
            return "ph";
        } else if (lang.equals(LocaleConstants.VIETNAM.getLanguage())) {
            return "vi";
        } else {
            return "en";
        }
    }

    public static Locale getDefaultLocale() {
        Locale locale = null;
        // LocaleList exists only from API 24 (N); below that, or when the list is empty,
        // Locale.getDefault() is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList appLocaleList = LocaleList.getDefault();
            if (appLocaleList.size() > 0) {
                locale = appLocaleList.get(0);
            }
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;

    }

    public static interface LocaleConstants {
        public static final Locale INDONESIA = new Locale("in", "ID");
        public static final Locale MALAYSIA = new Locale("ms", "MY");
        public static final Locale THAILAND = new Locale("th", "TH");
        public static final Locale PHILIPPINES = new Locale("fil", "PH");
        public static final Locale VIETNAM = new Locale("vi", "VN");
    }
}
