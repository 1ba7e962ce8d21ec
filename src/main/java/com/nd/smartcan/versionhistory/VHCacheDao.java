/*
 * Fetches an app's version-history list through the cache DAO base class, which fills the resource
 * URI template from a parameter map. Without caller parameters, it queries with the current
 * package name and version code plus fixed host, type and env defaults. With parameters, it fills
 * each missing or empty field with the same defaults and drops paging unless both values are
 * valid. It then sends a no-authorization cookie, reports slow requests and returns null instead
 * of throwing on runtime failures.
 */
package com.nd.smartcan.versionhistory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.versionhistory.report.ExceptionHelper;
import com.nd.smartcan.versionhistory.bean.VersionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 版本历史dao，实现根据包名和版本号查询版本历史功能
 */
public class VHCacheDao extends CacheDao<VersionBean> {
    private static final String TAG = "VHCacheDao";

    /**
     * 获取版本历史信息 <br>
     * 参数为当前app包名和当前版本包名
     *
     * @param context 上下文
     * @return 返回史列表 VersionBean {@link VersionBean}
     */
    public List<VersionBean> getVersionHistory(final Context context) throws PackageManager
            .NameNotFoundException, DaoException {
        // Passes no parameters, so the query uses the running app's own package name and version
        // code.
        return getVersionHistory(context, null);
    }


    /**
     * 获取版本历史信息 <br>
     * 参数为指定app包名packageName,版本号version
     *
     * @param context 上下文
     * @param params  参数
     * @return 返回史列表 VersionBean {@link VersionBean}
     */
    public List<VersionBean> getVersionHistory(final Context context, final Map<String, Object> params) throws
            DaoException, PackageManager.NameNotFoundException {

        String packageName = context.getPackageName();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The version code is widened to long, which matches the type expected for a
        // caller-supplied version below.
        long versionCode = packageInfo.versionCode;

        // Defaults used only when the caller passes no parameters; this map carries no offset or
        // limit.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constants.FIELD_HOST, Constants.HOST);
        paramsMap.put(Constants.FIELD_PCK_NAME, packageName);
        paramsMap.put(Constants.FIELD_TYPE, Constants.TYPE);
        paramsMap.put(Constants.FIELD_ENV, Constants.ENV);
        paramsMap.put(Constants.FIELD_VERSION, versionCode);

        if (params == null || params.isEmpty()) {
            // Plain path with no cookies, timing or failure reporting, so any exception from list
            // reaches the caller directly.
            return list(paramsMap, false);
        }
        // The checks below write defaults into the caller's own map, so that map must be mutable
        // and the caller sees the filled values afterwards; keys that are present must hold
        // non-null values for toString.
        if (!params.containsKey(Constants.FIELD_HOST) || (params.containsKey(Constants.FIELD_HOST) &&
                TextUtils.isEmpty(params.get(Constants.FIELD_HOST).toString()))) {
            Logger.i(TAG, "host 不能为null, 若为空，取默认值生产环境host " + Constants.HOST);
            params.put(Constants.FIELD_HOST, Constants.HOST);
        }
        if (!params.containsKey(Constants.FIELD_PCK_NAME) || (params.containsKey(Constants.FIELD_PCK_NAME) &&
                TextUtils.isEmpty(params.get(Constants.FIELD_PCK_NAME).toString()))) {
            Logger.i(TAG, "packageName 不能为null,若为空，取默认值当前包名packageName " + packageName);
            params.put(Constants.FIELD_PCK_NAME, packageName);
        }
        if (!params.containsKey(Constants.FIELD_TYPE) || (params.containsKey(Constants.FIELD_TYPE) &&
                TextUtils.isEmpty(params.get(Constants.FIELD_TYPE).toString()))) {
            Logger.i(TAG, "type 不能为null， 若为空，取默认值Android " + Constants.TYPE);
            params.put(Constants.FIELD_TYPE, Constants.TYPE);
        }
        if (!params.containsKey(Constants.FIELD_ENV) || (params.containsKey(Constants.FIELD_ENV) &&
                TextUtils.isEmpty(params.get(Constants.FIELD_ENV).toString()))) {
            Logger.i(TAG, "env 不能为null, 若为空，取默认值正式环境 " + Constants.ENV);
            params.put(Constants.FIELD_ENV, Constants.ENV);
        }
        // A caller's version must be a Long, because the cast unboxes it. A zero or negative value
        // falls back to the installed version code.
        if (!params.containsKey(Constants.FIELD_VERSION) || (params.containsKey(Constants.FIELD_VERSION) &&
                ((long) params.get(Constants.FIELD_VERSION)) <= 0)) {
            Logger.i(TAG, "version 不能小于等于0,若未传，取默认值当前版本version " + versionCode);
            params.put(Constants.FIELD_VERSION, versionCode);
        }
        // 分页参数按需添加，不使用默认值
        if (!params.containsKey(Constants.PAGE_OFFSET) || !params.containsKey(Constants.PAGE_LIMIT) ||
                (int) params.get(Constants.PAGE_OFFSET) < 0 || (int) params.get(Constants
                .PAGE_LIMIT) <= 0) {
            Logger.i(TAG, "offset limit < 0 参数错误,取默认不传 offset limit");
            params.remove(Constants.PAGE_OFFSET);
            params.remove(Constants.PAGE_LIMIT);
        }

        // Passed to list as cookies; the key marks the request as sent without authorization.
        Map<String, Object> cookies = new HashMap<>();
        cookies.put("_maf_no_authorization", true);

        // Module tag attached to every exception report from this method.
        Map<String, Object> extras = new HashMap<>();
        extras.put("module", Constants.EXCEPTION_KEY_VH);

        try {
            long time = System.currentTimeMillis();
            List<VersionBean> list = list(params, true, cookies);
            // A slow request is still returned, but it also files a warning with code 1007. For
            // example, with a limit of 3000 ms, a call taking 3500 ms reports.
            if (System.currentTimeMillis() - time > ExceptionReporterUtils.getRequestLimit()) {
                ExceptionHelper.report("maincomponentgradle",
                        1007,
                        new Exception(), ExcLevel.WARN, getTraceId(), extras);
            }
            return list;
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.getMessage());
            ExceptionHelper.report("maincomponentgradle",
                    1008,
                    e, ExcLevel.ERROR, getTraceId(), extras);
        } catch (RuntimeException e) {
            Logger.e(TAG, e.getMessage());
            ExceptionHelper.report("maincomponentgradle",
                    1009,
                    e, ExcLevel.ERROR, getTraceId(), extras);
        }
        // Reached only after a caught runtime failure, so callers must treat null as a failure,
        // distinct from an empty list.
        return null;
    }

    @Override
    protected String getResourceUri() {
        // The placeholders match the map keys defined in Constants, so each key set or removed
        // above decides what fills its slot.
        return "${host}/v0.1/app/${packageName}/histories/i18n?type=${type}&version=${version}&env=${env}&offset" +
                        "=${offset}&limit=${limit}";
    }

}
