/*
 * Fluent builder that attaches an argument Bundle to a fragment instance given to create. Each put
 * method writes into a Bundle created lazily by getArgs and returns the builder, so calls chain.
 * For example, create(f).putInt("k", 1).build() gives f a Bundle holding k=1. build calls
 * setArguments only when a Bundle was created, so with no puts and no getArgs call the fragment is
 * returned unchanged.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class FragmentBuilder<T extends Fragment> {

    private Bundle mArgs;
    private T mFragment;

    /**
     * Private, so create is the only way to get a builder.
     */
    private FragmentBuilder() {
    }

    public static  <T extends Fragment> FragmentBuilder<T> create(T fragment){
        FragmentBuilder<T> instance = new FragmentBuilder<T>();
        instance.mFragment = fragment;
        return instance;
    }

    public Bundle getArgs() {
        // The Bundle is created on first use, which lets build tell whether any argument was set.
        if (mArgs == null) {
            mArgs = new Bundle();
        }
        return mArgs;
    }

    public T build(){
        // When no Bundle exists, setArguments is skipped, leaving any arguments the fragment
        // already had.
        if (mArgs != null){
            mFragment.setArguments(mArgs);
        }
        return mFragment;
    }

    public FragmentBuilder<T> putInt(String key, int value){
        // As with each put here, Bundle semantics apply: a repeated key overwrites the earlier
        // value.
        getArgs().putInt(key, value);
        return this;
    }

    public FragmentBuilder<T> putString(String key, String value){
        getArgs().putString(key, value);
        return this;
    }

    public FragmentBuilder<T> putParcelable(String key, Parcelable value){
        getArgs().putParcelable(key, value);
        return this;
    }

    public FragmentBuilder<T> putBoolean(String key, boolean value){
        getArgs().putBoolean(key, value);
        return this;
    }

    public FragmentBuilder<T> putSerializable(String key, Serializable value){
        getArgs().putSerializable(key, value);
        return this;
    }

    public FragmentBuilder<T> putChar(String key, char value){
        getArgs().putChar(key, value);
        return this;
    }
}
