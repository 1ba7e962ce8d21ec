package com.nd.smartcan.appfactory;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.config.JsonFactory;
import com.nd.smartcan.appfactory.delegate.ClassDelegateUtils;
import com.nd.smartcan.appfactory.extend.impl.ApfInitHttpImp;
import com.nd.smartcan.appfactory.extend.impl.HttpDownloadUtilImp;
import com.nd.smartcan.appfactory.extend.impl.ShareExecutorsImp;
import com.nd.smartcan.appfactory.extend.impl.StatusBarUtilsImp;
import com.nd.smartcan.appfactory.js.AppFactoryJsInterfaceImp;
import com.nd.smartcan.appfactory.script.webkit.impl.WebViewUtilsImp;
import com.nd.smartcan.frame.AppDelegate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * 应用入口：先初始化基础框架（AppDelegate），再在主线程创建 AppFactory，给它打包生成的配置（generate 包中的 G_ 类），
 * 以及 assets/app_factory 下没有 G_ 类的配置文件，然后按配置初始化各组件
 */
public class ContainerApplication extends Application {

    private static final String TAG = "ContainerApplication";
    /** 配置文件所在的 assets 目录，其下的相对路径即配置路径，如 app/protocol_config.json */
    private static final String CONFIG_ASSETS = "app_factory";

    @Override
    public void onCreate() {
        super.onCreate();
        new AppDelegate(this);
        IJsonFactory jsonFactory = new JsonFactory(readConfigAssets(CONFIG_ASSETS, "", new JSONObject()),
                new GenerateJsonFactory());
        AppFactory.instance().setJsonFactory(jsonFactory);
        ComponentEntryMgr componentEntryMgr = ComponentEntryMgr.instanceWithConfigFactory(jsonFactory);
        AppFactory.instance().setComponentEntryInterface(TAG, componentEntryMgr);
        String language = AppFactory.instance().getLangBeforeInit(this);
        UpdateTrigger.init(this);

        AppFactoryConfig config = new AppFactoryConfig.Builder(this)
                .skinOp(ClassDelegateUtils.getSkinOp())
                .ShareExecutors(new ShareExecutorsImp())
                .ApfInitHttp(new ApfInitHttpImp())
                .WebViewJsInterface(new AppFactoryJsInterfaceImp())
                .HttpDownloadUtil(new HttpDownloadUtilImp())
                .WebViewUtils(new WebViewUtilsImp())
                .StatusBarUtils(new StatusBarUtilsImp())
                .build();
        AppFactory.instance().init(config, componentEntryMgr.getComponentEntryList(language));
    }

    /**
     * 读出 assets 目录下的全部 json 配置，键为以 / 开头的配置路径
     */
    private JSONObject readConfigAssets(String dir, String path, JSONObject result) {
        AssetManager assets = getAssets();
        try {
            String[] names = assets.list(dir);
            if (names == null) {
                return result;
            }
            for (String name : names) {
                String child = dir + "/" + name;
                if (!name.endsWith(".json")) {
                    readConfigAssets(child, path + "/" + name, result);
                    continue;
                }
                try {
                    InputStream in = assets.open(child);
                    byte[] data = new byte[in.available()];
                    int read = in.read(data);
                    in.close();
                    String text = new String(data, 0, Math.max(read, 0), "UTF-8").trim();
                    result.put(path + "/" + name, text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
                } catch (Exception e) {
                    Log.w(TAG, "readConfigAssets " + child + ": " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "readConfigAssets " + dir + ": " + e.getMessage());
        }
        return result;
    }
}
