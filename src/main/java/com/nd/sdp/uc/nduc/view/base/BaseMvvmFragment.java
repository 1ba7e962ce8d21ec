/*
 * Base fragment that wires a BaseViewModel to the fragment lifecycle and to the host activity. In
 * onActivityCreated it registers an observer on the view model's MldHandler stream, passes in the
 * fragment arguments, then calls the view model's onCreate and onActivityCreated. Later resume,
 * unhide, pause, view destruction and back-press events are forwarded to the view model. Each
 * non-null MldHandler is handed to the host, which must implement OnFragmentInteractionListener,
 * and is then reset. mViewModel is not assigned here, so a subclass must set it before
 * onActivityCreated.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnFragmentInteractionListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * NDUC MVVM 之 Fragment
 */

public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {

    private static final String TAG = BaseMvvmFragment.class.getSimpleName();

    protected OnFragmentInteractionListener onFragmentInteractionListener;
    protected VM mViewModel;

    /**
     * The view model on which the observer was last registered, so a recreated view does not
     * register it again.
     */
    private BaseViewModel mObservedViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("NdUcLifeCycle", "Fragment ----- onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Logger.d("NdUcLifeCycle", "Fragment ----- onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        observe();
        // The view model reads its arguments through this bundle, so the bundle is set before the
        // view model's onCreate runs.
        mViewModel.setBundle(getArguments());
        mViewModel.onCreate(savedInstanceState);
        mViewModel.onActivityCreated();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * 注册Observer
     */
    protected void observe() {
        // Skips when there is no view model, or when this same instance already has the observer
        // because the view was recreated and onActivityCreated ran again. A replaced view model
        // gets a fresh observer.
        if (mViewModel == null || mViewModel == mObservedViewModel) {
            return;
        }
        mObservedViewModel = mViewModel;

        // The activity is the lifecycle owner, so the observer stays registered for the activity's
        // lifetime rather than for the fragment view's.
        mViewModel.observe(getActivity(), new Observer<MldHandler>() {
            @Override
            public void onChanged(@Nullable MldHandler mldHandler) {
                if (mldHandler != null) {

                    // 交给 Activity 端处理
                    if (onFragmentInteractionListener != null) {
                        onFragmentInteractionListener.onChanged(mldHandler);
                    }

                    // 处理完后重置
                    mViewModel.resetMldHandler();
                }
            }
        });
    }

    /**
     * 获取 ViewModel 的工厂，设置到 ViewModelProviders
     */
    protected ViewModelProvider.Factory getViewModelFactory() {
        // Returns the instance from getViewModel() when it yields one, and otherwise falls back to
        // NewInstanceFactory's no-argument construction of the requested class.
        return new ViewModelProvider.NewInstanceFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                ViewModel viewModel = getViewModel();
                if (viewModel == null) {
                    return super.create(modelClass);
                }
                return (T) viewModel;
            }
        };
    }

    /**
     * 让 子类控制 ViewModel 的初始化
     */
    protected ViewModel getViewModel() {
        // The view model class comes from the fragment arguments. If it is absent or cannot be
        // built through a no-argument constructor, the stack trace is printed and null is
        // returned, so the factory falls back.
        Class viewModelClass = BundleHelper.createByBundle(getArguments()).getViewModelClass();
        if (viewModelClass != null) {
            try {
                return (ViewModel) viewModelClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    "OnFragmentInteractionListener");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again after being hidden counts as a resume for the view model, while
        // hiding sends it nothing.
        if (!hidden) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onStart() {
        Logger.d("NdUcLifeCycle", "Fragment ----- onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.d("NdUcLifeCycle", "Fragment ----- onResume");
        super.onResume();
        mViewModel.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onFragmentInteractionListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model's onDestroy is tied to the view, not to the fragment, so it runs each
        // time the view is torn down.
        mViewModel.onDestroy();
    }

    /**
     * 处理 返回键
     */
    public boolean onBackPressed() {
        if (mViewModel == null) {
            return false;
        }
        return mViewModel.onBackPressed();
    }

    @Override
    public void onPause() {
        mViewModel.onPause();
        super.onPause();
    }

    protected BaseMvvmFragment getThis() {
        return BaseMvvmFragment.this;
    }
}
