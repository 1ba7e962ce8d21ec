/*
 * Concrete binding that configures a RecyclerView from a RecyclerViewModel: adapter, layout
 * manager, divider, touch and focus listeners, a load-more command and scroll callbacks, plus a
 * visibility and a scroll position driven by two ObservableInts. Dirty bits divide the work: 0x1
 * means visibility changed, 0x2 scrollToPosition changed, 0x4 model replaced and 0x8 full refresh.
 * executeBindings reads only the parts whose bits are set and re-registers the observables it
 * reads. It then applies setup, visibility and scrolling in that order.
 */
package com.nd.sdp.nduc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;

import rx.functions.Action1;
import rx.functions.Action2;

public class NducBaseRecyclerViewBindingImpl extends NducBaseRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NducBaseRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects a single view: the RecyclerView at index 0, which is also the
        // layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducBaseRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the visibility observable and slot 1 is scrollToPosition.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; together with 0x1, 0x2 and 0x4 it makes up the 0xf
                // mask.
                mDirtyFlags = 0x8L;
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
            setBinding((com.nd.sdp.nduc.base.frame.RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.base.frame.RecyclerViewModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // A new model sets 0x4, which falls inside all three masks used in executeBindings
            // (0xd, 0xc and 0xe), so everything is re-read and re-applied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot indices must match the updateRegistration(0, ...) and updateRegistration(1,
                // ...) calls in executeBindings.
                return onChangeBindingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingScrollToPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(androidx.databinding.ObservableInt BindingVisibility, int fieldId) {
        // A BR._all notification on visibility sets only 0x1, so the next pass just re-reads
        // visibility and calls setVisibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingScrollToPosition(androidx.databinding.ObservableInt BindingScrollToPosition, int fieldId) {
        // A BR._all notification on scrollToPosition sets only 0x2, so the next pass only scrolls
        // and leaves the adapter and listeners in place.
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so observable changes that arrive
            // mid-pass set fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt BindingVisibility = null;
        android.view.View.OnTouchListener BindingOnTouchListener = null;
        androidx.databinding.ObservableInt BindingScrollToPosition = null;
        int BindingScrollToPositionGet = 0;
        Action2<java.lang.Integer, java.lang.Integer> BindingParamsOnScrolledAction = null;
        int BindingVisibilityInt = 0;
        android.view.View.OnFocusChangeListener BindingOnFocusChangeListener = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration BindingDividerItemDecoration = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel.Params BindingParams = null;
        com.nd.sdp.nduc.base.adapter.recycleview.RecycleViewAdapter BindingAdapter = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager BindingLayoutManager = null;
        com.nd.sdp.nduc.base.command.ReplyCommand<java.lang.Integer> BindingOnLoadMoreCommand = null;
        Action1<java.lang.Integer> BindingParamsOnScrollStateChanged = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel Binding = mBinding;

        // Nothing is read unless at least one of the four bits (0xf) is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. Example: a scrollToPosition change alone (0x2) skips this block,
            // and visibility keeps its last applied value.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Binding != null) {
                        // read Binding.visibility
                        BindingVisibility = Binding.getVisibility();
                    }
                    // Re-registering slot 0 moves the listener to the current model's observable,
                    // or clears it when the model or the observable is null.
                    updateRegistration(0, BindingVisibility);


                    if (BindingVisibility != null) {
                        // read Binding.visibility.get()
                        BindingVisibilityInt = BindingVisibility.get();
                    }
            }
            // 0xc is 0x4|0x8, so the adapter, layout manager and listeners are read only on a
            // model change or a full refresh, never on an observable change alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (Binding != null) {
                        // read Binding.onTouchListener
                        BindingOnTouchListener = Binding.getOnTouchListener();
                        // read Binding.onFocusChangeListener
                        BindingOnFocusChangeListener = Binding.getOnFocusChangeListener();
                        // read Binding.dividerItemDecoration
                        BindingDividerItemDecoration = Binding.getDividerItemDecoration();
                        // read Binding.params
                        BindingParams = Binding.getParams();
                        // read Binding.adapter
                        BindingAdapter = Binding.getAdapter();
                        // read Binding.layoutManager
                        BindingLayoutManager = Binding.getLayoutManager();
                        // read Binding.onLoadMoreCommand
                        BindingOnLoadMoreCommand = Binding.getOnLoadMoreCommand();
                    }


                    // A null params object leaves both scroll callbacks null, and they are passed
                    // on as null.
                    if (BindingParams != null) {
                        // read Binding.params.onScrollStateChanged
                        BindingParamsOnScrollStateChanged = BindingParams.onScrollStateChanged;
                        // read Binding.params.onScrolledAction
                        BindingParamsOnScrolledAction = BindingParams.onScrolledAction;
                    }
            }
            // 0xe is 0x2|0x4|0x8. Example: flags 0x2 re-read only the scroll position, giving a
            // single scrollToPosition call.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Binding != null) {
                        // read Binding.scrollToPosition
                        BindingScrollToPosition = Binding.getScrollToPosition();
                    }
                    // Slot 1 follows the current scrollToPosition observable; a null one clears
                    // the slot.
                    updateRegistration(1, BindingScrollToPosition);


                    if (BindingScrollToPosition != null) {
                        // read Binding.scrollToPosition.get()
                        BindingScrollToPositionGet = BindingScrollToPosition.get();
                    }
            }
        }
        // The setup helpers run in this order: focus listener, touch listener, then adapter with
        // layout manager and divider, then load-more with its scroll callbacks. A null model
        // passes nulls to each of them.
        if ((dirtyFlags & 0xcL) != 0) {

            DataBindingHelper.addTextWatcher(this.recyclerView, BindingOnFocusChangeListener);
            DataBindingHelper.addTouchListener(this.recyclerView, BindingOnTouchListener);
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, BindingAdapter, BindingLayoutManager, BindingDividerItemDecoration);
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.onLoadMoreCommand(this.recyclerView, BindingOnLoadMoreCommand, BindingParamsOnScrolledAction, BindingParamsOnScrollStateChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model or a null observable, the value stays 0, which equals View.VISIBLE.
            this.recyclerView.setVisibility(BindingVisibilityInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs after the setup block, so on a model change the adapter is attached before
            // scrolling. The position is 0 when no observable is present.
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.scrollToPosition(this.recyclerView, BindingScrollToPositionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
