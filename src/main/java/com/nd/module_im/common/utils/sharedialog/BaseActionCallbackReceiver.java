package com.nd.module_im.common.utils.sharedialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ContactSelectPageFinish;

/**
 * 选择页面的回调广播（由{@link ReceiveEvent_ContactSelectPageFinish}在本进程内发出）：
 * 页面在创建时register，销毁时unregister，收到后交给{@link #doAction(Context, int, int)}
 */
public abstract class BaseActionCallbackReceiver extends BroadcastReceiver {

    /**
     * @param commandCode {@link ReceiveEvent_ContactSelectPageFinish#FINISH}：完成；
     *                    {@link ReceiveEvent_ContactSelectPageFinish#CANCEL}：取消
     * @param commandData 事件带的类型
     */
    public abstract void doAction(Context context, int commandCode, int commandData);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ReceiveEvent_ContactSelectPageFinish.ACTION_PAGE.equals(intent.getAction())) {
            return;
        }
        int commandCode = intent.getIntExtra(ReceiveEvent_ContactSelectPageFinish.ACTION_CONTENT_ACTION, -1);
        int commandData = intent.getIntExtra(ReceiveEvent_ContactSelectPageFinish.ACTION_CONTENT_TYPE, -1);
        doAction(context, commandCode, commandData);
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this,
                new IntentFilter(ReceiveEvent_ContactSelectPageFinish.ACTION_PAGE));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
