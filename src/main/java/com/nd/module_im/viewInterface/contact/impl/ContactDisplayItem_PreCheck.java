/*
 * Turns a click into an asynchronous check: onClick subscribes to preCheck, receives its result on
 * the main thread, and calls doOnAllowEnter for true or doOnNotAllowEnter for false. Subclasses
 * supply the allowed action and may replace both the check and the denied action, which by default
 * does nothing.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;

import com.nd.module_im.viewInterface.contact.IContactDisplayItem;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 点击预检查
 */
public abstract class ContactDisplayItem_PreCheck implements IContactDisplayItem {

    @Override
	public void onClick(final Activity context) {
    	
    	final Activity activity = context;
        // An observable that completes without a value triggers neither action; each emitted value
        // triggers one.
        preCheck(context).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
			
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				onPreCheckError(activity, e);
			}

			@Override
			public void onNext(Boolean allowEnter) {
                if(allowEnter) {
                    doOnAllowEnter(activity);
                } else {
                    doOnNotAllowEnter(activity);
                }
			}
        });
    }

    /**
     * 检查前的动作
     *
     */
    protected Observable<Boolean> preCheck(Activity context) {
        return Observable.just(true);
    }

    /**
     * 检查出错时的动作，默认执行通过的动作
     * @param context
     * @param e
     */
    protected void onPreCheckError(Activity context, Throwable e) {
        // A failed check still lets the user in.
        doOnAllowEnter(context);
    }

    /**
     * 检查通过时的动作
     * @param context
     */
    protected abstract void doOnAllowEnter(Activity context);

    /**
     * 检查不通过时的动作
     * @param context
     */
    protected void doOnNotAllowEnter(Activity context) {

    }

}
