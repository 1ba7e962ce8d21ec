package com.nd.module_im.common.activity_skin;

import com.nd.android.skin.Skin;
import com.nd.android.skin.base.SkinActivityImpl;
import com.nd.module_im.common.fragment.BaseIMFragment;

/**
 * 聊天界面局部换肤的Fragment基类
 */
public abstract class BaseChatSkinFragment extends BaseIMFragment {

    /**
     * 宿主页面的皮肤，宿主不支持换肤或界面已分离时返回null
     */
    public Skin getActivitySkin() {
        if (getActivity() instanceof SkinActivityImpl) {
            return ((SkinActivityImpl) getActivity()).getSkin();
        }
        return null;
    }
}
