/*
 * Picks the cloner for a field value: the value's runtime class is reduced to a root category, and
 * that category's name is looked up in one of two cloner tables. The first table serves plain
 * fields, the second serves fields marked to clone objects inside containers. Each table maps
 * Number, String, arrays, List, Map and Set to dedicated cloners and everything else to an object
 * cloner under the DEFAULT key. Root categories are cached per runtime class.
 */
package com.nd.android.coresdk.common.tools.cloneUtils;

import com.nd.android.coresdk.common.tools.cloneUtils.impl.ArrayNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ArrayValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.DefaultValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ListNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ListValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.MapNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.MapValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ObjectNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ObjectValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.SetNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.SetValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public enum ValueClonerFactory {
    INSTANCE;

    private static final String DEFAULT = "default";

    /**
     * Filled lazily by getRoot and concurrent, unlike the two cloner tables, which are written
     * only in the constructor.
     */
    private Map<Class, Class> mRootMap;
    private Map<String, IValueCloner> mClonerMap;
    private Map<String, IValueCloner> mAllNewClonerMap;

    ValueClonerFactory() {
        initValueMapper();
        initNewValueMapper();
        mRootMap = new ConcurrentHashMap<Class, Class>();
    }

    private void initValueMapper() {
        mClonerMap = new HashMap<String, IValueCloner>();

        IValueCloner cloner = new DefaultValueCloner();
        mClonerMap.put(Number.class.getName(), cloner);
        mClonerMap.put(String.class.getName(), cloner);
        mClonerMap.put(Array.class.getName(), new ArrayValueCloner());
        mClonerMap.put(List.class.getName(), new ListValueCloner());
        mClonerMap.put(Map.class.getName(), new MapValueCloner());
        mClonerMap.put(Set.class.getName(), new SetValueCloner());
        mClonerMap.put(DEFAULT, new ObjectValueCloner());
    }

    private void initNewValueMapper() {
        mAllNewClonerMap = new HashMap<String, IValueCloner>();

        IValueCloner cloner = new DefaultValueCloner();
        mAllNewClonerMap.put(Number.class.getName(), cloner);
        mAllNewClonerMap.put(String.class.getName(), cloner);
        mAllNewClonerMap.put(Array.class.getName(), new ArrayNewValueCloner());
        mAllNewClonerMap.put(List.class.getName(), new ListNewValueCloner());
        mAllNewClonerMap.put(Map.class.getName(), new MapNewValueCloner());
        mAllNewClonerMap.put(Set.class.getName(), new SetNewValueCloner());
        mAllNewClonerMap.put(DEFAULT, new ObjectNewValueCloner());
    }

    /**
     * value must not be null, since getRoot calls getClass on it. Example: an Integer maps to
     * Number and gets DefaultValueCloner, while a Boolean keeps its own class, finds no entry and
     * falls back to the DEFAULT object cloner.
     */
    public IValueCloner getCloner(Object value, boolean cloneObjectsInner) {
        Map<String, IValueCloner> map = cloneObjectsInner ? mAllNewClonerMap : mClonerMap;
        Class rootClass = getRoot(value);
        IValueCloner cloner = map.get(rootClass.getName());
        return cloner == null ? map.get(DEFAULT) : cloner;
    }

    /**
     * The tests run in this order, so a class that is both a List and a Set counts as a List. A
     * String matches no test and keeps String.class, which the tables map to DefaultValueCloner.
     * Arrays use java.lang.reflect.Array only as a lookup key.
     */
    private Class getRoot(Object value) {
        Class cls = value.getClass();
        Class rootClass = mRootMap.get(cls);
        if (rootClass != null) {
            return rootClass;
        }

        if (value instanceof List) {
            rootClass = List.class;
        } else if (value instanceof Map) {
            rootClass = Map.class;
        } else if (value instanceof Set) {
            rootClass = Set.class;
        } else if (value instanceof Number) {
            rootClass = Number.class;
        } else if (cls.isArray()) {
            rootClass = Array.class;
        } else {
            rootClass = cls;
        }
        mRootMap.put(cls, rootClass);

        return rootClass;
    }
}
