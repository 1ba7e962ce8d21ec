package com.activeandroid.cache;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.serializer.TypeSerializer;

import java.util.Map;

/**
 * Stand-in for the ActiveAndroid fork's cache of model and serializer classes (not served by any
 * registry); the app's DefaultActiveCache and ModelProviderCodeCache implement it.
 */
public interface IActiveCache {

    boolean isValid(int version);

    Map<Class<? extends Model>, TableInfo> loadModelInfo();

    Map<Class<?>, TypeSerializer> loadTypeSerializer();

    void saveCache(int version, Map<Class<? extends Model>, TableInfo> modelInfoMap, Map<Class<?>, TypeSerializer> typeSerializers);
}
