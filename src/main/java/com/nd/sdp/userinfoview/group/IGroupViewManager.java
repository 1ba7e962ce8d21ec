package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 描述：工具类，统一复用/回收view，创建view，绑定view
 */

public interface IGroupViewManager {

    /**
     * @param request （parcel）Must not be null
     * @return view
     */
    IUserInfoGroupView getGroupView(GroupRequestBuilder request);

    /**
     * @param request （parcel）Must not be null
     * 绑定view和数据
     */
    void bindGroupView(GroupRequestBuilder request);

    /**
     * @param context        Must not be null
     * @param templateId     allApp_sdp_EC或"allApp_uc_UCMobile"等 Must not be null
     * @param uid            Must greater than 0
     * @param extraParam     key 等于 data_type_extra_usage 用来显示签名，email,mobile 等字段,即具体字段的key
     *                       key 等于 data_type_small_body_extra 为info badge字段的value
     *                       key 等于 data_type_large_body_extra 为info text 字段的value
     * @param viewType       nickname，id，extra
     * @param insertView     特定view
     * @return view
     */
    IUserInfoGroupView getGroupView(@NonNull Context context, @NonNull String templateId,
                                    long uid, @Nullable Map<String, String> extraParam,
                                    @GroupRequestBuilder.viewType int viewType,
                                    @Nullable View insertView);
    /**
     * @param context        Must not be null
     * @param templateId     allApp_sdp_EC或"allApp_uc_UCMobile"等 Must not be null
     * @param uid            Must greater than 0
     * @param extraParam     key 等于 data_type_extra_usage 用来显示签名，email,mobile 等字段,即具体字段的key
     * @param viewType       nickname，id，extra
     * @param insertView     特定view
     * @param avatalUrl      头像链接
     * @return view
     */
    IUserInfoGroupView getGroupView(@NonNull Context context, @NonNull String templateId,
                                    long uid, @Nullable Map<String, String> extraParam,
                                    @GroupRequestBuilder.viewType int viewType,
                                    @Nullable View insertView, String avatalUrl);


    /**
     * 重新绑定数据
     */
    void bindGroupView(IUserInfoGroupView recycleUIV, String templateId, long uid, Map<String, String> extraParam,
                       @GroupRequestBuilder.viewType int viewType, View insertView);

    /**
     * 重新绑定数据
     * @param imageUrl 重新加载头像
     */
    void bindGroupView(IUserInfoGroupView recycleUIV, String templateId, long uid, Map<String, String> extraParam,
                       @GroupRequestBuilder.viewType int viewType, View insertView, String imageUrl);

}
