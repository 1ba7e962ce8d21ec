/*
 * Fluent builder that collects arguments for a given fragment and attaches them on build. The
 * Bundle is created on first use by getArgs, so a builder with no puts leaves the fragment's
 * existing arguments alone.
 */
package com.nd.hy.android.problem.util.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * 创建一个Fragment 生成器
 *
 * @param <T>
 */
public class FragmentBuilder<T extends Fragment> {

    private T mFragment;
    private Bundle mArgs;

    private FragmentBuilder() {
    }

    public static <T extends Fragment> FragmentBuilder<T> create(T fragment) {
        FragmentBuilder<T> builder = new FragmentBuilder<>();
        builder.mFragment = fragment;

        return builder;
    }

    /**
     * Public so callers can add value types the put methods lack; whatever is put here reaches the
     * fragment at build.
     */
    public Bundle getArgs() {
        if (null == mArgs) {
            mArgs = new Bundle();
        }
        return mArgs;
    }

    /**
     * Fragment.setArguments throws once the fragment is added and its state saved, so build before
     * adding it to a manager; repeated builds attach the same Bundle.
     */
    public T build() {
        if (null != mArgs) {
            mFragment.setArguments(mArgs);
        }
        return mFragment;
    }

    public FragmentBuilder<T> putInt(String key, int value) {
        getArgs().putInt(key, value);
        return this;
    }

    public FragmentBuilder<T> putString(String key, String value) {
        getArgs().putString(key, value);
        return this;
    }

    public FragmentBuilder<T> putParcelable(String key, Parcelable value) {
        getArgs().putParcelable(key, value);
        return this;
    }

    public FragmentBuilder<T> putBoolean(String key, boolean value) {
        getArgs().putBoolean(key, value);
        return this;
    }

    public FragmentBuilder<T> putSerializable(String key, Serializable value) {
        getArgs().putSerializable(key, value);
        return this;
    }

    public FragmentBuilder<T> putChar(String key, char value) {
        getArgs().putChar(key, value);
        return this;
    }
}
