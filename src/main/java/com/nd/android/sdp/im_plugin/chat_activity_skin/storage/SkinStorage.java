package com.nd.android.sdp.im_plugin.chat_activity_skin.storage;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItem2;
import com.nd.android.sdp.im_plugin.chat_activity_skin.e.PreferenceUtils;
import com.nd.smartcan.commons.util.helper.ObjectMapperHelper;

import java.io.IOException;

/**
 * 每个用户本地保存的皮肤配置：按序号（槽位）存为 json
 */
public final class SkinStorage {

    private static final String FILE_PREFIX = "chat_skin_items_";
    private static final String KEY_PREFIX = "skin_item_";

    private SkinStorage() {
    }

    /**
     * @return 槽位中的皮肤，没有时为 null
     * @throws IOException 保存的内容解析不了
     */
    public static SkinItem2 load(Context context, String uid, int index) throws IOException {
        String json = PreferenceUtils.getString2(context, FILE_PREFIX + uid, KEY_PREFIX + index);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ObjectMapperHelper.getObjectMapper().readValue(json, SkinItem2.class);
    }

    public static void save(Context context, String uid, int index, SkinItem2 item) throws IOException {
        String json = item == null ? "" : ObjectMapperHelper.getObjectMapper().writeValueAsString(item);
        PreferenceUtils.putString2(context, FILE_PREFIX + uid, KEY_PREFIX + index, json);
    }
}
