/*
 * Intent extra keys and values shared by the shortcut actions. KEY_SHORT_CUT_TYPE selects the
 * action by one of the TYPE_ values, and the other keys name the extras each action reads.
 */
package com.nd.module_im.im.activity.short_cut;

public class ShortCutConst {
    public static final String KEY_SHORT_CUT_TYPE = "shortCutType";
    /**
     * Names the extra holding the target the cmp action opens; its text equals TYPE_CMP, but the
     * two are used for different purposes.
     */
    public static final String KEY_CMP = "cmp";

    public static final String CONV_ID = "convId";
    public static final String CONTACT_TYPE_KEY = "CONTACT_TYPE_KEY";
    public static final String CONTACT_TYPE_CONVERSATION = "CONTACT_TYPE_CONVERSATION";
    public static final String CONTACT_ID_KEY = "CONTACT_ID_KEY";

    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_CHAT_FILE_LIST = "chatFileList";
    public static final String TYPE_CMP= "cmp";

}
