/*
 * Implements the operator interface along two paths. Server calls go straight to the shared
 * OfficialAccountHttpCom singleton and let ResourceException reach the caller, except
 * getAssistant. Every "db" method and getAllPsp instead query the local OfficialAccountDetail
 * table through a database helper, built on each call from the global SDK context. Those local
 * methods never throw: a DbException is logged and turned into null or false, so a caller cannot
 * tell "not found" from "query failed" by the result alone. Apart from the reference to the HTTP
 * singleton, instances hold no state.
 */
package nd.sdp.android.im.contact.psp.core;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspSubInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.bean.ResultOfficialAccountMenu;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.util.PspDbUtil;

/**
 * 公众号操作类
 */
public class OfficialAccountOperatorImpl implements OfficialAccountOperator {
    private static final String TAG = "OAOperatorImpl";
    private static final int    PAGE_SIZE   = 100;
    /**
     * Set once in the constructor to the process-wide singleton, so every operator instance shares
     * the same HTTP helper.
     */
    private OfficialAccountHttpCom nPspHttpCom = null;

    /**
     * The context and uri arguments are not used; all database access below takes its context from
     * IMSDKGlobalVariable instead.
     */
    public OfficialAccountOperatorImpl(final Context context, final String uri) {
        nPspHttpCom = OfficialAccountHttpCom.getInstance();
    }

    @Override
    public ResultGetPspSubInfoList getSubOfficialAccountList()
            throws ResourceException {
        return nPspHttpCom.getSubOfficialAccountList();
    }

    @Override
    public ResultGetPspInfoList searchOfficialAccount(String param,
                                                      int offset, int limit) throws ResourceException {
        return nPspHttpCom.searchOfficialAccount(param, offset, limit);
    }

    @Override
    public OfficialAccountDetail subscribeOfficialAccount(long psp_id)
            throws ResourceException {
        return nPspHttpCom.subscribeOfficialAccount(psp_id);
    }

    @Override
    public OfficialAccountDetail unsubscribeOfficialAccount(long psp_id)
            throws ResourceException {
        return nPspHttpCom.unsubscribeOfficialAccount(psp_id);
    }

    @Override
    public OfficialAccountDetail collectOfficialAccount(long psp_id)
            throws ResourceException {
        return nPspHttpCom.collectOfficialAccount(psp_id);
    }

    @Override
    public OfficialAccountDetail cancelCollectOfficialAccount(long psp_id)
            throws ResourceException {
        return nPspHttpCom.cancelCollectOfficialAccount(psp_id);
    }

    @Override
    public ResultGetPspInfoList getOfficialAccountInfos(List<Long> lPspView)
            throws ResourceException {
        return nPspHttpCom.getOfficialAccountInfo(lPspView);
    }

    @Override
    public ResultOfficialAccountMenu getOfficialAccountMenu(Long psp_id)
            throws ResourceException {
        ResultOfficialAccountMenu ro = nPspHttpCom
                .getOfficialAccountMenu(psp_id);
        // The menu is serialized with Jackson only to write it to the log. A serialization error
        // is caught and logged, and the fetched menu is returned either way, while a
        // ResourceException from the fetch itself still propagates.
        ObjectMapper m = new ObjectMapper();
        try {
            Logger.i("sampleuser", "menu:" + m.writeValueAsString(ro));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
        return ro;
    }

    @Override
    public OfficialAccountDetail dbGetOfficialAccountInfo(long psp_id) {
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            // findFirst yields the first matching row, or null when there is none; a DbException
            // also ends in null.
            selector.where("_psp_id", "=", psp_id);
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findFirst(selector);
        } catch (DbException e) {

            Logger.e(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Performs the same lookup as dbGetOfficialAccountByUri below, except that it queries even for
     * a null or empty uri instead of returning null first.
     */
    @Override
    public OfficialAccountDetail dbGetOfficialAccountInfoByUri(String uri) {
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            selector.where("_uri", "=", uri);
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findFirst(selector);
        } catch (DbException e) {
            Logger.e(TAG, "get group from database by uri id failed!");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<OfficialAccountDetail> dbGetMyOfficialAccount(
            OfficialAccountType type, int cursor, int limt) {
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            // Only rows flagged visible are returned; invisible rows remain in the table and
            // appear in dbGetMyAllOfficialAccount and getAllPsp.
            selector.where("_is_visible", "=", 1);
            // OfficialAccountAll skips the type filter; any other type adds the condition _type =
            // type.getValue().
            if (type != OfficialAccountType.OfficialAccountAll) {
                selector.and("_type", "=", type.getValue());
            }
            // The offset is always applied, but the limit only when it is not ALL (-1). For
            // example, cursor 0 with ALL returns every matching visible row, while cursor 20 with
            // limit 10 skips 20 rows and returns at most the next 10.
            selector.offset(cursor);

            if (limt != ALL) {
                selector.limit(limt);
            }
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.e(getClass(), "dbGetMyOfficialAccount exception");
            return null;
        }
    }

    @Override
    public List<OfficialAccountDetail> dbGetMyAllOfficialAccount() {
        try {
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findAll(OfficialAccountDetail.class);
        } catch (DbException e) {
            e.printStackTrace();
            Logger.e(getClass(), "dbGetMyAllOfficialAccount exception");
            return null;
        }
    }

    @Override
    public boolean dbModOfficialAccountInfo(final OfficialAccountDetail modification) {
        // A null detail returns false before the database is touched.
        if (modification == null) {
            return false;
        }
        try {
            // Calls saveOrUpdate with only the object, whereas the two methods below also pass the
            // name "official_account_detail".
            PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).saveOrUpdate(modification);
            return true;
        } catch (DbException e) {
            Logger.e(TAG, "save or update group member to database failed!");
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean dbSaveOrUpdateOfficialAccountInfo(
            OfficialAccountDetail psp) {
        if (psp == null) {
            return false;
        }
        try {
            // Returns true only when saveOrUpdate raises no DbException.
            PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).saveOrUpdate(psp,
                    "official_account_detail");
        } catch (DbException e) {
            Logger.w(TAG, "save or update group member to database failed!");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean dbSaveOrUpdateOfficialAccountInfoList(
            List<OfficialAccountDetail> psps) {
        // A null or empty list returns false without any write, the same result as a failed write.
        if (null == psps || psps.size() == 0) {
            return false;
        }
        try {
            PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).saveOrUpdateAll(psps,
                    "official_account_detail");
            return true;
        } catch (DbException e) {
            Logger.w(TAG,
                    "save or update official account list to database failed!");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dbDeleteOfficialAccountInfo(long psp_id) {
        // An id of zero or less is rejected with false before any query runs.
        if (psp_id <= 0) {
            return false;
        }
        try {
            // A result of true means only that the delete raised no DbException; the code does not
            // check whether a row with that id existed.
            PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).delete(OfficialAccountDetail.class,
                    WhereBuilder.b("_psp_id", "=", psp_id));
            return true;

        } catch (DbException e) {
            Logger.e(TAG, "delete group member within database failed!");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dbDeleteAllOfficialAccount() {
        try {
            // Removes every stored detail, whether visible or not.
            PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).deleteAll(OfficialAccountDetail.class);

            return true;
        } catch (DbException e) {
            Logger.w(TAG, "delete group member within database failed!");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDbOfficialAccountSubscribed(long psp_id) {
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            selector.where("_psp_id", "=", psp_id);
            // Any stored row with this id counts as subscribed, and no field of the row is
            // checked; a DbException reads as not subscribed.
            OfficialAccountDetail detail = PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findFirst(selector);
            return detail != null;
        } catch (DbException e) {
            Logger.w(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<OfficialAccountDetail> dbSearchOfficialAccount(String key, int offset, int pageSize) {
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            // The key matches anywhere in the name, spell or spell_idx column, joined by OR, so
            // key "ab" becomes "%ab%" on each column; a null key is concatenated as "%null%".
            // Unlike dbGetMyOfficialAccount, there is no visibility filter and the limit is always
            // applied.
            selector.where(
                    WhereBuilder.b("_psp_name", "like", "%" + key + "%").
                            or("_spell", "like", "%" + key + "%").
                            or("_spell_idx", "like", "%" + key + "%"));

            selector.offset(offset);
            selector.limit(pageSize);

            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findAll(selector);
        } catch (DbException e) {
            Logger.w(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OfficialAccountDetail dbGetOfficialAccountByUri(String uri) {
        // A null or empty uri returns null before any query runs.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            selector.where("_uri", "=", uri);
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findFirst(selector);
        } catch (DbException e) {
            Logger.w(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OfficialAccountDetail dbGetOfficialAccountByConvID(String conv_id) {
        // Returns the same early null for an empty conversation id; otherwise returns the first
        // row whose _conv_id matches.
        if (TextUtils.isEmpty(conv_id)) {
            return null;
        }
        try {
            Selector selector = Selector.from(OfficialAccountDetail.class);
            selector.where("_conv_id", "=", conv_id);
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findFirst(selector);
        } catch (DbException e) {
            Logger.w(TAG, "get group from database by conversation id failed!");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OfficialAccountFollowInfo getOfficialAccountFollowInfo(long psp_id)
            throws ResourceException {
        return nPspHttpCom.getOfficialAccountFollowInfo(psp_id);
    }

    @Override
    public ResultGetRecommendPspList getRecommendPspList(int offset, int limit)
            throws ResourceException {
        return nPspHttpCom.getRecommendPspList(offset, limit);
    }

    @Override
    public PspGroupMsgs getGroupMsgs(long pspId, String messageId,long limit)
            throws ResourceException {
        return nPspHttpCom.getPspGroupMsgs(pspId, messageId,limit);
    }

    @Override
    public List<OfficialAccountDetail> getAllPsp() {
        try {
            return PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).findAll(OfficialAccountDetail.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public OfficialAccountDetail getAssistant() {
        // Unlike the other server calls here, a ResourceException is caught and turned into null,
        // which matches the interface declaring no exception for this method.
        try {
            return nPspHttpCom.getAssistant();
        } catch (ResourceException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public TokenInfo getToken(String oaId, String token_type, String params, String dentryId) throws Exception{
        // Passes through unchanged any exception raised while building the body or making the
        // request.
        return nPspHttpCom.getToken(oaId, token_type, params, dentryId);
    }

}
