/*
 * Keeps, per page, an ordered queue of observables for lazy start-up: the init work, the create
 * callback, then the start and resume hooks. handleAfterCreate seeds the queue, genStartObs and
 * genResumeObs build the hook steps, and getAllReadyObs concatenates a snapshot of the queue for
 * the delegate to subscribe. Flags on the helper make each callback fire at most once, even if the
 * steps are subscribed again.
 */
package com.nd.ele.android.view.base.lazy;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.view.ICallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * <p>Title: LazyPageDelegateHelper</p>
 * <p>Description: 懒初始化辅助类</p>
 */


public class LazyPageDelegateHelper {
	/** 组件标识名称 */
	private final String mComponentKey; 
	/** 加载回调 */
	private IReadyCallback mReadyCallback;
	
	public LazyPageDelegateHelper(String name, IReadyCallback callback){
    	// A null name falls back to KEY_NONE.
    	mComponentKey = name == null ? LazyInitManager.KEY_NONE : name;
    	mReadyCallback = callback;
    }
	
	public Observable<?> getInitReadyObservable(Observable.Transformer transformer){
    	
        LazyInitManager.LazyWork lazyWork = getLazyWork();
        if(lazyWork !=null && !lazyWork.isHasDone()){
        	return lazyWork.getWork()
        					.compose(transformer);
        }else{
        	return sJustReady;
        }
    }
    
    LazyInitManager.LazyWork getLazyWork(){
    	return LazyInitManager.getLazyWork(this.mComponentKey);
    }
    
    /**
     * Shared observable emitting a single true, returned whenever nothing needs to wait.
     */
    public static final Observable<?> sJustReady = Observable.just(true); 
    public void clearReadyObs(){
    	synchronized (mReadyObservables) {
    		mReadyObservables.clear();
		}
    }
    
    public void addReadyObs(Observable<?> obs){
		synchronized (mReadyObservables) {
	    	mReadyObservables.add(obs);
		}
    }
    
    public boolean hasReadyObs(){
    	return !mReadyObservables.isEmpty();
    }
    
    private final List<Observable<?>> mReadyObservables = new ArrayList<Observable<?>>();
    public Observable<?> getAllReadyObs(){
    	synchronized (mReadyObservables) {
	    	if(!hasReadyObs()){
	    		return sJustReady;
	    	}
	    	// Concatenating a copy keeps later add or clear calls from changing a run already in
	    	// progress; each step starts only after the previous one completes.
	    	return Observable.concat(Observable.from(copyFrom(mReadyObservables)));
		}
    }
    
    private static List<Observable<?>> copyFrom(List<Observable<?>> originalList){
    	List<Observable<?>> obsRets = new ArrayList<Observable<?>>();
    	obsRets.addAll(originalList);
    	return obsRets;
    }
    
    /**
     * 页面 Create 时被调用此方法.
     * @param savedInstanceState savedInstance 参数
     */
    void handleAfterCreate(final Bundle savedInstanceState, final ICallback<Bundle> callback, LazyInitManager.LazyWork lazyWork){
    	// Clearing first discards any steps left from an earlier create.
    	clearReadyObs();
    	
        if (lazyWork.isHasDone()) { // 初始化任务已完成直接执行回调
            callback.callback(savedInstanceState);
        } else {
            addReadyObs(lazyWork.getWork());	//加入Create的Observable
            
            addReadyObs(Observable.create(new Observable.OnSubscribe<Object>() {

				@Override
				public synchronized void call(Subscriber<? super Object> subscriber) {
					
					// The flag limits the create callback to one call per helper; the null item
					// and the completion let the concatenation move on to the next step.
					if(!hasReadyCreate){
						callback.callback(savedInstanceState);
						hasReadyCreate = true;
					}
					
					subscriber.onNext(null);
					subscriber.onCompleted();
				}
			}));    //回调
        }
    }
    
    private boolean hasReadyCreate;
    private boolean hasReadyStart;
    private boolean hasReadyResume;
    /**
     * 页面 Start 时被调用此方法.
     */
    Observable<?> genStartObs() { 
    	
    	return Observable.create(new Observable.OnSubscribe<Object>() {

			@Override
			public synchronized void call(Subscriber<? super Object> subscriber) {
				if(!hasReadyStart){
					mReadyCallback.onHandleReadyStart();
					hasReadyStart = true;
				}
				
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		});
    }
    
    /**
     * 页面 Resume 时被调用此方法.
     */
    Observable<?> genResumeObs(){
    	return Observable.create(new Observable.OnSubscribe<Object>() {

			@Override
			public synchronized void call(Subscriber<? super Object> subscriber) {
				
				if(!hasReadyResume){
					mReadyCallback.onHandleReadyResume();
					hasReadyResume = true;
				}
				
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		});
    }
}
