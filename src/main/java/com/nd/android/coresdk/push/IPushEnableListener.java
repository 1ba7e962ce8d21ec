/*
 * Host hook that decides whether bindPush goes ahead; emitting false skips binding.
 */
package com.nd.android.coresdk.push;

import android.content.Context;

import rx.Observable;

/**
 * IM引入了第三方推送，这里为用户提供一个推送开关的监听。
 * 如果不给定这个监听，IM默认绑定推送。如果给了这个监听，绑定推送前会首先调用getPushEnable(context)。
 * 回调结果为true时按照普通流程绑定推送，否则不做任何处理
 */
public interface IPushEnableListener {

    Observable<Boolean> getPushEnable(Context context);

}
