package com.nd.cloudatlas.persist.sqlite;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Error;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.SessionStatus;

/**
 * 采集数据的数据库存取
 */
public interface CollectedDataDao {

    long insertSessionStatus(SessionStatus sessionStatus);

    long insertLoginHis(LoginHis loginHis);

    long insertEvent(Event event);

    long insertError(Error error);

    long insertDeviceInfo(DeviceInfo deviceInfo);

    void clear();

    /**
     * 删除已上传的数据, 返回删除的行数
     */
    int delete(CollectedData collectedData);

    /**
     * 读出待上传的数据
     */
    CollectedData query();

    int count();
}
