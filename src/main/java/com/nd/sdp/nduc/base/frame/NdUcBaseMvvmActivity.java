/*
 * Container activity that builds its view model from getViewModelClass and passes the view model's
 * events to each event's executor. It keeps a stack of BaseMvvmFragment pages inside fl_container.
 * switchFragmentByAdding pushes a page and hides the previous top; switchFragmentByReplacing
 * removes the previous top. A back press first asks the top fragment, then pops to the page below,
 * or finishes when at most one page is left. After a recreation the stack is rebuilt from the
 * fragment manager, and activity results go to listeners registered per request code.
 */
package com.nd.sdp.nduc.base.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.listener.OnFragmentInteractionListener;
import com.nd.sdp.nduc.base.listener.OnResultListener;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * <h1>NdUcBaseMvvmActivity</h1>
 * <p>
 * <b>功能：</b>统一容器封装 Activity，实验用例——视图层：展现由{@link #mViewModel}
 * 决策出对应要执行的逻辑，viewModel根据对应的逻辑选择操作相应的{@link BaseModel}；
 * {@link BaseModel}模型处理的结果会通过LiveData事件发送器
 * 通知给订阅者{@link #mViewModel}，由{@link #mViewModel}进行消息消费，并通知给
 * 订阅者{@link NdUcBaseMvvmActivity}、{@link BaseMvvmFragment}
 */
public abstract class NdUcBaseMvvmActivity<VM extends BaseViewModel> extends NdUcBaseActivity implements OnFragmentInteractionListener {
    protected VM mViewModel;
    private static final String TAG = NdUcBaseMvvmActivity.class.getSimpleName();

    /**
     * One listener per request code. Registering the same code again replaces the earlier
     * listener, and each listener is removed once its result arrives.
     */
    private Map<Integer, OnResultListener> mOnActivityResultListenerMap = new HashMap<>();

    /**
     * Mirrors the pages added to fl_container; the top is the visible page and gets back presses
     * first.
     */
    private Stack<BaseMvvmFragment> mMvvmFragmentStack = new Stack<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Activity onCreate");
        super.onCreate(savedInstanceState);

        // With no class the activity runs with mViewModel null, and observe then subscribes
        // nothing.
        Class<? extends BaseViewModel> clazz = getViewModelClass();
        if (clazz != null) {
            // The instance lives in the activity's ViewModelStore, so after a configuration change
            // the same instance comes back and both onCreate calls run on it again. The cast
            // relies on clazz matching VM.
            mViewModel = new ViewModelProvider(getViewModelStore(), getFactory()).get((Class<VM>) clazz);
            // Intent extras are set before onCreate so the view model can read them there.
            mViewModel.setBundle(getIntent().getExtras());
            // ViewModel初始化
            mViewModel.onCreate(savedInstanceState);
            mViewModel.onCreate();
        }

        // MutableLiveData订阅
        observe();

        // 堆栈重建
        if (savedInstanceState != null) {
            // The fragment manager restores fragments after recreation, so the stack is refilled
            // in the order getFragments returns them. Fragments of other types are skipped.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (!CollectionUtils.isEmpty(fragmentList)) {
                for(Fragment fragment : fragmentList) {
                    if(fragment instanceof BaseMvvmFragment) {
                        mMvvmFragmentStack.push((BaseMvvmFragment) fragment);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "NdUcLifeCycle ----- Activity onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.d(TAG, "NdUcLifeCycle ----- Activity onStart");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "NdUcLifeCycle ----- Activity onDestroy");
        super.onDestroy();
        // ViewModel内存释放
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        }
        // 回调监听器解绑
        mOnActivityResultListenerMap.clear();
        // 页面堆栈清空
        mMvvmFragmentStack.clear();
    }

    /**
     * 订阅LiveData事件
     */
    protected void observe() {
        if(mViewModel == null) {
            return;
        }
        mViewModel.observe(this, new Observer<LdEvent>() {
            @Override
            public void onChanged(LdEvent ldEvent) {
                // The event is handled first and the sender is reset after, as in
                // BaseMvvmFragment.
                if (ldEvent != null) {
                    NdUcBaseMvvmActivity.this.onChanged(ldEvent);
                    // ViewModel状态重置
                    mViewModel.resetLdEventSender();
                }
            }
        });
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected abstract Class<? extends BaseViewModel> getViewModelClass();

    protected ViewModelProvider.Factory getFactory() {
        return new ViewModelProvider.NewInstanceFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                ViewModel viewModel = getViewModel();
                //noinspection unchecked
                return viewModel == null ? super.create(modelClass) : (T) viewModel;
            }
        };
    }

    /**
     * Example: with stack [A], adding B hides A and adds B, giving [A, B]. A stays in the manager
     * and is shown again on back.
     */
    public void switchFragmentByAdding(BaseMvvmFragment baseMvvmFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 交换当前帧
        if (!mMvvmFragmentStack.empty()) {
            fragmentTransaction.hide(mMvvmFragmentStack.peek());
        }
        fragmentTransaction.add(R.id.fl_container, baseMvvmFragment).commit();
        // 置换当前帧
        mMvvmFragmentStack.push(baseMvvmFragment);
    }

    /**
     * Example: with stack [A, B], replacing with C removes B, giving [A, C]. On an empty stack it
     * only adds the page.
     */
    public void switchFragmentByReplacing(BaseMvvmFragment baseMvvmFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 堆栈栈顶帧出栈，减少资源消耗
        if (!mMvvmFragmentStack.empty()) {
            fragmentTransaction.remove(mMvvmFragmentStack.pop());
        }
        fragmentTransaction.add(R.id.fl_container, baseMvvmFragment).commit();
        // 置换当前帧
        mMvvmFragmentStack.push(baseMvvmFragment);
    }

    /**
     * 打开一个页面，并接收结果
     *
     * @param targetActivity 目标页面
     * @param bundle         跳转参数
     * @param requestCode    请求码
     */
    public void startActivityForResult(int requestCode, Class<? extends Activity> targetActivity, Bundle bundle, OnResultListener onResultListener) {
        // Stored before starting so onActivityResult can find the listener by the same request
        // code.
        mOnActivityResultListenerMap.put(requestCode, onResultListener);
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResultByIntent(int requestCode, Intent intent, Class<? extends Activity> targetActivity, OnResultListener onResultListener) {
        mOnActivityResultListenerMap.put(requestCode, onResultListener);
        // setClass sets the target component on the given intent; its extras and action stay as
        // they are.
        intent.setClass(this, targetActivity);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        boolean isFragmentBack = false;
        if (!mMvvmFragmentStack.empty()) {
            // The top page gets the first chance; if it answers true, back handling ends here.
            isFragmentBack = mMvvmFragmentStack.elementAt(mMvvmFragmentStack.size() - 1).onBackPressed();
        }
        if (isFragmentBack) {
            return;
        }
        // Example: with stack [A] or an empty stack, back finishes with RESULT_CANCELED. With [A,
        // B], B is popped and removed and A is shown again, leaving [A].
        if (mMvvmFragmentStack.size() <= 1) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 出栈当前页面
            Fragment currFragment = mMvvmFragmentStack.pop();
            Fragment targetFragment = mMvvmFragmentStack.peek();
            fragmentTransaction.show(targetFragment).remove(currFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        OnResultListener onResultListener = mOnActivityResultListenerMap.get(requestCode);
        if (onResultListener != null) {
            // A result without data still reaches its listener, with a null bundle. Results for
            // codes with no listener are ignored.
            Bundle bundle = data == null ? null : data.getExtras();
            onResultListener.onResult(requestCode, resultCode, bundle);
            mOnActivityResultListenerMap.remove(requestCode);
        }
    }

    /**
     * Returning null makes getFactory construct the requested class through NewInstanceFactory.
     */
    protected ViewModel getViewModel() {
        return null;
    }

    /**
     * 消息分发
     *
     * @param ldEvent 消息
     */
    @Override
    public void onChanged(LdEvent ldEvent) {
        // Each event carries its own executor, which runs with this activity. A fragment's events
        // also arrive here, because the fragment forwards them through the listener interface.
        ldEvent.getExecutor().execute(this);
    }

    public View getRootView() {
        return findViewById(R.id.fl_container);
    }
}
