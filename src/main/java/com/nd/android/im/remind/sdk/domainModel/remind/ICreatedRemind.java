package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;

import java.util.List;

/**
 * 自己创建的一个提醒
 */
public interface ICreatedRemind {

    String getRemindId();

    CreateRemindParam getData();

    /**
     * 修改提醒（同步，访问服务端），参数为 null 的项保持不变
     */
    void modifySync(String title, List<AlarmContentText> contents, List<RemindStrategyTime> strategies) throws Exception;
}
