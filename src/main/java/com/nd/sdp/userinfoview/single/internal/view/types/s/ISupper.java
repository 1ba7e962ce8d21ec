/*
 * Base for particles drawn as an image. Binding a template and user data through setDbUserInfo
 * makes onMeasure size the view as a square of the template's icon size. Except for avatar
 * templates, binding also wires the template link as a click action. The bound template, user
 * data, info key and creation id go into a SavedState on save and are copied back on restore, so
 * they survive view recreation. Here getType returns -1, reset does nothing and getContentText
 * returns null.
 */
package com.nd.sdp.userinfoview.single.internal.view.types.s;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleUtil;
import com.nd.sdp.userinfoview.single.utils.ViewIdGenerator;

/**
 * iView父类
 */
public abstract class ISupper extends AppCompatImageView implements IParticle {


    private InfoKey mInfoKey;
    /**
     * Set through setCreateId; used only by getCreateId and by state save and restore.
     */
    private long mCreateId;

    protected DBTemplate mDBTemplate;
    protected DBUserData mDBUserData;

    public ISupper(final Context context) {
        super(context);
        // Android saves and restores view state only for views with an id, so without one
        // onSaveInstanceState would never be used.
        setId(ViewIdGenerator.generateViewId());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Before binding, the view measures like a normal image. Once user data is set, the
        // measure specs are ignored and mDBTemplate must be non-null, which setDbUserInfo ensures
        // by setting both together.
        if (mDBUserData == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measureSize = ParticleUtil.
                    getIconSize(getContext(), mDBTemplate);

            setMeasuredDimension(measureSize, measureSize);
        }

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
        ss.mCreateId=this.mCreateId;
        return ss;
    }

    /**
     * 恢复视图状态
     *
     * @param state state
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // A state of another type goes straight to the superclass and leaves the bound fields
        // unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.mDBTemplate = ss.mDBTemplate;
        this.mDBUserData = ss.mDBUserData;
        this.mInfoKey = ss.mInfoKey;
        this.mCreateId=ss.mCreateId;
    }


    /**
     * 视图状态类
     */
    public static class SavedState extends BaseSavedState {
        private DBTemplate mDBTemplate;
        private DBUserData mDBUserData;
        private InfoKey mInfoKey;
        private long mCreateId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads must follow the order in writeToParcel: template, user data, info key, then
            // creation id.
            this.mDBTemplate = (DBTemplate) in.readParcelable(DBTemplate.class.getClassLoader());
            this.mDBUserData = in.readParcelable(DBUserData.class.getClassLoader());
            this.mInfoKey = in.readParcelable(InfoKey.class.getClassLoader());
            this.mCreateId=in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(this.mDBTemplate, flags);
            out.writeParcelable(this.mDBUserData, flags);
            out.writeParcelable(this.mInfoKey, flags);
            out.writeLong(this.mCreateId);
        }

        /**
         * Parcelable needs this so the state can be rebuilt from a parcel.
         */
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


    @Override
    public void setDbUserInfo(final DBTemplate iTemplate, final DBUserData iUserData) {
        this.mDBTemplate = iTemplate;
        this.mDBUserData = iUserData;

        // Avatar templates skip LinkUtil, so their clickability stays as it was. iTemplate must be
        // non-null.
        if("AVATAR".equals(iTemplate.getType())){
            return;
        }
        LinkUtil.setClickLinkEvent(mDBTemplate,this);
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
        // When the allowed width is smaller than the icon, the measured size becomes 0 by 0 so the
        // icon takes no space.
        if (iMaxWidth < ParticleUtil.getIconSize(getContext(), mDBTemplate)) {

            setMeasuredDimension(0, 0);
        }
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
        return (String)getContentDescription();

    }

    @Override
    public void setVisionAccessibility(final int iModel) {
        // setImportantForAccessibility exists only from API 16, so older devices ignore the mode.
        if (Build.VERSION.SDK_INT >= 16){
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
    @Nullable
    @Override
    public String getContentText() {
        return null;
    }
    @Override
    public View getView() {
        return this;
    }

}
