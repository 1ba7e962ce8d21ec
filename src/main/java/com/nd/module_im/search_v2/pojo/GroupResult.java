/*
 * Holds one group hit in the search results. It stores the group id, conversation id, name and
 * match kind, and draws the avatar so that a tap opens the group. The title is built when
 * subscribed: the generated group icon followed by the stored name. The group id is the identity
 * key.
 */
package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.search_v2.utils.MatchTypes;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;

/**
 * 群搜索结果
 */
public class GroupResult extends BaseResult implements View.OnClickListener {

    private final String mGid;
    private final String mConvId;
    private final String mName;

    public String getConvId() {
        return mConvId;
    }

    public String getGid() {
        return mGid;
    }

    public String getName() {
        return mName;
    }

    public static GroupResult fromGid(String gid) {
        // Builds a result from a bare group id with an empty name and conversation id, marked as a
        // complete match. Its title then shows only the group icon.
        return newInstance(gid, "", "", MatchTypes.COMPLETELY);
    }

    public static GroupResult newInstance(String gid, String convId, String name, MatchTypes matchTypes) {
        return new GroupResult(gid, convId, name, matchTypes);
    }

    private GroupResult(String gid, String convId, String name, MatchTypes matchTypes) {
        mGid = gid;
        mConvId = convId;
        mName = name;
        mMatchTypes = matchTypes;
    }

    @Override
    public void setAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, mGid, imageView, true);
        // Clicks on the avatar go to onClick, which opens the group by getKey, so the listener
        // must be set on every bind.
        imageView.setOnClickListener(this);
    }

    @Override
    public void setSubTitle(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(final Context context) {
        // Observable.create defers icon generation until subscription, so it runs on whichever
        // thread subscribes.
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // The icon comes first and the name after. Both are appended into one builder so
                // the icon's spans are kept.
                stringBuilder.append(GroupUtil.generateGroupIcon(context, mGid));
                stringBuilder.append(mName);
                subscriber.onNext(stringBuilder);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public String getKey() {
        // The group id is the key, so results that point at the same group count as the same
        // entry.
        return mGid;
    }

    @Override
    public void onClick(View view) {
        AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, getKey(), view.getContext());
    }

}
