/*
 * Binds one picture-upload row to an ItemPicUpload model: a caption from switchDes, a hint line
 * that hides when empty, and an image that shows the upload path and state and calls pick() when
 * tapped. Each change source sets its own bit in mDirtyFlags: the path and state observables set
 * 0x1 and 0x2, setBinding sets 0x4 and invalidateAll sets 0x8. A rebind is then requested.
 * executeBindings takes and clears those bits under the lock and refreshes only the views whose
 * masks match. It also re-registers observers on the two observables it reads, so later changes to
 * them arrive through onFieldChange.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;

/**
 * Implements the click Listener so that taps on the image, wrapped in mCallback36, come back into
 * _internalCallbackOnClick.
 */
public class NducItemPicUploadBindingImpl extends NducItemPicUploadBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the path observable, 0x2 the state observable, 0x4 the model variable and 0x8 a
     * full refresh; the constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public NducItemPicUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of tagged views in the layout, indices 0 to 3 of the bindings array
        // cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemPicUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots: slot 0 for binding.path and slot 1 for binding.state.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, which wires the click listener and pushes the
        // model's values, or nulls and 0 while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 already forces every view to refresh, so
                // bits set earlier add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those from observable changes not yet applied, counts as
            // pending.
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
            setBinding((com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id; a wrong
            // object type for BR.binding fails on the cast instead.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x4 matches the 0xf and 0xc masks, so a new model refreshes text, hint,
            // visibility and image, but not the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindingState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingPath(androidx.databinding.ObservableField<java.lang.String> path, int fieldId) {
        // Only a whole-object change of the observable marks the path dirty; notifications for any
        // other field id are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingState(androidx.databinding.ObservableInt state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hintStringGetValue = null;
        java.lang.String switchDesString = null;
        java.lang.String bindingPathGet = null;
        int visibility = 0;
        com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload binding = mBinding;
        androidx.databinding.ObservableField<java.lang.String> bindingPath = null;
        androidx.databinding.ObservableInt bindingState = null;
        int bindingStateGet = 0;

        // Any of the four bits re-reads path and state, because both feed the image, which is
        // refreshed under the same mask.
        if ((dirtyFlags & 0xfL) != 0) {



                if (binding != null) {
                    // read binding.path
                    bindingPath = binding.getPath();
                    // read binding.state
                    bindingState = binding.getState();
                }
                // Replaces whatever observer each slot held before, so a swapped or null model
                // stops reporting changes from its old observables.
                updateRegistration(0, bindingPath);
                updateRegistration(1, bindingState);


                if (bindingPath != null) {
                    // read binding.path.get()
                    bindingPathGet = bindingPath.get();
                }
                if (bindingState != null) {
                    // read binding.state.get()
                    bindingStateGet = bindingState.get();
                }
        }
        // Hint and switchDes are plain getters, not observables, so they are re-read only when the
        // model is set or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                if (binding != null) {
                    // read binding.hint
                    hintStringGetValue = binding.getHint();
                    // read binding.switchDes
                    switchDesString = binding.getSwitchDes();
                }


                // read !TextUtils.isEmpty(binding.hint)
                boolean hintJavaLangObjectNull = !android.text.TextUtils.isEmpty(hintStringGetValue);
            if((dirtyFlags & 0xcL) != 0) {
                if(hintJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !TextUtils.isEmpty(binding.hint) ? View.VISIBLE : View.GONE
                visibility = ((hintJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((0xcL & dirtyFlags) != 0) {

            // For example, a hint of "" or null gives GONE and hides the hint line, while any
            // non-empty hint shows it with that text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, switchDesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hintStringGetValue);
            this.mboundView2.setVisibility(visibility);
        }
        if ((0x8L & dirtyFlags) != 0) {

            // The listener is attached only on a full refresh; a model change keeps the same
            // listener, which reads mBinding at click time.
            this.mboundView3.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With no model or null observables this passes a null path and state 0.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setUploadImage(this.mboundView3, bindingPathGet, bindingStateGet);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.uc.nduc.binding.authinfo.ItemPicUpload binding = mBinding;



        // Reading mBinding once into a local keeps a concurrent setBinding(null) from causing a
        // null call between the check and pick().
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {


            // Tapping the image with no model set does nothing.
            binding.pick();
        }
    }
}
