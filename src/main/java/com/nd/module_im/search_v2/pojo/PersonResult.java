/*
 * Holds one person hit in the search results. A result is built through Builder, or from an
 * org-tree user by fromUser, or from a bare uid by fromUid. The title is the nickname, with the
 * org code or org name added, and when no nickname is known it is fetched from the user contact
 * cache and may be kept. The subtitle is the department name. The append methods change fields
 * after construction, so the title built later reflects them.
 */
package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * 联系人搜索结果
 */
public class PersonResult extends BaseResult implements View.OnClickListener {

    private final String mUid;
    /**
     * These fields are left mutable so that the append methods, and the cache lookup in
     * getMainTitleObservable, can fill them in after the result is built.
     */
    private String mNickname;
    private String mOrgCode;
    private String mNodeName;
    private final String mConvId;
    private String mOrgName;

    private PersonResult(Builder builder) {
        mUid = builder.mUid;
        mNickname = builder.mNickname;
        mOrgCode = builder.mOrgCode;
        mNodeName = builder.mNodeName;
        mConvId = builder.mConvId;
        mMatchTypes = builder.mMatchTypes;
        mOrgName = builder.mOrgName;
    }

    public String getConvId() {
        return mConvId;
    }

    public String getUid() {
        return mUid;
    }

    public String getNickname() {
        return mNickname;
    }

    @Override
    public void setAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mUid, imageView, true);
        imageView.setOnClickListener(this);
    }

    /**
     * Picks the suffix. When whole virtual-org search is on, the org name is shown if it is
     * present. Otherwise the org code is shown only if it is present and org-code display is
     * enabled.
     */
    private CharSequence getMainTitle(Context context, String name) {
        if (CompPage_OrgTree.isSearchUserFromWholeVOrg()) {
            // 【 1 】 支持“查询结果带所属企业信息”时
            return getMainTitleBase(context, name, mOrgName, !TextUtils.isEmpty(mOrgName));
        } else {
            // 【 2 】 不支持时,直接显示 orgCode
            final boolean showOrgCode = (!TextUtils.isEmpty(mOrgCode)) && CompPage_OrgTree.isOrgCodeVisable();
            return getMainTitleBase(context, name, mOrgCode, showOrgCode);
        }
    }

    private CharSequence getMainTitleBase(Context context, String name, String orgCodeOrName, boolean showOrgCodeOrName) {
        if (showOrgCodeOrName) {
            // Turns the secondary text color into an RGB hex value for HTML. Masking with 0xFFFFFF
            // drops alpha, so 0xFF999999 becomes "#999999".
            String hex = String.format("#%06X", context.getResources().getColor(R.color.common_text_color_secondary) & 0xFFFFFF);

            // Under a right-to-left layout the bracketed org part goes first, so it reads
            // correctly after bidirectional reordering.
            if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == LayoutDirection.RTL) {
                // Both values are HTML-encoded before they go into the markup, so characters such
                // as < or & in a name show as text and are not parsed as tags.
                return Html.fromHtml(String.format("<font color='%s'>(%s)</font> %s", hex,
                        TextUtils.htmlEncode(String.valueOf(orgCodeOrName)), TextUtils.htmlEncode(String.valueOf(name))));
            } else {
                return Html.fromHtml(String.format("%s <font color='%s'>(%s)</font>",
                        TextUtils.htmlEncode(String.valueOf(name)), hex, TextUtils.htmlEncode(String.valueOf(orgCodeOrName))));
            }

        } else {
            // With no suffix the name is returned as is, with no HTML parsing.
            return name;
        }
    }

    @Override
    public Observable<CharSequence> getMainTitleObservable(final Context context) {
        // A known nickname, whether a friend remark, a display name or an appended one, skips the
        // cache lookup entirely.
        if (!TextUtils.isEmpty(mNickname)) {
            return Observable.just(getMainTitle(context, mNickname));
        }

        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, mUid)
                .map(new Func1<NameValue, CharSequence>() {
                    @Override
                    public CharSequence call(NameValue nameValue) {
                        // When the cache marks the value with first set to true, it is saved as
                        // mNickname, so later calls take the fast path above. Other values are
                        // shown but not kept.
                        if (nameValue.first) {
                            mNickname = nameValue.second.toString();
                        }

                        return getMainTitle(context, nameValue.second.toString());
                    }
                });
    }

    @Override
    public void setSubTitle(TextView textView) {
        // An empty department name hides the subtitle. The view is made visible again when there
        // is one, because row views may be reused.
        if (TextUtils.isEmpty(mNodeName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(mNodeName);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getKey() {
        // The uid is the key, so hits for the same user count as the same entry.
        return mUid;
    }

    @Override
    public void onClick(View view) {
        // Tapping the avatar, wired up in setAvatar, opens the person by uid.
        AvatarManger.instance.clickAvatar(MessageEntity.PERSON, getKey(), view.getContext());
    }

    /**
     * Builds a result from a uid alone. Nickname, org code and department are empty, so the title
     * is fetched from the cache, no suffix is shown, and no subtitle is shown. Match type and
     * conversation id stay null.
     */
    public static PersonResult fromUid(long uid) {
        return new Builder(String.valueOf(uid))
                .nickname("")
                .orgCode("")
                .nodeName("")
                .build();
    }

    public static PersonResult fromUser(IUser user, MatchTypes matchTypes) {
        String orgCode = user.getOrgCode();
        Map<String, Object> exInfo = user.getExInfo();
        List<INodeItem> nodeItems = user.getNodeItems();
        // The department is the first node item's name, or null when the user has no node items.
        String nodeName = nodeItems != null && !user.getNodeItems().isEmpty() ? user.getNodeItems().get(0).getNodeName() : null;

        String orgName = null ;
        if(exInfo != null ){
            // The org name is read from the extra info under "org_full_name" and is null when the
            // extra info is absent.
            orgName = (String) exInfo.get("org_full_name");
        }
        String nickname = null ;
        // The friend cache is keyed by the uid as a string. A friend's remark name takes priority
        // over the org display name.
        Friend friend = FriendCacheManager.getInstance().getFriend("" + user.getUid());
        if(friend != null) {
            nickname = friend.getRemarkName();
        }

        // When there is no remark, the org adapter's display name for the user is used instead.
        if( TextUtils.isEmpty(nickname)){
            nickname = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
        }

        // The conversation id is not set here, so results built from a user have a null
        // conversation id.
        PersonResult builder = new Builder(String.valueOf(user.getUid()))
                .nickname(nickname)
                .orgCode(orgCode)
                .nodeName(nodeName)
                .matchTypes(matchTypes)
                .orgName(orgName)
                .build();
        return builder;
    }

    /**
     * 追加企业code信息
     */
    public void appendOrgCode(String orgCode) {
        // Later calls to getMainTitleObservable use the new value, but titles already emitted are
        // not changed.
        mOrgCode = orgCode;
    }

    /**
     * 追加默认名信息
     */
    public void appendNickname(String nickname) {
        mNickname = nickname;
    }

    /**
     * 追加部门名信息
     */
    public void appendNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    /**
     * 追加企业名称信息
     */
    public void appendOrgName(String orgName) {
        mOrgName = orgName;
    }

    /**
     * Only the uid is required. Every other field defaults to null unless its setter is called
     * before build.
     */
    public static final class Builder {
        private String mUid;
        private String mNickname;
        private String mOrgCode;
        private String mNodeName;
        private String mConvId;
        private MatchTypes mMatchTypes;
        private String mOrgName;

        public Builder(String uid) {
            mUid = uid;
        }

        public Builder nickname(String nickname) {
            mNickname = nickname;
            return this;
        }

        public Builder orgCode(String orgCode) {
            mOrgCode = orgCode;
            return this;
        }

        public Builder nodeName(String nodeName) {
            mNodeName = nodeName;
            return this;
        }

        public Builder convId(String convId) {
            mConvId = convId;
            return this;
        }

        public Builder matchTypes(MatchTypes matchTypes) {
            mMatchTypes = matchTypes;
            return this;
        }

        public Builder orgName(String orgName) {
            mOrgName = orgName;
            return this;
        }

        public PersonResult build() {
            return new PersonResult(this);
        }
    }

}
