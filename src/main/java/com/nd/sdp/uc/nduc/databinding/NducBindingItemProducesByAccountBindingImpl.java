/*
 * Fills one account row from a BindingItemAppInfos model. The first row becomes the name, the
 * second and third rows are hidden when empty, an avatar is loaded from the id and account type,
 * and the app-info list is handed to DataBindingHelper to fill a LinearLayout. The model exposes
 * nothing observable, so only setBinding (bit 0x1) or invalidateAll (bit 0x2) leads to a refresh.
 * Each executeBindings pass re-reads every getter and rewrites every bound view together.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.appinfos.BindingItemAppInfos;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.uc.account.bean.AppInfo;

import java.util.List;

public class NducBindingItemProducesByAccountBindingImpl extends NducBindingItemProducesByAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression are placed in slots 6 to 9 of the mapped array,
        // after slots 0 to 5, which hold bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_all, 6);
        sViewsWithIds.put(R.id.ll_info, 7);
        sViewsWithIds.put(R.id.tv_active, 8);
        sViewsWithIds.put(R.id.v_bottom, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView5;

    public NducBindingItemProducesByAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 4 are the avatar and three text views, 5 is the list
        // container, and 6 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NducBindingItemProducesByAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, matching the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 5 is the LinearLayout that DataBindingHelper.showAppInfoList fills; it has no
        // public field.
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAvatar.setTag(null);
        this.tvName.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the first pass writes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((BindingItemAppInfos) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. It leaves all texts null and hides the second and third rows.
     * loadAvatar then gets id 0 and a null account type, and showAppInfoList gets a null list.
     */
    public void setBinding(@Nullable BindingItemAppInfos Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because there are no observable fields to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that a setBinding arriving during the
        // pass sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bindingFirstRow = null;
        String bindingSecondRow = null;
        List<AppInfo> bindingAppInfoList = null;
        long bindingId = 0;
        String bindingAccountType = null;
        BindingItemAppInfos binding = mBinding;
        String bindingThirdRow = null;
        int bindingSecondRowLengthInt0 = 0;
        int bindingThirdRowLengthInt0 = 0;
        int bindingSecondRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int bindingThirdRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE = 0;


        // Either bit causes a full reread. There is no finer split, because every view depends on
        // the single model.
        if ((dirtyFlags & 0x3L) != 0) {




                if (binding != null) {
                    // read binding.firstRow
                    bindingFirstRow = binding.getFirstRow();
                    // read binding.secondRow
                    bindingSecondRow = binding.getSecondRow();
                    // read binding.appInfoList
                    bindingAppInfoList = binding.getAppInfoList();
                    // read binding.id
                    bindingId = binding.getId();
                    // read binding.accountType
                    bindingAccountType = binding.getAccountType();
                    // read binding.thirdRow
                    bindingThirdRow = binding.getThirdRow();
                }


                // A null row counts as length 0. For example, a null or empty secondRow leaves
                // tvSecond GONE, while "abc" has length 3 and makes it VISIBLE.
                if (bindingSecondRow != null) {
                    // read binding.secondRow.length()
                    bindingSecondRowLengthInt0 = bindingSecondRow.length();
                }
                if (bindingThirdRow != null) {
                    // read binding.thirdRow.length()
                    bindingThirdRowLengthInt0 = bindingThirdRow.length();
                }


                // read binding.secondRow.length() > 0
                boolean bindingSecondRowLengthInt0Android = (bindingSecondRowLengthInt0) > (0);
                // read binding.thirdRow.length() > 0
                boolean bindingThirdRowLengthInt0Android = (bindingThirdRowLengthInt0) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(bindingSecondRowLengthInt0Android) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bindingThirdRowLengthInt0Android) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // read binding.secondRow.length() > 0 ? View.VISIBLE : View.GONE
                    bindingSecondRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE = ((bindingSecondRowLengthInt0Android) ? (View.VISIBLE) : (View.GONE));
                    // read binding.thirdRow.length() > 0 ? View.VISIBLE : View.GONE
                    bindingThirdRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE = ((bindingThirdRowLengthInt0Android) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The list view and the avatar are refreshed on every pass, even when only some rows
            // changed.
            DataBindingHelper.showAppInfoList(this.mboundView5, bindingAppInfoList);
            DataBindingHelper.loadAvatar(this.tvAvatar, bindingId, bindingAccountType);
            TextViewBindingAdapter.setText(this.tvName, bindingFirstRow);
            TextViewBindingAdapter.setText(this.tvSecond, bindingSecondRow);
            this.tvSecond.setVisibility(bindingSecondRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvThird, bindingThirdRow);
            this.tvThird.setVisibility(bindingThirdRowLengthInt0AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
