package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreatedRemindList;

import java.util.List;

/**
 * 自己创建的提醒，修改时通过所属列表写到服务端和本地
 */
public class CreatedRemind implements ICreatedRemind {

    private final CreatedRemindList mList;
    private CreateRemindParam mData;

    public CreatedRemind(CreatedRemindList list, CreateRemindParam data) {
        mList = list;
        mData = data;
    }

    @Override
    public String getRemindId() {
        return mData.getRemindId();
    }

    @Override
    public CreateRemindParam getData() {
        return mData;
    }

    @Override
    public void modifySync(String title, List<AlarmContentText> contents, List<RemindStrategyTime> strategies) throws Exception {
        CreateRemindParam data = mList.copy(mData);
        if (title != null) {
            data.setTitle(title);
        }
        if (contents != null) {
            data.setContents(contents);
        }
        if (strategies != null) {
            data.setStrategies(strategies);
        }
        mData = mList.modifySync(data);
    }

    @Override
    public String toString() {
        return "CreatedRemind{" + mData.getBizCode() + ", " + mData.getRemindId() + "}";
    }
}
