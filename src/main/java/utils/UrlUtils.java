package utils;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.nd.sdp.cq.commonres.org.OrgHelper;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.accountclient.UCManager;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    private static final String TAG = "UrlUtils";

    /**
     * Requires an http, https or rtsp scheme followed by "://", matched case-insensitively.
     */
    public static final Pattern WEB_URL = Pattern.compile("((http|https|rtsp):\\/\\/)[[A-Za-z0-9_]+\\-\\.]+[[A-Za-z0-9_]+\\-]([[A-Za-z0-9_]\\/+=%&${}\\.~?!\\:\\-#\\,\\;]+)", Pattern.CASE_INSENSITIVE);
    private static final String GOOD_IRI_CHAR = "a-zA-Z0-9";

    public static boolean isUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Matcher matcher = WEB_URL.matcher(url);
        return matcher.find();
    }

    public static String getKey(String lastResourcePath) {
        // lastResourcePath must not be null. The text is split on "&", the second piece is taken
        // and every "k=" in it is removed. For example, "x?uid=5&k=abc" gives "abc". With no "&",
        // the index error is caught and "" is returned.
        String[] tmpStr = lastResourcePath.split("&");
        String strKey;
        try {
            strKey = tmpStr[1].replace("k=", "");
        } catch (Exception e) {
            strKey = "";
        }

        return strKey;
    }

    private static final String UID_TAG = "?uid=";
    private static final String KEY_TAG = "&k=";

    public static long getUidFromUrl(String sUrl) {
        // Example "a?uid=123&k=x": "?uid=" is at 1, so the number starts at 6, "&k=" is at 9, and
        // substring(6, 9) parses to 123.
        int uidTagIndex = sUrl.indexOf(UID_TAG);
        int keyTagIndex = sUrl.indexOf(KEY_TAG);
        // 0 is returned both when a tag is missing and when parsing fails.
        if (uidTagIndex < 0 || keyTagIndex < 0) {
            return 0;
        } else {
            long sUid = 0;
            try {
                // If "&k=" comes before "?uid=", substring throws and is logged. Non-numeric text
                // throws NumberFormatException. Both cases leave 0.
                sUid = Long.parseLong(sUrl.substring(uidTagIndex + UID_TAG.length(), keyTagIndex));
            } catch (StringIndexOutOfBoundsException e) {
                Log.e("UrlUtils", "get uid index out of bounds");
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return sUid;
        }
    }

    /**
     * 补全url
     */
    public static String completeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.startsWith("ftp") || url.startsWith("Ftp")) {
            return url;
        }

        if (URLUtil.isNetworkUrl(url)) {
            return url;
        }
        return "http://" + url;
    }

    public static final String makeUrl(String url) {

        // url must not be null.
        if (!url.startsWith("ftp") && !url.startsWith("Ftp")) {
            boolean hasSchemePrefix = false;
            String[] schemes = {"http://", "https://", "rtsp://"};
            for (int i = 0; i < schemes.length; i++) {
                if (url.regionMatches(true, 0, schemes[i], 0, schemes[i].length())) {
                    hasSchemePrefix = true;
                    if (!url.regionMatches(false, 0, schemes[i], 0, schemes[i].length())) {
                        url = schemes[i] + url.substring(schemes[i].length());
                    }
                    break;
                }
            }
            if (!hasSchemePrefix) {
                url = schemes[0] + url;
            }
        }
        return url;
    }

    public static String getFileUri(String path) {
        return "file://" + path;
    }

    public static boolean isHtml(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Uses the same pattern and find() as isUrl, so both always return the same answer.
        Matcher matcher = WEB_URL.matcher(url);
        return matcher.find();
    }

    public static String appendExtInfoAfterUrl(String url, Map<String, String> extraData) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (extraData == null || extraData.size() == 0) {
            return url;
        }

        StringBuilder stringBuilder = new StringBuilder(url);

        Iterator<Map.Entry<String, String>> iterator = extraData.entrySet().iterator();
        // Only the first entry gets a separator chosen from the current URL. Each later entry in
        // the loop below is always preceded by "&". For example, "a.com?x=1" with {b=2} gives
        // "a.com?x=1&b=2".
        if (iterator.hasNext()) {
            if (url.indexOf("?") == -1) {//如果前面没有"?"，就添加"?"
                stringBuilder.append("?");

            } else if (!stringBuilder.toString().endsWith("?") && !stringBuilder.toString().endsWith("&")) {//如果前面不是"?"或者"&"结尾就添加
                stringBuilder.append("&");
            }

            // Keys and values are appended without URL encoding, and a null key or value throws
            // here.
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(value);
        }

        // Entry order follows the map's own iteration order.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            stringBuilder.append("&");
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(value);
        }

        return stringBuilder.toString();
    }

    /**
     * 获取组织名称，为空时从当前用户的组织扩展信息中读取
     */
    public static String getOrgName() {
        // Falls back to the "org_name" entry of the current user's org extra info only when the
        // account client's name is empty.
        String orgName = UCManager.getInstance().getOrgName();

        if (TextUtils.isEmpty(orgName)) {//如果orgName为空的话再去users_info取一次。。。
            if (UCManager.getInstance().getCurrentUser() != null && UCManager.getInstance().getCurrentUser().getUser() != null) {
                Object o = UCManager.getInstance().getCurrentUser().getUser().getOrgExInfo().get("org_name");
                // A non-String value is ignored and the empty name is kept.
                if (o != null && o instanceof String) {
                    orgName = (String) o;
                }
            }

            // Guarantees a non-null result, since a non-empty name from the first lookup is
            // returned as is.
            if (orgName == null) {
                orgName = "";
            }
        }

        return orgName;
    }

    /**
     * 该方法在获取组织名称部分与 getOrgName()不同，在orgName返回空时使用OrgHelper抓取OrgName
     */
    public static String getNewOrgName() {
        // Same flow as getOrgName, but the fallback asks OrgHelper using the current user's uid.
        String orgName = UCManager.getInstance().getOrgName();
        if (TextUtils.isEmpty(orgName)) {
            try {
                // Any exception from the fallback is printed and swallowed, leaving the earlier
                // empty or null value to be normalised below.
                orgName = OrgHelper.getOrgName(UserAdapterHelper.getCurrentUserUid());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (orgName == null) {
                orgName = "";
            }
        }

        return orgName;
    }
}
