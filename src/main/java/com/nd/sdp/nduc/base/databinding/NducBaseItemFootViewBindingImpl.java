/*
 * Concrete foot-view binding that shows or hides the row, its progress bar and its text according
 * to the integer state of an ItemRecycleViewFootView. setBinding and changes to the observable
 * state each set their own dirty bit. executeBindings takes those bits under a lock, reads the
 * state and applies the visibilities. State 3 hides the whole row and state 2 shows the progress
 * bar. The text for each state is chosen by DataBindingHelper.setFootViewTextByState.
 */
package com.nd.sdp.nduc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;

public class NducBaseItemFootViewBindingImpl extends NducBaseItemFootViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NducBaseItemFootViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 tagged views into an array: index 0 is the ConstraintLayout
        // root, 1 the progress bar and 2 the text view. There are no included layouts and no views
        // that have only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducBaseItemFootViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, so the first pending rebind pushes the initial state into
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x1 (state field changed) and 0x2
                // (model replaced) it makes up the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Replacing the model sets 0x2; the rebind that follows then registers the new model's
            // state observable in place of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state ObservableInt registered in executeBindings through
                // updateRegistration(0, ...).
                return onChangeBindingState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingState(androidx.databinding.ObservableInt BindingState, int fieldId) {
        // Only a BR._all notification marks the state dirty; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int binding0State = 0;
        int mboundView0VisibilityInt = 0;
        com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView Binding = mBinding;
        int progressBarVisibilityInt = 0;
        androidx.databinding.ObservableInt BindingState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Binding != null) {
                    // read Binding.state
                    BindingState = Binding.getState();
                }
                // Re-registers slot 0 on each pass. When the model or its state is null, the slot
                // is cleared, so the previous model's state no longer triggers rebinds.
                updateRegistration(0, BindingState);


                if (BindingState != null) {
                    // read Binding.state.get()
                    binding0State = BindingState.get();
                }


                // read Binding.state.get() == 3
                boolean bindingStateInt3 = (binding0State) == (3);
                // read Binding.state.get() == 2
                boolean bindingStateInt2 = (binding0State) == (2);
            // Bits 0x40/0x20 and 0x10/0x8 record which side of the state==3 and state==2 tests was
            // taken. They live only in the local copy of the flags.
            if((dirtyFlags & 0x7L) != 0) {
                if(bindingStateInt3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(bindingStateInt2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read Binding.state.get() == 3 ? View.GONE : View.VISIBLE
                mboundView0VisibilityInt = ((binding0State) == (3)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read Binding.state.get() == 2 ? View.VISIBLE : View.GONE
                progressBarVisibilityInt = ((binding0State) == (2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Worked cases: a null model or null state leaves binding0State at 0, so the row is
        // VISIBLE and the progress bar GONE. State 2 shows both the row and the progress bar.
        // State 3 hides the row and the progress bar.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(mboundView0VisibilityInt);
            this.progressBar.setVisibility(progressBarVisibilityInt);
            // The text is updated on every pass with the raw state, including 0 when no model is
            // bound.
            DataBindingHelper.setFootViewTextByState(this.textView, binding0State);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
