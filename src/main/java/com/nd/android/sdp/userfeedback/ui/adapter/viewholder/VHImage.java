/*
 * Shows the images picked for one form field in a GridView. It hands the field's paths and symbol
 * to a FeedBackImageAdapter, whose image actions go to the listener given at construction.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.view.View;
import android.widget.GridView;

import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.android.sdp.userfeedback.ui.adapter.FeedBackImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片item
 */
public class VHImage extends VH {

    private GridView mGridView;
    private FeedBackImageAdapter mImageAdapter;

    public VHImage(View itemView, FeedBackImageAdapter.OperatorImageListener operatorImageListener) {
        super(itemView);
        // The view must be a GridView, because the adapter is attached to mGridView right after.
        if (itemView instanceof GridView) {
            mGridView = (GridView) itemView;
        }
        mImageAdapter = new FeedBackImageAdapter();
        mImageAdapter.setOperatorImageListener(operatorImageListener);
        mGridView.setAdapter(mImageAdapter);
    }

    @Override
    public void setData(DisplayModel displayModel) {
        List<String> data = displayModel.getFilePath();
        // A field with no chosen files is bound as an empty list, so the grid shows nothing rather
        // than keeping old paths.
        if (null == data) {
            data = new ArrayList<>();
        }
        mImageAdapter.setSymbol(displayModel.getItem().getSymbol());
        mImageAdapter.setData(data);
    }

    @Override
    public void reset() {
        mImageAdapter.setData(new ArrayList<String>());
    }
}
