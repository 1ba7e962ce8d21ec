/*
 * Shows a data-bound list of items in an expanded Material bottom sheet and closes it when an item
 * is tapped or onCancel is called. execute first builds a RecyclerViewModel over the items, then
 * binds the sheet layout with this handler as its source, so getRecyclerViewModel, getTitleId and
 * onCancel are what the bound view can reach. The open dialog is held only weakly and is cleared
 * after dismissal, so a later close request does nothing.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.CommonUtil;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action2;

public class BottomSheetDialogRecyclerViewMldHandler extends MldHandler {

    private List<IDataBindingAdapterItem> mBindingItems;
    private int titleId;

    public static BottomSheetDialogRecyclerViewMldHandler create(List<IDataBindingAdapterItem> items, @StringRes int titleId) {
        return new BottomSheetDialogRecyclerViewMldHandler(items, titleId);
    }

    private BottomSheetDialogRecyclerViewMldHandler(List<IDataBindingAdapterItem> items, @StringRes int titleId) {
        mBindingItems = items;
        this.titleId = titleId;
    }

    @Override
    protected void execute(final NdUcBaseMvvmActivity activity) {
        // An empty item list leaves the previous model and dialog fields untouched and shows
        // nothing.
        if (CollectionUtils.isEmpty(mBindingItems)) {
            return;
        }

        // The model is built before the view is bound to this handler, so getRecyclerViewModel
        // already returns it when the binding reads it.
        recyclerViewModel = RecyclerViewModel.Builder.create()
                .setOnItemClickAction(new Action2<Integer, IDataBindingAdapterItem>() {
                    @Override
                    public void call(Integer integer, IDataBindingAdapterItem iDataBindingAdapterItem) {
                        ((ItemBindingBottomSheetItem) iDataBindingAdapterItem).onItemClick();
                        // Here dialog is the WeakReference field, not the local declared further
                        // down; every clicked item is cast to ItemBindingBottomSheetItem, so other
                        // item types would throw.
                        if (dialog != null) {
                            if (dialog != null && dialog.get() != null) {
                                dialog.get().dismiss();
                                dialog.clear();
                            }
                        }
                    }
                })
                .build(null, mBindingItems);

        View diaLogContent = CommonUtil.bindView(activity, R.layout.nduc_dialog_bottom_sheet_recycler, this);
        // This local shadows the field of the same name, which is why the field is assigned
        // through this.dialog below.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(diaLogContent);
        FrameLayout bottomSheetLayout = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // Removing the container's background lets the bound layout's own background show.
        bottomSheetLayout.setBackground(null);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        mBehavior.setPeekHeight(120);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Stored before show so a click or onCancel can reach it; the weak reference does not keep
        // the dialog alive on its own.
        this.dialog = new WeakReference<>(dialog);
        dialog.show();
    }

    private WeakReference<BottomSheetDialog> dialog;
    private RecyclerViewModel recyclerViewModel;


    public RecyclerViewModel getRecyclerViewModel() {
        return recyclerViewModel;
    }


    /**
     * After dismissing, the reference is cleared, so repeated calls are no-ops.
     */
    public void onCancel() {
        if (dialog != null && dialog.get() != null) {
            dialog.get().dismiss();
            dialog.clear();
        }
    }

    public int getTitleId() {
        return titleId;
    }
}
