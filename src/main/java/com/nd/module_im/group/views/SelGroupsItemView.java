/*
 * Binds one row of a group picker: the avatar, the name prefixed by a group icon, a checkbox, and
 * a separate look for groups that cannot be picked. setData turns the group id into a string and
 * passes it to each setter. The child views are looked up in onFinishInflate, so the row must come
 * from a layout before setData is called. The name comes from an observable of the contact cache,
 * and the subscription is kept so that a rebind or detach cancels it before a stale name lands on
 * a reused row.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.util.GroupUtil;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SelGroupsItemView extends RelativeLayout {

    private CheckBox mCbCheck;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvCount;
    private ImageView mIvCantCheck;
    private ImageView mIvAvatarCover;
    private Subscription mGetNameSub;

    public SelGroupsItemView(Context context) {
        super(context);
    }

    public SelGroupsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelGroupsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child view fields are filled only here; a row built by a constructor without inflation
     * keeps them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCbCheck = (CheckBox) findViewById(R.id.cb_check);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mIvCantCheck = (ImageView) findViewById(R.id.iv_cant_check);
        mIvAvatarCover = (ImageView) findViewById(R.id.iv_avatar_cover);
    }

    /**
     * @param checked  默认是否被选中
     * @param position 为1时隐藏勾选框
     * @param info     数据
     */
    public void setData(final boolean checked, int position, CheckableGroupInfo info) {
        // The gid becomes a string by concatenation, e.g. 1024 gives "1024", which serves as the
        // avatar tag and the cache key.
        final String sGid = info.getGroup().getGid() + "";
        setAvatar(sGid);
        setCheck(info.isCheckable(), checked, sGid);
        setName(sGid);
        setCount(sGid);
        // setCheck has already run, so for position 1 the checkbox ends up hidden even on a
        // checkable row.
        if (position == 1) {
            mCbCheck.setVisibility(GONE);
        }
    }

    private void setAvatar(String sGid) {
        // The avatar tag holds the gid last displayed, so rebinding the same group skips loading
        // the image again.
        if (mIvAvatar.getTag() != null && mIvAvatar.getTag() instanceof String && sGid.equals(mIvAvatar.getTag())) {
            return;
        }
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, sGid, mIvAvatar, true);
        mIvAvatar.setTag(sGid);
    }

    private void setName(final String sGid) {
        // Cancels the lookup started for the group previously bound to this reused row.
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        // Each name the cache emits is wrapped with the group icon in a new observable and then
        // written to mTvName.
        mGetNameSub = ContactCacheManagerProxy.getInstance()
                .getDisplayNameKeepAction(ContactCacheType.GROUP, sGid)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(final CharSequence name) {
                        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                            @Override
                            public void call(Subscriber<? super CharSequence> subscriber) {
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                // The icon span is appended first, so the row reads as the icon
                                // followed by the name.
                                spannableStringBuilder.append(GroupUtil.generateGroupIcon(getContext(), sGid));
                                spannableStringBuilder.append(name);
                                subscriber.onNext(spannableStringBuilder);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        mTvName.setText(charSequence);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so mTvName keeps whatever text it had before.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void setCheck(boolean isCheckable, boolean checked, String sGid) {
        _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(sGid));
        // A non-checkable row is unchecked, its checkbox hidden, its avatar covered and marked
        // with the cannot-check icon, and its name drawn in the disabled color; the return skips
        // the checkable styling.
        if (!isCheckable) {
            mCbCheck.setChecked(false);
            mCbCheck.setVisibility(GONE);

            mIvAvatarCover.setVisibility(VISIBLE);
            mIvCantCheck.setVisibility(VISIBLE);
            mTvName.setTextColor(getContext().getResources().getColor(R.color.im_chat_sel_group_item_unable_text_color));
            return;
        }
        // A checkable row has to undo the non-checkable styling explicitly, because a recycled row
        // may still carry it.
        mCbCheck.setVisibility(VISIBLE);
        mIvCantCheck.setVisibility(GONE);
        mIvAvatarCover.setVisibility(GONE);

        if (checked) {
            mCbCheck.setChecked(true);
        } else {
            mCbCheck.setChecked(false);
        }
        mTvName.setTextColor(getContext().getResources().getColor(R.color.im_chat_search_group_result_name_color));
    }

    /**
     * The count is always hidden; sGid is not used.
     */
    private void setCount(String sGid) {
        mTvCount.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the name lookup so that it no longer writes into a detached row.
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
    }
}
