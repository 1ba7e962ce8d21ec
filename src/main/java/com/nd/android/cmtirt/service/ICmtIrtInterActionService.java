package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHotList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfoList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUidList;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;
import java.util.Map;

/**
 * 评论互动组件SDK 服务接口，由 CmtIrtServiceFactory 提供实现
 */
public interface ICmtIrtInterActionService {

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId, int count, boolean isAscending) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId, int count, boolean isAscending, String extra) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId, int count, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId, int count, boolean isAscending, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, int page, int pageSize, boolean isAscending, long appId, long sceneId, String appExtention, String sortField) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId, int count, boolean isAscending, String extra, long appId, long sceneId) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, int page, int pageSize, boolean isAscending, String extra) throws DaoException;

    CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, int page, int pageSize, boolean isAscending, String extra, long appId, long sceneId) throws DaoException;

    CmtIrtInterActionList getUserFavorObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending) throws DaoException;

    CmtIrtInterActionList getUserFavorObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException;

    CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, String appExtention) throws DaoException;

    CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException;

    CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction treadObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction treadObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction cancelTreadObject(String sourceId, String objectId, String objectType, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction cancelTreadObject(String sourceId, String objectId, String objectType, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType) throws DaoException;

    CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType, String appExtention) throws DaoException;

    CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType, long appId, long sceneId, String appExtention) throws DaoException;

    CmtIrtInterAction favorObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException;

    CmtIrtInterAction favorObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction cancelFavorObject(String sourceId, String objectId, String objectType) throws DaoException;

    CmtIrtInterAction cancelFavorObject(String sourceId, String objectId, String objectType, long appId, long sceneId) throws DaoException;

    CmtIrtInterActionList getAtMeObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending) throws DaoException;

    CmtIrtInterActionList getAtMeObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtInterActionList getPraiseMeObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending) throws DaoException;

    CmtIrtInterActionList getPraiseMeObjectList(String objectId, List<String> objectTypeList, long maxId, int count, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtUidList getRecentAtUserList(String objectType, int count, boolean isAscending) throws DaoException;

    CmtIrtUidList getRecentAtUserList(String objectType, int count, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtHandPickList getHandpickedObjectByHeat(String objectType, int page, int pageSize, boolean isAscending, boolean isHot, long appId, long sceneId) throws DaoException;

    CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(String sourceId, String objectType, List<String> objectTypeList, long maxId, int count, long appId, long sceneId) throws DaoException;

    Map<String, Object> getCmtIrtPraiseInfoList(String sourceId, String objectType, List<String> objectIdList, boolean isAscending, String extra, boolean noNeedLoginUser, int page, int pageSize, long appId, long sceneId) throws DaoException;

    CmtIrtHandPickList getHandpickedObjectByHeat(String objectType, int page, int pageSize, boolean isAscending, boolean isHot) throws DaoException;

    CmtIrtHotList getHotObjectList(String category, String objectType, long maxId, int count, int pageSize, boolean isAscending) throws DaoException;

    CmtIrtHotList getHotObjectList(String category, String objectType, long maxId, int count, int pageSize, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtHotList getHotObjectListByCategory(String category, String objectType, String categoryParam, long maxId, int count, int pageSize, boolean isAscending) throws DaoException;

    CmtIrtHotList getHotObjectListByCategory(String category, String objectType, String categoryParam, long maxId, int count, int pageSize, boolean isAscending, long appId, long sceneId) throws DaoException;

    CmtIrtInterAction likeObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException;

    CmtIrtCommentedInfoList getCommentedInfoList(String clientType, List<CmtIrtCommentedInfo> commentedInfoList) throws DaoException;

    CmtIrtConfig getCmtIrtConfig(String platform, String namePath) throws DaoException;
}
