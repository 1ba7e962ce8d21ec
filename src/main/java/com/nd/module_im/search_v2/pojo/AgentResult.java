/*
 * Holds one agent hit in the search results: the entity type, aid, conversation id and name given
 * to the factory, plus the match kind. The avatar is looked up by entity type and aid. The title
 * is the stored name, emitted once. No subtitle is shown.
 */
package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.search_v2.utils.MatchTypes;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

public class AgentResult extends BaseResult {
    /**
     * The entity type is kept rather than fixed, so the same class can draw avatars for whichever
     * agent entity kind the caller passes in.
     */
    private final MessageEntity mMessageEntity;
    private final String mAid;
    private final String mConvId;
    private final String mName;

    public static AgentResult newInstance(MessageEntity messageEntity, String aid, String convId, String name, MatchTypes matchTypes) {
        return new AgentResult(messageEntity, aid, convId, name, matchTypes);
    }

    private AgentResult(MessageEntity messageEntity, String aid, String convId, String name, MatchTypes matchTypes) {
        mMessageEntity = messageEntity;
        mAid = aid;
        mConvId = convId;
        mName = name;
        // mMatchTypes is inherited from the base class and set here so that ranking code can read
        // it through getMatchTypes.
        mMatchTypes = matchTypes;
    }

    public MessageEntity getMessageEntity() {
        return mMessageEntity;
    }

    public String getName() {
        return mName;
    }

    public String getAid() {
        return mAid;
    }

    public String getConvId() {
        return mConvId;
    }

    @Override
    public void setAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(mMessageEntity, mAid, imageView, true);
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        return Observable.just(mName);
    }

    @Override
    public void setSubTitle(TextView textView) {
        // Agents have no secondary line, so the view is hidden to keep the row layout tight.
        textView.setVisibility(View.GONE);
    }

    @Override
    public String getKey() {
        // The aid serves as the identity key, so two agent results with equal aid are treated as
        // the same entry.
        return mAid;
    }

}
