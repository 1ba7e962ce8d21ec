package com.nd.smartcan.appfactory;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.List;
import java.util.Map;

/**
 * 打包生成的配置：路径对应 generate 包中的 G_ 类，
 * 例如 /app/app.json 对应 G_app_app，/zh-CN/pages/pages.json 对应 G_zhCN_pages_pages。
 * 没有对应 G_ 类的路径返回 null。
 */
public final class GenerateJsonFactory implements IJsonFactory {

    private static final String GENERATE_CLASS_PREFIX = "com.nd.smartcan.appfactory.generate.G_";

    @Override
    public Map<String, Object> getMapByPath(String strPath) {
        Object creator = newCreator(strPath);
        return creator instanceof IJsonMapCreator ? ((IJsonMapCreator) creator).createMap() : null;
    }

    @Override
    public List<Object> getListByPath(String strPath) {
        Object creator = newCreator(strPath);
        return creator instanceof IJsonListCreator ? ((IJsonListCreator) creator).createList() : null;
    }

    private static Object newCreator(String strPath) {
        if (TextUtils.isEmpty(strPath)) {
            return null;
        }
        String name = strPath.replace('\\', '/').replaceAll("^/+", "").replaceAll("\\.json$", "")
                .replace("-", "").replace('/', '_');
        try {
            return Class.forName(GENERATE_CLASS_PREFIX + name).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
