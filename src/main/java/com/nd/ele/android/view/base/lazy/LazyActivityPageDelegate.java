/*
 * Lazy activity page delegate that holds back the page's create callback and its ready start and
 * resume hooks until a lazy init work stored under the delegate's name has run. afterCreate either
 * queues the work and the create callback in the helper or creates normally. onStart and onResume
 * add their hooks to the same queue, and onResume subscribes to the whole queue in order. onPause
 * empties the queue, so later starts call the hooks directly.
 */
package com.nd.ele.android.view.base.lazy;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.view.ActivityRxPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;

import rx.Observable;

/**
 * <p>Title: LazyActivityPageDelegate</p>
 * <p>Description: 懒初始化器</p>
 */


public class LazyActivityPageDelegate extends ActivityRxPageDelegate {
	private final LazyPageDelegateHelper mDelegateHelper;
	private IReadyCallback mReadyCallback;

	/**
	 * 获取Shadow实例，无延初始化
	 * @param callback 回调
	 * @return 代理类
	 */
	public static LazyActivityPageDelegate getShadowInstance(Object activity,
			ICallback<Bundle> callback) {
		// The "__none" key makes afterCreate create normally unless a work was stored under that
		// exact key.
		return new LazyActivityPageDelegate(activity, callback, "__none");
	}
	
	/**
	 * 构造函数，使用全局配置
	 * @param callback 回调
	 */
	public LazyActivityPageDelegate(Object activity, ICallback<Bundle> callback) {
		this(activity, callback, "_global");
	}

	/**
	 * 构造函数
	 * @param callback 回调
	 * @param name 在LazyInitManager中的标识名称
	 * @see {@link LazyInitManager#putReadyObservable(String, Observable)}
	 */
    public LazyActivityPageDelegate(Object activity, ICallback<Bundle> callback, String name) {
        super(activity, callback);
        // An activity that implements IReadyCallback receives the ready hooks; any other activity
        // gets the empty DEFAULT, so the callback field is not left null.
        if (activity instanceof IReadyCallback) {
            mReadyCallback = (IReadyCallback) activity;
        } else {
            mReadyCallback = IReadyCallback.DEFAULT;
        }
        mDelegateHelper = new LazyPageDelegateHelper(name, mReadyCallback);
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
        // An empty queue means no lazy work is pending, so the hook runs now; otherwise it is
        // queued behind the work and the create callback.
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
        	
        	// Subscribing here runs the queued steps one after another: the work, then the create
        	// callback, then start, then resume.
        	getAllReadyObs().compose(getTransformer())
        					.subscribe();
        }

    }
    
    @Override
    public void onPause() {
        super.onPause();
        if(mDelegateHelper.hasReadyObs()){
        	mDelegateHelper.clearReadyObs();
        }
    }
}
