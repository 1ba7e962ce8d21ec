/*
 * Shows a pop-up list of drop-down items under a toolbar button and reports which item the user
 * picks. It keeps two lists of the same items: dataList in the order they were loaded, and newList
 * in display order, which is reversed at 180 and 270 degrees. newList is the list the adapter
 * shows, so click positions, selection flags and default lookup all use display order. Items must
 * be loaded with setData(..., true) before setOrientation, since setOrientation rebuilds newList
 * from dataList.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NdDropDownViewList extends NdBaseDropdown<NdDropDownViewList> implements AdapterView.OnItemClickListener {

    private NdDropDownAdapter adapter;
    private ListView listView;

    private List<NdDropDownData> dataList = new ArrayList<>();
    private List<NdDropDownData> newList = new ArrayList<>();
    private ChooseItemCallBack callBack;
    /**
     * The same object as this, as returned by the chained builder calls; it is used to set the
     * width before each show.
     */
    private NdDropDownViewList viewList;
    private Context context;
    private int orientation = 0;

    public NdDropDownViewList(Context context) {
        this.context = context;
        viewList = this.setContext(context).
                setContentView(R.layout.nd_drop_down_view)
                .setFocusAndOutsideEnable(true);

        this.adapter = new NdDropDownAdapter(context);
    }

    /**
     * The null check attaches the adapter and click listener only once, even if the views are
     * initialized again.
     */
    @Override
    protected void initViews(View contentView, NdDropDownViewList dropDownView) {
        if (listView == null) {
            listView = (ListView) dropDownView.findViewById(R.id.lv_nd_drop_down);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Toggles the pop-up: a call while it is showing dismisses it. The "_ori" width (or its RTL
     * form) is kept only when isTop is true and the orientation is not 0, 180 or 360; every other
     * case uses the normal width.
     */
    public void showDropDownView(View anchorView, boolean isTop) {
        if (!isShowing()) {

            int width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_ori);
            if (CameraUtils.isRtl()) {
                width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_ori_rtl);
            }

            if (!isTop || orientation == 0 || orientation == 180 || orientation == 360) {
                if (CameraUtils.isRtl()) {
                    width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_rtl);
                } else {
                    width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width);
                }
            }

            viewList.setWidth(width).
                    setNeedReMeasureWH(true).apply();

            // Centers the pop-up on the button: the offset from the parent's start is anchor.left
            // minus (parentWidth/2 − anchorWidth/2). For a 400 px parent and a 40 px button at
            // left 100, that gives 100 − 180 = −80.
            View rlDrop = (View) anchorView.getParent();
            int widthRl = (rlDrop.getWidth() / 2 - (anchorView.getWidth() / 2));
            int offsetY = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_show_offsetY);
            showAtAnchorView(rlDrop, 2, 0, anchorView.getLeft()
                    - widthRl, offsetY);

        } else {
            dismiss();
        }
    }


    @Override
    protected void initAttributes() {


    }

    /**
     * With isAll true, the items are appended to both lists, not used to replace them. The adapter
     * gets the passed list itself, so setOrientation passes newList to keep the adapter and the
     * click handler on the same list.
     */
    public void setData(List<NdDropDownData> data, boolean isAll) {
        if (isAll) {
            dataList.addAll(data);
            newList.addAll(data);
        }
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    /**
     * If several items are marked default, the last one wins; if none are, the first row is
     * selected.
     */
    public void setDefaultData() {
        int i = 0;
        for (int k = 0; k < newList.size(); k++) {
            if (newList.get(k).isDefault()) {
                i = k;
            }
        }

        selectItem(i);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes newList, the same list the adapter draws, so reversed orders still
        // map to the right item. With no callback set, a click does nothing: no selection and no
        // dismiss.
        NdDropDownData dropDownData = newList.get(position);
        if (dropDownData != null && callBack != null) {
            selectItem(position);
            callBack.chooseCallBack(dropDownData);
            dismiss();
        }

    }

    /**
     * Leaves exactly one item flagged at the given position; a position out of range clears every
     * flag.
     */
    private void selectItem(int position) {
        for (int i = 0; i < newList.size(); i++) {
            NdDropDownData data = newList.get(i);
            if (position == i) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setChooseItemCallBack(ChooseItemCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Maps 360 to 0 and −90 to 270, then rebuilds the display order. For example, [Auto, On, Off]
     * shown at 270 becomes [Off, On, Auto]. Selection flags live on the items, so they survive the
     * reorder. The adapter's orientation is set before setData, so the redraw that setData
     * triggers already uses it.
     */
    public void setOrientation(int orientation) {

        this.orientation = orientation;
        if (orientation == 360) {
            this.orientation = 0;
        } else if (orientation == -90) {
            this.orientation = 270;
        }

        newList.clear();
        newList.addAll(dataList);
        if (this.orientation == 180 || this.orientation == 270) {
            Collections.reverse(newList);
        }
        if (adapter != null) {
            adapter.setOrientation(this.orientation);
        }
        setData(newList, false);
    }


    public interface ChooseItemCallBack {

        void chooseCallBack(NdDropDownData dropDownData);
    }

}
