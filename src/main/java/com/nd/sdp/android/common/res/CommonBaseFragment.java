/*
 * Base fragment that forwards each lifecycle stage, from attach to detach, to the
 * IFragmentLifeCycle callbacks returned by CommonFragmentLifeCycleMananger for the fragment's
 * context. The list is fetched again at every stage, so a callback added or removed takes effect
 * at the next stage. Attach and create notify callbacks before calling super; view creation,
 * activity creation, start, resume, pause, stop, destroy and detach call super first. Layout
 * inflation is taken from the hosting activity rather than built for the fragment.
 */
package com.nd.sdp.android.common.res;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.common.res.lifecycle.IFragmentLifeCycle;
import com.nd.sdp.android.common.res.manager.CommonFragmentLifeCycleMananger;

import java.util.ArrayList;

public class CommonBaseFragment extends Fragment {

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        //使用Activity的LayoutInflater
        return getActivity().getLayoutInflater();
    }

    @Override
    public void onAttach(Context context) {
        // Callbacks get the new context as a parameter before super.onAttach runs.
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onAttach(context, this);
            }
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onCreate(this, savedInstanceState);
            }
        }
        // super.onCreate runs only after every callback has seen the saved state.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // From here on each stage calls super first, so callbacks run after the framework has
        // finished that stage.
        super.onViewCreated(view, savedInstanceState);
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onViewCreated(this, view, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onActivityCreated(this, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onStart(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onResume(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onPause(this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onStop(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onDestroy(this);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        IFragmentLifeCycle[] callbacks = collectActivityLifecycleCallbacks();
        if (callbacks != null) {
            for (IFragmentLifeCycle callback : callbacks) {
                callback.onDetach(this);
            }
        }
    }

    /**
     * Despite its name it returns the fragment callbacks: the manager's list copied into an array,
     * or null when the list is empty, which is why every stage checks for null. It passes
     * getContext(), which is null while the fragment is not attached to a host.
     */
    private IFragmentLifeCycle[] collectActivityLifecycleCallbacks() {

        ArrayList<IFragmentLifeCycle> callbacks =
                CommonFragmentLifeCycleMananger.INSTANCE.getFragmentLifecycleCallbacks(getContext());

        IFragmentLifeCycle[] dispatchedCallbacks = null;
        if (callbacks.size() > 0) {
            dispatchedCallbacks = new IFragmentLifeCycle[callbacks.size()];
            dispatchedCallbacks = callbacks.toArray(dispatchedCallbacks);
        }

        return dispatchedCallbacks;
    }
}
