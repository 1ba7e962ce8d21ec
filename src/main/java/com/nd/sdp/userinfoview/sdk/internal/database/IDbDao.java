package com.nd.sdp.userinfoview.sdk.internal.database;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;

import java.util.List;
import java.util.Map;

/**
 * 模板和用户数据的数据库读写，查询在数据库线程上完成并等待结果
 */
public interface IDbDao {
    void updateTemplate(List<DBTemplate> dbTemplateList);

    List<DBTemplate> queryTemplate(String templateId) throws InterruptedException;

    void updateUserData(List<DBUserData> dbUserDataList);

    List<DBUserData> queryUserData(long uid, List<String> itemIdList, Map<String, String> typeAttributeMap) throws InterruptedException;

    List<DBUserData> queryUserData(long uid, String sourceType) throws InterruptedException;

    List<String> queryTemplateIdList(List<String> itemIdList) throws InterruptedException;
}
