/*
 * Base AppCompat activity that hands its create, start, resume, pause, stop, destroy and save
 * callbacks, plus Rx binding and scheduler transformers, to an RxPageDelegate built during
 * construction. onCreate runs a fixed order: preCreate, the framework create, registration with
 * PageManager, an optional orientation lock, the delegate's create with the intent extras, the
 * subclass's onBaseCreate, then the delegate's afterCreate. The subclass's afterCreate is reached
 * only through the ICallback entry point, not directly from onCreate.
 */
package com.nd.hy.android.hermes.frame.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.hermes.frame.base.PageManager;
import com.nd.hy.android.hermes.frame.rx.ITransformerProvider;

import rx.Observable;

public abstract class AbsRxCompatActivity extends AppCompatActivity
        implements Navigatable, ICallback<Bundle>, ITransformerProvider {
    /**
     * Assigned while the base constructor runs, so an overriding generatePageDelegate executes
     * before subclass field initializers and cannot rely on subclass fields.
     */
    protected RxPageDelegate mRxPageDelegate = generatePageDelegate();

    /**
     * 可以重写此方法，生成子类自己的代理委托
     *
     * @return 实例
     */
    protected RxPageDelegate generatePageDelegate() {
        // This activity fills both constructor arguments, as the page and as the object
        // implementing ICallback.
        return new ActivityRxPageDelegate(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, making it the only hook that acts ahead of the framework's
        // own creation; empty by default.
        preCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        PageManager.INSTANCE.registerActivity(this);
        beforeCreate(savedInstanceState);
        // getExtras() is null when the launching intent carried no extras, and that null is passed
        // on unchanged.
        mRxPageDelegate.onCreate(getIntent().getExtras(), savedInstanceState);
        onBaseCreate(savedInstanceState);
        mRxPageDelegate.afterCreate(savedInstanceState);
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected void preCreate(Bundle savedInstanceState) {

    }

    @Deprecated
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
        // By default this returns early and no orientation is requested; when a subclass returns
        // true, a phone is locked to portrait and a tablet, as judged by
        // AndroidUtil.isTabletDevice, to landscape.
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
        // onCreate never calls afterCreate itself, so the subclass's afterCreate runs only when
        // this callback is invoked.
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
        // Teardown callbacks notify the delegate before super, while start and resume notify it
        // after super, so the delegate sees the page still active on the way down and already
        // active on the way up.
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
        // A fresh Navigator bound to this activity is built on every call.
        return new Navigator(this);
    }

    /**
     * 带class参数的findViewById，已弃用
     */
    @Deprecated
    protected <T> T findViewById(int id, Class<T> clazz) {
        // The cast is unchecked, so a wrong type fails with ClassCastException only where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    protected <T> T findViewCall(int viewId) {
        return (T) this.findViewById(viewId);
    }

    /**
     * @param id Fragment资源ID
     * @param <T> 泛型Fragment
     *
     * @return Fragment实例
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentById(@IdRes int id) {
        // Returns null when the support FragmentManager holds no fragment with that id.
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

    protected <T> Observable<T> bind(Observable<T> source) {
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
