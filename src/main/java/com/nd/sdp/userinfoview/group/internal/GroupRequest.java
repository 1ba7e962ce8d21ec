/*
 * Holds the parameters for building one group user-info view, and keeps a static free list of
 * spent instances so they can be reused. Callers take an instance from obtain, fill its public
 * fields, and hand it back with recycle. Recycle clears every reference and pushes the instance
 * onto the list unless 1000 are already pooled. Parceling writes only plain values, the extra
 * params, the two default objects and the next link, in a fixed order that readFromParcel reads
 * back; context, views and listeners are not written.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.nd.sdp.userinfoview.group.AvatarClickListener;
import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.default_params.DefaultNickname;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前包可见的组合视图参数信息类
 */
public final class GroupRequest implements Parcelable {

    /**
     * Head of a singly linked free list threaded through next; null when the pool is empty.
     */
    private static GroupRequest sPool;

    private static int sPoolSize;

    private static final Object sPoolSync = new Object();

    private static final int MAX_POOL_SIZE = 1000;

    /**
     * 上下文实例
     */
    public Context mContext;

    /**
     * 组合视图宽度
     */
    public int mWidth;

    /**
     * 插入视图宽度
     */
    public int mInsertViewWidth;

    /**
     * 插入视图实例
     */
    public View mInsertView;

    /**
     * 待复用的组合视图实例
     */
    public IUserInfoGroupView mRecycleUIV;

    /**
     * 模板ID
     */
    public String mTemplateId;

    /**
     * 用户ID
     */
    public long mUid;

    /**
     * 扩展参数
     */
    public Map<String, String> mExtraParams;

    /**
     * 视图测量监听器
     */
    public IUIVGMeasureListener mMeasureListener;

    /**
     * 点击头像监听器
     */
    public AvatarClickListener mAvatarClickListener;

    /**
     * 默认视图类型
     */
    public int mDefaultViewType;

    /**
     * 默认名字
     */
    public DefaultNickname mDefaultNickname;

    /**
     * 默认头像
     */
    public DefaultAvatar mDefaultAvatar;

    /**
     * Link to the next pooled instance; null for any instance handed out by obtain.
     */
    GroupRequest next;

    /**
     * Private so instances come only from obtain or the parcel creator.
     */
    private GroupRequest() {
    }

    /**
     * Pops the head of the free list under the lock; when the list is empty it builds a new
     * instance outside the lock.
     */
    public static GroupRequest obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                GroupRequest m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new GroupRequest();
    }

    /**
     * 回收实例
     */
    public void recycle() {
        // References are cleared so a pooled instance does not keep a context, views or listeners
        // alive.
        mContext = null;

        mWidth = 0;
        mInsertViewWidth = 0;

        mInsertView = null;

        mRecycleUIV = null;
        mTemplateId = null;
        mUid = 0;
        mExtraParams = null;

        mMeasureListener = null;
        mAvatarClickListener = null;

        if (mDefaultAvatar != null) {
            mDefaultAvatar.recycle();
        }
        mDefaultAvatar = null;
        if (mDefaultNickname != null) {
            mDefaultNickname.recycle();
        }
        mDefaultNickname = null;

        synchronized (sPoolSync) {
            // At the cap of 1000 the instance is not linked in and is simply left for the garbage
            // collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        mWidth = in.readInt();
        mInsertViewWidth = in.readInt();
        mTemplateId = in.readString();
        mUid = in.readLong();
        int extraParamsSize = in.readInt();
        // A null map is written as size 0, so after a round trip it arrives as an empty HashMap
        // rather than null.
        mExtraParams = new HashMap<>(extraParamsSize);
        for (int i = 0; i < extraParamsSize; i++) {
            String k = in.readString();
            String v = in.readString();
            mExtraParams.put(k, v);
        }
        mDefaultViewType = in.readInt();
        mDefaultNickname = in.readParcelable(DefaultNickname.class.getClassLoader());
        mDefaultAvatar = in.readParcelable(DefaultAvatar.class.getClassLoader());
        next = in.readParcelable(GroupRequest.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWidth);
        dest.writeInt(mInsertViewWidth);
        dest.writeString(mTemplateId);
        dest.writeLong(mUid);
        dest.writeInt(mExtraParams == null ? 0 : mExtraParams.size());
        if (mExtraParams != null) {
            for (Map.Entry<String, String> entry : mExtraParams.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeInt(mDefaultViewType);
        dest.writeParcelable(mDefaultNickname, flags);
        dest.writeParcelable(mDefaultAvatar, flags);
        dest.writeParcelable(next, flags);
    }

    public static final Creator<GroupRequest> CREATOR = new Creator<GroupRequest>() {
        @Override
        public GroupRequest createFromParcel(Parcel in) {
            // Reuses a pooled instance, so the fields the parcel does not carry hold whatever
            // recycle left, or defaults for a new instance.
            GroupRequest groupRequest = obtain();
            groupRequest.readFromParcel(in);
            return groupRequest;
        }

        @Override
        public GroupRequest[] newArray(int size) {
            return new GroupRequest[size];
        }
    };

}
