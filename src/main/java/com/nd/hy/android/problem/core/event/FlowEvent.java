/*
 * A named event carrying a Bundle payload; callers build it through the static create methods
 * because the constructors are package-private.
 */
package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * 说明 : 带名称和数据的基本事件
 */
public class FlowEvent implements IEvent {

    private String mName;
    private Bundle mBundle;

    /**
     * Gives an empty Bundle, so getData is not null for events created with only a name.
     */
    FlowEvent(String name) {
        mName = name;
        mBundle = new Bundle();
    }

    FlowEvent(String name, Bundle bundle) {
        mName = name;
        mBundle = bundle;
    }

    public static FlowEvent create(String name) {
        return new FlowEvent(name);
    }

    public static FlowEvent create(String name, Bundle bundle) {
        return new FlowEvent(name, bundle);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Bundle getData() {
        return mBundle;
    }
}
