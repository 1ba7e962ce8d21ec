/*
 * Contract a group model fulfils: it exposes its Group, opens chat and settings screens, names its
 * chat fragment class and may supply system-message content as an Observable.
 */
package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Pair;

import nd.sdp.android.im.sdk.group.Group;

import org.json.JSONObject;

import rx.Observable;

public interface IGroupModel {

    Group getGroup();
    /**
     * 进入聊天窗体
     */
    void enterChatUI(Context ctx);

    /**
     * 进入设置窗体
     */
    void enterSettingUI(Context ctx);

    /**
     * 进入设置窗体
     */
    void enterSettingUIForResult(Activity ctx);

    Observable<Pair<Boolean, CharSequence>> getSysMsgContentSupplier(Context ctx, String key, JSONObject msg);
    Class<?> getChatFragmentClass();
}
