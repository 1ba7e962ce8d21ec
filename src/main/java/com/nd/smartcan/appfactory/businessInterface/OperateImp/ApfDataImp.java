/*
 * Gives components the data center and typed data sources. The data center is a single
 * DataCenterImp created with this object and returned on every call. Both source getters ask
 * DataSourceUtils for a source, using the application context from AppFactory and the same four
 * arguments. They return the source only when it has the requested interface; otherwise they log a
 * warning and return null.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfData;
import com.nd.smartcan.appfactory.dataProvider.DataCenterImp;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataSource;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 数据中心相关操作
 */
public class ApfDataImp implements IApfData {
    private static final String TAG = "IApfDataImp";

    /**
     * Created when this object is built and never reassigned here, so getDataCenter does not
     * return null.
     */
    private IDataCenter mDataCenterImp = new DataCenterImp();
    @Override
    public IDataCenter getDataCenter() {
        return mDataCenterImp;
    }

    @Override
    public IListDataSource getListDataSource(String sourceId, String source, String key, int sourceType) {
        IDataSource dataSource = DataSourceUtils.getDataSource(
                AppFactory.instance().getApplicationContext(), sourceId, source, key,
                sourceType);
        // A source of the other kind counts the same as a missing one. For example, if the lookup
        // yields a detail-only source, this method returns null.
        if (dataSource != null && dataSource instanceof IListDataSource) {
            return (IListDataSource) dataSource;
        } else {
            Logger.w(TAG, "getListDataSource 通过当前参数没有读取到值");
            return null;
        }
    }

    @Override
    public IDetailDataSource getDetailDataSource(String sourceId, String source, String key, int sourceType) {
        IDataSource dataSource = DataSourceUtils.getDataSource(
                AppFactory.instance().getApplicationContext(), sourceId, source, key,
                sourceType);
        // Mirrors getListDataSource: the same lookup is done, and only the accepted type differs.
        if (dataSource != null && dataSource instanceof IDetailDataSource) {
            return (IDetailDataSource) dataSource;
        } else {
            Logger.w(TAG, "getDetailDataSource 通过当前参数没有读取到值");
            return null;
        }
    }
}
