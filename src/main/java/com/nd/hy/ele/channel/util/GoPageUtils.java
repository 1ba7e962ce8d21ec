/*
 * Opens a page from a cmp address, unless the address contains "noschooltoasts", in which case a
 * centered toast is shown and nothing is opened. Before opening, placeholders of the forms
 * ${request.key} and ${key} are filled from the shared ChannelFragment.sargMap. The two
 * SDP-context variants first create a business context holding the biz type as an HTTP header and
 * append its id as a bizContextId query parameter. They then hand the address to goPage, so the
 * toast check and placeholder filling apply to it as well.
 */
package com.nd.hy.ele.channel.util;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.ele.channel.view.main.ChannelFragment;
import com.nd.hy.ele.channel.view.main.CommUtils;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

import java.util.List;
import java.util.Map;

public enum GoPageUtils {
    /**
     * The single enum constant serves as the one shared instance.
     */
    INSTANCE;

    /**
     * 直接跳转到cmp
     *
     * @param context
     * @param cmp
     */
    public void goPage(Context context, String cmp) {
        if (StringUtil.isNotBlank(cmp) && cmp.contains("noschooltoasts")) {
            CustomToast.showToastCenter(context, "加入学校后可使用");

        } else {
            Ln.d("cmp:" + cmp);
            cmp = replaceArg(cmp);
            Ln.d("cmp:" + cmp);
            EleAppFactory.getInstance().goPage(context, cmp);
        }
    }
    //进行参数拼接
    public static final String PatternRegEx = "(?<=\\$\\{request\\.)(.+?)(?=\\})";
    public static final String replaceRequest = "${request.%s}";
    public static final String replaceNoRequest = "${%s}";
    /**
     * Works in two passes: first each ${request.key} found by the regex, then ${key} for every map
     * entry. Keys that are missing or have a blank value stay as literal text. Example with
     * sargMap {uid=7}: "x?u=${request.uid}&v=${uid}" becomes "x?u=7&v=7".
     */
    public String replaceArg(String cmp) {
    	List<String> maches = CommUtils.gexMactchers(cmp, PatternRegEx);
    	if (maches != null && maches.size() > 0 ){
    		for (String key : maches){
                if (ChannelFragment.sargMap != null && StringUtil.isNotBlank(ChannelFragment.sargMap.get(key))){
                	String arg = ChannelFragment.sargMap.get(key);
                    cmp = cmp.replace(String.format(replaceRequest, key), arg);
                }
    		}
    	}
    	// This pass needs no regex, because it tries every map key directly against the string.
    	if (ChannelFragment.sargMap != null && ChannelFragment.sargMap.size() > 0) {

			for (Map.Entry<String, String> entry : ChannelFragment.sargMap.entrySet()) {
				String key = entry.getKey();
				if (StringUtil.isNotBlank(ChannelFragment.sargMap.get(key))) {
					cmp = cmp.replace(String.format(replaceNoRequest, key), ChannelFragment.sargMap.get(key));

				}
			}


        }
        return cmp;
    }

    /***
     * 带上sdp context后跳转
     *
     * @param context
     * @param cmpurl
     */
    public void goPageWithSdpContextByHome(Context context, String cmpurl) {
        if (StringUtil.isNotBlank(cmpurl) && cmpurl.contains("noschooltoasts")) {
            CustomToast.showToastCenter(context, "加入学校后可使用");

        } else {
            IBizContext iBizContext = BizContextManager.getInstance().createBizContext();
            // The boolean returned by putValue decides whether the context id is appended; on
            // false the address is opened unchanged.
            boolean result = iBizContext.putValue("sdp-biz-type", ElearningConfigs.getBizType(), BizConstant.BizFlag.ADD_HTTP_HEADER);
            if (result) {
                Ln.d("result:" + result);
                // The separator depends on whether a query already exists: "page?a=1" becomes
                // "page?a=1&bizContextId=<id>", while "page" becomes "page?bizContextId=<id>".
                String cmp = String.format("%s%s%s%s", cmpurl, cmpurl.indexOf("?") >= 0 ? "&" : "?", "bizContextId=", iBizContext.getId());
                goPage(context, cmp);
            } else {
                goPage(context, cmpurl);
            }
        }

    }

    /***
     * 带上sdp context后跳转
     *
     * @param context
     * @param cmpurl
     */
    public void goPageWithSdpContext(Context context, String cmpurl) {
        // Performs the same steps as goPageWithSdpContextByHome.
        if (StringUtil.isNotBlank(cmpurl) && cmpurl.contains("noschooltoasts")) {
            CustomToast.showToastCenter(context, "加入学校后可使用");

        } else {
            IBizContext iBizContext = BizContextManager.getInstance().createBizContext();
            boolean result = iBizContext.putValue("sdp-biz-type", ElearningConfigs.getBizType(), BizConstant.BizFlag.ADD_HTTP_HEADER);
            if (result) {
                Ln.d("result:" + result);
                String cmp = String.format("%s%s%s%s", cmpurl, cmpurl.indexOf("?") >= 0 ? "&" : "?", "bizContextId=", iBizContext.getId());
                goPage(context, cmp);
            } else {
                goPage(context, cmpurl);
            }
        }
    }
}
