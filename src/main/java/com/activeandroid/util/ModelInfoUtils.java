/*
 * Fills class registries: model classes map to a new TableInfo each, and each serializer instance
 * is stored under the type it deserializes.
 */
package com.activeandroid.util;

import com.activeandroid.Configuration;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.serializer.TypeSerializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ModelInfo Util
 */
public class ModelInfoUtils {

    public static void registerModel(Map<Class<? extends Model>, TableInfo> map, Class<?> discoveredClass) {
        // Classes that are not Model subtypes are ignored without logging.
        if (Model.class.isAssignableFrom(discoveredClass)) {
            @SuppressWarnings("unchecked")
            Class<? extends Model> modelClass = (Class<? extends Model>) discoveredClass;
            // A class registered twice gets a fresh TableInfo that replaces the earlier one.
            map.put(modelClass, new TableInfo(modelClass));
            Log.d("register :" + discoveredClass.getName());
        }
    }

    public static void registerTypeSerializer(Map<Class<?>, TypeSerializer> map,
                                              Class<?> discoveredClass) throws IllegalAccessException, InstantiationException {
        if (TypeSerializer.class.isAssignableFrom(discoveredClass)) {
            // Needs an accessible no-argument constructor; InstantiationException and
            // IllegalAccessException go to the caller, which in DefaultActiveCache logs them.
            TypeSerializer typeSerializer = (TypeSerializer) discoveredClass.newInstance();
            // Keyed by deserialized type, so two serializers for the same type leave only the one
            // registered last.
            map.put(typeSerializer.getDeserializedType(), typeSerializer);
            Log.d("register TypeSerializer:" + discoveredClass.getName());
        }
    }

    /**
     * A null serializer list gives an empty map; a serializer that cannot be instantiated is
     * logged and skipped.
     */
    public static Map<Class<?>, TypeSerializer> parseConfigurationTypeSerializers(Configuration configuration) {
        Map<Class<?>, TypeSerializer> result = new HashMap<>();
        List<Class<? extends TypeSerializer>> mTypeSerializers = configuration.getTypeSerializers();
        if (mTypeSerializers != null) {
            for (Class<? extends TypeSerializer> typeSerializer : mTypeSerializers) {
                try {
                    TypeSerializer instance = typeSerializer.newInstance();
                    result.put(instance.getDeserializedType(), instance);
                } catch (InstantiationException e) {
                    Log.e("Couldn't instantiate TypeSerializer.", e);
                } catch (IllegalAccessException e) {
                    Log.e("IllegalAccessException", e);
                }
            }
        }
        return result;
    }

}
