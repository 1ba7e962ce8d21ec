/*
 * Reuses the shared group bottom bar and removes every item whose server config code equals
 * "grouptask", ignoring case. Because the inherited createAllSupportBottomFunctions calls this
 * override, adjusters also receive the filtered list. getDefault is inherited and builds its own
 * list, so it does not pass through this filter.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐群默认的底部功能条管理者
 * <p>Creator:{@link BaseGroupBottomFunctionCreator}</p>
 * <br>
 * <b>注意</b>
 * <p>在群默认功能的基础上去掉群任务</p>
 */

public class RecommendGroupBottomFunctionCreator extends BaseGroupBottomFunctionCreator {
    public RecommendGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        // The parent list already includes any merged provider items, so the filter applies to
        // them too.
        List<IBottomFunction> bottomFunctions = super.createBuiltInBottomFunctions();

        // The filtered items go into a new list, and the parent's list is left as it was.
        List<IBottomFunction> availableFunctions = new CopyOnWriteArrayList<>();
        for (IBottomFunction function : bottomFunctions) {
            // Every item must return a non-null server config code, since equalsIgnoreCase is
            // called on it.
            if(!function.getServerConfigCode().equalsIgnoreCase("grouptask")) {
                availableFunctions.add(function);
            }
        }
        return availableFunctions;
    }

    @Override
    public ChatType getChatType() {
        // Returning GroupRecommend selects the adjusters registered for recommended groups.
        return ChatType.GroupRecommend;
    }
}
