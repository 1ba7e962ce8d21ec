/*
 * Fragment counterpart of the lazy activity delegate: the create callback and the ready start and
 * resume hooks wait for the lazy init work stored under the delegate's name. afterCreate hands the
 * work to the helper, and onStart and onResume queue their hooks. onResume subscribes to the queue
 * through the page transformer, and onPause clears it.
 */
package com.nd.ele.android.view.base.lazy;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.view.FragmentRxPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;

import rx.Observable;

/**
 * <p>Title: LazyFragmentPageDelegate</p>
 * <p>Description: 懒初始化</p>
 */
public class LazyFragmentPageDelegate extends FragmentRxPageDelegate {
	private final LazyPageDelegateHelper mDelegateHelper;
	private IReadyCallback mReadyCallback;

	/**
	 * 构造函数，使用全局配置
	 * @param callback 回调
	 */
	public LazyFragmentPageDelegate(Object fragment, ICallback<Bundle> callback) {
		this(fragment, callback, "_global");
	}

	/**
	 * 构造函数
	 * @param callback 回调
	 * @param name 在LazyInitManager中的标识名称
	 * @see {@link LazyInitManager#putReadyObservable(String, Observable)}
	 */
    public LazyFragmentPageDelegate(Object fragment, ICallback<Bundle> callback, String name) {
        super(fragment, callback);
        if (fragment instanceof IReadyCallback) {
            mReadyCallback = (IReadyCallback) fragment;
        } else {
            mReadyCallback = IReadyCallback.DEFAULT;
        }
        mDelegateHelper = new LazyPageDelegateHelper(name, mReadyCallback);
    }
    
    /**
     * 早期的回调
     * @return 无用的Observable对象，用于一些特殊的场景顺序依赖
     */
    public Observable<?> getReadyObservable(){
    	// Gives the pending work composed with the page transformer, or a one-item ready
    	// observable once the work is done or when none is stored; callers can chain on it to run
    	// after the work.
    	return mDelegateHelper.getInitReadyObservable(getTransformer());
    }
    
    public LazyPageDelegateHelper getDelegateHelper(){
    	return mDelegateHelper;
    }
    
    public boolean hasReadyObs(){
    	return getDelegateHelper().hasReadyObs();
    }
    
    public Observable<?> getAllReadyObs(){
    	return getDelegateHelper().getAllReadyObs();
    }
    
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        LazyInitManager.LazyWork lazyWork = mDelegateHelper.getLazyWork();
        if (lazyWork != null) {
            mDelegateHelper.handleAfterCreate(savedInstanceState, mCallback, lazyWork);
        } else {
            super.afterCreate(savedInstanceState);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // With nothing queued, the work is done or absent, so the start hook is called directly.
        if(!hasReadyObs()){
        	mReadyCallback.onHandleReadyStart();
        }else{
        	getDelegateHelper().addReadyObs(mDelegateHelper.genStartObs());
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(!hasReadyObs()){
        	mReadyCallback.onHandleReadyResume();
        }else{
        	getDelegateHelper().addReadyObs(mDelegateHelper.genResumeObs());
        	
        	// The concatenation waits for each step to complete before starting the next, so an
        	// error in the work stops the create callback and the hooks from running.
        	getAllReadyObs().compose(getTransformer())
        					.subscribe();
        }

    }
    
    @Override
    public void onPause() {
        super.onPause();
        if(mDelegateHelper.hasReadyObs()){
        	// Clearing drops the queued steps, so a later onStart sees an empty queue and calls
        	// the hook directly.
        	mDelegateHelper.clearReadyObs();
        }
    }
}
