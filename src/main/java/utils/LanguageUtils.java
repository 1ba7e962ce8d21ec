/*
 * Reports whether the app language is Arabic. An explicit app language setting is tested for "ar".
 * The "default" setting defers to the system locale, which counts only on API 17 (JELLY_BEAN_MR1)
 * and later.
 */
package utils;

import android.os.Build;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

public class LanguageUtils {
    public static boolean isArabic() {
        String lang = AppFactory.instance().getAppLanguageType();
        if (lang.equals("default")) {
            // This is a substring test, so any language code containing "ar" matches.
            boolean sysArabic = Locale.getDefault().getLanguage().contains("ar");
            if (sysArabic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return true;
            } else {
                return false;
            }
        } else if (lang.contains("ar")) {
            return true;
        } else {
            return false;
        }
    }
}
