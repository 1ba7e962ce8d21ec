package nd.sdp.android.im.sdk.group.level;

import android.content.Context;

import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import rx.Observable;

/**
 * 群等级功能接口
 */
public interface IGroupLevelFunction {
    /**
     * 更新全部群等级信息
     */
    void updateAllGroupLevelInfo(Context pContext, GroupOperator pOperator);

    /**
     * 获取某个等级的信息
     */
    Observable<GroupLevelInfo> getGroupLevelByID(Context pContext, int pLevelID);

    /**
     * 获取某个等级的信息（同步）
     */
    GroupLevelInfo getGroupLevelById(Context pContext, int pLevelID);

    /**
     * 群等级功能是否开启
     */
    Observable<Boolean> isEnable();

    void logout();

    void addFunctionChangedListener(IGroupLevelFunctionListener pIGroupLevelFunctionListener);

    void removeFunctionChangedListener(IGroupLevelFunctionListener pIGroupLevelFunctionListener);
}
