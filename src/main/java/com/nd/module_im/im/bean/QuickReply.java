/*
 * Quick-reply text owned by one user, stored in the uu_quickreply table with its order index, a
 * resource id and a UUID. The no-argument constructor ties a new reply to the current user, gives
 * it a fresh random UUID and sets the resource id to -1. equals and hashCode compare every stored
 * column, the table id included.
 */
package com.nd.module_im.im.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.module_im.IMGlobalVariable;

import java.util.UUID;

@Table(name = "uu_quickreply")
public class QuickReply {
    @Id
    @Column(column = "_id")
    @NotNull
    private int _id;
    @Column(column = "uid")
    private long mUid;
    @Column(column = "text")
    private String mText;
    @Column(column = "resid")
    private  int mResId;
    /**
     * Position among the user's replies, stored in the _index column; QuickReplyList.resort
     * rewrites it from list order.
     */
    @Column(column = "_index")
    private int mOrder;
    @Column(column = "uuid")
    private String mUUID;

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public QuickReply() {
        mUid = IMGlobalVariable.getCurrentUid();
        mUUID = UUID.randomUUID().toString();
        mResId = -1;
    }

    /**
     * Sets only the user id: the UUID stays null and the resource id stays 0, unlike the
     * no-argument constructor.
     */
    public QuickReply(long uid) {
        this.mUid = uid;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUUID(String uuid) {
        mUUID = uuid;
    }

    public long getUid() {
        return mUid;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getText() {
        return mText;
    }

    public String getUUID() {
        return mUUID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuickReply that = (QuickReply) o;

        if (_id != that._id) return false;
        if (mUid != that.mUid) return false;
        if (mResId != that.mResId) return false;
        if (mOrder != that.mOrder) return false;
        if (!mText.equals(that.mText)) return false;
        return mUUID.equals(that.mUUID);

    }

    /**
     * Combines the same fields as equals, folding the 64-bit uid into an int by XOR of its two
     * halves, so equal replies share a hash.
     */
    @Override
    public int hashCode() {
        int result = _id;
        result = 31 * result + (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + mText.hashCode();
        result = 31 * result + mResId;
        result = 31 * result + mOrder;
        result = 31 * result + mUUID.hashCode();
        return result;
    }
}
