/*
 * Seals the fragment's view-creation, view-created and activity-created callbacks and routes each
 * to a simpler hook. A subclass must build its view from an inflater alone. It may then bind views
 * once the view exists, and finish setup once the host activity is created. The container and
 * saved state never reach subclasses.
 */
package com.nd.hy.android.reader.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCreated();
    }

    /**
     * Returns null whenever the fragment currently has no view, such as before onCreateView
     * returns.
     */
    protected View findViewById(int resId) {
        if (getView() != null) {
            return getView().findViewById(resId);
        }
        return null;
    }

    protected abstract View onCreateView(LayoutInflater inflater);

    protected void onBindView() {
    }

    protected void onCreated() {
    }

}
