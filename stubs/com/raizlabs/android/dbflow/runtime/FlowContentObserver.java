package com.raizlabs.android.dbflow.runtime;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): tells its listeners about each
 * model of a registered table that a model adapter saved, inserted, updated or deleted.
 */
public class FlowContentObserver {

    public interface OnModelStateChangedListener {
        void onModelStateChanged(Class<?> table, BaseModel.Action action, SQLCondition[] primaryKeyValues);
    }

    private static final Set<FlowContentObserver> sRegistered = new CopyOnWriteArraySet<>();

    private final Set<Class<?>> tables = new CopyOnWriteArraySet<>();
    private final Set<OnModelStateChangedListener> listeners = new CopyOnWriteArraySet<>();

    public void registerForContentChanges(Context context, Class<?> table) {
        tables.add(table);
        sRegistered.add(this);
    }

    public void unregisterForContentChanges(Context context) {
        sRegistered.remove(this);
        tables.clear();
    }

    public void addModelChangeListener(OnModelStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeModelChangeListener(OnModelStateChangedListener listener) {
        listeners.remove(listener);
    }

    public static void notifyModelChanged(Class<?> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        for (FlowContentObserver observer : sRegistered) {
            if (observer.tables.contains(table)) {
                for (OnModelStateChangedListener listener : observer.listeners) {
                    listener.onModelStateChanged(table, action, primaryKeyValues);
                }
            }
        }
    }
}
