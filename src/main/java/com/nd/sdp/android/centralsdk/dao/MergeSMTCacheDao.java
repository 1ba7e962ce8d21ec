/*
 * Fetches merged configuration items from the config server, either blocking or through a
 * callback, and cuts network traffic with a local per-request expiry (TTL) record. Each call first
 * builds a path-parameter header (getConfigHeader) and extra request headers (getExtendInfo),
 * hashes the header into a TTL id to decide whether the network must be used, then may add a
 * cached version number before handing off to the base cache DAO. On a 5xx response, or on a
 * failed call, public-config requests fall back once per instance to a public file from
 * CsFileRestDao. The request fields are overwritten by every call and read later by the
 * interceptor and the fallback code.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.centralsdk.TtlOrmDaoManager;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.sdp.android.centralsdk.model.TtlBean;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.PojoConverter;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.smtDao.facade.SMTCacheDao;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展后的SMTDao,提供异步从网络获取数据,附加配置过期时间处理
 *
 */
public class MergeSMTCacheDao extends SMTCacheDao<ConfigMergeResponse> {

    private static final String SUB_TAG = MergeSMTCacheDao.class.getSimpleName();

    /**
     * Key placed inside the JSON value of the "_maf_header" extra header, paired with the
     * environment from CentralConstant.
     */
    private static final String X_CONFIG_ENV = "x-config-dispatch-env";

    /**
     * Request type for public configs; it also picks the one-time fallback, the disabled takeover
     * retry and the version suffix.
     */
    private static final String TYPE_PUBLIC_CONFIGS = "public_configs/for_mobile";

    /**
     * Request type for category-filtered configs; a "?filters=" query may be appended to it.
     */
    private static final String TYPE_FOR_MOBILE_FILTER = "for_mobile_filter";

    private Context mContext;

    /**
     * MD5 of the current request header, set by isForceNetwork and reused by insertTtl, so the two
     * must run in that order within one call.
     */
    private String mTtlId;

    private static final String MERGE_PARAM_CONFIG_TYPE = "__config_type";

    private static final String MERGE_PARAM_MOBILE_BIZ_COMPONENT = "__mobile_biz_component";

    private static final String MERGE_PARAM_OPEN_WAY = "__open_way";

    private static final String MERGE_REQUEST_TYPE = "__request_type";

    /**
     * Path template whose ${...} placeholders share their names with the keys getConfigHeader puts
     * in the header.
     */
    private static final String CONFIG_MERGE_URL = "v2.0/configs/merge" +
            "/config_type/${" + MERGE_PARAM_CONFIG_TYPE + "}" +
            "/mobile_biz_component/${" + MERGE_PARAM_MOBILE_BIZ_COMPONENT + "}" +
            "/open_way/${" + MERGE_PARAM_OPEN_WAY + "}" +
            "/${" + MERGE_REQUEST_TYPE + "}";

    /**
     * Set to true when the fallback file is requested; once true it stays true for this instance,
     * so later getDegradeResult calls return null and insertTtl stores nothing.
     */
    private boolean mIsDegrade = false;

    /**
     * Request values saved by getConfigHeader so the interceptor and dealWithException can request
     * the fallback file without the header. mMobileBizComponent keeps the raw component id, not
     * the encoded one.
     */
    private String mConfigType;

    private String mMobileBizComponent;

    private String mOpenWay;

    private String mRequestType;

    public MergeSMTCacheDao(Context context, String serviceType, String apiVersion) {
        super(context, serviceType, apiVersion);
        mContext = context;
    }

    @Override
    protected String getUrl() {
        return CentralConstant.getServerUrl() + CONFIG_MERGE_URL;
    }

    /**
     * 拉取配置
     *
     * @param configType       config_type:填 private_configs 表示拉取私有配置项
     * @param mobileBizConpont 组件ID:由文件中心同学创建，ns 名字，如infra/zm_aaa
     * @param openWay          填组织内的组织code
     * @param filterByCategory true：自定义过滤，category不能为空  false：获取公开配置
     * @param isDeleted        true：服务端已删除该接口，不再发送请求
     * @param category         过滤：category过滤数组,如["ss", "zz"],表示过滤出category为ss和zz的
     * @param forceRefresh     true：代表强制网络取数据，不取缓存	false：代表可以取缓存的数据，如果缓存不存在，则再从网络取数据，并且缓存数据
     * @return 数据来源可能是网络也可能是缓存
     */
    public ConfigMergeResponse getConfigs(String mobileBizConpont, String openWay, String category,
                                          String configType, boolean isDeleted, boolean filterByCategory, boolean forceRefresh)
            throws DaoException {
        // Returns before any header is built, so mTtlId and the request fields keep the previous
        // call's values.
        if (isDeleted) {
            Logger.w("ConfigCentralSdk", "服务端已删除获取私有配置接口，移动端不再发送请求");
            return null;
        }
        DaoHeader daoHeader = getConfigHeader(mobileBizConpont, openWay, category, configType, isDeleted, filterByCategory);
        // Must follow getConfigHeader, because getExtendInfo reads the mRequestType that it sets.
        DaoHeader extendInfo = getExtendInfo();
        // Runs before dealWithVersion, so the TTL id is hashed from the header without the "?v="
        // suffix and stays the same across versions.
        boolean isForce = isForceNetwork(forceRefresh, daoHeader);
        daoHeader = dealWithVersion(daoHeader, mobileBizConpont, openWay);
        ConfigMergeResponse result = null;
        try {
            result = super.get(getDaoClient(), daoHeader, extendInfo, isForce);
        } catch (DaoException e) {
            Logger.w("ConfigCentralSdk", SUB_TAG+",e="+e.getMessage());
            // May itself throw a DaoException with code 1000, which then replaces e. Returns null
            // if the fallback already ran during this request.
            result = dealWithException();
            if (!mIsDegrade) {
                Logger.w("ConfigCentralSdk", SUB_TAG+",没有执行降级，继续抛出异常");
                throw e;
            }
        }
        // Skipped for cache reads and fallback results; only a forced network result with a
        // positive ttl is recorded.
        insertTtl(result, isForce, mobileBizConpont, openWay);
        return result;
    }

    /**
     * 异步拉取配置
     *
     * @param listener         监听
     * @param mobileBizConpont 组件ID:由文件中心同学创建，ns 名字，如infra/zm_aaa
     * @param openWay          填组织内的组织code
     * @param category         过滤：category过滤数组,如["ss", "zz"],表示过滤出category为ss和zz的
     * @param configType       config_type:填 private_configs 表示拉取私有配置项
     * @param isDeleted        true：服务端已删除该接口，不再发送请求
     * @param filterByCategory true：自定义过滤，category不能为空  false：获取公开配置
     * @param forceRefresh     true：代表强制网络取数据，不取缓存	false：代表可以取缓存的数据，如果缓存不存在，则再从网络取数据，并且缓存数据
     */
    public void getConfigs(IConfigMergeResultListener listener, String mobileBizConpont,
                           String openWay, String category, String configType, boolean isDeleted, boolean filterByCategory, boolean forceRefresh) {
        if (isDeleted) {
            Logger.w("ConfigCentralSdk", "服务端已删除获取私有配置接口，移动端不再发送请求");
            if (listener != null) {
                listener.onError("服务端已删除获取私有配置接口，移动端不再发送请求");
            }
            return;
        }
        // Exceptions thrown while the request is prepared or started are only logged; the listener
        // is not told about them.
        try {
            DaoHeader daoHeader = getConfigHeader(mobileBizConpont, openWay, category, configType, isDeleted, filterByCategory);
            DaoHeader extendInfo = getExtendInfo();
            boolean isForce = isForceNetwork(forceRefresh, daoHeader);
            daoHeader = dealWithVersion(daoHeader, mobileBizConpont, openWay);
            super.get(new DefaultMergeDataRetrieveListener(new CommandCallback<ConfigMergeResponse>() {
                @Override
                public void onSuccess(ConfigMergeResponse configMergeResponse) {
                    if (listener != null) {
                        // The listener is called before the TTL is written, so it runs even if the
                        // write fails.
                        listener.onSuccess(configMergeResponse);
                    }
                    insertTtl(configMergeResponse, isForce, mobileBizConpont, openWay);
                }

                @Override
                public void onFail(Exception e) {
                    if (e != null) {
                        Logger.w("ConfigCentralSdk", SUB_TAG+",e="+e.getMessage());
                    }
                    // With no listener there is no one to notify, so the fallback file is not
                    // requested at all.
                    if (listener == null) {
                        return;
                    }
                    ConfigMergeResponse result = null;
                    try {
                        result = dealWithException();
                    } catch (DaoException e1) {
                        Logger.e("ConfigCentralSdk", SUB_TAG+",降级处理发生异常e="+e1.getMessage());
                        listener.onError(e1.getMessage());
                        return;
                    }
                    // If the fallback did not run, or ran on an earlier request, the original
                    // error message is sent, or "" when e is null. Otherwise result is sent even
                    // if it is null.
                    if (!mIsDegrade) {
                        Logger.w("ConfigCentralSdk", SUB_TAG+",没有执行降级，继续反馈异常");
                        listener.onError(e == null? "" : e.getMessage());
                    } else {
                        listener.onSuccess(result);
                    }
                }
            }), getDaoClient(), daoHeader, extendInfo, isForce);
        } catch (Exception e) {
            Logger.e("ConfigCentralSdk", SUB_TAG + " e:" + e.getMessage());
        }
    }



    /**
     * Has the side effect of setting mTtlId. An explicit forceRefresh, or an empty id, is returned
     * unchanged. Otherwise the stored expiry decides: an expired entry forces a network read.
     */
    private boolean isForceNetwork(boolean forceRefresh, DaoHeader daoHeader) {
        mTtlId = getId(daoHeader);
        if (forceRefresh || TextUtils.isEmpty(mTtlId)) {
            return forceRefresh;
        }
        forceRefresh = TtlOrmDaoManager.getInstance(mContext).syncIsExpire(mTtlId); //检查TTL
        if (forceRefresh) {
            Logger.d("ConfigCentralSdk", SUB_TAG + "当前时间超过缓存时间,需要强制网络取数据");
        } else {
            Logger.d("ConfigCentralSdk", SUB_TAG + "当前时间不超过缓存时间,不需要强制网络取数据");
        }
        return forceRefresh;
    }


    /**
     * Example: filterByCategory true with category "ss" gives the request type
     * "for_mobile_filter?filters=ss". With an empty category it is just "for_mobile_filter". When
     * false, category is ignored and the public type is used. isDeleted is not read here.
     */
    private DaoHeader getConfigHeader(String mobileBizConpont, String openWay, String category, String configType, boolean isDeleted, boolean filterByCategory) {
        mConfigType = configType;
        mMobileBizComponent = mobileBizConpont;
        mOpenWay = openWay;
        if (filterByCategory) {
            mRequestType = TYPE_FOR_MOBILE_FILTER;
            if (!TextUtils.isEmpty(category)) {
                mRequestType += "?filters=" + category;
            }
        } else {
            mRequestType = TYPE_PUBLIC_CONFIGS;
        }
        return new DaoHeader.Builder()
                .add(MERGE_PARAM_CONFIG_TYPE, mConfigType)
                .add(MERGE_PARAM_MOBILE_BIZ_COMPONENT, CentralConstant.getEncodeStr(mobileBizConpont))
                .add(MERGE_PARAM_OPEN_WAY, mOpenWay)
                .add(MERGE_REQUEST_TYPE, mRequestType)
                .build();
    }

    /**
     * Starts from a copy of the base request's extra headers. A JSON failure only drops the
     * "_maf_header" entry, and "_maf_no_authorization" is still added.
     */
    private DaoHeader getExtendInfo(){
        DaoHeader.Builder extendInfoBuilder = super.getDaoRequest().extendInfo().newBuilder();
        if (TextUtils.equals(mRequestType, TYPE_PUBLIC_CONFIGS)) { //取公开配置时关闭多机房容灾重试
            extendInfoBuilder.add("X-Maf-Retry-After-Takeover", "false");
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(X_CONFIG_ENV, CentralConstant.getConfigCentralEnv());
            extendInfoBuilder.add("_maf_header", jsonObject.toString());
        } catch (JSONException e) {
            Logger.e("ConfigCentralSdk", SUB_TAG+" 请求头增加x-config-dispatch-env 失败:" + e.getMessage());
        }
        extendInfoBuilder.add("_maf_no_authorization", "true");
        return extendInfoBuilder.build();
    }

    /**
     * A new client with its own interceptor is built for each request. Codes of 500 or above may
     * be replaced by the fallback body as a successful 200. Other codes that are not 200 are only
     * logged, and a null response passes through.
     */
    private DaoClient getDaoClient() {
        return new DaoClient.Builder().addNetworkInterceptor(new IDaoInterceptor() {
            @Override
            public DaoResponse intercept(IDaoInterceptor.IDaoChain chain) throws ResourceException {
                DaoResponse response = chain.process(chain.request());
                if (null != response) {
                    if (response.code() >= 500) { //不是正常流程
                        Logger.d("ConfigCentralSdk", SUB_TAG + "response.code()=" + response.code());
                        String degradeResult = getDegradeResult();
                        if (!TextUtils.isEmpty(degradeResult)) {
                            Logger.d("ConfigCentralSdk", SUB_TAG + "获取到公开cs文件，则重写response");
                            response = response.newBuilder().code(HttpURLConnection.HTTP_OK).isSuccess(true).source(degradeResult).build();
                        }
                    } else if (response.code() != HttpURLConnection.HTTP_OK) {
                        Logger.w("ConfigCentralSdk", SUB_TAG + "，当前请求code = " + response.code());
                        Logger.w("ConfigCentralSdk", SUB_TAG + "，当前请求异常，详情： " + response.source());
                    }
                }
                return response;
            }
        }).build();
    }


    /**
     * Builds "key=value;" for each header name in header.names() order, for example "a=1;b=2;",
     * and returns its MD5. Equal headers therefore share one TTL record.
     */
    private String getId(DaoHeader header){
        StringBuilder sb = new StringBuilder();
        for (String key : header.names()) {
            sb.append(key);
            sb.append("=");
            sb.append(header.get(key));
            sb.append(";");
        }
        return MD5.getMD5(sb.toString());
    }

    /**
     * Called both from the interceptor and from dealWithException. Only the first call on a
     * public-config request flags mIsDegrade and makes the blocking file request, using the saved
     * request fields.
     */
    private String getDegradeResult() {
        if (mIsDegrade) {
            Logger.d("ConfigCentralSdk", SUB_TAG + "，已经降级请求过了");
            return null;
        }
        if (TextUtils.equals(mRequestType, TYPE_PUBLIC_CONFIGS)) {
            Logger.d("ConfigCentralSdk", SUB_TAG + "获取公开配置，需要触发降级");
            mIsDegrade = true;
            CsFileRestDao csFileRestDao = new CsFileRestDao();
            return csFileRestDao.getPublicCsFile(mConfigType, mMobileBizComponent, mOpenWay);
        } else {
            Logger.d("ConfigCentralSdk", SUB_TAG + " 获取非公开配置，不需要触发降级");
        }
        return null;
    }

    /**
     * isForce alone marks the data as fresh from the network. The ttl is passed in seconds and
     * stored under the id from the last isForceNetwork call.
     */
    private void insertTtl(ConfigMergeResponse mConfigMergeResponse, boolean isForce, String mobileBizConpont, String openWay) {
        if (mConfigMergeResponse != null && mConfigMergeResponse.getTtl() > 0 && isForce && !mIsDegrade) { //走到了这里说明数据肯定不是缓存数据
            Logger.d("ConfigCentralSdk", SUB_TAG + " 从网络取到数据，存储ttl的时间为：" + mConfigMergeResponse.getTtl());
            TtlOrmDaoManager.getInstance(mContext).syncInsert(mTtlId, mobileBizConpont, openWay, mConfigMergeResponse.getTtl());
        }
    }

    /**
     * Only a fallback body whose list result has exactly one map becomes a ConfigMergeResponse.
     * Any other shape, or an empty body, gives null. Any exception while fetching or converting is
     * rethrown as a DaoException with code 1000.
     */
    private ConfigMergeResponse dealWithException() throws DaoException{
        try {
            String degradeResult = getDegradeResult();
            if (mIsDegrade && !TextUtils.isEmpty(degradeResult)) {
                Json2Std json2Std = new Json2Std(degradeResult);
                DaoResponse response = new DaoResponse.Builder().json(json2Std).build();
                List<Map<String, Object>> mapList = response.getListResult(true);
                if (mapList != null && mapList.size() == 1) {
                    Map<String, Object> map = mapList.get(0);
                    return PojoConverter.map2pojo(map, ConfigMergeResponse.class);
                }
            }
        } catch (Exception e) {
            throw new DaoException(1000, e.getMessage());
        }
        return null;
    }

    /**
     * Only for public-config headers: reads the version stored for this component and openWay and,
     * if it is above 0, appends it. For example, version 3 gives "public_configs/for_mobile?v=3".
     * When several rows match, the first one is used.
     */
    private DaoHeader dealWithVersion(DaoHeader daoHeader, String componentId, String openWay) {
        if (daoHeader != null && TextUtils.equals(TYPE_PUBLIC_CONFIGS, daoHeader.get(MERGE_REQUEST_TYPE))) {
            TtlOrmDaoManager mTtlOrmDaoManager = TtlOrmDaoManager.getInstance(mContext);
            List<TtlBean> ttlBeans = mTtlOrmDaoManager.query("select * from config_central_ttl_with_version where componentId = '" + escapeSql(componentId) + "' and openWay = '" + escapeSql(openWay) + "'");
            int version = 0;
            if (ttlBeans != null && !ttlBeans.isEmpty()) {
                if (ttlBeans.size() > 1) {
                    Logger.w("ConfigCentralSdk", SUB_TAG + " 原则上基于componentId和openWay查询version应该只有一条数据，结果发现多条");
                }
                version = ttlBeans.get(0).getVersion();
            }
            if (version > 0) {
                daoHeader = daoHeader.newBuilder().set(MERGE_REQUEST_TYPE, TYPE_PUBLIC_CONFIGS + "?v="+ version).build();
            }
        }
        return daoHeader;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns true when either flag is set.
     */
    private boolean isPrivate(boolean isDeleted, boolean filterByCategory) {
        return isDeleted || filterByCategory;
    }

    /**
     * Sets the base cache's own expiry to the largest int; freshness is decided through the TTL
     * table in isForceNetwork.
     */
    @Override
    public int getDefaultExpireSecond() {
        return Integer.MAX_VALUE;
    }

}
