/*
 * Key-value data provider that reports, for a JSON array of share channel names, which of them are
 * currently available. getString parses the array, checks each known name against configuration or
 * a ShareBox platform test, and returns a JSON array of booleans in the same order. Unknown names
 * map to false and unparseable input yields "[]". The numeric getters always return null, and both
 * upDate overloads forward straight to notifyChange.
 */
package com.nd.android.socialshare.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareModulesEnableGetProvider extends KvDataProviderBase {

    public static final String PROVIDER_NAME = "com.nd.social.socialShare.getModulesEnable";
    
	@Override
    public void upDate(Map<String, String> dataPairs) {
	    notifyChange(dataPairs);
    }

	@Override
    public void upDate(String key, String value) {
		notifyChange(key, value);
    }

	@Override
    public List<String> getProviderFilter() {
		List<String> result = new ArrayList<String>();
		// The provider registers under this single filter.
		String filter = "com.nd.sdp.social.provider.filter.SHARE_MODULES_ENABLE";
		result.add(filter);
	    return result;
    }

	@Override
    public String getString(String defaultValue) {
		// defaultValue是数组格式 ["shareWeibo","shareQQ","shareWeChat"]
		JSONArray jsonArray = null;
		try {
	        // Malformed JSON throws JSONException, which is caught and leaves the array null, so
	        // "[]" is returned.
	        jsonArray = JSONArray.parseArray(defaultValue);
        } catch (JSONException e) {
	        e.printStackTrace();
        }
		if(jsonArray == null) {
			return "[]";
		}

		// A boxed array whose slots start as null; every branch below assigns one, including the
		// final else. Example: ["shareQQ","foo"] gives [<QQ available>, false].
		Boolean booleanArray[] = new Boolean[jsonArray.size()];
		Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
		
		for (int i = 0; i < jsonArray.size(); i++) {
			String item = jsonArray.getString(i);
			if("shareWeibo".equals(item)) {
				// Weibo counts as available when a Sina app key is configured, without any
				// installed-app check.
				booleanArray[i] = !TextUtils.isEmpty(CmpProperty.getSinaAppKey());
				
			} else if("shareQQ".equals(item)){
				booleanArray[i] = ShareBox.getInstance().isSocialPlateformAble(context, SHARE_MEDIA.QQ);
				
			} else if("shareWeChat".equals(item)){
				booleanArray[i] = ShareBox.getInstance().isSocialPlateformAble(context, SHARE_MEDIA.WEIXIN);
				
			} else if("shareLine".equals(item)){
				booleanArray[i] = ShareComponent.isSupportLineShare();
				
			} else if("shareTwitter".equals(item)){
				booleanArray[i] = ShareComponent.isShowTwitterShare();
				
			} else if("shareFacebook".equals(item)){
				// Facebook分享和Messenger分享底层用同一sdk, 需要判断该sdk是否加载进来了
				booleanArray[i] = ShareComponent.isSupportFacebookMessengerShare() && ShareComponent.isShowFacebookShare();
				
			} else if("shareMessenger".equals(item)){
				// Facebook分享和Messenger分享底层用同一sdk, 需要判断该sdk是否加载进来了
				booleanArray[i] = ShareComponent.isSupportFacebookMessengerShare() && ShareComponent.isShowMessengerShare();
				
			} else if("shareMessage".equals(item)){
				// Message sharing depends only on the showMessageShareItem config switch.
				booleanArray[i] = ShareComponent.getConfigValue("showMessageShareItem");
				
			} else {
				booleanArray[i] = false;
			}
		}
		
	    // The output has the same length and order as the input, so callers match results by
	    // index.
	    return JSONArray.toJSONString(booleanArray);
    }

	@Override
    public Integer getInt(String defaultValue) throws NumberFormatException {
	    // Numeric reads are not supported by this provider and return null.
	    return null;
    }

	@Override
    public Long getLong(String defaultValue) throws NumberFormatException {
	    return null;
    }

	@Override
    public Float getFloat(String defaultValue) throws NumberFormatException{
	    return null;
    }

	@Override
	public String getProviderName() {
		return PROVIDER_NAME;
	}

}
