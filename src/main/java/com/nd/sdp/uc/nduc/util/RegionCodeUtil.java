/*
 * Maps two-letter region codes to international dialing codes and back, and turns them into
 * display strings for phone-number input. A lazily built table kept in insertion order answers
 * forward lookups. Reverse lookups from a dialing code scan that table and return the first region
 * that uses the code. A small override table supplies names for three regions before falling back
 * to Locale display names. The default-code helpers combine a configured value, the system
 * Resources locale and Locale.getDefault(), and the two no-argument getters do not read the same
 * locale source.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 国家码信息
 */
public final class RegionCodeUtil {

    /**
     * Shared lookup table, created on the first call to getRegionCodeMap() and null until then; it
     * is only assigned inside that synchronized getter, which holds the class lock, so concurrent
     * first callers still build it once.
     */
    private static volatile Map<String, Integer> mRegionCodes;

    /**
     * 获取国家码列表
     * @return 国家码列表
     */
    public static synchronized Map<String, Integer> getRegionCodeMap() {
        // The table is built only once and later calls return the same instance. Insertion order
        // matters because several dialing codes appear under more than one region (1 for CA, PR
        // and US; 7 for KZ and RU; 44 for IM and GB; 39 for VA and IT; 61 for AU, CX and CC), and
        // the reverse lookup returns whichever was put first.
        if (mRegionCodes == null) {
            // LinkedHashMap keeps put order, so keySet() iteration in getCountryCodeByCode()
            // follows the list below and gives the same answer on every run.
            mRegionCodes = new LinkedHashMap<>();
            mRegionCodes.put("AF", 93);
            mRegionCodes.put("AL", 355);
            mRegionCodes.put("DZ", 213);
            mRegionCodes.put("AS", 1684);
            mRegionCodes.put("AD", 376);
            mRegionCodes.put("AO", 244);
            mRegionCodes.put("AI", 1264);
            mRegionCodes.put("AQ", 672);
            mRegionCodes.put("AG", 1268);
            mRegionCodes.put("AR", 54);
            mRegionCodes.put("AM", 374);
            mRegionCodes.put("AW", 297);
            mRegionCodes.put("AU", 61);
            mRegionCodes.put("AT", 43);
            mRegionCodes.put("AZ", 994);
            mRegionCodes.put("BS", 1242);
            mRegionCodes.put("BH", 973);
            mRegionCodes.put("BD", 880);
            mRegionCodes.put("BB", 1246);
            mRegionCodes.put("BY", 375);
            mRegionCodes.put("BE", 32);
            mRegionCodes.put("BZ", 501);
            mRegionCodes.put("BJ", 229);
            mRegionCodes.put("BM", 1441);
            mRegionCodes.put("BT", 975);
            mRegionCodes.put("BO", 591);
            mRegionCodes.put("BA", 387);
            mRegionCodes.put("BW", 267);
            mRegionCodes.put("BR", 55);
            mRegionCodes.put("VG", 1284);
            mRegionCodes.put("BN", 673);
            mRegionCodes.put("BG", 359);
            mRegionCodes.put("BF", 226);
            mRegionCodes.put("MM", 95);
            mRegionCodes.put("BI", 257);
            mRegionCodes.put("KH", 855);
            mRegionCodes.put("CM", 237);
            mRegionCodes.put("CA", 1);
            mRegionCodes.put("CV", 238);
            mRegionCodes.put("KY", 1345);
            mRegionCodes.put("CF", 236);
            mRegionCodes.put("TD", 235);
            mRegionCodes.put("CL", 56);
            mRegionCodes.put("CN", 86);
            mRegionCodes.put("CX", 61);
            mRegionCodes.put("CC", 61);
            mRegionCodes.put("CO", 57);
            mRegionCodes.put("KM", 269);
            mRegionCodes.put("CK", 682);
            mRegionCodes.put("CR", 506);
            mRegionCodes.put("HR", 385);
            mRegionCodes.put("CU", 53);
            mRegionCodes.put("CY", 357);
            mRegionCodes.put("CZ", 420);
            mRegionCodes.put("CD", 243);
            mRegionCodes.put("DK", 45);
            mRegionCodes.put("DJ", 253);
            mRegionCodes.put("DM", 1767);
            mRegionCodes.put("DO", 1809);
            mRegionCodes.put("EC", 593);
            mRegionCodes.put("EG", 20);
            mRegionCodes.put("SV", 503);
            mRegionCodes.put("GQ", 240);
            mRegionCodes.put("ER", 291);
            mRegionCodes.put("EE", 372);
            mRegionCodes.put("ET", 251);
            mRegionCodes.put("FK", 500);
            mRegionCodes.put("FO", 298);
            mRegionCodes.put("FJ", 679);
            mRegionCodes.put("FI", 358);
            mRegionCodes.put("FR", 33);
            mRegionCodes.put("PF", 689);
            mRegionCodes.put("GA", 241);
            mRegionCodes.put("GM", 220);
            mRegionCodes.put("GE", 995);
            mRegionCodes.put("DE", 49);
            mRegionCodes.put("GH", 233);
            mRegionCodes.put("GI", 350);
            mRegionCodes.put("GR", 30);
            mRegionCodes.put("GL", 299);
            mRegionCodes.put("GD", 1473);
            mRegionCodes.put("GU", 1671);
            mRegionCodes.put("GT", 502);
            mRegionCodes.put("GN", 224);
            mRegionCodes.put("GW", 245);
            mRegionCodes.put("GY", 592);
            mRegionCodes.put("HT", 509);
            mRegionCodes.put("VA", 39);
            mRegionCodes.put("HN", 504);
            mRegionCodes.put("HK", 852);
            mRegionCodes.put("HU", 36);
            mRegionCodes.put("IS", 354);
            mRegionCodes.put("IN", 91);
            mRegionCodes.put("ID", 62);
            mRegionCodes.put("IR", 98);
            mRegionCodes.put("IQ", 964);
            mRegionCodes.put("IE", 353);
            mRegionCodes.put("IM", 44);
            mRegionCodes.put("IL", 972);
            mRegionCodes.put("IT", 39);
            mRegionCodes.put("CI", 225);
            mRegionCodes.put("JM", 1876);
            mRegionCodes.put("JP", 81);
            mRegionCodes.put("JO", 962);
            mRegionCodes.put("KZ", 7);
            mRegionCodes.put("KE", 254);
            mRegionCodes.put("KI", 686);
            mRegionCodes.put("KW", 965);
            mRegionCodes.put("KG", 996);
            mRegionCodes.put("LA", 856);
            mRegionCodes.put("LV", 371);
            mRegionCodes.put("LB", 961);
            mRegionCodes.put("LS", 266);
            mRegionCodes.put("LR", 231);
            mRegionCodes.put("LY", 218);
            mRegionCodes.put("LI", 423);
            mRegionCodes.put("LT", 370);
            mRegionCodes.put("LU", 352);
            mRegionCodes.put("MO", 853);
            mRegionCodes.put("MK", 389);
            mRegionCodes.put("MG", 261);
            mRegionCodes.put("MW", 265);
            mRegionCodes.put("MY", 60);
            mRegionCodes.put("MV", 960);
            mRegionCodes.put("ML", 223);
            mRegionCodes.put("MT", 356);
            mRegionCodes.put("MH", 692);
            mRegionCodes.put("MR", 222);
            mRegionCodes.put("MU", 230);
            mRegionCodes.put("YT", 262);
            mRegionCodes.put("MX", 52);
            mRegionCodes.put("FM", 691);
            mRegionCodes.put("MD", 373);
            mRegionCodes.put("MC", 377);
            mRegionCodes.put("MN", 976);
            mRegionCodes.put("ME", 382);
            mRegionCodes.put("MS", 1664);
            mRegionCodes.put("MA", 212);
            mRegionCodes.put("MZ", 258);
            mRegionCodes.put("NA", 264);
            mRegionCodes.put("NR", 674);
            mRegionCodes.put("NP", 977);
            mRegionCodes.put("NL", 31);
            mRegionCodes.put("AN", 599);
            mRegionCodes.put("NC", 687);
            mRegionCodes.put("NZ", 64);
            mRegionCodes.put("NI", 505);
            mRegionCodes.put("NE", 227);
            mRegionCodes.put("NG", 234);
            mRegionCodes.put("NU", 683);
            mRegionCodes.put("KP", 850);
            mRegionCodes.put("MP", 1670);
            mRegionCodes.put("NO", 47);
            mRegionCodes.put("OM", 968);
            mRegionCodes.put("PK", 92);
            mRegionCodes.put("PW", 680);
            mRegionCodes.put("PA", 507);
            mRegionCodes.put("PG", 675);
            mRegionCodes.put("PY", 595);
            mRegionCodes.put("PE", 51);
            mRegionCodes.put("PH", 63);
            mRegionCodes.put("PN", 870);
            mRegionCodes.put("PL", 48);
            mRegionCodes.put("PT", 351);
            mRegionCodes.put("PR", 1);
            mRegionCodes.put("QA", 974);
            mRegionCodes.put("CG", 242);
            mRegionCodes.put("RO", 40);
            mRegionCodes.put("RU", 7);
            mRegionCodes.put("RW", 250);
            mRegionCodes.put("BL", 590);
            mRegionCodes.put("SH", 290);
            mRegionCodes.put("KN", 1869);
            mRegionCodes.put("LC", 1758);
            mRegionCodes.put("MF", 1599);
            mRegionCodes.put("PM", 508);
            mRegionCodes.put("VC", 1784);
            mRegionCodes.put("WS", 685);
            mRegionCodes.put("SM", 378);
            mRegionCodes.put("ST", 239);
            mRegionCodes.put("SA", 966);
            mRegionCodes.put("SN", 221);
            mRegionCodes.put("RS", 381);
            mRegionCodes.put("SC", 248);
            mRegionCodes.put("SL", 232);
            mRegionCodes.put("SG", 65);
            mRegionCodes.put("SK", 421);
            mRegionCodes.put("SI", 386);
            mRegionCodes.put("SB", 677);
            mRegionCodes.put("SO", 252);
            mRegionCodes.put("ZA", 27);
            mRegionCodes.put("KR", 82);
            mRegionCodes.put("ES", 34);
            mRegionCodes.put("LK", 94);
            mRegionCodes.put("SD", 249);
            mRegionCodes.put("SR", 597);
            mRegionCodes.put("SZ", 268);
            mRegionCodes.put("SE", 46);
            mRegionCodes.put("CH", 41);
            mRegionCodes.put("SY", 963);
            mRegionCodes.put("TW", 886);
            mRegionCodes.put("TJ", 992);
            mRegionCodes.put("TZ", 255);
            mRegionCodes.put("TH", 66);
            mRegionCodes.put("TL", 670);
            mRegionCodes.put("TG", 228);
            mRegionCodes.put("TK", 690);
            mRegionCodes.put("TO", 676);
            mRegionCodes.put("TT", 1868);
            mRegionCodes.put("TN", 216);
            mRegionCodes.put("TR", 90);
            mRegionCodes.put("TM", 993);
            mRegionCodes.put("TC", 1649);
            mRegionCodes.put("TV", 688);
            mRegionCodes.put("UG", 256);
            mRegionCodes.put("UA", 380);
            mRegionCodes.put("AE", 971);
            mRegionCodes.put("GB", 44);
            mRegionCodes.put("US", 1);
            mRegionCodes.put("UY", 598);
            mRegionCodes.put("VI", 1340);
            mRegionCodes.put("UZ", 998);
            mRegionCodes.put("VU", 678);
            mRegionCodes.put("VE", 58);
            mRegionCodes.put("VN", 84);
            mRegionCodes.put("WF", 681);
            mRegionCodes.put("YE", 967);
            mRegionCodes.put("ZM", 260);
            mRegionCodes.put("ZW", 263);
        }
        // The live mutable map is handed out, not a copy, so a caller that puts or removes entries
        // changes the lookups of every other method here.
        return mRegionCodes;
    }

    /**
     * Name overrides keyed by upper-case region code, built lazily under the class lock like
     * mRegionCodes; only getRegionNameByCode() and getDefaultRegionDisplayName() read it.
     */
    private static volatile Map<String, String> mRegionDisplayNames;

    /**
     * Entries here take precedence over Locale.getDisplayCountry(), whose text depends on the
     * device language; a region absent from this map yields null from get().
     */
    private static synchronized Map<String, String> getRegionDisplayNameMap() {
        if (mRegionDisplayNames == null) {
            mRegionDisplayNames = new LinkedHashMap<>();
            mRegionDisplayNames.put("TW", "中國台灣");
            mRegionDisplayNames.put("HK", "中國香港");
            mRegionDisplayNames.put("MO", "中國澳門");
        }
        return mRegionDisplayNames;
    }

    /**
     * 根据国家代码获取对应的区号
     * @param country 国家代码
     * @return 对应的区号
     */
    public static int getRegionCode(String country) {
        // Null or empty input short-circuits to 0, the same value returned for an unknown region,
        // so callers cannot tell the two apart; getRegionCodeStr(int) turns 0 into an empty
        // string.
        if (!TextUtils.isEmpty(country)) {
            // Keys are stored upper case, so the input is upper-cased first: "cn" becomes "CN" and
            // yields 86.
            Integer code = getRegionCodeMap().get(country.toUpperCase());
            if (code != null) {
                return code;
            }
        }
        return 0;
    }

    /**
     * 根据国家区号获取对应的国家名
     * @param code 国家区号
     * @return 对应的国家名
     */
    public static String getRegionNameByCode(String code) {
        // Empty or null input returns an empty string without any parsing.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String region = "";
        // The first character is dropped unconditionally, expecting a prefix such as '+': "+86"
        // becomes 86. The rest must be decimal digits that fit an int, otherwise Integer.parseInt
        // throws NumberFormatException to the caller; "+" alone leaves an empty string and also
        // throws.
        int countryCode = Integer.parseInt(code.substring(1, code.length()));
        // The reverse lookup returns "" when no region has this code, and region then stays "".
        // For "+1" it yields "CA", the first of the regions sharing 1.
        String tmpCountryCode = getCountryCodeByCode(countryCode);
        if (!TextUtils.isEmpty(tmpCountryCode)) {
            // A miss in the override table gives null, which TextUtils.isEmpty treats as empty, so
            // control falls through to the Locale name.
            region = getRegionDisplayNameMap().get(tmpCountryCode.toUpperCase());
            if (TextUtils.isEmpty(region)) {
                // Builds a Locale with no language and only the region, whose getDisplayCountry()
                // renders the region name in the current default locale's language.
                region = new Locale("", tmpCountryCode).getDisplayCountry();
            }
        }
        return region;
    }

    /**
     * 根据区号获取对应的国家码
     * @param code 区号
     * @return 对应的国家码
     */
    private static String getCountryCodeByCode(int code) {
        // Each call scans every entry in turn, in insertion order, because the map is a
        // LinkedHashMap.
        Map<String, Integer> regionCodes = getRegionCodeMap();
        for (String country : regionCodes.keySet()) {
            // get() finds a value here because the key comes from the same map's keySet and every
            // stored value is an int literal; unboxing would only throw if a caller had put a null
            // into the shared map.
            int countryCode = regionCodes.get(country);
            if (countryCode == code) {
                return country;
            }
        }
        // An empty string signals no match; getRegionNameByCode() checks for it with
        // TextUtils.isEmpty.
        return "";
    }

    /**
     * 获取默认 Locale 对应的区号
     * @return 默认 Locale 对应的区号
     */
    public static int getRegionCode() {
        // Uses Locale.getDefault(), the JVM default, whereas getRegionCodeStr() reads the system
        // Resources configuration through getLocale(); the two can differ when the app changes its
        // default locale.
        return getRegionCode(Locale.getDefault().getCountry());
    }

    /**
     * 根据区号获取对应的区号字符串
     */
    public static String getRegionCodeStr(int countryCode) {
        // Only positive codes get the plus prefix: 86 gives "+86", while 0 (unknown region) and
        // negatives give "".
        if (countryCode > 0) {
            return "+" + countryCode;
        } else {
            return "";
        }
    }

    /**
     * 获取区号字符串，优先使用配置的默认区号，否则根据系统Locale获取
     *
     * @see {@link Locale#getCountry}
     */
    public static String getRegionCodeStr() {
        // A configured value wins and is returned verbatim, without adding "+" or checking it
        // against the table.
        String countryCode = ConfigPropertyHelper.getDefaultMobileRegionCode();
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }

        // Fallback path: system locale region, then dialing code, then "+code"; an unknown or
        // missing region yields 0 and hence "".
        int defaultRegionCode = getRegionCode(getLocale().getCountry());
        return getRegionCodeStr(defaultRegionCode);
    }

    /**
     * 获取系统Locale
     *
     * @return 系统的语言
     */
    public static Locale getLocale() {
        Locale locale;
        try {
            // Takes the first entry of the system configuration's locale list, the top preferred
            // locale, rather than the app's possibly changed default.
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            // Any exception during the lookup falls back to the JVM default locale, so this method
            // returns a Locale instead of propagating the error.
            locale = Locale.getDefault();
        }

        return locale;
    }

    /**
     * 获取系统Locale的实国家名
     *
     * @return 系统Locale的实国家名
     */
    public static String getDefaultRegionDisplayName() {
        // 先从自定义名称表中查找默认 Locale 的国家名
        String displayName = "";
        // Region of the JVM default locale; it is empty when the locale has no country part, such
        // as a language-only locale.
        String country = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(country)) {
            // The override table is checked first, so TW, HK and MO get the fixed names from
            // getRegionDisplayNameMap() regardless of device language.
            displayName = getRegionDisplayNameMap().get(country.toUpperCase());
            if (displayName == null) {
                displayName = "";
            }
        }

        // 没有自定义名称时使用 Locale 的国家名
        if (TextUtils.isEmpty(displayName)) {
            // Reached when the country is empty or has no override; for a locale with no country
            // this returns an empty string.
            displayName = Locale.getDefault().getDisplayCountry();
        }

        return displayName;
    }
}
