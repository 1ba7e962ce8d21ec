/*
 * Opens a lecturer's home page in the H5 web app through the AppFactory page router.
 * ScreenUtil.isPad picks the URL template, and the two templates differ only in their root_path
 * value. The host, app id and language placeholders are filled from AppConfig before the lecturer
 * id is inserted.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;

import nd.sdp.elearning.lecture.api.service.AppConfig;
import nd.sdp.elearning.lecture.view.customview.MacInfo;

public class JumpUtil {
    public static void goH5LectureDetail(Context context, String lecturerId){
        // A tablet gets the 101pad template and any other device the 101h5 one, and the finished
        // URL goes straight to goPage.
        String url = ScreenUtil.isPad(context) ? getPadTargetUrl(lecturerId) : getTargetUrl(lecturerId);
        AppFactory.instance().getIApfPage().goPage(context, url);
    }

    private static String getTargetUrl(String lecturerId){
        String h5PageUrl = "{host}/lecturer-webapp/mobile?root_path=101h5&sdp-app-id={sdp-app-id}&sdp-org-id=&sdp-biz-type=&__lang={lang}&_maf_show_navigationbar=false&module=lecturerHome&lecturer_id={lecturer_id}#/lecturerHome/{lecturer_id}";
        // String.replace swaps every occurrence, so the lecturer id fills both the lecturer_id
        // query parameter and the route after the #. sdp-org-id and sdp-biz-type stay empty, and a
        // null lecturerId or AppConfig value makes replace throw NullPointerException.
        return h5PageUrl.replace("{host}", AppConfig.getH5Host()).replace("{sdp-app-id}", AppConfig.getAppId()).replace("{lang}", AppConfig.getAppLang()).replace("{lecturer_id}", lecturerId).replace("{lecturer_id}", lecturerId);
    }

    private static String getPadTargetUrl(String lecturerId){
        String h5PageUrl = "{host}/lecturer-webapp/mobile?root_path=101pad&sdp-app-id={sdp-app-id}&sdp-org-id=&sdp-biz-type=&__lang={lang}&_maf_show_navigationbar=false&module=lecturerHome&lecturer_id={lecturer_id}#/lecturerHome/{lecturer_id}";
        return h5PageUrl.replace("{host}", AppConfig.getH5Host()).replace("{sdp-app-id}", AppConfig.getAppId()).replace("{lang}", AppConfig.getAppLang()).replace("{lecturer_id}", lecturerId).replace("{lecturer_id}", lecturerId);
    }

    private static String getMac(String requestUrl){
        String host = AppConfig.getH5Host();
        String domain = null;
        if (host.startsWith("http://")) {
            domain = host.substring(7);
        }
        if (host.startsWith("https://")) {
            domain = host.substring(8);
        }

        if (domain.endsWith("/")){
            domain = domain.substring(0, domain.length() - 1);
        }

        requestUrl = requestUrl.substring(host.length());
        String data = SecurityDelegate.getInstance().calculateMACContent(0, domain, requestUrl, false);
        MacInfo m = new Gson().fromJson(data, MacInfo.class);
        String value = "MAC id=\"" + m.getAccess_token() + "\",nonce=\"" + m.getNonce() + "\",mac=\"" + m.getMac() + "\"";
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }
}
