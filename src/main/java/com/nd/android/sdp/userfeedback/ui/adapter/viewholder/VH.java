/*
 * Abstract RecyclerView holder: subclasses fill their view from a DisplayModel in setData and
 * clear it in reset, so a recycled view starts empty.
 */
package com.nd.android.sdp.userfeedback.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.userfeedback.sdk.DisplayModel;

public abstract class VH extends RecyclerView.ViewHolder {


    public VH(View itemView) {
        super(itemView);
    }

    public abstract void setData(DisplayModel data);

    public abstract void reset();

}
