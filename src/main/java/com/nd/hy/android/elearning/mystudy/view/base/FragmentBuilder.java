/*
 * Fluent builder that wraps an existing fragment and gathers its arguments into one Bundle. The
 * put methods add values, and build attaches that Bundle to the fragment and returns the same
 * fragment. The Bundle is created only when the first value is put, and each put returns this so
 * calls can be chained.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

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

    public Bundle getArgs() {
        // Created on first use, so mArgs stays null while no value has been put.
        if (mArgs == null) {
            mArgs = new Bundle();
        }
        return mArgs;
    }

    public T build() {
        // When nothing was put, setArguments is skipped and any arguments the fragment already had
        // are kept. Otherwise they are replaced by this Bundle.
        if (mArgs != null) {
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
