/*
 * Opens component pages from configured URIs. goPageWithSdpContextGeneral fills ${request.x} and
 * ${x} placeholders from a data map through replaceArg and stops with a toast if
 * ${request.classId} is still there. It then tries dobBizType, which uses a bizType query
 * parameter, and the appraise component check, in that order. Otherwise it stores the given key as
 * "sdp-biz-type" in a new biz context and appends that context's id to the URI as bizContextId,
 * the same appending that goPageWithSdpContextByBizType does.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.dynamic.R;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.util.StringUtil;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicHomePageCommUtils {
    /**
     * Looked up exactly (case-sensitive) for the value, but also compared case-insensitively
     * against every key in dobBizType.
     */
    public static String sargKeysBizType = "bizType";
    public static String sargKeysCommunity_id = "community_id";
    public static String sargKeysCommunityId = "communityId";
    public static String sargKeysAppraiseCmp = "com.nd.sdp.appraise";
    public static String sargKeyclassId = "classId";
    public static String sargKeystudentId = "studentId";
    public static String sargKeybizType = "bizType";
    public static String sargKeysRole = "role";

    /**
     * Placeholder left in the URI when the data map has no non-blank classId.
     */
    public static final String hasRequestClassID = "${request.classId}";
    // 定义正则表达式：${request.param}
    public static final String PatternRegEx = "(?<=\\$\\{request\\.)(.+?)(?=\\})";
    // 定义替换的表达式格式${request.param}
    public static final String replaceRequest = "${request.%s}";
    /**
     * Format for plain ${key} placeholders, substituted in replaceArg's second pass.
     */
    public static final String replaceNoRequest = "${%s}";

    public static boolean dobBizType(Context context, String cmpName){
        Map<String, String> map = CommonUtil.parseParam(cmpName);
        if (map!=null && map.size()>0){
            String bizType = map.get(sargKeysBizType);
            boolean hasKey = false;
            for (String key : map.keySet()) {
                if (sargKeysBizType.equalsIgnoreCase(key)) {
                    hasKey = true;
                }
            }
            if (StringUtil.isNotBlank(bizType)) {
                goPageWithSdpContextByBizType(context, cmpName, bizType);
                return true;
            } else if (hasKey) {
                EleAppFactory.getInstance().goPage(context, cmpName);
                return true;
            }
        }
        return false;
    }

    public static boolean iscomNdSdpAppraise(Context context, String cmpName){
        /*评价组件*/
        if (StringUtil.isNotBlank(cmpName) && cmpName.contains(sargKeysAppraiseCmp)) {
            Ln.d("cmp:" + cmpName);
            EleAppFactory.getInstance().goPage(context, cmpName);
            return true;
        }
        return false;
    }


    public static void goPageWithSdpContextByBizType(Context context, String cmpName, String bizType) {
        // sdp-biz-type to bizContextId
        IBizContext cx = BizContextManager.getInstance().createBizContext();
        // The flag asks for the value to go out as an HTTP header, and the page learns the context
        // only through the bizContextId appended below.
        boolean result = cx.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
        if (result) {
            Ln.d("result:" + result);
            cmpName = cmpName + (cmpName.indexOf("?") >=0?"&":"?") +"bizContextId="+cx.getId();
            Ln.d("cmp:" + cmpName);
            EleAppFactory.getInstance().goPage(context, cmpName);
        } else{
            // If the value cannot be stored, the page still opens, just without bizContextId.
            EleAppFactory.getInstance().goPage(context, cmpName);
        }
    }

    //sdp-biz-type to bizContextId
    public static void goPageWithSdpContextGeneral(Context context, String cmpName, String key, Map<String,String> data){
        Ln.d("cmp:" + cmpName);
        String res = "";
        // A blank URI opens nothing.
        if (StringUtil.isBlank(cmpName)){
            return;
        }
        res = replaceArg(cmpName,data);

        // A ${request.classId} that survives substitution means no class id was supplied, so the
        // page is refused with a toast.
        if(!TextUtils.isEmpty(res) && res.contains(hasRequestClassID)){
            ToastUtil.toast(context,context.getString(R.string.el_dynamic_fun_no_open));
            return;
        }
        // Keeps the original URI only if substitution produced an empty string.
        if (!TextUtils.isEmpty(res)){
            cmpName = res;
        }
        // A bizType in the URI takes precedence over the key argument, and the appraise component
        // is next, so the key is used only when neither applies.
        if (dobBizType(context,cmpName)){
            return;
        }
        if (iscomNdSdpAppraise(context,cmpName)){
            return;
        }

        IBizContext cx = BizContextManager.getInstance().createBizContext();
        boolean result = cx.putValue("sdp-biz-type", key, BizConstant.BizFlag.ADD_HTTP_HEADER);
        if (result) {
            Ln.d("result:" + result);
            cmpName = cmpName + (cmpName.indexOf("?") >=0?"&":"?") +"bizContextId="+cx.getId();
            Ln.d("cmp:" + cmpName);
            EleAppFactory.getInstance().goPage(context, cmpName);
        }else{
            EleAppFactory.getInstance().goPage(context, cmpName);
        }
    }

    /**
     * Example: "p?c=${request.classId}&u=${uid}" with {classId="7", uid="9"} gives "p?c=7&u=9".
     * Placeholders whose value is missing or blank stay in place. The first pass covers only the
     * names the regex finds, and the second pass covers ${key} for every map key; null data
     * returns str unchanged.
     */
    public static String replaceArg(String str, Map<String,String> data){
        String uri = str;
        List<String> tempList = gexMactchers(str, PatternRegEx);
        if (tempList != null && tempList.size() > 0) {
            for (String arg : tempList) {
                if (data!=null && StringUtil.isNotBlank(data.get(arg))){
                    uri = uri.replace(String.format(replaceRequest,arg),data.get(arg));
                }
            }
        }
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                if (StringUtil.isNotBlank(data.get(key))){
                    uri = uri.replace(String.format(replaceNoRequest,key),data.get(key));
                }
            }
        }
        return uri;
    }

    /**
     * The pattern's lookarounds exclude "${request." and "}", so group(1) is just the name, and
     * the non-greedy group stops at the first "}". It returns an empty list, never null, when
     * nothing matches.
     */
    public static List<String> gexMactchers(String content, String key) {
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
