/*
 * Fragment base that logs each lifecycle step and forwards it to the view model in mViewModel.
 * Most callbacks call mViewModel without a null check, so it must be set before they run. On view
 * creation the fragment subscribes to the view model's events, hands it the arguments, runs both
 * onCreate variants and sets up the toolbar. Each event goes to the hosting activity, which
 * onAttach requires to be an OnFragmentInteractionListener, and the view model's sender is then
 * reset. Menu, back and title handling are left to the view model.
 */
package com.nd.sdp.nduc.base.frame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.listener.OnFragmentInteractionListener;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 页面封装类
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {
    private static final String TAG = BaseMvvmFragment.class.getSimpleName();

    public BaseMvvmFragment() {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment newInstance");
    }

    /**
     * ViewModel
     */
    protected VM mViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onActivityCreated，savedInstanceState = " + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        mViewModel.onActivityCreated();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onCreate, savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onCreateView，savedInstanceState = " + savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 订阅LiveData事件
     */
    protected void observe() {
        // With no view model there is nothing to subscribe to, so no events reach the listener.
        if(mViewModel == null) {
            return;
        }
        mViewModel.observe(this, new Observer<LdEvent>() {
            @Override
            public void onChanged(LdEvent ldEvent) {
                // Null events are ignored. A non-null event is forwarded only while the listener
                // is attached, but the sender is reset either way.
                if (null != ldEvent) {
                    if (null != onFragmentInteractionListener) {
                        onFragmentInteractionListener.onChanged(ldEvent);
                    }
                    // ViewModel状态重置
                    mViewModel.resetLdEventSender();
                }
            }
        });
    }

    /**
     * 获取ViewModel工厂实例
     *
     * @return ViewModel工厂实例
     */
    protected ViewModelProvider.Factory getViewModelFactory() {
        // create returns the instance from getViewModel when one can be built; otherwise
        // NewInstanceFactory constructs the requested class by reflection.
        return new ViewModelProvider.NewInstanceFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                ViewModel viewModel = getViewModel();
                return viewModel == null ? super.create(modelClass) : (T) viewModel;
            }
        };
    }

    protected ViewModel getViewModel() {
        // The class is read from the fragment arguments; with none there, null is returned and the
        // factory falls back.
        Class viewModelClass = BundleHelper.createByBundle(getArguments()).getViewModelClass();
        if (viewModelClass == null) {
            return null;
        }
        // Needs an accessible no-argument constructor; each caught failure is printed and gives
        // null.
        try {
            return (ViewModel) viewModelClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fragment和Activity进行绑定
     *
     * @param context Fragment绑定的Activity
     */
    @Override
    public void onAttach(Context context) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onAttach, context = " + context);
        super.onAttach(context);
        // Events and the toolbar are handed to the host, so any context that is not a listener
        // fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment setUserVisibleHint, isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onHiddenChanged, hidden = " + hidden);
        super.onHiddenChanged(hidden);
        // Only the change to visible calls onResume, so a page shown again after being hidden
        // refreshes as it would on a real resume.
        if (!hidden) {
            // ViewModel根据Fragment的显示情况选择恢复
            mViewModel.onResume();
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onResume");
        super.onResume();
        // ViewModel恢复
        mViewModel.onResume();
    }

    @Override
    public void onStart() {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onStart");
        super.onStart();
        // ViewModel开启
        mViewModel.onStart();
    }

    @Override
    public void onDetach() {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onDetach");
        super.onDetach();
        // The observer and initToolbar read this field, and the observer checks it for null before
        // forwarding.
        onFragmentInteractionListener = null;
    }

    // 操作栏设置
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onViewCreated, savedInstanceState = " + savedInstanceState);
        // Order matters: subscribe first, then set the arguments so both onCreate calls can read
        // them through getBundle, then build the toolbar, which asks the initialised view model
        // for its title.
        observe();
        // ViewModel初始化
        mViewModel.setBundle(getArguments());
        mViewModel.onCreate(savedInstanceState);
        mViewModel.onCreate();
        initToolbar(view);
    }

    /**
     * 创建菜单，由ViewModel负责视图处理
     *
     * @param menu     菜单条目显示集合
     * @param inflater 菜单构造工具
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mViewModel.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 点击菜单条目，由ViewModel负责视图处理
     *
     * @param item 被点击的条目
     * @return true表示该条目事件已被处理，反之表示该条目事件应被上层处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mViewModel.onOptionsItemSelected(item);
    }

    /**
     * 初始化ToolBar
     *
     * @param view 用于查找ToolBar的View
     */
    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (null != toolbar) {
            // Title choice: a positive resource id wins, then a non-empty string, and otherwise a
            // single space. For example, getTitleId 0 with getTitleStr "Login" gives "Login".
            if (mViewModel.getTitleId() > 0) {
                toolbar.setTitle(mViewModel.getTitleId());
            } else if (!TextUtils.isEmpty(mViewModel.getTitleStr())) {
                toolbar.setTitle(mViewModel.getTitleStr());
            } else {
                toolbar.setTitle(" ");
            }
            // The activity installs this toolbar as its action bar; this dereferences the
            // listener, so it must already be attached.
            onFragmentInteractionListener.setToolbar(toolbar);
        }
        // 执行ViewModel#onCreateOptionsMenu，初始化菜单项
        setHasOptionsMenu(true);
    }

    /**
     * 资源释放
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.onDestroy();
    }

    /**
     * 响应Back键，由ViewModel决定是否进行处理
     *
     * @return boolean
     */
    public boolean onBackPressed() {
        // NdUcBaseMvvmActivity calls this on the top fragment and stops its own back handling when
        // it returns true.
        return mViewModel.onBackPressed();
    }

    /**
     * 获取当前Fragment的标题
     *
     * @return String
     */
    public String getTitle() {
        return "";
    }

    /**
     * Set in onAttach and cleared in onDetach.
     */
    protected OnFragmentInteractionListener onFragmentInteractionListener;
}
