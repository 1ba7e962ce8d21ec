/*
 * Reads model class names from the public static MODEL_INFO string of a generated provider class
 * instead of from preferences. The stored version is ignored: the cache is valid exactly when that
 * provider class can be loaded. Type serializers come straight from the Configuration, and
 * saveCache stores nothing.
 */
package com.activeandroid.cache;

import com.activeandroid.Configuration;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.serializer.TypeSerializer;
import com.activeandroid.util.Log;
import com.activeandroid.util.ModelInfoUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动APT生成器代理类完成缓存
 *
 */
public class ModelProviderCodeCache extends DefaultActiveCache {

    private final static String GENERATE_CONF_CLASS = "com.activeandroid.gen.ModelInfoProvider";

    private final Configuration mConfiguration;

    /**
     * Object.class means "not looked up yet" and null means "lookup failed", so a missing provider
     * class is searched for only once.
     */
    private Class mProviderClazz = Object.class;

    public ModelProviderCodeCache(Configuration configuration) {
        super(configuration.getContext());
        this.mConfiguration = configuration;
    }

    @Override
    public boolean isValid(int version) {
        Class clazz = getProviderClass();
        return clazz != null && clazz != Object.class;
    }

    private Class getProviderClass() {
        if (mProviderClazz == Object.class) {
            try {
                mProviderClazz = Class.forName(GENERATE_CONF_CLASS, false, mContext.getClassLoader());
            } catch (ClassNotFoundException e) {
                mProviderClazz = null;
                Log.w("not found "+ GENERATE_CONF_CLASS + " for ActiveAndroid");
            }
        }
        return mProviderClazz;
    }

    @Override
    public Map<Class<? extends Model>, TableInfo> loadModelInfo() {
        HashMap<Class<? extends Model>, TableInfo> result = new HashMap<>();
        // The version argument is ignored; the call also makes sure mProviderClazz is resolved
        // before getField uses it.
        if (isValid(0)) {
            try {
                Field field = mProviderClazz.getField("MODEL_INFO");
                // A null receiver reads the static field value.
                String  modelInfo = (String)field.get(null);
                loadModelInfoByData(result,modelInfo);
            } catch (NoSuchFieldException e) {
                Log.w("not found "+ GENERATE_CONF_CLASS + ".MODEL_INFO for ActiveAndroid");
            } catch (IllegalAccessException e) {
                Log.w("do not read "+ GENERATE_CONF_CLASS + ".MODEL_INFO for ActiveAndroid");
            }
        }
        return result;
    }

    @Override
    public Map<Class<?>, TypeSerializer> loadTypeSerializer() {
        return ModelInfoUtils.parseConfigurationTypeSerializers(mConfiguration);
    }

    @Override
    public void saveCache(int version, Map<Class<? extends Model>, TableInfo> modelInfoMap, Map<Class<?>, TypeSerializer> typeSerializers) {
        //空实现接口
    }

}
