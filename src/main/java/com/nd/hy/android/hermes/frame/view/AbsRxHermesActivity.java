/*
 * FragmentActivity base that forwards its lifecycle callbacks, saved state, Rx lifecycle binding
 * and scheduler transformers to an RxPageDelegate created while the object is constructed.
 * onCreate is final, so subclasses cannot change its order: framework create, PageManager
 * registration, optional orientation lock, delegate create with the intent extras, onBaseCreate,
 * then delegate afterCreate. The subclass's afterCreate is only reached through the ICallback
 * method.
 */
package com.nd.hy.android.hermes.frame.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.hermes.frame.base.PageManager;
import com.nd.hy.android.hermes.frame.rx.ITransformerProvider;

import rx.Observable;

public abstract class AbsRxHermesActivity extends FragmentActivity implements Navigatable, ICallback<Bundle>,
        ITransformerProvider {
    /**
     * Set during base construction, so an overridden generatePageDelegate runs before the
     * subclass's own fields are initialised.
     */
    protected RxPageDelegate mRxPageDelegate = generatePageDelegate();

    /**
     * 可以重写此方法，生成子类自己的代理委托
     *
     * @return 实例
     */
    protected RxPageDelegate generatePageDelegate() {
        return new ActivityRxPageDelegate(this, this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Unlike the AppCompat variant there is no hook before super.onCreate, and being final
        // this sequence is fixed for every subclass.
        super.onCreate(savedInstanceState);
        PageManager.INSTANCE.registerActivity(this);
        beforeCreate(savedInstanceState);
        // The extras may be null when the intent carries none; the delegate receives them as they
        // are.
        mRxPageDelegate.onCreate(getIntent().getExtras(), savedInstanceState);
        onBaseCreate(savedInstanceState);
        mRxPageDelegate.afterCreate(savedInstanceState);
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);

    protected abstract void afterCreate(Bundle savedInstanceState);

    public static int genLoaderId() {
        return RxPageDelegate.generateLoaderId();
    }

    /**
     * 是否固定屏幕方向 默认 不固定
     */
    protected boolean isFixedOrientation() {
        return false;
    }

    protected void beforeCreate(Bundle savedInstanceState) {
        // Subclasses opt in by returning true from isFixedOrientation; then phones get portrait
        // and tablets landscape.
        if (!isFixedOrientation()) {
            return;
        }
        // 强制不准横屏 平板强制横屏
        if (!AndroidUtil.isTabletDevice(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置屏幕方向是竖屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        // The only call site of afterCreate in this class, so subclass setup placed there depends
        // on this callback being invoked.
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRxPageDelegate.onSave(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRxPageDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRxPageDelegate.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the delegate before super, mirroring start and resume,
        // which reach it after super.
        mRxPageDelegate.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mRxPageDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mRxPageDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public Navigator nav() {
        return new Navigator(this);
    }

    /**
     * 带class参数的findViewById
     */
    protected <T> T findViewById(int id, Class<T> cls) {
        // Unchecked cast; a type mismatch surfaces as ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    /**
     * @param id Fragment资源ID
     * @param <T> 泛型Fragment
     *
     * @return Fragment实例
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentById(@IdRes int id) {
        // Null when no fragment with that id is registered in the support FragmentManager.
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * @param tag Fragment TAG
     * @param <T> 泛型Fragment
     *
     * @return Fragment实例
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Deprecated
    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
        // Forwards the stream to the delegate, which decides how it is tied to this activity's
        // lifecycle.
        return mRxPageDelegate.bindLifecycle(source);
    }

    public <T> Observable.Transformer<T, T> transformer() {
        return mRxPageDelegate.getTransformer();
    }

    @Override
    public <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return mRxPageDelegate.applyIoSchedulers();
    }

    @Override
    public <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        return mRxPageDelegate.applyComputationSchedulers();
    }

    @Override
    public <T> Observable.Transformer<T, T> applyTrampolineSchedulers() {
        return mRxPageDelegate.applyTrampolineSchedulers();
    }

    @Override
    public <T> Observable.Transformer<T, T> applyNewThreadSchedulers() {
        return mRxPageDelegate.applyNewThreadSchedulers();
    }
}
