package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;

/**
 * 组织群默认的底部功能条管理者
 * <p>Creator:{@link BaseGroupBottomFunctionCreator}</p>
 * <pre>
 *        拍摄
 *        相册
 *        视频
 *        发送文件
 *        协同编写
 *        涂鸦
 *        网盘
 *        收藏
 *        定时
 *        动态获取
 * </pre>
 */

public class DepartmentGroupBottomFunctionCreator extends BaseGroupBottomFunctionCreator {

    public DepartmentGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    /**
     * All entries come from BaseGroupBottomFunctionCreator. This type only decides which
     * registered adjuster applies.
     */
    @Override
    public ChatType getChatType() {
        return ChatType.GroupDepartment;
    }
}
