/*
 * Binds an ItemVsSelectedMul model to the selected-items panel by watching eight observable fields
 * read from the model, recording which ones changed as bits in mDirtyFlags, and on the next
 * executeBindings pass pushing only the affected values into the views. Bits 0x1 to 0x80 belong to
 * observable slots 0 to 7, 0x100 marks a new model and 0x200 a full refresh, so each view block
 * tests its own bit together with 0x300. Clicks on five views go through OnClickListener objects
 * whose ids route back into _internalCallbackOnClick, which forwards them to the model. The stub
 * layout receives the model's RecyclerViewModel, and its pending bindings run at the end of every
 * pass.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemVsSelectedMulBindingImpl extends NducItemVsSelectedMulBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Null because no layout is included through IncludedLayouts; the stub in slot 6 is handled
     * through ViewStubProxy instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id, e.g. R.id.include goes
     * to slot 6 and R.id.textView2 to slot 15; the slots these ids do not cover are filled by
     * mapBindings from the other views of the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 6);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.textView2, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The path icon has no public field; it gets the path drawable, the search-driven visibility
     * and click id 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is built once in the constructor and attached only in a full-refresh pass; its
     * click id is the number in the field name minus four, e.g. mCallback9 carries id 5 for the
     * clear button.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NducItemVsSelectedMulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 matches the highest slot used, 15, plus one; the resulting array feeds the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NducItemVsSelectedMulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observable slots, 0 to 7, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (com.nd.android.skin.compat.SkinSearchView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            );
        // Clears the tags mapBindings used to find these views, so the views' tags are left free
        // once the bindings array has been built.
        this.button.setTag(null);
        this.button8.setTag(null);
        this.clSelectedTitle.setTag(null);
        this.cover.setTag(null);
        this.imageView.setTag(null);
        // Links the stub proxy to this binding so the child binding created on inflation is tied
        // to it.
        this.include.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.sv.setTag(null);
        this.textView3.setTag(null);
        this.textView6.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 3);
        // Forces a first pass that runs every block, including the one that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value or any pending bits are
                // replaced by 0x200 alone; since every view block's mask includes 0x200, that
                // single bit still refreshes everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; the stub's child binding is not consulted
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted; any other id returns false and the call changes nothing.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul Binding) {
        // The field is written before the bit is set, so a pass triggered by the rebind request
        // reads the new model.
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x100 is inside every block's 0x300 mask, so a new model makes each block
            // re-read its values and re-register its observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration; slots 6 and 7 both hold
        // the object returned by isShowingSelectedList(), each driving a different group of views.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingIsSearching((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBindingShowPath((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBindingRecycleViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeBindingSelectedCountObservable((androidx.databinding.ObservableLong) object, fieldId);
            case 5 :
                return onChangeBindingIsCloseSearching((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeBindingIsShowingSelectedList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeBindingIsShowingSelectedList1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(androidx.databinding.ObservableInt BindingVisibility, int fieldId) {
        // Only a whole-object change, BR._all, marks bit 0x1; any other field id returns false and
        // leaves the flags unchanged. The other handlers below follow the same rule with their own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingIsSearching(androidx.databinding.ObservableBoolean BindingIsSearching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingShowPath(androidx.databinding.ObservableBoolean BindingShowPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingRecycleViewModelVisibility(androidx.databinding.ObservableInt BindingRecycleViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSelectedCountObservable(androidx.databinding.ObservableLong BindingSelectedCountObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingIsCloseSearching(androidx.databinding.ObservableBoolean BindingIsCloseSearching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingIsShowingSelectedList(androidx.databinding.ObservableBoolean BindingIsShowingSelectedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingIsShowingSelectedList1(androidx.databinding.ObservableBoolean BindingIsShowingSelectedList1, int fieldId) {
        // Bit 0x80 makes the cover and clear-button block run, while the same observable in slot 6
        // sets 0x40 for the title and arrow.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that one pass uses a single model even if setBinding runs
        // meanwhile.
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul bindingBinding = mBinding;
        androidx.databinding.ObservableInt bindingVisibility = null;
        // These defaults apply when the model or an observable is null; 0 equals View.VISIBLE, so
        // a null model leaves the root, cover and stub visible, maxSelected 0 and all commands
        // null.
        int bindingVisibilityGet = 0;
        int bindingMaxSelected = 0;
        com.nd.sdp.nduc.base.command.ResponseCommand<java.lang.String, java.lang.Boolean> bindingOnQueryTextChangedCommand = null;
        com.nd.sdp.nduc.base.command.ReplyCommand bindingOnCloseSearchCommand = null;
        com.nd.sdp.nduc.base.command.ReplyCommand bindingOnStartSearchCommand = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingRecycleViewModel = null;
        androidx.databinding.ObservableInt bindingRecycleViewModelVisibility = null;
        int bindingRecycleViewModelVisibilityGet = 0;
        androidx.databinding.ObservableBoolean bindingIsSearching = null;
        boolean bindingIsSearchingGet = false;
        int bindingOnSearchBtnVisibility = 0;
        androidx.databinding.ObservableBoolean bindingShowPath = null;
        boolean bindingShowPathGet = false;
        android.graphics.drawable.Drawable bindingPathImageDrawable = null;
        androidx.databinding.ObservableLong bindingSelectedCountObservable = null;
        long bindingSelectedCountObservableGet = 0;
        boolean bindingSelectedCountObservableNotZero = false;
        androidx.databinding.ObservableBoolean bindingIsCloseSearching = null;
        boolean bindingIsCloseSearchingGet = false;
        androidx.databinding.ObservableBoolean bindingIsShowingSelectedList = null;
        boolean bindingIsShowingSelectedListGet = false;
        android.graphics.drawable.Drawable bindingSwitchStatusImageDrawable = null;
        int bindingListTitleVisibility = 0;
        androidx.databinding.ObservableBoolean bindingIsShowingSelectedList1 = null;
        boolean bindingIsShowingSelectedList1Get = false;
        int bindingCoverVisibility = 0;
        int bindingClearButtonVisibility = 0;

        // 0x3ff covers bits 0x1 to 0x200; if none is set, no value is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs for a visibility change (0x1), a new model (0x100) or a full refresh (0x200).
            if ((dirtyFlags & 0x301L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.visibility
                        bindingVisibility = bindingBinding.getVisibility();
                    }
                    // Moves the slot-0 listener to the current observable; a null value drops the
                    // listener, so a null model stops any further callbacks.
                    updateRegistration(0, bindingVisibility);


                    if (bindingVisibility != null) {
                        // read binding.visibility.get()
                        bindingVisibilityGet = bindingVisibility.get();
                    }
            }
            // These values are plain getters and are not observed, so changing them on the model
            // alone refreshes nothing; they are re-read only after setBinding or invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.maxSelected
                        bindingMaxSelected = bindingBinding.getMaxSelected();
                        // read binding.onQueryTextChangedCommand
                        bindingOnQueryTextChangedCommand = bindingBinding.getOnQueryTextChangedCommand();
                        // read binding.onCloseSearchCommand
                        bindingOnCloseSearchCommand = bindingBinding.getOnCloseSearchCommand();
                        // read binding.onStartSearchCommand
                        bindingOnStartSearchCommand = bindingBinding.getOnStartSearchCommand();
                    }
            }
            // Reads the visibility of the nested RecyclerViewModel; if either the model or the
            // nested view model is null, slot 3 is unregistered and the value stays 0.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.getRecycleViewModel()
                        bindingRecycleViewModel = bindingBinding.getRecycleViewModel();
                    }


                if (bindingRecycleViewModel != null) {
                    // read binding.getRecycleViewModel().getVisibility()
                    bindingRecycleViewModelVisibility = bindingRecycleViewModel.getVisibility();
                }
                    updateRegistration(3, bindingRecycleViewModelVisibility);


                    if (bindingRecycleViewModelVisibility != null) {
                        // read binding.getRecycleViewModel().getVisibility().get()
                        bindingRecycleViewModelVisibilityGet = bindingRecycleViewModelVisibility.get();
                    }
            }
            // Example: isSearching holding true gives View.INVISIBLE for the path icon and
            // textView6, which keeps their layout space; false or a null observable gives
            // View.VISIBLE.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.isSearching
                        bindingIsSearching = bindingBinding.isSearching();
                    }
                    updateRegistration(1, bindingIsSearching);


                    if (bindingIsSearching != null) {
                        // read binding.isSearching.get()
                        bindingIsSearchingGet = bindingIsSearching.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(bindingIsSearchingGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read binding.isSearching.get() ? View.INVISIBLE : View.VISIBLE
                    bindingOnSearchBtnVisibility = ((bindingIsSearchingGet) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // showPath true selects nduc_selector_icon_path_show, false or null selects
            // nduc_selector_icon_path_hide; the drawable is loaded using the icon view's context.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.showPath
                        bindingShowPath = bindingBinding.getShowPath();
                    }
                    updateRegistration(2, bindingShowPath);


                    if (bindingShowPath != null) {
                        // read binding.showPath.get()
                        bindingShowPathGet = bindingShowPath.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(bindingShowPathGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read binding.showPath.get() ? nduc_selector_icon_path_show : nduc_selector_icon_path_hide
                    bindingPathImageDrawable = getDrawableFromResource(this.mboundView4, ((bindingShowPathGet) ? (R.drawable.nduc_selector_icon_path_show) : (R.drawable.nduc_selector_icon_path_hide)));
            }
            // Example: a count of 3 enables the button and textView3 shows
            // Conversion.convertString(3); a count of 0 or a null observable disables the button.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.getSelectedCountObservable()
                        bindingSelectedCountObservable = bindingBinding.getSelectedCountObservable();
                    }
                    updateRegistration(4, bindingSelectedCountObservable);


                if (bindingSelectedCountObservable != null) {
                    // read binding.getSelectedCountObservable().get()
                    bindingSelectedCountObservableGet = bindingSelectedCountObservable.get();
                }


                    // read binding.getSelectedCountObservable().get() != 0
                    bindingSelectedCountObservableNotZero = (bindingSelectedCountObservableGet) != (0);
            }
            // The boolean read here is handed to SelectorDataBindingHelper.onActionViewCollapsed
            // on the search view.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.isCloseSearching
                        bindingIsCloseSearching = bindingBinding.isCloseSearching();
                    }
                    updateRegistration(5, bindingIsCloseSearching);


                    if (bindingIsCloseSearching != null) {
                        // read binding.isCloseSearching.get()
                        bindingIsCloseSearchingGet = bindingIsCloseSearching.get();
                    }
            }
            // true gives the down arrow and a visible title bar; false or null gives the up arrow
            // and sets the title bar to GONE.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.isShowingSelectedList
                        bindingIsShowingSelectedList = bindingBinding.isShowingSelectedList();
                    }
                    updateRegistration(6, bindingIsShowingSelectedList);


                    if (bindingIsShowingSelectedList != null) {
                        // read binding.isShowingSelectedList.get()
                        bindingIsShowingSelectedListGet = bindingIsShowingSelectedList.get();
                    }
                if((dirtyFlags & 0x340L) != 0) {
                    if(bindingIsShowingSelectedListGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read binding.isShowingSelectedList.get() ? general_arrow_down_icon : general_arrow_up_icon
                    bindingSwitchStatusImageDrawable = getDrawableFromResource(this.imageView, ((bindingIsShowingSelectedListGet) ? (R.drawable.general_arrow_down_icon) : (R.drawable.general_arrow_up_icon)));


                    // read binding.isShowingSelectedList.get() ? View.VISIBLE : View.GONE
                    bindingListTitleVisibility = ((bindingIsShowingSelectedListGet) ? (View.VISIBLE) : (View.GONE));
            }
            // true shows the cover and the clear button; false hides the cover with GONE but the
            // clear button with INVISIBLE, so the button's space is kept.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (bindingBinding != null) {
                        // read binding.isShowingSelectedList
                        bindingIsShowingSelectedList1 = bindingBinding.isShowingSelectedList();
                    }
                    updateRegistration(7, bindingIsShowingSelectedList1);


                    if (bindingIsShowingSelectedList1 != null) {
                        // read binding.isShowingSelectedList.get()
                        bindingIsShowingSelectedList1Get = bindingIsShowingSelectedList1.get();
                    }
                if((dirtyFlags & 0x380L) != 0) {
                    if(bindingIsShowingSelectedList1Get) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read binding.isShowingSelectedList.get() ? View.VISIBLE : View.GONE
                    bindingCoverVisibility = ((bindingIsShowingSelectedList1Get) ? (View.VISIBLE) : (View.GONE));


                    // read binding.isShowingSelectedList.get() ? View.VISIBLE : View.INVISIBLE
                    bindingClearButtonVisibility = ((bindingIsShowingSelectedList1Get) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

        // Each block below applies only the values its own bits say have changed, using the locals
        // computed above.
        if ((dirtyFlags & 0x310L) != 0) {

            this.button.setEnabled(bindingSelectedCountObservableNotZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, com.nd.sdp.nduc.base.adapter.binding.Conversion.convertString(bindingSelectedCountObservableGet));
        }
        // Listeners are attached only on a full refresh; they stay in place across later passes
        // and a new model, because each click reads mBinding at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.button.setOnClickListener(mCallback8);
            this.button8.setOnClickListener(mCallback9);
            this.cover.setOnClickListener(mCallback5);
            this.imageView.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.button8.setVisibility(bindingClearButtonVisibility);
            this.cover.setVisibility(bindingCoverVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.clSelectedTitle.setVisibility(bindingListTitleVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, bindingSwitchStatusImageDrawable);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Before inflation the stub takes the nested view model's visibility, and setting a
            // ViewStub to VISIBLE or INVISIBLE inflates it; once inflated, this block no longer
            // touches it.
            if (!this.include.isInflated()) {
                this.include.getViewStub().setVisibility(bindingRecycleViewModelVisibilityGet);
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The stub's child binding receives the nested view model only on a new model or full
            // refresh, and only if the stub is already inflated at that point.
            if (this.include.isInflated()) {
                this.include.getBinding().setVariable(BR.binding, bindingRecycleViewModel);
            }
            // Hands the three command objects to the search view adapter together; with a null
            // model all three are null.
            com.nd.sdp.nduc.base.adapter.binding.searchview.ViewBindingAdapter.onSearchViewCommand(this.sv, bindingOnCloseSearchCommand, bindingOnStartSearchCommand, bindingOnQueryTextChangedCommand);
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setMaxSelected(this.textView6, bindingMaxSelected);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The same int drives both the root's visibility and the search view's text colour, so
            // these two always change together.
            this.mboundView0.setVisibility(bindingVisibilityGet);
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setSearchViewTextColor(this.sv, bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, bindingPathImageDrawable);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView4.setVisibility(bindingOnSearchBtnVisibility);
            this.textView6.setVisibility(bindingOnSearchBtnVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.onActionViewCollapsed(this.sv, bindingIsCloseSearchingGet);
        }
        // Runs the child binding's pending work as part of this pass whenever the stub has been
        // inflated, whatever bits were set.
        if (this.include.getBinding() != null) {
            executeBindingsOn(include.getBinding());
        }
    }
    // callback ids: 1 cover, 2 path icon, 3 list switch, 4 complete button, 5 clear button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul bindingBinding = mBinding;
        // With no model, the click is ignored.
        if (bindingBinding == null) {
            return;
        }
        // Click ids 2 and 3 call onSwitchSelectedListType and onClickSelectedData respectively;
        // any id other than 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                bindingBinding.onBgShadowClick();
                break;
            }
            case 2: {
                bindingBinding.onSwitchSelectedListType();
                break;
            }
            case 3: {
                bindingBinding.onClickSelectedData();
                break;
            }
            case 4: {
                bindingBinding.onComplete();
                break;
            }
            case 5: {
                bindingBinding.onClearAllData();
                break;
            }
        }
    }
}
