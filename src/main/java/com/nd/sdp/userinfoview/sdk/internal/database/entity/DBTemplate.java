/*
 * Holds one item of a display template: its ids, type, order, colours, font and icon settings, row
 * limit, overflow, flags, link, four key-value config maps and an update time. Instances come from
 * database rows via DbUtil.getDBTemplate or from a Parcel. Every field reference is final after
 * construction. writeToParcel and the private Parcel constructor must list the same fields in the
 * same order with matching types, because a Parcel keeps no field names.
 */
package com.nd.sdp.userinfoview.sdk.internal.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class DBTemplate implements Parcelable{

    private final String mTemplateId;
    private final String mItemId;
    private final String mType;
    private final int mOrder;
    private final String mBgColor;
    private final String mFontColor;
    private final String mFontSize;
    private final String mIconId;
    private final int mIconWidth;
    private final int mIconHeight;
    private final int mRowLimit;
    private final String mOverflow;
    private final boolean mAuto;
    private final boolean mMono;
    private final String mMask;
    private final boolean mHasLink;
    private final String mLink;
    private final Map<String, String> mTextConfig;
    private final Map<String, String> mBgColorConfig;
    private final Map<String, String> mFontColorConfig;
    private final Map<String, String> mIconIdConfig;
    private final long mUpdateTime;

    /**
     * Stores every argument as given, including the maps by reference, so later changes to a
     * passed-in map show through the getters.
     */
    public DBTemplate(String templateId,
                      String itemId,
                      String type,
                      int order,
                      String bgColor,
                      String fontColor,
                      String fontSize,
                      String iconId,
                      int iconWidth,
                      int iconHeight,
                      int rowLimit,
                      String overflow,
                      boolean auto,
                      boolean mono,
                      String mask,
                      boolean hasLink,
                      String link,
                      Map<String, String> textConfig,
                      Map<String, String> bgColorConfig,
                      Map<String, String> fontColorConfig,
                      Map<String, String> iconIdConfig,
                      long updateTime) {
        mTemplateId = templateId;
        mItemId = itemId;
        mType = type;
        mOrder = order;
        mBgColor = bgColor;
        mFontColor = fontColor;
        mFontSize = fontSize;
        mIconId = iconId;
        mIconWidth = iconWidth;
        mIconHeight = iconHeight;
        mRowLimit = rowLimit;
        mOverflow = overflow;
        mAuto = auto;
        mMono = mono;
        mMask = mask;
        mHasLink = hasLink;
        mLink = link;
        mTextConfig = textConfig;
        mBgColorConfig = bgColorConfig;
        mFontColorConfig = fontColorConfig;
        mIconIdConfig = iconIdConfig;
        mUpdateTime = updateTime;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. A field added, removed or
     * moved in one of the two methods must be changed the same way in the other, or every later
     * field is read from the wrong position.
     */
    private DBTemplate(Parcel in) {
        mTemplateId = in.readString();
        mItemId = in.readString();
        mType = in.readString();
        mOrder = in.readInt();
        mBgColor = in.readString();
        mFontColor = in.readString();
        mFontSize = in.readString();
        mIconId = in.readString();
        mIconWidth = in.readInt();
        mIconHeight = in.readInt();
        mRowLimit = in.readInt();
        mOverflow = in.readString();
        // Each flag travels as one byte, and any nonzero byte reads as true.
        mAuto = in.readByte() != 0;
        mMono = in.readByte() != 0;
        mMask = in.readString();
        mHasLink = in.readByte() != 0;
        mLink = in.readString();
        // readHashMap rebuilds each config as a HashMap, whatever Map type was written.
        mTextConfig = in.readHashMap(Map.class.getClassLoader());
        mBgColorConfig = in.readHashMap(Map.class.getClassLoader());
        mFontColorConfig = in.readHashMap(Map.class.getClassLoader());
        mIconIdConfig = in.readHashMap(Map.class.getClassLoader());
        mUpdateTime = in.readLong();
    }

    /**
     * Zero because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTemplateId);
        dest.writeString(mItemId);
        dest.writeString(mType);
        dest.writeInt(mOrder);
        dest.writeString(mBgColor);
        dest.writeString(mFontColor);
        dest.writeString(mFontSize);
        dest.writeString(mIconId);
        dest.writeInt(mIconWidth);
        dest.writeInt(mIconHeight);
        dest.writeInt(mRowLimit);
        dest.writeString(mOverflow);
        // Each flag is written as a 1 or 0 byte, which the Parcel constructor reads back as
        // nonzero or zero.
        dest.writeByte((byte) (mAuto ? 1 : 0));
        dest.writeByte((byte) (mMono ? 1 : 0));
        dest.writeString(mMask);
        dest.writeByte((byte) (mHasLink ? 1 : 0));
        dest.writeString(mLink);
        // The maps are written in the order the constructor reads them: text, background colour,
        // font colour, icon id.
        dest.writeMap(mTextConfig);
        dest.writeMap(mBgColorConfig);
        dest.writeMap(mFontColorConfig);
        dest.writeMap(mIconIdConfig);
        dest.writeLong(mUpdateTime);
    }

    /**
     * Parcelable requires this static CREATOR so that instances and arrays can be rebuilt from a
     * Parcel.
     */
    public static final Creator<DBTemplate> CREATOR = new Creator<DBTemplate>() {
        @Override
        public DBTemplate createFromParcel(Parcel in) {
            return new DBTemplate(in);
        }

        @Override
        public DBTemplate[] newArray(int size) {
            return new DBTemplate[size];
        }
    };

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getItemId() {
        return mItemId;
    }

    public String getType() {
        return mType;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public String getFontSize() {
        return mFontSize;
    }

    public String getIconId() {
        return mIconId;
    }

    public int getIconWidth() {
        return mIconWidth;
    }

    public int getIconHeight() {
        return mIconHeight;
    }

    public int getRowLimit() {
        return mRowLimit;
    }

    public String getOverflow() {
        return mOverflow;
    }

    /**
     * True only when the auto column held 1, or when the parcel byte was nonzero.
     */
    public boolean isAuto() {
        return mAuto;
    }

    public boolean isMono() {
        return mMono;
    }

    public String getMask() {
        return mMask;
    }

    public boolean isHasLink() {
        return mHasLink;
    }

    public String getLink() {
        return mLink;
    }

    /**
     * Returns the stored map itself, so a caller that edits it changes it for every holder of this
     * object.
     */
    public Map<String, String> getTextConfig() {
        return mTextConfig;
    }

    public Map<String, String> getBgColorConfig() {
        return mBgColorConfig;
    }

    public Map<String, String> getFontColorConfig() {
        return mFontColorConfig;
    }

    public Map<String, String> getIconIdConfig() {
        return mIconIdConfig;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }
}
