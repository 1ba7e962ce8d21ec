/*
 * Stores model and type-serializer class names in a private SharedPreferences file, together with
 * a version number. isValid compares the stored version with the one asked for. loadModelInfo and
 * loadTypeSerializer read the comma-joined name lists back and resolve each name through the
 * context class loader, skipping names that fail. saveCache writes all three keys later, on a
 * background AsyncTask, so a read made right after saving may still see the old values.
 */
package com.activeandroid.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.serializer.TypeSerializer;
import com.activeandroid.util.Log;
import com.activeandroid.util.ModelInfoUtils;
import com.nd.sdp.android.support.AsyncTaskCompat;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 默认Active缓存实现
 *
 */
public class DefaultActiveCache implements IActiveCache {

    private final static String CACHE_NAME = "ActiveAndroidCache";

    private final static String KEY_VERSION = "version";

    private final static String KEY_TYPE_SERIAL = "typeSerial";

    private final static String KEY_MODEL_INFO = "modelInfo";

    protected Context mContext;

    private SharedPreferences mPreferences;

    public DefaultActiveCache(Context context) {
        // Keeps the application context, so the cache does not hold on to a shorter-lived context
        // such as an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Opens the preferences lazily on first use; every public method except the constructor calls
     * this before touching mPreferences.
     */
    private void preData() {
        if (mPreferences == null) {
            mPreferences = mContext.getSharedPreferences(
                    CACHE_NAME, Context.MODE_PRIVATE);
        }
    }

    @Override
    public boolean isValid(int version) {
        preData();
        // The default is 0 when nothing was saved, so asking for version 0 on a first run already
        // counts as valid.
        return mPreferences.getInt(KEY_VERSION, 0) == version;
    }

    @Override
    public Map<Class<? extends Model>, TableInfo> loadModelInfo() {
        preData();
        String arrayString = mPreferences.getString(KEY_MODEL_INFO, null);
        HashMap<Class<? extends Model>, TableInfo> result = new HashMap<>();
        loadModelInfoByData(result, arrayString);
        return result;
    }

    /**
     * Returns true only for null or empty input and false otherwise, whether or not any class
     * registered. Because split drops trailing empty strings, "a.B,c.D," yields exactly two names.
     */
    boolean loadModelInfoByData(Map<Class<? extends Model>, TableInfo> result, String arrayString){
        if (TextUtils.isEmpty(arrayString)) {
            return true;
        }

        ClassLoader classLoader = mContext.getClassLoader();
        String[] modelClasses = arrayString.split(",");
        for (String modelClass : modelClasses) {
            registerModels(classLoader, result, modelClass);
        }
        return false;
    }

    @Override
    public Map<Class<?>, TypeSerializer> loadTypeSerializer() {
        preData();
        HashMap<Class<?>, TypeSerializer> result = new HashMap<>();
        String arrayString = mPreferences.getString(KEY_TYPE_SERIAL, null);
        // Only null is treated as absent; an empty stored string splits into one empty name, which
        // fails to load and is only logged.
        if (arrayString == null) {
            return result;
        }

        ClassLoader classLoader = mContext.getClassLoader();
        String[] typeSerializerClasses = arrayString.split(",");
        for (String typeSerializerClass : typeSerializerClasses) {
            registerTypeSerializers(classLoader,result ,typeSerializerClass);
        }
        return result;
    }

    void registerModels(ClassLoader cl, Map<Class<? extends Model>, TableInfo> map, String className) {
        try {
            // Passing false loads the class without running its static initializers.
            Class<?> discoveredClass = Class.forName(className, false, cl);
            ModelInfoUtils.registerModel(map, discoveredClass);
        } catch (NoClassDefFoundError e) {
            Log.e("Couldn't create class." + e);
        } catch (ClassNotFoundException e) {
            Log.e("Couldn't create class." + e);
        } catch (ClassCastException e) {
            Log.e("Couldn't create class." + e);
        } catch (Throwable e) {
            // Catching every Throwable lets one bad name be logged and skipped while the remaining
            // names still load.
            Log.e("Other Throwable", e);
        }
    }

    void registerTypeSerializers(ClassLoader cl, Map<Class<?>, TypeSerializer> map, String className) {
        try {
            Class<?> discoveredClass = Class.forName(className, false, cl);
            ModelInfoUtils.registerTypeSerializer(map, discoveredClass);
        } catch (ClassNotFoundException e) {
            Log.e("Couldn't registerTypeSerializers." + e);
        } catch (InstantiationException e) {
            Log.e("Couldn't registerTypeSerializers." + e);
        } catch (IllegalAccessException e) {
            Log.e("Couldn't registerTypeSerializers." + e);
        } catch (Throwable e) {
            Log.e("Other Throwable", e);
        }
    }

    @Override
    public void saveCache(final int version, final Map<Class<? extends Model>, TableInfo> modelInfoMap, final Map<Class<?>, TypeSerializer> typeSerializers) {
        preData();
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Model classes are the map keys, but serializer classes are taken from the
                // runtime class of each value.
                HashSet<Class> modelClasses = new HashSet<>();
                modelClasses.addAll(modelInfoMap.keySet());

                HashSet<Class> serializerClasses = new HashSet<>();
                for (TypeSerializer typeSerializer : typeSerializers.values()) {
                    serializerClasses.add(typeSerializer.getClass());
                }

                // apply() commits all three keys in one edit, so version and lists are never
                // stored separately.
                mPreferences.edit().putInt(KEY_VERSION, version)
                        .putString(KEY_MODEL_INFO, generateClassCache(modelClasses))
                        .putString(KEY_TYPE_SERIAL, generateClassCache(serializerClasses))
                        .apply();
                return null;
            }
        });
    }

    /**
     * Appends a comma after every name, so [A, B] becomes "A,B,"; an empty collection gives "".
     */
    static String generateClassCache(Collection<Class> classes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Class aClass : classes) {
            stringBuilder.append(aClass.getName()).append(',');
        }
        if (stringBuilder.length() > 0) {
            return stringBuilder.toString();
        }
        return "";
    }
}
