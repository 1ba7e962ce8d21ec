/*
 * Holds one public-number hit in the search results, keyed by its URI. The avatar is loaded as a
 * public-number entity, and a tap opens it through the same URI. The title is the stored name. No
 * subtitle is shown.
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

/**
 * 公众号搜索结果
 */
public class PspResult extends BaseResult implements View.OnClickListener {

    private final String mUri;
    private final String mName;
    private final String mConvId;
    /**
     * The type is stored and exposed as given. Nothing in this class reads it.
     */
    private final String mType;

    public String getUri() {
        return mUri;
    }

    public String getName() {
        return mName;
    }

    public String getConvId() {
        return mConvId;
    }

    public String getType() {
        return mType;
    }

    private PspResult(String uri, String name, String convId, String type, MatchTypes matchTypes) {
        mUri = uri;
        mName = name;
        mConvId = convId;
        mType = type;
        mMatchTypes = matchTypes;
    }

    public static PspResult newInstance(String uri, String name, String convId, String type, MatchTypes matchTypes) {
        return new PspResult(uri, name, convId, type, matchTypes);
    }

    @Override
    public void setAvatar(ImageView imageView) {
        // Every bind sets both the avatar and the click listener, so a reused view always points
        // at the current URI.
        AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER, mUri, imageView, true);
        imageView.setOnClickListener(this);
    }

    @Override
    public void setSubTitle(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        // The name is emitted once as it was given at construction, with no lookup.
        return Observable.just(mName);
    }

    @Override
    public String getKey() {
        // The URI serves as both the identity key and the value passed to clickAvatar.
        return mUri;
    }

    @Override
    public void onClick(View view) {
        AvatarManger.instance.clickAvatar(MessageEntity.PUBLIC_NUMBER, getKey(), view.getContext());
    }

}
