package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.im.presenter.IComCfgPresenter;
import com.nd.module_im.im.util.IMSharedPrefUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * IM设置：新消息通知、声音、振动、群推荐
 */
public class ComCfgPresenter implements IComCfgPresenter {
    /**
     * 群推荐是否关闭，保存在用户的IM配置中
     */
    private static final String KEY_GROUP_RECOMMEND_CLOSED = "im_common_config_group_recommend_closed";

    private IView mView;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ComCfgPresenter(IView view) {
        mView = view;
    }

    @Override
    public void loadConfig() {
        mSubscriptions.add(Observable.zip(CommonConfig.getInstance().getSilent(), CommonConfig.getInstance().getVibrate(),
                new Func2<Boolean, Boolean, Map<String, Boolean>>() {
                    @Override
                    public Map<String, Boolean> call(Boolean silent, Boolean vibrate) {
                        Map<String, Boolean> config = new HashMap<>();
                        config.put(CommonConfig.SILENT, silent);
                        config.put(CommonConfig.VIBRATE, vibrate);
                        return config;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, Boolean>>() {
                    @Override
                    public void call(Map<String, Boolean> config) {
                        mView.onLoadConfigSucs(config);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(R.string.im_chat_failed);
                    }
                }));
    }

    @Override
    public void loadNotifyConfig() {
        mSubscriptions.add(CommonConfig.getInstance().getSystemMsgNotify(mView.getContext())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean notify) {
                        Map<String, Boolean> config = new HashMap<>();
                        config.put(CommonConfig.SYSTEM_MSG_NOTIFY, notify);
                        mView.onLoadConfigSucs(config);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void destroy() {
        mSubscriptions.unsubscribe();
    }

    @Override
    public void getGroupRecommendStatus() {
        mView.setGroupRecommendSwitch(IMSharedPrefUtils.getBoolean(KEY_GROUP_RECOMMEND_CLOSED, false));
    }

    @Override
    public void setGroupRecommendStatus(boolean isClose) {
        IMSharedPrefUtils.saveBoolean(KEY_GROUP_RECOMMEND_CLOSED, isClose);
    }

    /**
     * 新消息通知关闭时解除第三方推送，打开时重新绑定
     */
    @Override
    public void changeThirdPushState(Context context, boolean isChecked) {
        if (isChecked) {
            IMThirdPushReceiver.bindPush(context);
        } else {
            IMThirdPushReceiver.unbindPush(context);
        }
    }
}
