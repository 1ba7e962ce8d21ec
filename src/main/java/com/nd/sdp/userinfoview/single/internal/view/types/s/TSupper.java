/*
 * Base for particles shown as one line of text that ends in an ellipsis when cut. setDbUserInfo
 * stores the template and user data and always hands the template to LinkUtil, so text particles
 * get link handling for every template type. Template, user data, info key and creation id survive
 * view recreation through a SavedState written and read in a fixed order. Here setMaxWidth and
 * reset do nothing and getType returns -1.
 */
package com.nd.sdp.userinfoview.single.internal.view.types.s;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.utils.ViewIdGenerator;

/**
 * @Description T父类
 */
public abstract class TSupper extends AppCompatTextView implements IParticle {

    private long mCreateId;

    /**
     *  key info
     */
    private InfoKey mInfoKey;



    protected DBUserData mDBUserData;

    protected DBTemplate mDBTemplate;

    public TSupper(final Context iContext) {
        super(iContext);
        // A generated id is needed for Android to save and restore this view's state.
        setId(ViewIdGenerator.generateViewId());
        // With one line and END truncation, long values never wrap; the overflow is cut and shown
        // with an ellipsis.
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

    }

    /**
     * 视图状态类
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Same layout as the image base's SavedState but a separate class, so each base restores
         * only the state it wrote.
         */
        private DBTemplate mDBTemplate;
        private DBUserData mDBUserData;
        private InfoKey mInfoKey;
        private long mCreateId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Must read in the order of writeToParcel: template, user data, info key, creation id.
            this.mDBTemplate = (DBTemplate) in.readParcelable(DBTemplate.class.getClassLoader());
            this.mDBUserData = in.readParcelable(DBUserData.class.getClassLoader());
            this.mInfoKey = in.readParcelable(InfoKey.class.getClassLoader());
            this.mCreateId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(this.mDBTemplate, flags);
            out.writeParcelable(this.mDBUserData, flags);
            out.writeParcelable(this.mInfoKey, flags);
            out.writeLong(this.mCreateId);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 保存视图状态
     *
     * @return p
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.mDBTemplate = this.mDBTemplate;
        ss.mDBUserData = this.mDBUserData;
        ss.mInfoKey = this.mInfoKey;
        ss.mCreateId = this.mCreateId;
        return ss;
    }

    /**
     * 恢复视图状态
     *
     * @param state state
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Any other state type is passed to the superclass unchanged, and the bound fields keep
        // their values.
        if (!(state instanceof TSupper.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        TSupper.SavedState ss = (TSupper.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.mDBTemplate = ss.mDBTemplate;
        this.mDBUserData = ss.mDBUserData;
        this.mInfoKey = ss.mInfoKey;
        this.mCreateId = ss.mCreateId;
    }


    @Override
    public void setDbUserInfo(final DBTemplate iTemplate, final DBUserData iUserData) {
        mDBTemplate = iTemplate;
        mDBUserData = iUserData;

        // Unlike the image base, there is no avatar check, so clickability follows the template's
        // link alone. iTemplate must be non-null.
        LinkUtil.setClickLinkEvent(iTemplate, this);
    }


    @Override
    public String getContentText() {
        // Returns the full text set on the view, not the shortened form drawn with an ellipsis.
        return getText().toString();
    }

    @Override
    public void setInfoKey(final InfoKey iInfoKey) {
        mInfoKey = iInfoKey;
    }

    @Override
    public InfoKey getInfoKey() {
        return mInfoKey;
    }

    @Override
    public void setCreateId(final long iCreateId) {
        mCreateId = iCreateId;
    }

    @Override
    public long getCreateId() {
        return mCreateId;
    }

    @Override
    public void setMaxWidth(final float iMaxWidth) {
    }



    @Override
    public boolean isMono() {
        return mDBTemplate != null && mDBTemplate.isMono();
    }

    @Override
    public boolean isAuto() {
        return mDBTemplate != null && mDBTemplate.isAuto();
    }

    @Override
    public void setVisionContent(final String iVisionContent) {
        setContentDescription(iVisionContent);
    }

    @Override
    public String getVisionContent() {
        return (String) getContentDescription();
    }

    @Override
    public void setVisionAccessibility(final int iModel) {
        // setImportantForAccessibility is available only from API 16, so older devices ignore the
        // mode.
        if (Build.VERSION.SDK_INT >= 16) {
            setImportantForAccessibility(iModel);
        }

    }

    @Override
    public void reset() {
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public View getView() {
        return this;
    }

}
