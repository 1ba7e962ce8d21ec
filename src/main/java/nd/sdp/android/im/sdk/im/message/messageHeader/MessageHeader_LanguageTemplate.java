/*
 * Holds the Language-Template header. The template is the raw value and is returned unchanged by
 * both getValue and getHeaderString, with no parsing.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * MessageHeader_LanguageTemplate
 *
 */
public class MessageHeader_LanguageTemplate extends BaseMessageHeader {
    /** 多语言首部键 - 模板 */
    public static final String KEY_LANGUAGE_TEMPLATE = "Language-Template";

    public MessageHeader_LanguageTemplate() {
        mKey = KEY_LANGUAGE_TEMPLATE;
    }

    /**
     * 获取模板
     * 
     * @return 模板
     */
    public String getValue() {
        return mValue;
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

}
