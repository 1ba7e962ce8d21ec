/*
 * Helpers for AppFactory startup and language switching, all reading and writing shared state
 * through AppFactory.instance(): the config map, the component entries, the protocol manager and
 * the language type. The config map and component entries are loaded lazily, once each, and
 * initializeProtocol builds and publishes a ProtocolManager from the preset protocol config.
 * registerComponent needs both the entries and the manager and returns early if either is missing;
 * it splits entries into lazy and normal sets and instantiates only the normal ones by reflection.
 * Language changes persist the choice under "local_config", send an event, and, when the resolved
 * config name changes, reset page, widget and component configuration and relaunch the app's
 * launch activity.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IComponentEntryInterface;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.lazyInit.LazyComTrackMgr;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfProtocolUtils;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.IComponentParser;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.JsonComponentParserImp;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仅类似于AppFactory内部私有方法
 */
public final class PrivateMethodForAppFactory {

    private static final String TAG = "PrivateMethodForAppFactory";

    /**
     * 验证签名没有过
     */
    void alertHacked() {
        // The toast is posted to AppFactory's handler so it runs on that handler's thread; nothing
        // is shown when the handler or config is missing.
        Handler mHandler = AppFactory.instance().getHandler();
        final AppFactoryConfig configuration = AppFactory.instance().getApfConfig();
        if (mHandler == null || configuration == null) {
            Logger.w(TAG, "Handler is null or AppFactoryConfig is null");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(configuration.context, R.string.appfactory_apk_changed,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The "env" value is lowercased and trimmed before comparing, so " 9 " becomes "9" and returns
     * true; a null or empty value returns false.
     */
    boolean isEnvProduct() {
        String env = AppFactory.instance().getEnvironment("env");
        if (!TextUtils.isEmpty(env)) {
            env = env.toLowerCase().trim();
        }
        if ("8".equals(env) || "9".equals(env)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Same normalisation as isEnvProduct, but only "10" returns true.
     */
    boolean isAwsProduct() {
        String env = AppFactory.instance().getEnvironment("env");
        if (!TextUtils.isEmpty(env)) {
            env = env.toLowerCase().trim();
        }
        if ("10".equals(env)) {
            return true;
        } else {
            return false;
        }
    }

    void initializeCurrentEvn() {
        AppFactoryConfig configuration = AppFactory.instance().getApfConfig();
        if (configuration == null) {
            Logger.w(TAG, "AppFactoryConfig is null");
            return;
        }
        // The config JSON is parsed only when no map is cached yet; later calls reuse the stored
        // map.
        if (AppFactory.instance().getConfigMap() == null) {
            final IJsonFactory jsonFactory = AppFactory.instance().getJsonFactory();
            final Map<String, Object> root = Json2JavaUtil.getConfigJson(jsonFactory);
            AppFactory.instance().setConfigMap(root);
        }
        Map<String, Object> root = AppFactory.instance().getConfigMap();

        // The current compile value is updated only when queryInteger returns a non-null value for
        // "env"; otherwise the previous value stays.
        Integer curEnv = Json2JavaUtil.queryInteger(root, "env");
        if (curEnv != null) {
            AppFactory.instance().setCurrentCompile(curEnv.intValue());
        }

    }

    void initializeResource() {
        AppFactoryConfig configuration = AppFactory.instance().getApfConfig();
        if (configuration == null) {
            Logger.w(TAG, "AppFactoryConfig is null");
            return;

        }

        // Entries are parsed only once; with a prefix path "p" the parser reads
        // "p/components/build.json" and "p/components/announce.json".
        if (AppFactory.instance().getComponentEntries() == null) {
            IComponentParser mComponentParser = new JsonComponentParserImp();
            String country = ProtocolUtils.getLocalConfig();
            String prePath = ProtocolUtils.getConfigPrePath(configuration.getContext(), country);
            String buildFileName = prePath + "/components/build.json";
            String announceFileName = prePath + "/components/announce.json";
            mComponentParser.init(configuration.getContext(), buildFileName, announceFileName);
            AppFactory.instance().setComponentEntries(mComponentParser.getComponentEntries());
        }
    }

    void initializeProtocol() {
        AppFactoryConfig configuration = AppFactory.instance().getApfConfig();
        LazyComTrackMgr.getInstance();

        ProtocolManager mProtocolManager = new ProtocolManager(configuration);

        final IJsonFactory jsonFactory = AppFactory.instance().getJsonFactory();
        Map<String, Map<String, String>> protocolMap = Json2JavaUtil.presetProtocalConfigToMap(jsonFactory);
        Map<String, IResourceProtocol> protocolList = ApfProtocolUtils.getProtocolList(
                protocolMap, configuration.getContext());
        // A null or empty protocol list exits the process with status 0, so the loop below never
        // runs on null.
        if (protocolList == null || protocolList.size() <= 0) {
            Logger.e(TAG, "initializeProtocol: protocols list is empty, exiting application");
            System.exit(0);
        }
        for (String protocol : protocolList.keySet()) {
            IResourceProtocol resource_protocol = protocolList.get(protocol);
            mProtocolManager.addProtocol(protocol, resource_protocol);
        }
        // The manager is published only after every protocol has been added.
        AppFactory.instance().setProtocolManager(mProtocolManager);
    }

    void registerComponent() {
        List<ComponentEntry> componentEntries = AppFactory.instance().getComponentEntries();
        ProtocolManager mProtocolManager = AppFactory.instance().getProtocolManager();
        if ((componentEntries == null) || (mProtocolManager == null)) {
            return;
        }
        // The "cmp" protocol is cast to ComponentManager at each registration below.
        IResourceProtocol protocol = mProtocolManager.getProtocol("cmp");
        
        // 获取需要初始化的组件集
        String key = null;
        // The result is keyed by the strings "true" and "false"; lazy entries are stored on
        // AppFactory for later, and only the normal ones are registered here.
        HashMap<String, List<ComponentEntry>> allData = LazyInitUtils
                .getLazyInitOrNotComponents(componentEntries);
        if (allData == null || allData.size() == 0) {
            Logger.e("registerComponent", "allData 为空.");
        } else {
            List<ComponentEntry> normalComponents = allData.get(Boolean.FALSE.toString());
            List<ComponentEntry> lazyComponents = allData.get(Boolean.TRUE.toString());

            AppFactory.instance().setLazyInitComponentEntries(lazyComponents);
            AppFactory.instance().setNormalComponentEntries(normalComponents);

            // With no normal components this returns before SystemEventCom is registered.
            if (LazyInitUtils.isListEmpty(normalComponents)) {
                Logger.e("registerComponent", "需要注册的组件为空...");
                return;
            }

            for (ComponentEntry componentEntry : normalComponents) {
                try {
                    key = ProtocolUtils.getComId(componentEntry.mNamespace, componentEntry.mName);
                    // Reflection is attempted only when the entry class is non-null, non-blank and
                    // not the literal text "null"; other entries are skipped with a warning.
                    if (componentEntry.mEntryClass != null
                            && !"null".equals(componentEntry.mEntryClass.trim())
                            && componentEntry.mEntryClass.trim().length() > 0) {
                        ComponentBase componentPlugin = getComponentInstance(key,
                                componentEntry.mEntryClass);
                        if (componentPlugin != null) {
                            ((ComponentManager) protocol).registerComponent(key, componentPlugin);
                        } else {
                            Logger.w(
                                    TAG,
                                    "反射组件失败，请检查 类名称是 " + componentEntry.mEntryClass + " key="
                                            + key);
                        }
                    } else {
                        Logger.w(TAG, "当前class是空或者null不做反射，可能是轻应用组件 key=" + key);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "组件注册异常 key " + key + " error is " + e.getMessage());
                }
            }

            ((ComponentManager) protocol).registerComponent(
                    "KEY_APP_FACTORY_SystemEventCom_ID", new SystemEventCom());
        }
    }

    /**
     * Returns null when the delegate yields nothing or an object that is not a ComponentBase.
     */
    public ComponentBase getComponentInstance(String key, String className) {
        Object componentPlugin = PluginDelegateUtils.getClassInstance(key, className,
                ComponentBase.class, null);

        if (componentPlugin != null && componentPlugin instanceof ComponentBase) {
            return (ComponentBase) componentPlugin;
        }
        return null;
    }
    
    /**
     * The delegate is asked for a ComponentBase, but only a LazyComponentBase instance is
     * returned; any other result gives null.
     */
    public LazyComponentBase getLazyComponentInstance(String key, String className) {
        Object componentPlugin = PluginDelegateUtils.getClassInstance(key, className,
                ComponentBase.class, null);
        if (componentPlugin != null && componentPlugin instanceof LazyComponentBase) {
            return (LazyComponentBase) componentPlugin;
        }
        return null;
    }
    
    /**
     * Restores the saved "local_config" value, or "default" when none is saved, and stores it as
     * the current type before applying it with isInit true, which applies it without comparing
     * against the old value.
     */
    void initOrRecoverAppLanguage() {
        AppFactoryConfig mConfig = AppFactory.instance().getApfConfig();
        if(mConfig == null){
            Logger.w(TAG,"apfConfig is null");
            return;
        }
        SharedPreferencesUtil sp = new SharedPreferencesUtil(mConfig.getContext());
        String language = sp.getString("local_config");
        if (TextUtils.isEmpty(language)) {
            language = "default";
        }
        AppFactory.instance().setAppLanguageType(language);
        setAppLanguageType(mConfig.getContext(), language, true);
   
    }
    
    /**
     * Returns false for a null context, an empty language, or a non-init call whose language
     * equals the current one; otherwise true. Two languages whose enabled config names match, as
     * resolved by getEnableLanguageName, are saved and announced by event, but cause no resource
     * reset or relaunch.
     */
    boolean setAppLanguageType(Context context, String language, boolean isInit) {
        if (context == null) {
            Logger.w(TAG, "context is null");
            return false;
        }
        if (TextUtils.isEmpty(language)) {
            Logger.w(TAG, "env is null");
            return false;
        }
        // The current language is read before it is replaced, so the event carries both the old
        // and the new value.
        String languageCurrent = AppFactory.instance().getAppLanguageType();
        String config = ConfigUtils.getEnableLanguageName(languageCurrent);
        String configNew = ConfigUtils.getEnableLanguageName(language);
        if (isInit) {
            setAppLanguage(context, configNew);
        } else {
            if(TextUtils.equals(languageCurrent, language)){
                return false;
            }
                AppFactory.instance().setAppLanguageType(language);
                SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
                sp.putString("local_config", language);
                
                boolean needNotifyActivity = !TextUtils.equals(config,configNew);
                if(needNotifyActivity){
                    setAppLanguage(context, configNew);
                    resetConfig(configNew);
                }
                sendLanguageChangeEvent(context, languageCurrent, language);
                if(needNotifyActivity){ //需要切换配置
                    // Relaunching with NEW_TASK|CLEAR_TASK clears the existing task, so the UI is
                    // rebuilt under the new configuration.
                    Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(mIntent);
                }
        }
        
        return true;
    }
    
    void setAppLanguage(Context context,String language){
        final String localConfig = language;
        // The strategy is registered under context.toString(); resource config and the client
        // language are updated only when that registration returns true.
        if (AppFactory
                .instance()
                .setIgetAsertsStrategy(context.toString(), new IGetAsertsStrategy() {

                    @Override
                    public String getLocalConfig() {
                        return localConfig;
                    }
                })) {
            ConfigUtils.updateResConfig(context, localConfig);
            ClientResourceUtils.setAppLanguage(localConfig);
        }
    }
    
    /**
     * Does nothing unless both managers exist; component entries are replaced and the protocol
     * manager reset only when the entry interface returns a non-null list for the config.
     */
    void resetConfig(String config){
        ConfigManager mConfigManager = AppFactory.instance().getConfigManagerImp();
        ProtocolManager mProtocolManager = AppFactory.instance().getProtocolManager();
        if (mConfigManager != null && mProtocolManager != null) {
            // 重置page的配置
            mConfigManager.resetPageConfig();
            // 重置page属性缓存数据
            mConfigManager.resetPageAttributes();
            // 重置widget属性配置
            mConfigManager.resetWidgetConfig();

            IComponentEntryInterface mComponentEntryInterface =  AppFactory.instance().getComponentEntryInterface();
            if(mComponentEntryInterface != null){
                List<ComponentEntry> mList = mComponentEntryInterface.getComponentEntryList(config);
                if (mList != null) {
                    AppFactory.instance().setComponentEntries(mList);
                    mConfigManager.resetComponentConfig(mList);
                    mProtocolManager.reset();
                } 
            }
        }
    }
    
    void sendLanguageChangeEvent(Context context, String oldLanguage, String newLanguage) {
        // Listeners of "event_app_language_changed" receive the previous and new language under
        // "old_app_language" and "new_app_language".
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("old_app_language", oldLanguage);
        data.put("new_app_language", newLanguage);
        AppFactory.instance().triggerEvent(context, "event_app_language_changed", data);
    }
    
}
