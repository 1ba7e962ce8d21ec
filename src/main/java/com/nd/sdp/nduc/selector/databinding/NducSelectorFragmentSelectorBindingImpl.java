/*
 * Binds a SelectorViewModel to the selector fragment's layout. It reads the model's observable
 * fields and plain values, writes them to views, view stubs and three included bindings, and sends
 * three click sources back to the model. Each observable has a bit in mDirtyFlags: setBinding sets
 * 0x8000, invalidateAll sets 0x10000, and onFieldChange sets the bit for a changed observable.
 * executeBindings takes and clears those bits, recomputes only the values whose masks they hit,
 * applies the results, then runs the child bindings. The constructor maps every view before it
 * calls invalidateAll, which schedules the first full pass.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel;

/**
 * Also serves as the click listener for its own OnClickListener callbacks, which report back
 * through _internalCallbackOnClick.
 */
public class NducSelectorFragmentSelectorBindingImpl extends NducSelectorFragmentSelectorBinding implements OnClickListener.Listener {

    /**
     * Sized for the 17-slot bindings array: slot 1 (searchFrame) holds the load-more layout at
     * slot 16, and slot 3 (filterContainer) holds two recycler-view layouts at slots 14 and 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots, so mapBindings can find them;
     * for example include_toolbar lands in slot 13 and is passed to the superclass as a plain
     * View.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"nduc_item_vs_load_more"},
            new int[] {16},
            new int[] {R.layout.nduc_item_vs_load_more});
        sIncludes.setIncludes(3, 
            new String[] {"nduc_base_recycler_view", "nduc_base_recycler_view"},
            new int[] {14, 15},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view, 
                com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 13);
        sViewsWithIds.put(R.id.vs_condition_filter_single, 8);
        sViewsWithIds.put(R.id.vs_condition_filter_mul, 9);
        sViewsWithIds.put(R.id.vs_selected_item, 11);
        sViewsWithIds.put(R.id.include_rv_search, 12);
    }
    
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    /**
     * Slot 1; it contains the included load-more layout.
     */
    @NonNull
    private final FrameLayout searchFrame;
    /**
     * Slot 5; its click runs the model's search through callback id 2.
     */
    @NonNull
    private final TextView searchButton;
    /**
     * Slot 3; it contains the tab and content recycler includes, and its visibility comes from the
     * selected-list and load-more state.
     */
    @NonNull
    private final ConstraintLayout filterContainer;
    /**
     * Slot 2; it is hidden while the search stub's visibility is View.VISIBLE.
     */
    @NonNull
    private final LinearLayout searchContainer;
    /**
     * Slot 10; it is hidden when either search or load-more is visible, and otherwise takes the
     * selected model's visibility.
     */
    @NonNull
    private final FrameLayout selectedFrame;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10000 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public NducSelectorFragmentSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 17-element array indexed by slot; the
        // private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NducSelectorFragmentSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, which matches cases 0 through 14 in onFieldChange
        // and the first argument of each updateRegistration call.
        super(bindingComponent, root, 15
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[15]
            , new ViewStubProxy((ViewStub) bindings[12])
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[8])
            , (com.nd.sdp.nduc.selector.databinding.NducItemVsLoadMoreBinding) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[11])
            );
        // Clearing the tags that mapBindings used to find these views leaves them without binding
        // markers once mapping is done.
        this.bottomBlock.setTag(null);
        this.flSv.setTag(null);
        // Links each stub proxy to this binding, so the binding created when the stub inflates is
        // attached to this one.
        this.includeRvSearch.setContainingBinding(this);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchFrame = (android.widget.FrameLayout) bindings[1];
        this.searchFrame.setTag(null);
        this.searchButton = (android.widget.TextView) bindings[5];
        this.searchButton.setTag(null);
        this.filterContainer = (ConstraintLayout) bindings[3];
        this.filterContainer.setTag(null);
        this.searchContainer = (android.widget.LinearLayout) bindings[2];
        this.searchContainer.setTag(null);
        this.selectedFrame = (android.widget.FrameLayout) bindings[10];
        this.selectedFrame.setTag(null);
        this.tvLocation.setTag(null);
        this.vsConditionFilterMul.setContainingBinding(this);
        this.vsConditionFilterSingle.setContainingBinding(this);
        this.vsSelectedItem.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Runs last so that every field above is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 16 is set, and no observable owns it. Every section mask in
                // executeBindings includes 0x10000, so the next pass recomputes everything and
                // also attaches the click listeners.
                mDirtyFlags = 0x10000L;
        }
        // Included bindings keep their own dirty state, so they have to be invalidated one by one;
        // bindings inflated from stubs are not reached here.
        includeRvContent.invalidateAll();
        includeRvTab.invalidateAll();
        vsLoadMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of the three includes has work queued; bindings
        // inflated from stubs are not checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRvContent.hasPendingBindings()) {
            return true;
        }
        if (includeRvTab.hasPendingBindings()) {
            return true;
        }
        if (vsLoadMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding belongs to this layout; any other id returns false and the value is
        // ignored.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel Binding) {
        // The field is written outside the lock, and bit 0x8000 is then set inside it. Every
        // section mask in executeBindings contains 0x8000, so a new model refreshes all views and
        // reregisters every observable.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.binding);
        // Schedules executeBindings instead of running it, so several setter calls made in a row
        // are merged into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the three includes so their LiveData-style bindings follow the
        // same lifecycle; bindings inflated from stubs are not updated here.
        super.setLifecycleOwner(lifecycleOwner);
        includeRvContent.setLifecycleOwner(lifecycleOwner);
        includeRvTab.setLifecycleOwner(lifecycleOwner);
        vsLoadMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and case n sets bit 1 << n in
        // mDirtyFlags. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingItemVsSearchVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingItemVsLoadMoreVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeIncludeRvTab((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
            case 3 :
                return onChangeBindingLocationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBindingSelectedModelIsShowingSelectedList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBindingSplRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeBindingConditionModelSingle((androidx.databinding.ObservableField<com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem>) object, fieldId);
            case 7 :
                return onChangeBindingSplEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeBindingLocationVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVsLoadMore((com.nd.sdp.nduc.selector.databinding.NducItemVsLoadMoreBinding) object, fieldId);
            case 10 :
                return onChangeBindingConditionModelMul((androidx.databinding.ObservableField<com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem>) object, fieldId);
            case 11 :
                return onChangeBindingSelectedModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeBindingConditionModelMulVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeBindingConditionModelSingleVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeIncludeRvContent((com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) count, and observable primitives send exactly that
     * when set. Bit 0x1 feeds masks 0x18803 and 0x18001, so a search visibility change recomputes
     * the search section, the search container and the selected frame.
     */
    private boolean onChangeBindingItemVsSearchVisibility(androidx.databinding.ObservableInt BindingItemVsSearchVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears in masks 0x18812 and 0x18803. A load-more visibility change therefore reruns
     * the selected-model and search sections, which set the derived bits that let the load-more
     * value be read again further down.
     */
    private boolean onChangeBindingItemVsLoadMoreVisibility(androidx.databinding.ObservableInt BindingItemVsLoadMoreVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is left out of the main mask 0x1bdfb, so a change reported by the tab include
     * recomputes nothing here; that include refreshes itself when executeBindingsOn runs it.
     */
    private boolean onChangeIncludeRvTab(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding IncludeRvTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is checked only by mask 0x18008, which reads the text and writes it to tvLocation.
     */
    private boolean onChangeBindingLocationText(androidx.databinding.ObservableField<java.lang.String> BindingLocationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 affects both the selected-model section and the filterContainer visibility through
     * masks 0x18812 and 0x18012.
     */
    private boolean onChangeBindingSelectedModelIsShowingSelectedList(androidx.databinding.ObservableBoolean BindingSelectedModelIsShowingSelectedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the refreshing state passed to the root layout under mask 0x18020.
     */
    private boolean onChangeBindingSplRefreshing(androidx.databinding.ObservableBoolean BindingSplRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 covers a new single-filter item; mask 0x18040 then reloads its layout id and mask
     * 0x1a040 reloads its visibility.
     */
    private boolean onChangeBindingConditionModelSingle(androidx.databinding.ObservableField<com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem> BindingConditionModelSingle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the enable state passed to the root layout under mask 0x18080.
     */
    private boolean onChangeBindingSplEnable(androidx.databinding.ObservableBoolean BindingSplEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only tvLocation's visibility under mask 0x18100.
     */
    private boolean onChangeBindingLocationVisibility(androidx.databinding.ObservableInt BindingLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the tab include, bit 0x200 is outside mask 0x1bdfb; the load-more include is refreshed
     * by its own executeBindingsOn.
     */
    private boolean onChangeVsLoadMore(com.nd.sdp.nduc.selector.databinding.NducItemVsLoadMoreBinding VsLoadMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 covers a new multi-filter item, which reloads its layout id under 0x18400 and its
     * visibility under 0x19400.
     */
    private boolean onChangeBindingConditionModelMul(androidx.databinding.ObservableField<com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem> BindingConditionModelMul, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is in masks 0x18812, 0x18803 and 0x18800, so it updates both the selected frame's
     * visibility and the selected stub's visibility.
     */
    private boolean onChangeBindingSelectedModelVisibility(androidx.databinding.ObservableInt BindingSelectedModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is in mask 0x19400 only, so the multi-filter stub's visibility is recomputed
     * without touching its layout resource.
     */
    private boolean onChangeBindingConditionModelMulVisibility(androidx.databinding.ObservableInt BindingConditionModelMulVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is in mask 0x1a040 only, so the single-filter stub's visibility is recomputed
     * without touching its layout resource.
     */
    private boolean onChangeBindingConditionModelSingleVisibility(androidx.databinding.ObservableInt BindingConditionModelSingleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is outside mask 0x1bdfb; the content include is refreshed by its own
     * executeBindingsOn.
     */
    private boolean onChangeIncludeRvContent(com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding IncludeRvContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectorViewModel binding = mBinding;
        ObservableInt bindingSelectedModelVisibility;
        boolean searchVisible;
        int bindingConditionModelSingleVisibilityGet;
        RecyclerViewModel tabRecycleViewModel;
        boolean bindingSplEnableGet;
        int searchContainerVisibility;
        int bindingLocationVisibilityGet;
        int bindingSelectedModelLayoutId;
        IViewStubDataBindingAdapterItem bindingItemVsSearch;
        IViewStubDataBindingAdapterItem bindingConditionModelMulGet;
        int bindingConditionModelMulLayoutId;
        int bindingItemVsSearchVisibilityGet;
        boolean bindingSelectedModelIsShowingSelectedListGet;
        IViewStubDataBindingAdapterItem bindingConditionModelSingleGet;
        int listMarginBottom;
        int bindingConditionModelSingleLayoutId;
        RecyclerViewModel contentRecycleViewModel;
        int bindingItemVsSearchLayoutId;
        int bindingConditionModelMulVisibilityGet;
        String bindingLocationTextGet;
        boolean bindingSplRefreshingGet;
        ItemVsLoadMore itemVsLoadMore;
        ItemVsSelectedMul selectedModel;
        int bindingSelectedModelVisibilityGet;

        // 0x1bdfb covers every bit this class reads except the three include bits (0x4, 0x200,
        // 0x4000). When only those are dirty, every local falls through to the defaults further
        // down.
        if ((dirtyFlags & 0x1bdfbL) != 0) {
            // 0x18008 is the location-text bit together with the binding and invalidate bits.
            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableField<String> bindingLocationText = binding != null ? binding.getLocationText() : null;
                // Registers slot 3 on the current observable, or on null to drop it, so this
                // binding follows whichever field object the model returns now.
                updateRegistration(3, bindingLocationText);
                bindingLocationTextGet = bindingLocationText != null ? bindingLocationText.get() : null;
            } else {
                bindingLocationTextGet = null;
            }
            // This is nonzero only after setBinding or invalidateAll. The plain, non-observable
            // values are read only then, and otherwise stay null or 0.
            long bindingChanged = dirtyFlags & 0x18000L;
            if (bindingChanged != 0 && binding != null) {
                tabRecycleViewModel = binding.getTabRecycleViewModel();
                contentRecycleViewModel = binding.getContentRecycleViewModel();
                itemVsLoadMore = binding.getItemVsLoadMore();
                listMarginBottom = binding.getListMarginBottom();
            } else {
                tabRecycleViewModel = null;
                contentRecycleViewModel = null;
                itemVsLoadMore = null;
                listMarginBottom = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableBoolean bindingSplRefreshing = binding != null ? binding.getSplRefreshing() : null;
                updateRegistration(5, bindingSplRefreshing);
                bindingSplRefreshingGet = bindingSplRefreshing != null && bindingSplRefreshing.get();
            } else {
                bindingSplRefreshingGet = false;
            }
            // 0x1a040 is the single-filter bit, its visibility bit 0x2000, and the binding bits.
            // The inner visibility observable is reregistered in every case because a new item
            // brings a new observable.
            if ((dirtyFlags & 0x1a040L) != 0) {
                ObservableField<IViewStubDataBindingAdapterItem> bindingConditionModelSingle =
                        binding != null ? binding.getConditionModelSingle() : null;
                updateRegistration(6, bindingConditionModelSingle);
                bindingConditionModelSingleGet = bindingConditionModelSingle != null ? bindingConditionModelSingle.get() : null;
                // The layout id is read only when the item itself or the model changed (0x18040);
                // a visibility-only change leaves it at 0, and it is then not applied because the
                // layout block also tests 0x18040.
                if ((dirtyFlags & 0x18040L) != 0 && bindingConditionModelSingleGet != null) {
                    bindingConditionModelSingleLayoutId = bindingConditionModelSingleGet.getItemLayoutId();
                } else {
                    bindingConditionModelSingleLayoutId = 0;
                }
                ObservableInt bindingConditionModelSingleVisibility =
                        bindingConditionModelSingleGet != null ? bindingConditionModelSingleGet.getVisibility() : null;
                updateRegistration(13, bindingConditionModelSingleVisibility);
                bindingConditionModelSingleVisibilityGet =
                        bindingConditionModelSingleVisibility != null ? bindingConditionModelSingleVisibility.get() : 0;
            } else {
                bindingConditionModelSingleGet = null;
                bindingConditionModelSingleLayoutId = 0;
                bindingConditionModelSingleVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableBoolean bindingSplEnable = binding != null ? binding.getSplEnable() : null;
                updateRegistration(7, bindingSplEnable);
                bindingSplEnableGet = bindingSplEnable != null && bindingSplEnable.get();
            } else {
                bindingSplEnableGet = false;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableInt bindingLocationVisibility = binding != null ? binding.getLocationVisibility() : null;
                updateRegistration(8, bindingLocationVisibility);
                bindingLocationVisibilityGet = bindingLocationVisibility != null ? bindingLocationVisibility.get() : 0;
            } else {
                bindingLocationVisibilityGet = 0;
            }
            // Entered when the selected list flag (0x10), load-more visibility (0x2), selected
            // visibility (0x800) or the binding changes.
            if ((dirtyFlags & 0x18812L) != 0) {
                selectedModel = binding != null ? binding.getSelectedModel() : null;
                if (bindingChanged != 0 && selectedModel != null) {
                    bindingSelectedModelLayoutId = selectedModel.getItemLayoutId();
                } else {
                    bindingSelectedModelLayoutId = 0;
                }
                long showingListChanged = dirtyFlags & 0x18012L;
                if (showingListChanged != 0) {
                    ObservableBoolean bindingSelectedModelIsShowingSelectedList =
                            selectedModel != null ? selectedModel.isShowingSelectedList() : null;
                    updateRegistration(4, bindingSelectedModelIsShowingSelectedList);
                    bindingSelectedModelIsShowingSelectedListGet =
                            bindingSelectedModelIsShowingSelectedList != null && bindingSelectedModelIsShowingSelectedList.get();
                    // Records the list state as a derived bit: 0x4000000 when the list is showing,
                    // 0x2000000 when it is not. The second bit makes the load-more visibility read
                    // below happen.
                    dirtyFlags |= bindingSelectedModelIsShowingSelectedListGet ? 0x4000000L : 0x2000000L;
                } else {
                    bindingSelectedModelIsShowingSelectedListGet = false;
                }
                if ((dirtyFlags & 0x18800L) != 0) {
                    bindingSelectedModelVisibility = selectedModel != null ? selectedModel.getVisibility() : null;
                    updateRegistration(11, bindingSelectedModelVisibility);
                    bindingSelectedModelVisibilityGet =
                            bindingSelectedModelVisibility != null ? bindingSelectedModelVisibility.get() : 0;
                } else {
                    bindingSelectedModelVisibility = null;
                    bindingSelectedModelVisibilityGet = 0;
                }
            } else {
                bindingSelectedModelIsShowingSelectedListGet = false;
                bindingSelectedModelVisibility = null;
                bindingSelectedModelLayoutId = 0;
                bindingSelectedModelVisibilityGet = 0;
                selectedModel = null;
            }
            // 0x19400 is the multi-filter item bit, its visibility bit 0x1000, and the binding
            // bits. The visibility observable is reregistered because it comes from the current
            // item.
            if ((dirtyFlags & 0x19400L) != 0) {
                ObservableField<IViewStubDataBindingAdapterItem> bindingConditionModelMul =
                        binding != null ? binding.getConditionModelMul() : null;
                updateRegistration(10, bindingConditionModelMul);
                bindingConditionModelMulGet = bindingConditionModelMul != null ? bindingConditionModelMul.get() : null;
                ObservableInt bindingConditionModelMulVisibility =
                        bindingConditionModelMulGet != null ? bindingConditionModelMulGet.getVisibility() : null;
                updateRegistration(12, bindingConditionModelMulVisibility);
                bindingConditionModelMulVisibilityGet =
                        bindingConditionModelMulVisibility != null ? bindingConditionModelMulVisibility.get() : 0;
                if ((dirtyFlags & 0x18400L) != 0 && bindingConditionModelMulGet != null) {
                    bindingConditionModelMulLayoutId = bindingConditionModelMulGet.getItemLayoutId();
                } else {
                    bindingConditionModelMulLayoutId = 0;
                }
            } else {
                bindingConditionModelMulGet = null;
                bindingConditionModelMulVisibilityGet = 0;
                bindingConditionModelMulLayoutId = 0;
            }
            // Entered for search visibility (0x1), load-more visibility (0x2), selected visibility
            // (0x800) or the binding, because each of these feeds the selected frame logic that
            // uses searchVisible.
            if ((dirtyFlags & 0x18803L) != 0) {
                bindingItemVsSearch = binding != null ? binding.getItemVsSearch() : null;
                ObservableInt bindingItemVsSearchVisibility =
                        bindingItemVsSearch != null ? bindingItemVsSearch.getVisibility() : null;
                updateRegistration(0, bindingItemVsSearchVisibility);
                bindingItemVsSearchVisibilityGet =
                        bindingItemVsSearchVisibility != null ? bindingItemVsSearchVisibility.get() : 0;
                searchVisible = bindingItemVsSearchVisibilityGet == View.VISIBLE;
                // For example, a search visibility of View.GONE (8) gives searchVisible false and
                // sets 0x200000, which makes the load-more check below run; a value of
                // View.VISIBLE (0) sets 0x400000, and that check is skipped.
                dirtyFlags |= searchVisible ? 0x400000L : 0x200000L;
                if ((dirtyFlags & 0x18001L) != 0) {
                    dirtyFlags |= searchVisible ? 0x1000000L : 0x800000L;
                }
                // the search bar container is hidden while the search view stub is shown
                if ((dirtyFlags & 0x18001L) != 0 && searchVisible) {
                    searchContainerVisibility = View.GONE;
                } else {
                    searchContainerVisibility = View.VISIBLE;
                }
                // The stub layout is chosen only on a model change; 0 is used when the search item
                // is null.
                if ((dirtyFlags & 0x18000L) != 0 && bindingItemVsSearch != null) {
                    bindingItemVsSearchLayoutId = bindingItemVsSearch.getItemLayoutId();
                } else {
                    bindingItemVsSearchLayoutId = 0;
                }
            } else {
                searchVisible = false;
                bindingItemVsSearchVisibilityGet = 0;
                bindingItemVsSearch = null;
                searchContainerVisibility = View.VISIBLE;
                bindingItemVsSearchLayoutId = 0;
            }
        } else {
            // Defaults used when none of this binding's own bits are dirty, so every later block
            // sees defined values.
            bindingSplRefreshingGet = false;
            bindingSelectedModelIsShowingSelectedListGet = false;
            bindingItemVsSearchVisibilityGet = 0;
            bindingItemVsSearch = null;
            listMarginBottom = 0;
            bindingLocationTextGet = null;
            searchContainerVisibility = View.VISIBLE;
            bindingSelectedModelLayoutId = 0;
            tabRecycleViewModel = null;
            contentRecycleViewModel = null;
            bindingSplEnableGet = false;
            bindingItemVsSearchLayoutId = 0;
            bindingSelectedModelVisibilityGet = 0;
            selectedModel = null;
            bindingConditionModelSingleGet = null;
            bindingConditionModelSingleLayoutId = 0;
            itemVsLoadMore = null;
            bindingSelectedModelVisibility = null;
            bindingConditionModelMulVisibilityGet = 0;
            bindingConditionModelMulGet = null;
            bindingConditionModelMulLayoutId = 0;
            bindingLocationVisibilityGet = 0;
            searchVisible = false;
            bindingConditionModelSingleVisibilityGet = 0;
        }

        boolean loadMoreVisible;
        // Reads load-more visibility only when it can change a result: when search is not visible
        // (0x200000) or the selected list is not showing (0x2000000). If search is visible and the
        // list is showing, both uses below are already settled, and loadMoreVisible stays false.
        if ((dirtyFlags & 0x2200000L) != 0) {
            if (binding != null) {
                // Read again here because itemVsLoadMore is null unless the model itself changed
                // in this pass.
                itemVsLoadMore = binding.getItemVsLoadMore();
            }
            ObservableInt bindingItemVsLoadMoreVisibility =
                    itemVsLoadMore != null ? itemVsLoadMore.getVisibility() : null;
            updateRegistration(1, bindingItemVsLoadMoreVisibility);
            loadMoreVisible = (bindingItemVsLoadMoreVisibility != null ? bindingItemVsLoadMoreVisibility.get() : 0) == View.VISIBLE;
        } else {
            loadMoreVisible = false;
        }

        long selectedFrameChanged = dirtyFlags & 0x18803L;
        boolean hideSelectedFrame;
        if (selectedFrameChanged != 0) {
            // For example, if search visibility is View.VISIBLE, hideSelectedFrame is true and the
            // frame becomes GONE, whatever the selected model's visibility is.
            hideSelectedFrame = searchVisible || loadMoreVisible;
            // 0x20000 (frame not hidden) triggers the read of the selected model's visibility that
            // comes next; 0x40000 tells later code not to read it.
            dirtyFlags |= hideSelectedFrame ? 0x40000L : 0x20000L;
        } else {
            hideSelectedFrame = false;
        }

        int filterContainerVisibility;
        if ((dirtyFlags & 0x18012L) != 0) {
            // From here on loadMoreVisible means "list showing or load-more visible"; in either
            // case the filter container is GONE.
            if (bindingSelectedModelIsShowingSelectedListGet) {
                loadMoreVisible = true;
            }
            dirtyFlags |= loadMoreVisible ? 0x100000L : 0x80000L;
            filterContainerVisibility = loadMoreVisible ? View.GONE : View.VISIBLE;
        } else {
            filterContainerVisibility = View.VISIBLE;
        }

        // Reads selected visibility only when the frame is not hidden. It falls back to the
        // observable found earlier when the model gives no selected item, and keeps the earlier
        // int if both are null.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (binding != null) {
                selectedModel = binding.getSelectedModel();
            }
            ObservableInt selectedModelVisibility =
                    selectedModel != null ? selectedModel.getVisibility() : bindingSelectedModelVisibility;
            updateRegistration(11, selectedModelVisibility);
            if (selectedModelVisibility != null) {
                bindingSelectedModelVisibilityGet = selectedModelVisibility.get();
            }
        }

        int selectedFrameVisibility;
        if (selectedFrameChanged != 0) {
            // When the frame is not hidden it copies the selected model's visibility int as it is;
            // the default 0 equals View.VISIBLE.
            selectedFrameVisibility = hideSelectedFrame ? View.GONE : bindingSelectedModelVisibilityGet;
        } else {
            selectedFrameVisibility = View.VISIBLE;
        }

        // A stub's layout resource can only be set before inflation; once inflated, the model is
        // passed to the stub's own binding through BR.binding.
        if ((dirtyFlags & 0x18000L) != 0) {
            SelectorDataBindingHelper.setSelectorBottomMargin(this.bottomBlock, listMarginBottom);
            this.includeRvContent.setBinding(contentRecycleViewModel);
            if (!this.includeRvSearch.isInflated()) {
                this.includeRvSearch.getViewStub().setLayoutResource(bindingItemVsSearchLayoutId);
            }
            if (this.includeRvSearch.isInflated()) {
                this.includeRvSearch.getBinding().setVariable(BR.binding, bindingItemVsSearch);
            }
            this.includeRvTab.setBinding(tabRecycleViewModel);
            this.vsLoadMore.setBinding(itemVsLoadMore);
            if (!this.vsSelectedItem.isInflated()) {
                this.vsSelectedItem.getViewStub().setLayoutResource(bindingSelectedModelLayoutId);
            }
            if (this.vsSelectedItem.isInflated()) {
                this.vsSelectedItem.getBinding().setVariable(BR.binding, selectedModel);
            }
        }
        // Listeners are attached only on full invalidation. The callbacks read mBinding when the
        // click happens, so swapping the model does not require attaching them again.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.flSv.setOnClickListener(mCallback4);
            this.searchButton.setOnClickListener(mCallback5);
            this.tvLocation.setOnClickListener(mCallback6);
        }
        // Runs after the layout block above. Setting a ViewStub to VISIBLE or INVISIBLE inflates
        // it, so its layout resource has to be chosen first.
        if ((dirtyFlags & 0x18001L) != 0) {
            if (!this.includeRvSearch.isInflated()) {
                this.includeRvSearch.getViewStub().setVisibility(bindingItemVsSearchVisibilityGet);
            }
            this.searchContainer.setVisibility(searchContainerVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // Each helper receives the root layout together with the value computed above; they
            // run only when their own bit or the binding changes.
            DataBindingHelper.setSplEnable(this.mboundView0, bindingSplEnableGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            DataBindingHelper.setSplRefreshing(this.mboundView0, bindingSplRefreshingGet);
        }
        // selectedFrameVisibility is View.VISIBLE unless the frame's mask fired, and it is applied
        // only in that case.
        if (selectedFrameChanged != 0) {
            this.selectedFrame.setVisibility(selectedFrameVisibility);
        }
        if ((dirtyFlags & 0x18012L) != 0) {
            this.filterContainer.setVisibility(filterContainerVisibility);
        }
        // A null text is passed through when there is no model or no location text field.
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.tvLocation, bindingLocationTextGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            this.tvLocation.setVisibility(bindingLocationVisibilityGet);
        }
        // Chooses the multi-filter stub layout before the visibility block below, because a
        // visible setting can inflate the stub.
        if ((dirtyFlags & 0x18400L) != 0) {
            if (!this.vsConditionFilterMul.isInflated()) {
                this.vsConditionFilterMul.getViewStub().setLayoutResource(bindingConditionModelMulLayoutId);
            }
            if (this.vsConditionFilterMul.isInflated()) {
                this.vsConditionFilterMul.getBinding().setVariable(BR.binding, bindingConditionModelMulGet);
            }
        }
        // Uses the wider mask 0x19400, so a change to the filter item's visibility alone reaches
        // the stub without touching its layout resource.
        if ((dirtyFlags & 0x19400L) != 0 && !this.vsConditionFilterMul.isInflated()) {
            this.vsConditionFilterMul.getViewStub().setVisibility(bindingConditionModelMulVisibilityGet);
        }
        // Same pattern as the multi-filter stub: layout or model first, then the visibility under
        // the wider mask 0x1a040.
        if ((dirtyFlags & 0x18040L) != 0) {
            if (!this.vsConditionFilterSingle.isInflated()) {
                this.vsConditionFilterSingle.getViewStub().setLayoutResource(bindingConditionModelSingleLayoutId);
            }
            if (this.vsConditionFilterSingle.isInflated()) {
                this.vsConditionFilterSingle.getBinding().setVariable(BR.binding, bindingConditionModelSingleGet);
            }
        }
        if ((dirtyFlags & 0x1a040L) != 0 && !this.vsConditionFilterSingle.isInflated()) {
            this.vsConditionFilterSingle.getViewStub().setVisibility(bindingConditionModelSingleVisibilityGet);
        }
        // The selected stub's visibility follows bit 0x800 or the binding and is applied only
        // while the stub is not yet inflated.
        if ((dirtyFlags & 0x18800L) != 0 && !this.vsSelectedItem.isInflated()) {
            this.vsSelectedItem.getViewStub().setVisibility(bindingSelectedModelVisibilityGet);
        }
        // Child bindings run after this binding's own views are set, so they see any model objects
        // passed to them above; bindings from stubs exist only after inflation, so each is
        // null-checked.
        executeBindingsOn(includeRvTab);
        executeBindingsOn(includeRvContent);
        executeBindingsOn(vsLoadMore);
        if (includeRvSearch.getBinding() != null) {
            executeBindingsOn(includeRvSearch.getBinding());
        }
        if (vsConditionFilterMul.getBinding() != null) {
            executeBindingsOn(vsConditionFilterMul.getBinding());
        }
        if (vsConditionFilterSingle.getBinding() != null) {
            executeBindingsOn(vsConditionFilterSingle.getBinding());
        }
        if (vsSelectedItem.getBinding() != null) {
            executeBindingsOn(vsSelectedItem.getBinding());
        }
    }

    /**
     * sourceId comes from the OnClickListener ids set in the constructor: 1 and 2 both run search,
     * and 3 runs onSwitchLocation. The model is read at click time, and a click is ignored while
     * no model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // binding
        com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    binding.search();
                    break;
                }
                case 2: {
                    binding.search();
                    break;
                }
                case 3: {
                    binding.onSwitchLocation();
                    break;
                }
            }
        }
    }
}
/* flag mapping
    flag 0 (0x1L): binding.itemVsSearch.visibility
    flag 1 (0x2L): binding.itemVsLoadMore.visibility
    flag 2 (0x4L): includeRvTab
    flag 3 (0x8L): binding.locationText
    flag 4 (0x10L): binding.selectedModel.isShowingSelectedList
    flag 5 (0x20L): binding.splRefreshing
    flag 6 (0x40L): binding.conditionModelSingle
    flag 7 (0x80L): binding.splEnable
    flag 8 (0x100L): binding.locationVisibility
    flag 9 (0x200L): vsLoadMore
    flag 10 (0x400L): binding.conditionModelMul
    flag 11 (0x800L): binding.selectedModel.visibility
    flag 12 (0x1000L): binding.conditionModelMul.visibility
    flag 13 (0x2000L): binding.conditionModelSingle.visibility
    flag 14 (0x4000L): includeRvContent
    flag 15 (0x8000L): binding
    flag 16 (0x10000L): null
flag mapping end*/
