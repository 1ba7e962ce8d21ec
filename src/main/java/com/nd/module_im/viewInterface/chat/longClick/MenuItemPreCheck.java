/*
 * Base class for long-press menu items whose action is gated by an asynchronous check. onClick
 * subscribes to preCheck and delivers its result on the Android main thread through the activity
 * lifecycle composer. A true result goes to doOnAllowClick and a false one to doOnNotAllowClick.
 * Subclasses change the gate by overriding preCheck, onPreCheckError and doOnNotAllowClick.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public abstract class MenuItemPreCheck implements IChatListLongClickMenu {
    @Override
    public void onClick(final Context context, final ISDPMessage message) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        preCheck(context, message)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onPreCheckError(context, message, e);
                    }

                    @Override
                    public void onNext(Boolean canDoOnAllow) {
                        // Each emitted value triggers one branch, so a preCheck that emits several
                        // values runs the action several times.
                        if (canDoOnAllow) {
                            doOnAllowClick(context, message);
                        } else {
                            doOnNotAllowClick(context, message);
                        }
                    }
                });
    }

    protected Observable<Boolean> preCheck(Context context, ISDPMessage message) {
        // By default the check passes immediately with a single true.
        return Observable.just(true);
    }

    protected void onPreCheckError(Context context, ISDPMessage message, Throwable e) {
        // By default a failed check still runs the action, so an error in preCheck does not block
        // the item.
        doOnAllowClick(context, message);
    }

    protected abstract void doOnAllowClick(Context context, ISDPMessage message);

    protected void doOnNotAllowClick(Context context, ISDPMessage message) {
    }
}
