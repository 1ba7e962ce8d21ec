/*
 * Flattens feedback template items into display rows for a list UI. Each row also carries the
 * user's state (checked flag, typed input, chosen files, uploaded dentry ids) back for submission.
 * get turns each Item into one title row, followed by either a single image row or one row per
 * entry in its checks list, mapping the item's numeric type to a display type. Every row keeps a
 * reference to its source Item, and a whole row, Item included, can be sent through a Parcel.
 */
package com.nd.android.sdp.userfeedback.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.android.sdp.userfeedback.sdk.http.Item;

import java.util.ArrayList;
import java.util.List;

public class DisplayModel implements Parcelable {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MULTI_CHOICE = 1;
    public static final int TYPE_SINGLE_CHOICE = 2;
    public static final int TYPE_INPUT = 3;
    public static final int TYPE_IMAGE = 4;

    /**
     * Stays on title rows and image rows, because setChecksOffset is only called for rows built
     * from a checks entry.
     */
    public static final int INVALID_CHECKS_OFFSET = -1;

    private Item mItem;

    private int mDisplayType;
    private String mText;
    private String mRawText;
    private boolean mIsChecked;
    private String mInput;

    private boolean mIsLastItem;

    /**
     * 选中的选项在checks中的偏移量
     */
    private int mChecksOffset = INVALID_CHECKS_OFFSET;

    /**
     * Uploaded file ids for an image row. getSubmit sends these, not the local paths, as the
     * item's checks.
     */
    private List<String> mDentryIds;

    public DisplayModel() {
    }

    private DisplayModel(int pDisplayType, String pText) {
        this.mDisplayType = pDisplayType;
        this.mText = pText;
    }

    /**
     * Example: an item of type 1 with checks ["A","B"] yields a title row, then row "A" at offset
     * 0, then row "B" at offset 1 with the last-item flag. If isFeedbackType is true, row "A" also
     * starts checked. Each non-image item needs a non-null checks list, and addInputHint fills one
     * in for input items.
     */
    public static ArrayList<DisplayModel> get(List<Item> pItems) {
        ArrayList<DisplayModel> lDisplayModels = new ArrayList<>();
        for (Item lItem : pItems) {
            DisplayModel lTitle = new DisplayModel(TYPE_TITLE, lItem.getTitle());
            lTitle.setItem(lItem);
            lDisplayModels.add(lTitle);

            // 图片类型的item只对应一个显示项
            if (3 == lItem.getType()) {
                // Type 3 becomes TYPE_IMAGE, so this row gets no offset and no text, and getChecks
                // is never read for it.
                @DisplayType int displayType = DisplayModel.getDisplayType(lItem.getType());
                DisplayModel lDisplayModel = new DisplayModel();
                lDisplayModel.setItem(lItem);
                lDisplayModel.setDisplayType(displayType);
                lDisplayModels.add(lDisplayModel);
            } else {
                int size = lItem.getChecks().size();
                for (int i = 0; i < size; i++) {
                    DisplayModel lDisplayModel = new DisplayModel();
                    lDisplayModel.setChecksOffset(i);
                    lDisplayModel.setItem(lItem);

                    @DisplayType int displayType = DisplayModel.getDisplayType(lItem.getType());
                    lDisplayModel.setDisplayType(displayType);
                    switch (displayType) {
                        case DisplayModel.TYPE_MULTI_CHOICE:
                        case DisplayModel.TYPE_SINGLE_CHOICE:
                            // 如果要表示的反馈种类,默认都选中第一种, 也就是1这种, i == 0
                            if (lItem.isFeedbackType() && i == 0) {
                                lDisplayModel.setIsChecked(true);
                            }
                            lDisplayModel.setText(lItem.getChecks().get(i));
                            lDisplayModel.setRawText(lItem.getChecks().get(i));
                            break;
                        // Input rows keep only the entry text, which after addInputHint is the
                        // localized hint. The user's typed value goes into mInput instead.
                        case DisplayModel.TYPE_INPUT:
                            lDisplayModel.setText(lItem.getChecks().get(i));
                            break;
                    }
                    lDisplayModels.add(lDisplayModel);

                    // Only the final checks row of each item gets this flag; title rows and image
                    // rows never do.
                    if (i == size - 1) {
                        lDisplayModel.setIsLastItem(true);
                    }
                }
            }
        }
        return lDisplayModels;
    }

    /**
     * Maps server item type codes to display constants: 0 is input, 1 single choice, 2 multi
     * choice and 3 image. Any other code throws IllegalArgumentException, which aborts the whole
     * get() conversion.
     */
    private static int getDisplayType(int pType) {
        switch (pType) {
            case 0:
                return TYPE_INPUT;
            case 1:
                return TYPE_SINGLE_CHOICE;
            case 2:
                return TYPE_MULTI_CHOICE;
            case 3:
                return TYPE_IMAGE;
            default:
                throw new IllegalArgumentException("wrong type");
        }
    }

    @DisplayType
    public int getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(@DisplayType int displayType) {
        this.mDisplayType = displayType;
    }

    public String getText() {
        return mText;
    }

    public void setText(String pText) {
        this.mText = pText;
    }

    public boolean isLastItem() {
        return mIsLastItem;
    }

    public void setIsLastItem(boolean pIsLastItem) {
        this.mIsLastItem = pIsLastItem;
    }

    public Item getItem() {
        return mItem;
    }

    public void setItem(Item pItem) {
        this.mItem = pItem;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setIsChecked(boolean pIsChecked) {
        this.mIsChecked = pIsChecked;
    }

    public String getInput() {
        return mInput;
    }

    public void setInput(String pInput) {
        this.mInput = pInput;
    }

    public int getChecksOffset() {
        return mChecksOffset;
    }

    public void setChecksOffset(int pChecksOffset) {
        this.mChecksOffset = pChecksOffset;
    }

    /**
     * Local paths of the images chosen for an image row. getSubmit sends the image item only when
     * this list is non-empty.
     */
    private ArrayList<String> mFilePath;
    public List<String> getFilePath() {
        return mFilePath;
    }

    public void setFilePath(ArrayList<String> pFilePath) {
        mFilePath = pFilePath;
    }

    public List<String> getDentryIds() {
        return mDentryIds;
    }

    public void setDentryIds(List<String> pDentryIds) {
        mDentryIds = pDentryIds;
    }

    @Override
    public String toString() {
        return "DisplayModel{" +
                "mDisplayType=" + mDisplayType +
                ", mText='" + mText + '\'' +
                ", mIsChecked=" + mIsChecked +
                ", mInput='" + mInput + '\'' +
                ", mChecksOffset=" + mChecksOffset +
                '}';
    }

    public @interface DisplayType {

    }

    /**
     * The unaltered check text. getSubmit sends it as the chosen value or as the feedback type;
     * input rows never set it.
     */
    public String getRawText() {
        return mRawText;
    }

    public void setRawText(String pRawText) {
        mRawText = pRawText;
    }

    /**
     * The field order here must match the Parcel constructor exactly, so a new field has to be
     * written and read at the same position in both. mItem is written as a Parcelable, so Item
     * must implement Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mDisplayType);
        dest.writeString(this.mText);
        dest.writeByte(mIsLastItem ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mItem, 0);
        dest.writeByte(mIsChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.mInput);
        dest.writeString(this.mRawText);
        dest.writeInt(this.mChecksOffset);
        dest.writeStringList(this.mDentryIds);
        dest.writeStringList(this.mFilePath);
    }

    /**
     * Fields are read back in the order written by writeToParcel.
     */
    protected DisplayModel(Parcel in) {
        this.mDisplayType = in.readInt();
        this.mText = in.readString();
        this.mIsLastItem = in.readByte() != 0;
        this.mItem = in.readParcelable(Item.class.getClassLoader());
        this.mIsChecked = in.readByte() != 0;
        this.mInput = in.readString();
        this.mRawText = in.readString();
        this.mChecksOffset = in.readInt();
        // A list written as null reads back as null; otherwise it comes back as a new ArrayList.
        this.mDentryIds = in.createStringArrayList();
        this.mFilePath = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DisplayModel> CREATOR = new Parcelable.Creator<DisplayModel>() {
        @Override
        public DisplayModel createFromParcel(Parcel source) {
            return new DisplayModel(source);
        }

        @Override
        public DisplayModel[] newArray(int size) {
            return new DisplayModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
