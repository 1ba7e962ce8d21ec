/*
 * Expands placeholders in a page URI and then opens the page through the app factory. goPage and
 * goPageWithCheck pass parseUri to StarCommandHelper.doCommand, then hand the resulting string to
 * the page opener in the success callback and print the stack trace on failure. parseUri first
 * rewrites #key# tokens through replace, filling in the current user's id, access token or MAC
 * key. It then builds a MAC authorization value for the URI's host when the text contains auth,
 * and ends with the two UrlMacroparameterUtils passes.
 */
package com.nd.sdp.star.starmodule.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import utils.urlParam.UrlMacroparameterUtils;

public class URLPaseHelper {

    /**
     * Supplies the replacement for one token found by replace. key is the text between the flags,
     * and start and end bound the whole token, flags included, inside content. Returning exactly
     * content.substring(start, end) tells replace to keep the token as it was.
     */
    public interface ReplaceHolder {

        public String getValue(String key, String content, int start, int end);
    }

    /**
     * Request description handed to UCManager.getMACContent when the auth value is built; it
     * carries only a method code and a host, and discards any header set on it.
     */
    private static class WebRequestDelegate implements IRequestDelegate{

        private String mHost;

        private int mMethod;
        public WebRequestDelegate( int method, String host){
            mHost = host;
            mMethod = method;
        }
        @Override
        public void setRequestHead(String key, String value) {

        }

        @Override
        public int getMethod() {
            return mMethod;
        }

        @Override
        public String getHost() {
            return mHost;
        }

        @Override
        public String getURI() {
            // Reports the separator as the request path, whatever path the page URI has.
            return File.separator;
        }
    }

    public static void goPage(final Context context, final String uri){
        // A null or blank URI returns at once, so neither callback runs.
        if(uri == null || uri.trim().isEmpty()){
            return;
        }
        StarCommandHelper.doCommand(new StarRequest<String>() {
            @Override
            public String execute() throws Exception {
                return parseUri(uri);
            }
        }, new StarCallBack<String>() {
            @Override
            public void onSuccess(String parseUri) {
                AppFactory.instance().getIApfPage().goPage(context, parseUri);
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Same flow as goPage, but the page opens through goPageWithReturn.
     */
    public static void goPageWithCheck(final Context context, final String uri){
        if(uri == null || uri.trim().isEmpty()){
            return ;
        }
        StarCommandHelper.doCommand(new StarRequest<String>() {
            @Override
            public String execute() throws Exception {
                return parseUri(uri);
            }
        }, new StarCallBack<String>() {
            @Override
            public void onSuccess(String parseUri) {
                AppFactory.instance().getIApfPage().goPageWithReturn(context, parseUri);
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        });

    }

    public static String parseUri(String uri) throws IOException {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // Start and end flag are both "#", so tokens look like #uid#; keys are matched in lower
        // case, so #UID# is expanded too.
        uri = replace(uri, "#", "#", new ReplaceHolder() {

            @Override
            public String getValue(String key, String content, int start, int end) {
                switch (key.toLowerCase()) {
                    case "uid":
                    case "user_id":
                    case "userid":
                        return String.valueOf(getUserId());
                    case "access_token":
                    case "accesstoken":
                        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                        if (currentUser != null && currentUser.getMacToken() != null) {
                            return currentUser.getMacToken().getAccessToken();
                        }
                        // With no current user or MAC token the case breaks out, and the final
                        // return keeps the token unchanged.
                        break;
                    case "mackey":
                    case "mac_key":
                        currentUser = UCManager.getInstance().getCurrentUser();
                        if (currentUser != null && currentUser.getMacToken() != null) {
                            return currentUser.getMacToken().getMacKey();
                        }
                        break;
                    default:
                        break;
                }
                // Unknown keys, auth among them, return the original token so replace leaves it;
                // that is how #auth# survives to the step below.
                return content.substring(start, end);
            }

        });

        // Any occurrence of auth in the text triggers the MAC request, not only the two
        // placeholders.
        if (uri.contains("auth")) {
            String host = uri.replaceFirst("\\w+://([^/#\\?]+).*", "$1");
            Map<String, Object> result = JsonUtils.json2map(UCManager.getInstance().getMACContent(new WebRequestDelegate(0, host), false));
            // Uri.encode percent-escapes the quotes, commas, spaces and = signs so the value fits
            // inside the URI.
            String auth = Uri.encode(String.format("MAC id=\"%s\",nonce=\"%s\",mac=\"%s\"", result.get("access_token"), result.get("nonce"), result.get("mac")));
            uri = uri.replace("#auth#", auth).replace("${auth}", auth);
        }

        // 1.uid参数
        UrlMacroparameterUtils.UrlParamValue urlParamValue = new UrlMacroparameterUtils.UrlParamValue();
        urlParamValue.toUid = getUserId();

        uri = UrlMacroparameterUtils.replaceUrlParam(uri, urlParamValue);

        return UrlMacroparameterUtils.replaceUcKey(uri);
    }

    public static long getUserId(){
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * Scans left to right for startFlag...endFlag pairs and asks replaceHolder for each token's
     * value; with no complete pair the same string is returned. Example with "#" flags and user id
     * 42: "x#foo#uid#y" first finds #foo#, keeps it and copies "x#foo". It then finds #uid#,
     * appends 42 and skips past it, and the tail "y" gives "x#foo42y".
     */
    public static String replace(String content, String startFlag, String endFlag, ReplaceHolder replaceHolder) {
        int start = content.indexOf(startFlag, 0);
        if (start == -1) {
            return content;
        }

        int end = content.indexOf(endFlag, start + startFlag.length());
        if (end == -1) {
            return content;
        }

        StringBuilder sb = new StringBuilder();
        int pos = 0;
        do {
            String original = content.substring(start, end + endFlag.length());
            String value = replaceHolder.getValue(content.substring(start + startFlag.length(), end), content, start, end + endFlag.length());
            // A kept token is copied only up to its closing flag, so the next search starts at
            // that flag and can use it to open the next token.
            if (original.equals(value)) {
                sb.append(content, pos, end);
                pos = end;
            } else {
                sb.append(content, pos, start).append(value);
                pos = end + endFlag.length();
            }
            start = content.indexOf(startFlag, pos);
            if (start == -1) {
                break;
            }

            end = content.indexOf(endFlag, start + startFlag.length());
        } while (end != -1);

        // Copies the text after the last processed token, including any unmatched flag.
        if (pos < content.length()) {
            sb.append(content, pos, content.length());
        }
        return sb.toString();
    }

}
