/*
 * Gives every page handler a shared goPage that applies an optional permission check before the
 * subclass's executeGoPage. A handler keeping the pass code opens straight away. Any other code is
 * checked asynchronously, and while that check is pending, further taps on the same handler are
 * dropped.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.comppage.ICompPage;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * cmp页面跳转基础类
 */
public abstract class CompPage_Base implements ICompPage {
    protected static final String CMP = "cmp://com.nd.sdp.component.videolive/";


    protected final String RBAC_PASS = "pass";
    /**
     * Non-null only while a permission check is pending; the factory keeps one instance per
     * handler, so this guard applies per page type.
     */
    private Subscription subscription = null;

    @Override
    public String getRbacCode() {
        return RBAC_PASS;
    }

    public String getPageName(String pageUrl) {
        return pageUrl.replace(CMP, "").trim();
    }

    /**
     * 具体页面的跳转执行方法，带高频控制及rbac鉴权
     */
    @Override
    public void goPage(final Context context, final PageUri pageUri) {

        if (RBAC_PASS.equals(getRbacCode())) {
            executeGoPage(context, pageUri);
        } else {
            if (this.subscription != null) {
                // pageUri must be non-null here, since its toString is called.
                Logger.w(getClass(), "goPage click too quick return:" +pageUri.toString());
                return;
            }

            // The check runs on the io scheduler and its result arrives on the main thread, where
            // executeGoPage or the message runs.
            this.subscription = RbacFactory.Instance.check(getRbacCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            // Cleared before acting on the result so the next tap can start a
                            // fresh check.
                            CompPage_Base.this.subscription = null;
                            if (result) {
                                executeGoPage(context, pageUri);
                            } else {
                                RemindUtils.instance.showMessage(context, R.string.live_no_permission);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            CompPage_Base.this.subscription = null;
                            // 权限检查失败时按有权限处理，不因权限接口异常导致页面打不开
                            RbacFactory.Instance.log("虽然失败了，但是仍然继续提供服务...");
                            // A failed check is treated as granted, so an error from the
                            // permission service never blocks the page.
                            executeGoPage(context, pageUri);
                        }
                    });
        }


    }

    protected abstract void executeGoPage(Context context, PageUri pageUri);
}
