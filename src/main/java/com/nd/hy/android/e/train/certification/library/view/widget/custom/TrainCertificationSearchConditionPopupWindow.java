/*
 * A popup spanning the full width and half the window height, offering sort choices in a radio
 * group and hosting a GridView that the caller fills. The constructor sets window attributes,
 * inflates and binds the views, then wires the listeners. At the end of that sequence it hands the
 * grid to the OnGridViewAfterCreate callback. Checking a sort button maps it to orderBy, notifies
 * the order listener and dismisses the popup, and a tap on the outer linear layout also dismisses
 * it.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;

public class TrainCertificationSearchConditionPopupWindow extends PopupWindow {

    private LinearLayout mCondPopupLl;

    private GridView mGvCondition;
    private RadioGroup mRgSortHead;
    private View contentView;
    private Context mContext;
    /**
     * Starts as the constructor value and changes only in the radio callback.
     */
    private int orderBy;
    private OnOrderChangeListener onOrderChangeListener;
    private OnGridViewAfterCreate onGridViewAfterCreate;

    public TrainCertificationSearchConditionPopupWindow(Context context, int orderBy, OnGridViewAfterCreate onGridViewAfterCreate) {
        super(context);
        this.mContext = context;
        this.orderBy = orderBy;
        this.onGridViewAfterCreate = onGridViewAfterCreate;
        // The order matters: initView needs the contentView inflated in initAttr, and initListener
        // needs the views bound in initView.
        initAttr();
        initView();
        initListener();
    }

    private void initAttr() {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent drawable gives the window a background without changing the content's
        // look, and that background works together with the outside-touch setting above.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int height = DimensUtils.getWindowHeight(mContext);
        // Half the window height, for example 1920 px shifted right by one gives 960 px.
        setHeight(height >> 1);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_search_condition_popupwindow,null);
        setContentView(contentView);
    }

    private void initView() {
        mCondPopupLl = (LinearLayout) contentView.findViewById(R.id.ele_condition_popup_window_ll);
        mGvCondition = (GridView) contentView.findViewById(R.id.ele_etc_gv_condition);
        mRgSortHead = (RadioGroup) contentView.findViewById(R.id.ele_etc_rg_common_sort_head);
    }

    private void initListener() {
        mCondPopupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The ids map to values as follows: ele_etc_rb_sort_new to 1, ele_etc_rb_sort_hot to 2 and
        // ele_etc_rb_sort_synthetical to 0. An unmatched id leaves orderBy unchanged but still
        // notifies the listener and dismisses the popup.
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
                if (onOrderChangeListener != null){
                    onOrderChangeListener.OnOrderChangeListener(orderBy);
                }
                dismiss();
            }
        });

        // This runs inside the constructor, before the caller holds a reference, so the grid
        // reaches the caller only through this callback parameter.
        if (onGridViewAfterCreate != null){
            onGridViewAfterCreate.OnGridViewAfterCreate(mGvCondition);
        }

    }

    public interface OnOrderChangeListener{
        void OnOrderChangeListener(int orderBy);
    }

    public interface OnGridViewAfterCreate{
        void OnGridViewAfterCreate(GridView mGvCondition);
    }

    /**
     * Only the order listener can be set after construction, because the grid callback has already
     * fired by then.
     */
    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }


}
