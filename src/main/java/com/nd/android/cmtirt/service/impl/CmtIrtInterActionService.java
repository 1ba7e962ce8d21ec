package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHotList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfoList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUidList;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.dao.filter.CmtIrtFilterDao;
import com.nd.android.cmtirt.dao.interaction.CmtIrtInterActionDao;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtInterActionObjectTypes;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.ICmtIrtInterActionService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * <p>Description: 评论系统-点赞</p>
 *
 */
public class CmtIrtInterActionService implements ICmtIrtInterActionService {
    /**
     * 获取对象的点赞列表
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param maxId 消息id
     * @param count 获取条数: 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType,
            long maxId, int count, boolean isAscending) throws DaoException {
        // A new DAO is built on every call and the service keeps no fields, so nothing is shared
        // between calls. Overloads without appId and sceneId use the no-argument DAO constructor;
        // the others pass both ids to it.
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The type literal "PRAISE" must stay identical to the one praiseObject and
        // cancelPraiseObject send, since create, list and cancel all key on it. extra is sent as
        // an empty string.
        return mCmtIrtInterAction.getObjectInterActionListByMaxId("PRAISE", sourceId, objectId, objectType, maxId, count, isAscending, "");
    }
    
    /**
     * 获取对象的点赞列表 (社交化标签专用)
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param maxId 消息id
     * @param count 获取条数: 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param extra 附加内容
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType,
            long maxId, int count, boolean isAscending, String extra) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // This signature differs from the page-based overload below only in the fourth parameter:
        // long maxId here, int page there. An int argument in that position, such as 0 or -1 with
        // no L suffix, binds to the page-based overload because it is the more specific match.
        // Cursor callers must therefore pass a long, for example -1L.
        return mCmtIrtInterAction.getObjectInterActionListByMaxId("PRAISE", sourceId, objectId, objectType, maxId, count, isAscending, extra);
    }
    
    /**
     * 获取对象的点赞列表
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param maxId 消息id
     * @param count 获取条数: 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType,
            long maxId, int count, boolean isAscending, long appId, long sceneId) throws DaoException {
        // This delegates with an empty appExtention. The nine-argument overload with the String
        // last is the one chosen, because the String follows appId and sceneId.
        return this.getObjectPraiseList(sourceId, objectId, objectType, maxId, count, isAscending, appId, sceneId, "");
    }
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, long maxId,
            int count, boolean isAscending, long appId, long sceneId, String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        // Only appExtention comes from the caller. The extra argument and the trailing argument
        // are always sent as empty strings.
        return mCmtIrtInterAction.getObjectInterActionListByMaxId("PRAISE", sourceId, objectId, objectType, maxId, count, isAscending, "", appExtention, "");
    }
    /**
     * 获取对象的点赞列表
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param page 页码
     * @param pageSize 每页条数 0-200
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, int page,
            int pageSize, boolean isAscending, long appId, long sceneId, String appExtention, String sortField) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        // The extra argument is sent empty. appExtention and sortField come from the caller, and
        // page and pageSize are forwarded as given.
        return mCmtIrtInterAction.getObjectInterActionListByPage("PRAISE", sourceId, objectId, objectType, page, pageSize, isAscending, "", appExtention, sortField);
    }

    /**
     * 获取对象的点赞列表 (社交化标签专用)
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param maxId 消息id
     * @param count 获取条数: 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param extra 附加内容
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType,
            long maxId, int count, boolean isAscending, String extra, long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        // The same overload clash applies to the page-based appId/sceneId variant: an int in the
        // fourth position selects that one instead. This variant uses the eight-argument DAO call
        // rather than the ten-argument one, so it passes no appExtention.
        return mCmtIrtInterAction.getObjectInterActionListByMaxId("PRAISE", sourceId, objectId, objectType, maxId, count, isAscending, extra);
    }

    /**
     * 获取对象的点赞列表 (社交化标签专用)
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param page 页码, 从1开始
     * @param pageSize 每页条数,0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param extra 附加内容
     * @return
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType,
            int page, int pageSize, boolean isAscending, String extra) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // extra comes from the caller. The last two arguments, which carry appExtention and
        // sortField in the ten-argument overload, are sent as empty strings.
        return mCmtIrtInterAction.getObjectInterActionListByPage("PRAISE", sourceId, objectId, objectType, page, pageSize, isAscending, extra,"","");
    }

    /**
     * 获取对象的点赞列表 (社交化标签专用)
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param page 页码, 从1开始
     * @param pageSize 每页条数,0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param extra 附加内容
     * @param appId app id
     * @param sceneId 场景 id
     */
    @Override
    public CmtIrtInterActionList getObjectPraiseList(String sourceId, String objectId, String objectType, int page,
            int pageSize, boolean isAscending, String extra, long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        // This differs from the overload above only in building the DAO with appId and sceneId.
        // The extra, empty and empty arguments are the same.
        return mCmtIrtInterAction.getObjectInterActionListByPage("PRAISE", sourceId, objectId, objectType, page, pageSize, isAscending, extra,"","");
    }

    /**
     * 获取用户收藏对象id列表(例如收藏对象是绘本,传入的对象id列表就是绘本id列表)
     * @param objectId 对象id
     * @param objectTypeList 对象类型, 当前只支持传入绘本URI
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtInterActionList getUserFavorObjectList(String objectId, List<String> objectTypeList,
            long maxId, int count, boolean isAscending) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The DAO takes the object types wrapped in this holder rather than as a plain list.
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        // The user is the current uid, read from CmtIrtConfigManager at call time rather than
        // passed in, so results follow whoever is set when the call runs. This method uses the
        // by-me DAO call, while the @ and praise lists below use the to-me call.
        return mCmtIrtInterAction.getObjectByMeInterActionList("FAVOR",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 获取用户收藏对象id列表(例如收藏对象是绘本,传入的对象id列表就是绘本id列表)
     * @param objectId 对象id
     * @param objectTypeList 对象类型, 当前只支持传入绘本URI
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getUserFavorObjectList(String objectId, List<String> objectTypeList,
            long maxId, int count, boolean isAscending,
            long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        return mCmtIrtInterAction.getObjectByMeInterActionList("FAVOR",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 赞某一个对象, 不带扩展参数
     * @param cmtIrtPostInterAction 赞对象参数
     * @return
     */
    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException {
        // This resolves to the (CmtIrtPostInterAction, String) overload with an empty extension,
        // so it uses the no-argument DAO.
        return this.praiseObject(cmtIrtPostInterAction, "");
         
    }
    
    /**
     * 赞某一个对象, 可带扩展参数
     * @param cmtIrtPostInterAction 赞对象参数
     * @return
     */
    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // setIrtType overwrites whatever type the caller set on the object passed in. The caller's
        // own instance is changed, so if it is reused for another call it still carries "PRAISE"
        // unless the type is reset.
        cmtIrtPostInterAction.setIrtType("PRAISE");
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, appExtention);
    }
    
    /**
     * 分享
     * @param cmtIrtPostInterAction 赞对象参数
     * @return
     */
    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        cmtIrtPostInterAction.setIrtType("SHARE");
        // The extension argument is null here. The appId/sceneId overload below defaults it to an
        // empty string instead, so the two paths do not send the same value.
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, null);
    }

    /**
     * 分享
     * @param cmtIrtPostInterAction 赞对象参数
     * @param appId 软件类型
     * @param sceneId 场景类型
     * @return
     * @throws DaoException
     */
    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction,
            long appId,
            long sceneId) throws DaoException {
        // This defaults the extension to an empty string, whereas the no-app overload above sends
        // null.
        return this.shareObject(cmtIrtPostInterAction, appId, sceneId, "");
    }
    
    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId,
            String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        cmtIrtPostInterAction.setIrtType("SHARE");
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, appExtention);
    }
    /**
     * 赞某一个对象, 可带扩展参数
     * @param cmtIrtPostInterAction 赞对象参数
     * @param appId 软件类型
     * @param sceneId 场景类型
     * @return
     * @throws DaoException
     */
    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction,
            long appId,
            long sceneId) throws DaoException {
		// This delegates to the four-argument overload below with an empty extension.
		return this.praiseObject(cmtIrtPostInterAction, appId, sceneId, "");
    }
    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId,
                                          String appExtention) throws DaoException {
		CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        cmtIrtPostInterAction.setIrtType("PRAISE");
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, appExtention);

    }

    
    /**
     * 踩某一个对象, 可带扩展参数
     * @param cmtIrtPostInterAction 赞对象参数
     * @param appId 软件类型
     * @param sceneId 场景类型
     * @return
     * @throws DaoException
     */
    @Override
    public CmtIrtInterAction treadObject(CmtIrtPostInterAction cmtIrtPostInterAction,
            long appId,
            long sceneId) throws DaoException {
        return this.treadObject(cmtIrtPostInterAction, appId, sceneId, "");
    }
    
    @Override
    public CmtIrtInterAction treadObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId, long sceneId,
            String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        cmtIrtPostInterAction.setIrtType("TREAD");
        // Like praiseObject, this mutates the caller's object, here setting the type to "TREAD".
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, appExtention);
    }
    
    /**
     * 取消踩某一个对象
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @param appId 软件类型
     * @param sceneId 场景类型
     * @return
     * @throws DaoException
     */
    @Override
    public CmtIrtInterAction cancelTreadObject(String sourceId, String objectId, String objectType, long appId,
            long sceneId) throws DaoException {
        return this.cancelTreadObject(sourceId, objectId, objectType, appId, sceneId, "");
    }
    @Override
    public CmtIrtInterAction cancelTreadObject(String sourceId, String objectId, String objectType, long appId,
            long sceneId, String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        // Cancelling takes no post object. The type literal goes straight to deleteInterAction, so
        // it must match the one treadObject sets.
        return mCmtIrtInterAction.deleteInterAction("TREAD", sourceId, objectId, objectType, appExtention);
    }

    @Override
    public CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId,
            long sceneId) throws DaoException {
        return this.privilegePraiseObject(cmtIrtPostInterAction, appId, sceneId, "");
    }
    @Override
    public CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction cmtIrtPostInterAction, long appId,
            long sceneId, String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        cmtIrtPostInterAction.setIrtType("PRAISE");
        // The type is the same "PRAISE" as a normal praise. Only the DAO entry point,
        // createPrivilegeInterAction, is different.
        return mCmtIrtInterAction.createPrivilegeInterAction(
                cmtIrtPostInterAction,appExtention);
    }

    /**
     * 取消赞某一个对象, 不带扩展参数
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @return
     */
    @Override
    public CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType) throws DaoException {
        // This resolves to the String overload rather than the appId/sceneId one, because the
        // fourth argument is a String.
        return this.cancelPraiseObject(sourceId, objectId, objectType, "");
    }
    
    /**
     * 取消赞某一个对象, 带扩展参数
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @return
     */
    @Override
    public CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType,
            String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The literal here must match the one praiseObject sets, or the cancel targets a different
        // type.
        return mCmtIrtInterAction.deleteInterAction("PRAISE", sourceId, objectId, objectType, appExtention);
    }
    
    /**
     * 取消赞某一个对象
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型
     * @return
     */
    @Override
    public CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType,
            long appId, long sceneId) throws DaoException {
        return this.cancelPraiseObject(sourceId, objectId, objectType, appId, sceneId, "");
    }
    
    @Override
    public CmtIrtInterAction cancelPraiseObject(String sourceId, String objectId, String objectType, long appId,
            long sceneId, String appExtention) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        return mCmtIrtInterAction.deleteInterAction("PRAISE", sourceId, objectId, objectType, appExtention);
    }
    
    /**
     * 收藏对象
     * @param cmtIrtPostInterAction 赞对象参数
     * @return
     */
    @Override
    public CmtIrtInterAction favorObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        cmtIrtPostInterAction.setIrtType("FAVOR");
        // Favoring always sends a null extension, and neither favor overload accepts one.
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, null);
    }
    
    /**
     * 收藏对象
     * @param cmtIrtPostInterAction 赞对象参数
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterAction favorObject(CmtIrtPostInterAction cmtIrtPostInterAction,
            long appId,
            long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        cmtIrtPostInterAction.setIrtType("FAVOR");
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, null);
    }
    
    /**
     * 取消收藏
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型, 目前只支持绘本uri和 每日得道uri,
     * @return
     */
    @Override
    public CmtIrtInterAction cancelFavorObject(String sourceId, String objectId, String objectType) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The extension is null here as well, matching favorObject.
        return mCmtIrtInterAction.deleteInterAction("FAVOR", sourceId, objectId, objectType, null);
    }
    
    /**
     * 取消收藏
     * @param sourceId 入口id
     * @param objectId 对象id
     * @param objectType 对象类型, 目前只支持绘本uri和 每日得道uri,
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterAction cancelFavorObject(String sourceId, String objectId, String objectType,
            long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        return mCmtIrtInterAction.deleteInterAction("FAVOR", sourceId, objectId, objectType, null);
    }

    /**
     * 获取@我的对象列表
     * @param objectId 肯定对象id(这里指绘本id)
     * @param objectTypeList 指定对象id类型(这里指绘本uri)
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序: false-降序,true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtInterActionList getAtMeObjectList(String objectId, List<String> objectTypeList, long maxId,
            int count, boolean isAscending) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        // This lists "AT" interactions through the to-me DAO call for the current uid, which is
        // read when the call runs.
        return mCmtIrtInterAction.getObjectToMeInterActionList("AT",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(),
                objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 获取@我的对象列表
     * @param objectId 肯定对象id(这里指绘本id)
     * @param objectTypeList 指定对象id类型(这里指绘本uri)
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序:false-降序,true-升序(默认true)
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getAtMeObjectList(String objectId, List<String> objectTypeList, long maxId,
            int count, boolean isAscending, long appId,
            long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        return mCmtIrtInterAction.getObjectToMeInterActionList("AT",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(),
                objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 获取赞对象列表
     * @param objectId 肯定对象id(这里指绘本id)
     * @param objectTypeList 指定对象id类型(这里指绘本uri)
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序:false-降序,true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtInterActionList getPraiseMeObjectList(String objectId, List<String> objectTypeList, long maxId,
            int count,
            boolean isAscending) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        // This is the same to-me call as getAtMeObjectList, but with the type "PRAISE".
        return mCmtIrtInterAction.getObjectToMeInterActionList("PRAISE",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(),
                objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 获取赞对象列表
     * @param objectId 肯定对象id(这里指绘本id)
     * @param objectTypeList 指定对象id类型(这里指绘本uri)
     * @param maxId 消息id, 不传值传-1(默认-1)
     * @param count 获取个数, 0-200
     * @param isAscending 是否升序:false-降序,true-升序(默认true)
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtInterActionList getPraiseMeObjectList(String objectId, List<String> objectTypeList, long maxId,
            int count,
            boolean isAscending, long appId, long sceneId)
            throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        return mCmtIrtInterAction.getObjectToMeInterActionList("PRAISE",
                CmtIrtConfigManager.INSTANCE.getCurrentUid(),
                objectId, objectTypes, maxId, count, isAscending);
    }

    /**
     * 获取最近@列表
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param count 获取个数 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtUidList getRecentAtUserList(String objectType, int count, boolean isAscending) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The current uid is read at call time. The result is a list of uids, not of interactions.
        return mCmtIrtInterAction.getRecentAtUserList("AT", objectType,
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), count, isAscending);
    }
    
    /**
     * 获取最近@列表
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param count 获取个数 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtUidList getRecentAtUserList(String objectType, int count, boolean isAscending,
            long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        return mCmtIrtInterAction.getRecentAtUserList("AT", objectType,
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), count, isAscending);
    }

    /**
     * 获取最热/最新加精对象列表
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param page 获取页码
     * @param pageSize 获取个数 0-200
     * @param isAscending 是否升序:false-降序, true-升序(默认true)
     * @param isHot 是否最热: false-最新, true-最热(默认true)
     * @param appId app id
     * @param sceneId 场景 id
     * @return
     */
    @Override
    public CmtIrtHandPickList getHandpickedObjectByHeat(String objectType, int page, int pageSize, boolean isAscending,
            boolean isHot, long appId, long sceneId)
            throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao(appId, sceneId);
        // This goes through CmtIrtFilterDao rather than the interaction DAO. page, pageSize,
        // isAscending and isHot are forwarded unchanged.
        return mCmtIrtFilter.filterHandpickedObjectByHeat(objectType, page, pageSize, isAscending, isHot);
    }
    
    /**
     * 获取用户与点赞对象关系列表
     * @param sourceId 入口id
     * @param objectType 对象类型: 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param objectTypeList 对象类型列表
     * @param maxId 上次浏览位置
     * @param count 获取条数: 0-200
     * @return
     */
    @Override
    public CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(String sourceId, String objectType,
            List<String> objectTypeList, long maxId, int count, long appId, long sceneId) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao(appId, sceneId);
        CmtIrtInterActionObjectTypes objectTypes = new CmtIrtInterActionObjectTypes();
        objectTypes.setObjectTypes(objectTypeList);
        // Both the single objectType and the wrapped objectTypeList are forwarded, and the DAO
        // receives both.
        return mCmtIrtInterAction.getCmtIrtInterCurUserObjectList(sourceId, objectType, objectTypes, maxId, count);
    }

    /**
     * @desc: 获取点赞列表 (社交化标签专用)
     * @param sourceId 入口id
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param objectIdList 对象id列表
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param extra 附加内容
     * @param noNeedLoginUser true表示点赞用户可以不登录app
     * @param page 获取页数
     * @param pageSize 获取条数: 0-200
     * @param appId app id
     * @param sceneId 场景id
     * @return
     */
    @Override
    public Map<String, Object> getCmtIrtPraiseInfoList(String sourceId, String objectType, List<String> objectIdList,
            boolean isAscending, String extra, boolean noNeedLoginUser, int page, int pageSize, long appId,
            long sceneId) throws DaoException {
        CmtIrtObjectIds objectIds = new CmtIrtObjectIds();
        // The ids are wrapped in CmtIrtObjectIds, not in the object-type holder used by the other
        // list calls. The result is a plain map whose keys are set by the DAO.
        objectIds.setObjectIds(objectIdList);
        CmtIrtInterActionDao cmtBookReviewInterAction = new CmtIrtInterActionDao(appId, sceneId);
        return cmtBookReviewInterAction.getCmtIrtPraiseInfoList(sourceId, objectType, objectIds, isAscending, extra,
                noNeedLoginUser, page, pageSize);
    }

    /**
     * 获取最热/最新加精对象列表
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param page 获取页码
     * @param pageSize 获取个数 0-200
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param isHot 是否最热: false-最新, true-最热(默认true)
     * @return
     */
    @Override
    public CmtIrtHandPickList getHandpickedObjectByHeat(String objectType, int page, int pageSize, boolean isAscending,
            boolean isHot) throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao();
        return mCmtIrtFilter.filterHandpickedObjectByHeat(objectType, page, pageSize, isAscending, isHot);
    }
    
    /**
     * 获取对象热度列表
     * @param category 类别 
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param maxId 消息id
     * @param count 获取个数 0-200
     * @return
     */
    @Override
    public CmtIrtHotList getHotObjectList(String category, String objectType,
            long maxId, int count, int pageSize, boolean isAscending) throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao();
        // count and pageSize are forwarded side by side unchanged; nothing here relates one to the
        // other.
        return mCmtIrtFilter.filterObjectByHeat(category, objectType, maxId, count, pageSize, isAscending);
    }
    
    /**
     * 获取对象热度列表
     * @param category 类别 
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param maxId 消息id
     * @param count 获取个数 0-200
     * @return
     */
    @Override
    public CmtIrtHotList getHotObjectList(String category, String objectType,
            long maxId, int count, int pageSize, boolean isAscending, long appId, long sceneId) throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao(appId, sceneId);
        return mCmtIrtFilter.filterObjectByHeat(category, objectType, maxId, count, pageSize, isAscending);
    }

    /**
     * 获取一段时间内的对象热度列表
     * @param category 类别
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param categoryParam 分类参数
     * @param maxId  消息id
     * @param count  获取个数 0-200
     * @param pageSize
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @return
     */
    @Override
    public CmtIrtHotList getHotObjectListByCategory(String category, String objectType, String categoryParam,
            long maxId, int count, int pageSize, boolean isAscending) throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao();
        return mCmtIrtFilter.getHotObjectListByCategory(category, objectType, categoryParam, maxId, count, pageSize,
                isAscending);
    }

    /**
     * 获取一段时间内的对象热度列表
     * @param category 类别
     * @param objectType 对象类型, 目前只支持绘本uri和每日得道uri,和app之间需要约定
     * @param categoryParam 分类参数
     * @param maxId  消息id
     * @param count  获取个数 0-200
     * @param pageSize
     * @param isAscending 是否升序: false-降序, true-升序(默认true)
     * @param appId 软件类型
     * @param sceneId 场景类型
     * @return
     * @throws DaoException
     */
    @Override
    public CmtIrtHotList getHotObjectListByCategory(String category, String objectType, String categoryParam,
            long maxId, int count, int pageSize, boolean isAscending,
            long appId, long sceneId) throws DaoException {
        CmtIrtFilterDao mCmtIrtFilter = new CmtIrtFilterDao(appId, sceneId);
        return mCmtIrtFilter.getHotObjectListByCategory(category, objectType, categoryParam, maxId, count, pageSize,
                isAscending);
    }

    @Override
    public CmtIrtInterAction likeObject(CmtIrtPostInterAction cmtIrtPostInterAction) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterAction = new CmtIrtInterActionDao();
        // The interaction type is the literal "OWL1", used as it stands. The extension is null,
        // and, like the other create calls, this overwrites the irt type on the caller's object.
        cmtIrtPostInterAction.setIrtType("OWL1");
        return mCmtIrtInterAction.createInterAction(cmtIrtPostInterAction, null);
    }

    @Override
    public CmtIrtCommentedInfoList getCommentedInfoList(String clientType,
            List<CmtIrtCommentedInfo> commentedInfoList) throws DaoException {
        CmtIrtInterActionDao cmtIrtInterActionDao = new CmtIrtInterActionDao();
        // clientType and the list go to the DAO unchanged. This class has no appId/sceneId variant
        // of this call.
        return cmtIrtInterActionDao.getCommentedInfoList(clientType, commentedInfoList);
    }

    /**
     * 获取多媒体点赞配置列表
     * @param platform 主平台标识
     * @return
     */
    @Override
    public CmtIrtConfig getCmtIrtConfig(String platform, String namePath) throws DaoException {
        CmtIrtInterActionDao mCmtIrtInterActionDao = new CmtIrtInterActionDao();
        // The third argument is fixed to true for every call made from this service.
        return mCmtIrtInterActionDao.getCmtIrtConfig(platform, namePath, true);
    }
}
