/*
 * Parses the Language-Parameter header, a JSON object, into a key-to-string map and collects every
 * numeric resource id that appears between '#' marks in the values. setValue rebuilds both
 * collections for each non-null value, and getHeaderString returns the raw text unchanged.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageHeader_LanguageResource
 *
 */
public class MessageHeader_LanguageResource extends BaseMessageHeader {
    /** 多语言首部键 - 参数资源 */
    public static final String KEY_LANGUAGE_RESOURCE = "Language-Parameter";

    /**
     * Holds each JSON key and its value read with optString.
     */
    private Map<String, String> mResourceMap;

    /**
     * Holds ids without duplicates, in the order they are first found.
     */
    private List<String> mResIds;

    public MessageHeader_LanguageResource() {
        mResourceMap = new HashMap<String, String>();
        mResIds = new ArrayList<String>();
        mKey = KEY_LANGUAGE_RESOURCE;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // A null value leaves the map and the ids from the previous call untouched.
        if(null == value) {
            return;
        }

        // Cleared before parsing. If the text is not valid JSON the constructor throws, so both
        // collections end up empty.
        mResourceMap.clear();
        mResIds.clear();
        try {
            JSONObject resourceObj = new JSONObject(value);
            Iterator<String> it = resourceObj.keys();
            String key;
            String localeValue;
            while (it.hasNext()) {
                key = it.next();
                localeValue = resourceObj.optString(key);
                mResourceMap.put(key, localeValue);
                filterResId(localeValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

    /**
     * 解析资源id
     * 类似 #xxxxx# 的格式
     * 
     * @param value 字符串值
     */
    private void filterResId(String value) {
       // For example "see #12# and #7#, #12#" adds "12" and then "7", and the repeated "12" is
       // skipped.
       String patternStr = "\\#(\\d+)\\#";
       Pattern pattern = Pattern.compile(patternStr);
       Matcher matcher = pattern.matcher(value);
       while(matcher.find()) {
           value = matcher.group(1);
           if(!mResIds.contains(value)) {
               mResIds.add(value);
           }
       }
    }

    /**
     * 获取键值对
     * 
     * @return 键值对Map
     */
    public Map<String, String> getResourceMap() {
        // Returns the field itself, so changes made by the caller show up in this header.
        return mResourceMap;
    }

    /**
     * 资源id集合
     * 
     * @return List<String>
     */
    public List<String> getResIds() {
        return mResIds;
    }

}
