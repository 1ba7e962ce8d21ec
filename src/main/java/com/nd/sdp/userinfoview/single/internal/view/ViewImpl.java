/*
 * A frame layout that shows one item of a user's info. When it is given a template row and its
 * user data, it asks the injected factory for a particle and hosts that particle's view as its
 * only child. If the factory hands back the same particle, the view is only made visible again;
 * otherwise the children are replaced. The template, data, key and creation id are kept across
 * state saving through SavedState. Restoring that state does not call update, so the shown
 * particle is not rebuilt from it.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.utils.ViewIdGenerator;

import javax.inject.Inject;

public class ViewImpl extends FrameLayout implements IUserInfoViewInternal {
    /**
     * Set by the injection in the constructor; update dereferences it, so it must be filled before
     * any data is bound.
     */
    @Inject
    IFactory mIFactory;

    private DBTemplate mDBTemplate;
    private DBUserData mDBUserData;
    private IParticle mIParticle;
    private InfoKey mInfoKey;
    private long mCreateId;

    public ViewImpl(final Context context) {
        super(context);

        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);

        // Android saves and restores a view's state only when it has an id, so onSaveInstanceState
        // relies on this generated id.
        setId(ViewIdGenerator.generateViewId());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superSate = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superSate);
        savedState.mDBTemplate = mDBTemplate;
        savedState.mDBUserData = mDBUserData;
        savedState.mInfoKey = mInfoKey;
        savedState.mCreateId = mCreateId;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state this class did not write goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        mDBTemplate = savedState.mDBTemplate;
        mDBUserData = savedState.mDBUserData;
        mInfoKey = savedState.mInfoKey;
        mCreateId = savedState.mCreateId;
    }

    @Override
    public void setDbUserInfo(DBTemplate dbTemplate, DBUserData userData) {
        mDBTemplate = dbTemplate;
        mDBUserData = userData;
        // A null template or null user data makes update hide the current particle instead of
        // building one.
        update();
    }

    @Override
    public void setInfoKey(InfoKey infoKey) {
        mInfoKey = infoKey;
    }

    @Override
    public InfoKey getInfoKey() {
        return mInfoKey;
    }

    @Override
    public void setCreateId(long createId) {
        mCreateId = createId;
    }

    @Override
    public long getCreateId() {
        return mCreateId;
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        // Before a particle exists the width is dropped, not stored, so it has to be set again
        // after data arrives.
        if (mIParticle != null) {
            mIParticle.setMaxWidth(maxWidth);
        }
    }

    @Override
    public int getType() {
        if (mIParticle != null) {
            return mIParticle.getType();
        }

        // -1 means no particle has been created yet.
        return -1;
    }

    @Override
    public boolean isMono() {
        // Both flags read false until a particle exists.
        return null != mIParticle && mIParticle.isMono();
    }

    @Override
    public boolean isAuto() {
        return null != mIParticle && mIParticle.isAuto();
    }

    /**
     * Hides the particle's view but keeps the particle, so the next update can offer it to the
     * factory for reuse.
     */
    @Override
    public void reset() {
        if (mIParticle != null) {
            mIParticle.getView().setVisibility(View.GONE);
        }
    }

    private void update() {
        // Runs on every update, even when the data is missing.
        setFocusable(true);

        if (mDBTemplate == null || mDBUserData == null) {
            reset();
        } else {
            // The current particle, possibly null, is passed in; getting back the very same
            // instance means the existing child view can stay.
            IParticle iParticle = mIFactory.get(getContext(), mDBTemplate, mDBUserData, mIParticle);
            if (iParticle != mIParticle) {
                // Clears the old particle's view so the layout keeps exactly one child.
                removeAllViews();

                mIParticle = iParticle;
                View view = mIParticle.getView();

                addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                // Same particle: undoes any GONE left by reset.
                mIParticle.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Parcel form of the bound state. The template, user data, key and creation id are written and
     * read in the same order, so changing one side without the other breaks restoring.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private DBTemplate mDBTemplate;
        private DBUserData mDBUserData;
        private InfoKey mInfoKey;
        private long mCreateId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // readParcelable needs a loader that can find each concrete type, so each type's own
            // class loader is used.
            mDBTemplate = in.readParcelable(DBTemplate.class.getClassLoader());
            mDBUserData = in.readParcelable(DBUserData.class.getClassLoader());
            mInfoKey = in.readParcelable(InfoKey.class.getClassLoader());
            mCreateId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(mDBTemplate, flags);
            dest.writeParcelable(mDBUserData, flags);
            dest.writeParcelable(mInfoKey, flags);
            dest.writeLong(mCreateId);
        }
    }
}
