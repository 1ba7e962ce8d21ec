/*
 * Helpers for the official-account (PSP) screens: image display, name shortening, subscribe and
 * collect requests, their result texts, a confirm dialog and an account URL check. The two
 * Observable factories run a blocking MyOfficialAccounts call on the network scheduler and deliver
 * to the main thread. On a ResourceException they fall back to getSubToast for the error text when
 * no display message can be derived. The operation type strings "SUB" and "ENT" select the
 * subscribe or collect variant in both the factories and getSubToast. Strings are read through
 * IMGlobalVariable's context.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.agent.AgentUser;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * PSP工具类
 */
public class PspUtils {
    /**
     * One listener instance is shared by every setImage call: the view is FIT_CENTER while loading
     * or after a failure, so a placeholder is not cropped, and switches to CENTER_CROP once a
     * bitmap arrives. Cancel and progress events leave the view unchanged.
     */
    static ImageLoadingListener mLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String s, View view) {
            if (null != view && view instanceof ImageView) {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            if (null != view && view instanceof ImageView) {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            if (null != view && view instanceof ImageView) {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }

        @Override
        public void onLoadingProgress(long l, long l1) {

        }
    };

    /**
     * 后期业务层的显示
     *
     * @param name
     * @return
     */
    public static String getProperName(String name) {
        // Names longer than 10 characters are cut to their first 10 and get "..." appended; for
        // example, "abcdefghijkl" (12 chars) becomes "abcdefghij...". Null stays null.
        if (null == name) {
            return null;
        } else if (name.length() <= 10) {
            return name;
        } else {
            return name.substring(0, 10) + "...";
        }
    }

    /**
     * 设置图片
     *
     * @param file
     * @param imageView
     */
    public static void setImage(final IPictureFile file, final ImageView imageView, int def) {
        // A null file leaves the URL empty, but the image is still displayed with it, so the
        // display options and listener decide what appears.
        String imageUrl = "";
        if (file != null) {
            // def is passed straight to MessageUtils.getImageUrlFromPic to build the URL.
            imageUrl = MessageUtils.getImageUrlFromPic(file, def);
        } else {
            Logger.e(PspUtils.class.getSimpleName(), "PictureFile is null");
        }
        ChatImageLoader.displayImage(imageView, imageUrl, IMGlobalVariable.chatDisplayOptions,
                mLoadingListener, null);
    }

    /**
     * 获取订阅公众号的observable
     *
     * @param officialAccountId  公众号id
     * @param operaType  公众号操作类型
     * @return
     */
    public static Observable<OfficialAccountDetail> getSubObservable(long officialAccountId, String operaType) {
        // The network call runs only when the Observable is subscribed. "SUB" subscribes to the
        // account and "ENT" collects it; any other type emits nothing before onCompleted is
        // called.
        return Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(final Subscriber<? super OfficialAccountDetail> subscriber) {
                try {
                    switch (operaType) {
                        case "SUB":
                            subscriber.onNext(MyOfficialAccounts.INSTANCE.subscribeOfficialAccount(officialAccountId));
                            break;
                        case "ENT":
                            subscriber.onNext(MyOfficialAccounts.INSTANCE.collectOfficialAccount(officialAccountId));
                            break;
                    }
                } catch (ResourceException e) {
                    // When no display message can be derived from the exception, the generic
                    // subscribe or collect failure text from getSubToast is used instead.
                    String msg = ExceptionUtils.getDisplayMessage(IMGlobalVariable.getContext(), e);
                    if (TextUtils.isEmpty(msg)) {
                        msg = getSubToast(true, operaType, false);
                    }
                    subscriber.onError(new Throwable(msg));
                    Logger.e(PspUtils.class, "subscribePsp exception");
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取取消订阅公众号的observable
     *
     * @param officialAccountId  公众号id
     * @param operaType  公众号操作类型
     * @return
     */
    public static Observable<OfficialAccountDetail> getUnSubObservable(long officialAccountId, String operaType) {
        // Mirror of getSubObservable for the reverse operations: "SUB" unsubscribes and "ENT"
        // cancels the collect, on the same schedulers.
        return Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(final Subscriber<? super OfficialAccountDetail> subscriber) {
                try {
                    switch (operaType) {
                        case "SUB":
                            subscriber.onNext(MyOfficialAccounts.INSTANCE.unsubscribeOfficialAccount(officialAccountId));
                            break;
                        case "ENT":
                            subscriber.onNext(MyOfficialAccounts.INSTANCE.cancelCollectOfficialAccount(officialAccountId));
                            break;
                    }
                } catch (ResourceException e) {
                    String msg = ExceptionUtils.getDisplayMessage(IMGlobalVariable.getContext(), e);
                    if (TextUtils.isEmpty(msg)) {
                        // isSub is false here, so the fallback text is the unsubscribe or
                        // uncollect failure string.
                        msg = getSubToast(false, operaType, false);
                    }
                    subscriber.onError(new Throwable(msg));
                    Logger.e(PspUtils.class, "unSubscribePsp exception");
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取订阅成功与否的提示文字
     *
     * @return
     */
    public static String getSubToast(boolean isSub, String type, boolean isSuccess) {
        // isSub picks subscribe/collect texts versus unsubscribe/uncollect texts; type picks the
        // "SUB" or "ENT" pair, and any other value uses the "SUB" pair; isSuccess picks the
        // success or failure string. For example, getSubToast(false, "ENT", true) returns
        // im_psp_result_uncollect_ok.
        String msg;
        if (isSub) {
            switch (type) {
                case "SUB":
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_sub_success) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_psp_sub_failed);
                    break;
                case "ENT":
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_collect_success) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_psp_collect_failed);
                    break;
                default:
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_sub_success) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_psp_sub_failed);
            }
        } else {
            switch (type) {
                case "SUB":
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_unsubscribe_ok) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_unsubscribe_failed);
                    break;
                case "ENT":
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_uncollect_ok) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_uncollect_failed);
                    break;
                default:
                    msg = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_unsubscribe_ok) :
                            IMGlobalVariable.getContext().getString(R.string.im_psp_unsubscribe_failed);
            }
        }

        return msg;
    }

    /**
     * btnStrId becomes the negative button text and okBtnStr the positive one; both button presses
     * are reported to the given callback. The dialog is built but not shown.
     */
    public static MaterialDialog getConfirmDialog(Context context, int title, String content, final MaterialDialog.ButtonCallback callback, int btnStrId, int okBtnStr) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .callback(callback)
                .negativeText(btnStrId)
                .positiveText(okBtnStr)
                .build();
    }

    /**
     * 校验通知消息的中是否有效
     *
     * @param agentUser
     * @return
     */
    public static boolean isNotifyAccountValid(AgentUser agentUser) {
        // An agent counts as valid only if it is non-null, has a non-empty URL, and AppFactory
        // reports that URL as available.
        if (agentUser == null) {
            return false;
        }
        if (!StringUtils.isEmpty(agentUser.getUrl()) && AppFactory.instance().urlAvailable(agentUser.getUrl())) {
            return true;
        }
        return false;
    }
}
