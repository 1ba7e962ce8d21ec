package com.nd.android.skin;

import android.content.Context;
import android.text.TextUtils;

/**  皮肤配置文件
 */
public abstract class SkinConfig {

    /** 保存默认皮肤 标识 */
    public static final String DEFAULT_SKIN_PATH = "default_skin_path";

    /** 返回皮肤apk路径, 例如 system.skin
     * @param context 上下文
     */
    public abstract String getCustomSkinPath(Context context);


    /** 保存皮肤apk路径, 例如 data.skin
     * @param context 上下文
     */
    public abstract boolean saveSkinPath(Context context, String path);

    /** 判定当前是否使用的默认皮肤(判定皮肤apk路径)
     * @param context 上下文
     */
    public boolean isDefaultSkin(Context context) {

        // A null or empty path counts as default. Otherwise the skin is default only when the path
        // equals DEFAULT_SKIN_PATH.
        String skinPath = getCustomSkinPath(context);

        if (!TextUtils.isEmpty(skinPath)) {
            return DEFAULT_SKIN_PATH.equals(skinPath);
        } else {
            return true;
        }
    }

}
