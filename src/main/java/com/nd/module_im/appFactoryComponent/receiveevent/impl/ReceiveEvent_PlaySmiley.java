package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.util.Pair;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 在聊天界面播放表情动画：发布(会话id, 表情id)，聊天界面订阅后播放
 */
public class ReceiveEvent_PlaySmiley extends ReceiveEvent_Base {
    private static final String EVENT_PLAY_SMILEY = "im_event_play_smiley";
    private static final String DISPOSE_PLAY_SMILEY = "playSmiley";
    private static final String KEY_CONV_ID = "convId";
    private static final String KEY_SMILEY_ID = "smiley_id";

    private static PublishSubject<Pair<String, String>> sPlaySmileySubject = PublishSubject.create();

    public static Observable<Pair<String, String>> getPlaySmileyObs() {
        return sPlaySmileySubject.asObservable();
    }

    public ReceiveEvent_PlaySmiley() {
        super(EVENT_PLAY_SMILEY, DISPOSE_PLAY_SMILEY, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_SMILEY_ID) == null) {
            return null;
        }
        Object convId = params.get(KEY_CONV_ID);
        sPlaySmileySubject.onNext(Pair.create(convId == null ? "" : convId.toString(),
                params.get(KEY_SMILEY_ID).toString()));
        return null;
    }
}
