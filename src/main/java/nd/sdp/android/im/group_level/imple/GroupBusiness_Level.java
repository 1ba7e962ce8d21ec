/*
 * Hooks group-level support into the group business lifecycle, calling the base hook first in each
 * case. On init it registers two key-value data providers with the app data center. On login it
 * refreshes level info for all groups through the core context and the default group operator. On
 * logout it tells the level function to log out.
 */
package nd.sdp.android.im.group_level.imple;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.group_level.appfactory.GroupLevelDataProvider;
import nd.sdp.android.im.group_level.appfactory.GroupSettingItemLevelProvider;
import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;

/**
 * 提供群等级 业务
 *
 */
public class GroupBusiness_Level extends AbstractGroupBusiness {
    @Override
    public void onInit(Context pContext) {
        super.onInit(pContext);
        // Providers are added on each onInit call; the second one supplies the group chat settings
        // item.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new
                GroupLevelDataProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new
                GroupSettingItemLevelProvider());// 注册群聊设置item
    }

    @Override
    public void onLogin(Context pContext) {
        super.onLogin(pContext);
        Context context = GroupCore.getContext();
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();
        GroupLevelFunction.getInstance().updateAllGroupLevelInfo(context, groupOperator);
    }

    @Override
    public void onLogout(Context pContext) {
        super.onLogout(pContext);
        GroupLevelFunction.getInstance().logout();
    }

    @Override
    public String getBizCode() {
        return "GROUP_LEVEL";
    }

}
