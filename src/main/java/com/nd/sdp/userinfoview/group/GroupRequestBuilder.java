/*
 * Collects the settings for one user-info group view and turns them into a GroupRequest, reusing
 * builders through a static free list. obtain pops a pooled builder or creates one, the setters
 * fill it, and build copies each field into a pooled GroupRequest. recycle clears the builder and
 * pushes it back, so a builder must not be used after recycle. The pool is a linked list through
 * next, capped at MAX_POOL_SIZE and guarded by sPoolSync. Parceling carries only the plain values
 * and the nested default builders, so context, views and listeners are null on the receiving side.
 */
package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.nd.sdp.userinfoview.group.internal.GroupRequest;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class GroupRequestBuilder implements Parcelable {

    /**
     * SOURCE retention keeps this marker out of class files; it only tags the int parameters and
     * fields that hold a view type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface viewType {
    }

    /**
     * Points to the next free builder while this one is in the pool, and is null while the builder
     * is in use.
     */
    GroupRequestBuilder next;
    private static GroupRequestBuilder sPool;
    private static int sPoolSize;
    /**
     * Once this many builders are pooled, recycle leaves any further ones to the garbage
     * collector.
     */
    private static final int MAX_POOL_SIZE = 1000;
    private static final Object sPoolSync = new Object();

    private Context mContext;
    private int mWidth;
    private int mInsertViewWidth;

    private View mInsertView;
    private IUserInfoGroupView mRecycleUIV;

    private DefaultNicknameBuilder mDefaultNicknameBuilder;
    private DefaultAvatarBuilder mDefaultAvatarBuilder;
    private String mTemplateId;
    private long mUid;
    private Map<String, String> mExtraParam;
    private IUIVGMeasureListener mMeasureListener;
    private AvatarClickListener mAvatarClickListener;

    @viewType
    private int mViewType = 6;

    private GroupRequestBuilder() {

    }

    /**
     * Takes the pool head under the lock: a pool A→B of size 2 returns A and leaves B with size 1.
     * An empty pool falls through to a new builder, created outside the lock.
     */
    public static GroupRequestBuilder obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                GroupRequestBuilder builder = sPool;
                sPool = builder.next;
                builder.next = null;
                sPoolSize--;
                return builder;
            }
        }
        return new GroupRequestBuilder();
    }

    /**
     * Resets each field to its constructor default, view type included. It recycles the nested
     * default builders before dropping them, because build may have created them.
     */
    public void recycle() {
        mContext = null;
        mWidth = 0;
        mInsertViewWidth = 0;
        mInsertView = null;
        mRecycleUIV = null;
        mTemplateId = null;
        mUid = 0L;
        mExtraParam = null;
        mMeasureListener = null;
        mAvatarClickListener = null;
        mViewType = 6;
        if (mDefaultAvatarBuilder != null) {
            mDefaultAvatarBuilder.recycle();
        }
        mDefaultAvatarBuilder = null;
        if (mDefaultNicknameBuilder != null) {
            mDefaultNicknameBuilder.recycle();
        }
        mDefaultNicknameBuilder = null;
        // Only the push is locked; the reset above needs no lock because this builder is not yet
        // reachable from the pool.
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * 设置 Context
     */
    public GroupRequestBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * 设置UserInfoGroupView 的 width
     */
    public GroupRequestBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * 设置插入的View
     */
    public GroupRequestBuilder setInsertView(View insertView) {
        mInsertView = insertView;
        return this;
    }

    /**
     * 设置插入的View width
     */
    public GroupRequestBuilder setInsertViewWidth(int insertViewWidth) {
        mInsertViewWidth = insertViewWidth;
        return this;
    }

    /**
     * 设置待复用的UserInfoGroupView
     */
    public GroupRequestBuilder setRecycleUIV(IUserInfoGroupView recycleUIV) {
        mRecycleUIV = recycleUIV;
        return this;
    }

    /**
     * 设置默认展示的样式
     */
    public GroupRequestBuilder setDefaultViewType(@viewType int defaultViewType) {
        mViewType = defaultViewType;
        return this;
    }

    /**
     * 设置默认昵称
     */
    public GroupRequestBuilder setDefaultNicknameBuilder(DefaultNicknameBuilder defaultNicknameBuilder) {
        mDefaultNicknameBuilder = defaultNicknameBuilder;
        return this;
    }

    /**
     * 设置默认头像
     */
    public GroupRequestBuilder setDefaultAvatarBuilder(DefaultAvatarBuilder defaultAvatarBuilder) {
        mDefaultAvatarBuilder = defaultAvatarBuilder;
        return this;
    }

    /**
     * 设置组件 id
     */
    public GroupRequestBuilder setComponentId(String templateId) {
        mTemplateId = templateId;
        return this;
    }

    /**
     * 设置 uid
     */
    public GroupRequestBuilder setUid(long uid) {
        mUid = uid;
        return this;
    }

    /**
     * 设置额外参数
     */
    public GroupRequestBuilder setExtraParam(Map<String, String> extraParam) {
        mExtraParam = extraParam;
        return this;
    }

    /**
     * @param listener 设置测量回调
     */
    public GroupRequestBuilder setGroupViewMeasureListener(IUIVGMeasureListener listener) {
        mMeasureListener = listener;
        return this;
    }

    /**
     * @param listener 设置点击头像的回调
     */
    public GroupRequestBuilder setAvatarClickListener(AvatarClickListener listener) {
        mAvatarClickListener = listener;
        return this;
    }

    /**
     * 创建GroupRequest
     */
    public GroupRequest build() {
        // The request comes from its own pool and gets field-by-field copies, so a later setter
        // call on this builder does not alter a request that was already built.
        GroupRequest request = GroupRequest.obtain();
        request.mContext = mContext;
        request.mInsertView = mInsertView;
        request.mInsertViewWidth = mInsertViewWidth;
        request.mWidth = mWidth;
        request.mRecycleUIV = mRecycleUIV;

        // Missing default builders are created and kept on this builder. Each build therefore
        // yields a default avatar and nickname, and recycle later returns these builders to their
        // pools.
        if (mDefaultAvatarBuilder == null) {
            mDefaultAvatarBuilder = DefaultAvatarBuilder.obtain();
        }
        request.mDefaultAvatar = mDefaultAvatarBuilder.build();

        if (mDefaultNicknameBuilder == null) {
            mDefaultNicknameBuilder = DefaultNicknameBuilder.obtain();
        }
        request.mDefaultNickname = mDefaultNicknameBuilder.build();

        request.mTemplateId = mTemplateId;

        request.mUid = mUid;
        request.mExtraParams = mExtraParam;
        request.mDefaultViewType = mViewType;
        request.mMeasureListener = mMeasureListener;
        request.mAvatarClickListener = mAvatarClickListener;
        return request;
    }

    public static final Creator<GroupRequestBuilder> CREATOR = new Creator<GroupRequestBuilder>() {
        @Override
        public GroupRequestBuilder createFromParcel(Parcel source) {
            // Starts from a pooled or new builder, both of which have null context, views and
            // listeners, so those fields stay null after unparceling.
            GroupRequestBuilder builder = GroupRequestBuilder.obtain();
            builder.readFromParcel(source);
            return builder;
        }

        @Override
        public GroupRequestBuilder[] newArray(int size) {
            return new GroupRequestBuilder[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: width, insert view width, view type,
     * nickname builder, avatar builder, template id, uid, next, then the extra map.
     */
    private void readFromParcel(Parcel in) {
        mWidth = in.readInt();
        mInsertViewWidth = in.readInt();
        mViewType = in.readInt();
        mDefaultNicknameBuilder = in.readParcelable(DefaultNicknameBuilder.class.getClassLoader());
        mDefaultAvatarBuilder = in.readParcelable(DefaultAvatarBuilder.class.getClassLoader());
        mTemplateId = in.readString();
        mUid = in.readLong();
        next = in.readParcelable(GroupRequestBuilder.class.getClassLoader());

        int size = in.readInt();
        // A null map was written as size 0, so it comes back as an empty HashMap rather than null.
        mExtraParam = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            mExtraParam.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWidth);
        dest.writeInt(mInsertViewWidth);
        dest.writeInt(mViewType);
        dest.writeParcelable(mDefaultNicknameBuilder, flags);
        dest.writeParcelable(mDefaultAvatarBuilder, flags);
        dest.writeString(mTemplateId);
        dest.writeLong(mUid);
        dest.writeParcelable(next, flags);

        // A null map is written as size 0 so the reader's loop still finds its count; {"a":"1"} is
        // written as 1, "a", "1".
        if (mExtraParam == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(mExtraParam.size());
        for (Map.Entry<String, String> entry : mExtraParam.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
