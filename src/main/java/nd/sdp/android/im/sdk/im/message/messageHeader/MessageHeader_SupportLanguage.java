/*
 * Answers locale questions against the Support-Languages header, a comma-separated list whose
 * first entry is treated as the default language. The list is split from mValue on the first
 * query, cached, and shared by both checks. Matching is case-sensitive.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_SupportLanguage extends BaseMessageHeader {
    public static final String KEY_SUPPORT_LANGUAGE = "Support-Languages" ;
    /**
     * 对方终端支持语言表列表
     */
    private String[] mSupportLanguage;
    
    public MessageHeader_SupportLanguage(){
        mKey = KEY_SUPPORT_LANGUAGE;
    }
    
    /**
     * Splits only while no list is cached and mValue has text, so the cached list reflects mValue
     * as it was at the first successful query.
     */
    private void initSupportLanguage() {
        if(null == mSupportLanguage && !TextUtils.isEmpty(mValue)) {
            // 对方支持语言
            mSupportLanguage = mValue.split(",");
        }
    }
    
    /**
     * 是否是第一个语言
     * 
     * @param locale 本地语言,如zh-Hans(简体中文),en(英语)
     * @return true是
     */
    public boolean isDefaultLocale(String locale) {
        // With the list "en,zh-Hans": "en" returns true, and "zh-Hans" returns false because it is
        // listed but not first. "en-US" is not listed, so its prefix "en" is compared with the
        // first entry and the result is true.
        initSupportLanguage();
        
        if(null != locale && null != mSupportLanguage && 0 != mSupportLanguage.length) {
            if(mSupportLanguage[0].equals(locale)) {
                return true;
            }
            
            // 对方终端支持该语言，但不是第一个语言
            for(String str:mSupportLanguage) {
                if(str.equals(locale)) {
                    return false;
                }
            }
            
            // 判断系列语言 如：zh-Hans的系列语言是zh
            int index = locale.indexOf("-");
            if(index > -1) {
                locale = locale.substring(0, index);
                if(mSupportLanguage[0].equals(locale)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Override
    public String getHeaderString() {
        return mValue;
    }

    /**
     * 判断是否支持该本地语言
     * 
     * @param locale 字符串 eg: zh-Hans
     * @return boolean
     */
    public boolean isSupportLocal(String locale) {
        // With the list "en,zh": "zh" matches directly. "zh-Hant" is not listed, but its prefix
        // "zh" is, so the result is true.
        initSupportLanguage();
        
        if(null != locale && null != mSupportLanguage && 0 != mSupportLanguage.length) {
            // 支持语言集合
            for (String str : mSupportLanguage) {
                if (str.equals(locale)) {
                    return true;
                }
            }

            // 判断系列语言 如：zh-Hans的系列语言是zh
            int index = locale.indexOf("-");
            if (index > -1) {
                locale = locale.substring(0, index);
                for (String str : mSupportLanguage) {
                    if (str.equals(locale)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    
	public String getSupportLanguage() {
		return mValue;
	}
    
}
