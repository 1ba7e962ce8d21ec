/*
 * Dialog fragment base that forwards its lifecycle, view creation and destruction, saved state and
 * Rx helpers to an RxPageDelegate built during construction. The delegate receives the fragment
 * arguments in onCreate; onCreateView is final and takes the root view from the subclass's
 * createView, keeping it and the inflater in fields. Once the activity is created the dialog is
 * made cancelable by an outside tap, given the subclass's window animation style, and only then is
 * the delegate's afterCreate called. The subclass's afterCreate is reached through the ICallback
 * method.
 */
package com.nd.hy.android.hermes.frame.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.hermes.frame.rx.ITransformerProvider;

import rx.Observable;

/**
 * 将生命周期转交给 {@link RxPageDelegate} 的 {@link DialogFragment}
 */
public abstract class AbsRxHermesDialogFragment extends DialogFragment
        implements Navigatable, ICallback<Bundle>, ITransformerProvider {
    /**
     * Created while the base constructor runs, so an overriding generatePageDelegate executes
     * before subclass fields are initialised.
     */
    protected RxPageDelegate mRxPageDelegate = generatePageDelegate();
    /**
     * Assigned in onCreateView from createView's result and handed back to the framework as the
     * fragment's view.
     */
    protected View mRootView;
    protected LayoutInflater mInflater;

    /**
     * 可以重写此方法，生成子类自己的代理委托
     *
     * @return 实例
     */
    protected RxPageDelegate generatePageDelegate() {
        return new FragmentRxPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set on this fragment, and is passed on as
        // is.
        mRxPageDelegate.onCreate(getArguments(), savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so subclasses can inflate more views later with the same inflater.
        mInflater = inflater;
        mRootView = createView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping outside the dialog then cancels it; this is set for every subclass.
        getDialog().setCanceledOnTouchOutside(true);

        // The subclass's getAnimStyle supplies the window animation style resource.
        getDialog().getWindow().setWindowAnimations(getAnimStyle());
        // Runs after the dialog window is configured, so anything the delegate's afterCreate
        // triggers sees the final cancel and animation settings.
        mRxPageDelegate.afterCreate(savedInstanceState);
    }

    @Override
    public Navigator nav() {
        return new Navigator(getActivity());
    }

    /**
     * 返回当前 {@link AbsRxHermesDialogFragment} 顶级容器Layout，返回值不可为null，返回后可通过{@link View#findViewById}来获取对应子view
     * <p>
     * 注意：如若返回的是viewgroup 需自己通过attachToRoot自己设置
     *
     * @param inflater 充气机
     * @param container Fragment占位容器ViewGroup
     * @param savedInstanceState 保存实例状态
     *
     * @return 顶级容器ROOT View
     */
    @NonNull
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 在创建顶级容器view 以后调用
     *
     * @param savedInstanceState 保存实例状态
     */
    protected abstract void afterCreate(@Nullable Bundle savedInstanceState);

    protected abstract
    @StyleRes
    int getAnimStyle();

    @Override
    public void callback(Bundle savedInstanceState) {
        // Nothing else in this class calls afterCreate, so it runs only when this callback is
        // invoked.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRxPageDelegate.onSave(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate learns of attach after super and of detach before super, matching the order
        // used for start, stop, resume and pause.
        mRxPageDelegate.onAttach();
    }

    @Override
    public void onDetach() {
        mRxPageDelegate.onDetach();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        mRxPageDelegate.onStart();
    }

    @Override
    public void onStop() {
        mRxPageDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRxPageDelegate.onResume();
    }

    @Override
    public void onPause() {
        mRxPageDelegate.onPause();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super, once the root view from createView is in place.
        mRxPageDelegate.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        // Notified before super so the delegate still sees the view while it is being torn down.
        mRxPageDelegate.onDestroyView();
        super.onDestroyView();
    }

    public static int genLoaderId() {
        return RxPageDelegate.generateLoaderId();
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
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
