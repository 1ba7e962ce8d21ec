/*
 * Shows a bottom sheet with four sort choices and a cancel entry. Each choice reports its own view
 * and one of the sort codes to the listener, and closing the sheet after a choice is left to the
 * listener. Cancel only closes the sheet. A callback on the sheet's behavior dismisses the dialog
 * when the sheet is swiped hidden, then resets it to collapsed so the reused dialog appears again
 * on the next show.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.android.im.cscollectionui.R;

/**
 * 排序对话框<br>
 *
 */
public class SortDialog extends BaseDialog {

    private TextView mTvTimeOrder;
    private TextView mTvTimeReverseOrder;
    private TextView mTvNameOrder;
    private TextView mTvNameReverseOrder;
    private TextView mTvCancel;

    private OnSortListener mOnSortListener;

    /**
     * The sort codes run from 1 to 4 in this order: time, time reversed, name, name reversed. Each
     * code is derived from the one before it, so inserting a new code shifts every code after it.
     */
    public static final int TIME_ORDER_SORT = 1;
    public static final int TIME_REVERSE_ORDER_SORT = TIME_ORDER_SORT + 1;

    public static final int NAME_ORDER_SORT = TIME_REVERSE_ORDER_SORT + 1;
    public static final int NAME_REVERSE_ORDER_SORT = NAME_ORDER_SORT + 1;

    /**
     * Must be set before any sort entry is tapped, because the click handlers call it without a
     * null check.
     */
    public void setOnSortListener(OnSortListener onSortListener) {
        mOnSortListener = onSortListener;
    }

    public SortDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The base class builds this once, on the first show, and every later show reuses it.
        mDialog = new BottomSheetDialog(mContext);
        View sortView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sort, null);
        ((BottomSheetDialog) mDialog).setContentView(sortView);

        // The inflated layout must contain these ids as TextViews; otherwise the casts or the
        // listener calls below fail.
        mTvTimeOrder = (TextView) sortView.findViewById(R.id.tv_time_order);
        mTvTimeReverseOrder = (TextView) sortView.findViewById(R.id.tv_time_reverse_order);
        mTvNameOrder = (TextView) sortView.findViewById(R.id.tv_name_order);
        mTvNameReverseOrder = (TextView) sortView.findViewById(R.id.tv_name_reverse_order);
        mTvCancel = (TextView) sortView.findViewById(R.id.tv_cancel);

        mTvTimeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSortListener.onClick(v, TIME_ORDER_SORT);
            }
        });

        mTvTimeReverseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSortListener.onClick(v, TIME_REVERSE_ORDER_SORT);
            }
        });

        mTvNameOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSortListener.onClick(v, NAME_ORDER_SORT);
            }
        });

        mTvNameReverseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSortListener.onClick(v, NAME_REVERSE_ORDER_SORT);
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // This runs after setContentView, because it looks up the sheet container that the dialog
        // creates when its content is set.
        setBehaviorCallback();
    }

    private void setBehaviorCallback() {
        // design_bottom_sheet is the id the material library gives the sheet's container, and
        // BottomSheetBehavior.from needs that view to return its behavior.
        View bottomSheetView = ((BottomSheetDialog) mDialog).getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A swipe that hides the sheet dismisses the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialog.dismiss();
                    // Resetting to collapsed makes the next show start visible, instead of staying
                    // in the hidden state the sheet was swiped into.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            // Slide progress is not used.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    //-----------------------------------------------------------------------------------------------//

    /**
     * 排序监听<br>
     *
     */
    public interface OnSortListener {
        /**
         * order is one of the four sort codes, and sortModeView is the entry that was tapped.
         */
        void onClick(View sortModeView, int order);
    }
}
