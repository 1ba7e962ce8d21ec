/*
 * Exposes startup performance data through a list data provider. query() stops all method tracing
 * and resolves the app's root directory from the stored application context. It then has
 * PerformUtils fill a list of generated files and wraps them in a cursor keyed by "path" and
 * "md5". Every failure path logs a warning and returns null instead of a cursor. The filtered
 * overload ignores its arguments and delegates to query().
 */
package com.nd.component.provider;

import android.content.Context;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.utils.PerformUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地数据提取类（ContentProvider）。
 *
 */
public class PerformanceDataProvider extends ListDataProviderBase {

    private Context mContext = null;

    /**
     * Keeps only the application context, so the provider holds no shorter-lived context; a null
     * argument leaves mContext null, and every later query() then returns null.
     */
    public PerformanceDataProvider(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public ICursor query() {
        // Must be called off the UI thread, because the query generates files.
        ApfUiThreadUtil.assertNotOnUiThread();

        // 结束所有方法计时
        DataCollection.stopAllMethodTracing();

        // This check runs after tracing is stopped, so tracing ends even when no files can be
        // produced.
        if (mContext == null) {
            Logger.w("PerformanceDataProvider", "初始化传入的上下文句柄是null 无法生成性能数据文件");
            return null;
        }

        // 1.先从获取应用根路径
        String rootPath = AppFactory.instance().getAppRootSdCardDir(mContext);
        if (rootPath == null || rootPath.isEmpty()) {
            Logger.w("PerformanceDataProvider", "获取文件根路径失败");
            return null;
        }

        // 2.生成文件
        ArrayList<File> list = new ArrayList<>();
        // The util adds each file it produces to list; only status 0 counts as success, and any
        // other value falls through to the failure log.
        int status = PerformUtils.generateJsonFiles(rootPath, list);

        if (status == 0) {
            // 3.返回结果
            return PerformUtils.getResult("path", "md5", list);
        }

        // 4.异常情况
        Logger.w("PerformanceDataProvider", "生成文件失败");
        return null;
    }

    /**
     * 查询方法，忽略过滤条件和分页
     *
     * @param filter 可为null
     * @param start  分页开始
     * @param num    分页个数
     * @return 查询结果
     */
    @Override
    public ICursor query(Map<String, String> filter, int start, int num) {
        return query();
    }

    @Override
    public String getProviderName() {
        return "com.elnerel.apf.benchmark.launch";
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }
}
