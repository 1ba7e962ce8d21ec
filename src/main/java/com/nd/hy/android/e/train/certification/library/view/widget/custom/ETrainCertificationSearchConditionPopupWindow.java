/*
 * Shows a half-screen filter popup with a sort-order radio group, a status-type label that opens a
 * StatusTypeDialog, and a grid that the caller fills through OnGridViewAfterCreate. The
 * constructor runs initAttr, initView and initListener in that order. The content view must exist
 * before views are looked up, and the first radio check is made before the change listener is
 * attached. Changing the sort or picking a status stores the new value, notifies the matching
 * listener if one is set, and then dismisses the popup.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;

public class ETrainCertificationSearchConditionPopupWindow extends PopupWindow {

    /**
     * Index into the ele_etc_status_type string array. The constructor and updateStatusTypeSilence
     * use it directly as an array index, so it must be within that array's bounds.
     */
    private int                 currentStatusType = 1;
    private OnOrderChangeListener onOrderChangeListener;
    private OnStatusTypeChangeListener onStatusTypeChangeListener;

    private LinearLayout mCondPopupLl;

    private GridView mGvCondition;

    private RadioGroup mRgSortHead;

    private TextView mTvStatusType;

    private OnGridViewAfterCreate onGridViewAfterCreate;

    private Context            mContext;
    private View               contentView;
    private StatusTypeDialog   mStatusTypeDialog;
    /**
     * Sort code: 1 checks the newest button, 2 the hot button and 0 the synthetical one. Any other
     * value leaves no button checked.
     */
    private int                orderBy;

    public ETrainCertificationSearchConditionPopupWindow(final Context context, int orderBy, int currentStatusType, OnGridViewAfterCreate onGridViewAfterCreate) {
        super(context);
        mContext = context;
        this.orderBy = orderBy;
        this.currentStatusType = currentStatusType;
        this.onGridViewAfterCreate = onGridViewAfterCreate;
        initAttr();
        initView();
        initListener();
    }

    private void initAttr() {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background is transparent. Together with setOutsideTouchable(true), a touch outside
        // the content dismisses the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);
        // The height is half the window height, taken with a right shift; for example 1920 >> 1 =
        // 960 pixels.
        setHeight(DimensUtils.getWindowHeight(mContext) >> 1);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_search_condition_popupwindow, null);
        setContentView(contentView);
    }

    private void initView() {
        mCondPopupLl = (LinearLayout) contentView.findViewById(R.id.ele_condition_popup_window_ll);
        mGvCondition = (GridView) contentView.findViewById(R.id.ele_etc_gv_condition);
        mRgSortHead = (RadioGroup) contentView.findViewById(R.id.ele_etc_rg_common_sort_head);
        mTvStatusType = (TextView) contentView.findViewById(R.id.tv_status_type);

        // This first check runs before initListener attaches the change listener. It therefore
        // reports no order change and does not dismiss the popup.
        if (orderBy == 1) {
            mRgSortHead.check(R.id.ele_etc_rb_sort_new);
        } else if (orderBy == 2) {
            mRgSortHead.check(R.id.ele_etc_rb_sort_hot);
        } else if (orderBy == 0) {
            mRgSortHead.check(R.id.ele_etc_rb_sort_synthetical);
        }

        mTvStatusType.setText(mContext.getResources().getStringArray(R.array.ele_etc_status_type)[currentStatusType]);

        mStatusTypeDialog = new StatusTypeDialog();
        mStatusTypeDialog.setCurrentStatusType(currentStatusType);
        // A pick in the dialog first syncs the label and the dialog, then tells the listener, then
        // closes this popup.
        mStatusTypeDialog.setOnTypeClickListener(new StatusTypeDialog.OnTypeClickListener() {
            @Override
            public void onClick(View view, int position) {
                updateStatusTypeSilence(position);
                if (onStatusTypeChangeListener != null) {
                    onStatusTypeChangeListener.OnStatusTypeChangeListener(position);
                }
                dismiss();
            }
        });
    }

    /**
     * Updates the label and the dialog's selection, and closes the dialog if it is showing. Unlike
     * a pick made in the dialog, it does not call onStatusTypeChangeListener.
     */
    public void updateStatusTypeSilence(int type) {
        currentStatusType = type;
        mTvStatusType.setText(mContext.getResources().getStringArray(R.array.ele_etc_status_type)[currentStatusType]);

        if (mStatusTypeDialog != null) {
            mStatusTypeDialog.setCurrentStatusType(type);
            if (mStatusTypeDialog.isVisible()) {
                mStatusTypeDialog.dismiss();
            }
        }

    }

    private void initListener() {
        // A click on the outer layout closes the popup.
        mCondPopupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvStatusType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a FragmentActivity, because the cast supplies the fragment
                // manager that shows the dialog.
                mStatusTypeDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "StatusTypeDialog");
            }
        });
        // Maps the checked button back to the same 0, 1 and 2 codes that initView uses. An unknown
        // id leaves orderBy unchanged, but the value is still reported and the popup still
        // dismisses.
        mRgSortHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ele_etc_rb_sort_new) {
                    orderBy = 1;
                } else if (checkedId == R.id.ele_etc_rb_sort_hot) {
                    orderBy = 2;
                } else if (checkedId == R.id.ele_etc_rb_sort_synthetical) {
                    orderBy = 0;
                }
                if (onOrderChangeListener != null) {
                    onOrderChangeListener.OnOrderChangeListener(orderBy);
                }
                dismiss();
            }
        });
        // Called once, while the popup is being constructed. The grid must be filled here, because
        // no later hook hands it out.
        if (onGridViewAfterCreate != null) {
            onGridViewAfterCreate.OnGridViewAfterCreate(mGvCondition);
        }
    }

    /**
     * Receives the new sort code after the radio selection changes.
     */
    public interface OnOrderChangeListener {
        void OnOrderChangeListener(int orderBy);
    }

    /**
     * Listeners are set after construction, so they only hear about later user actions.
     */
    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }

    /**
     * Receives the status index picked in the dialog, after the label has already been updated.
     */
    public interface OnStatusTypeChangeListener {
        void OnStatusTypeChangeListener(int selpostion);
    }

    public void setOnStatusTypeChangeListener(OnStatusTypeChangeListener onStatusTypeChangeListener) {
        this.onStatusTypeChangeListener = onStatusTypeChangeListener;
    }

    public interface OnGridViewAfterCreate {
        void OnGridViewAfterCreate(GridView gridView);
    }
}
