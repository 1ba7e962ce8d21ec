/*
 * Backs a list of module-setting entries, where each row shows an icon resource and a name taken
 * from one EleMyStudySetting. setmData fills the rows from a copy of the caller's list, and
 * getView builds each row from that copy. In ink-display mode getView switches to a fixed text
 * size and drops the row background.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public class EleMyStudyModuleSettingAdapter extends BaseAdapter {
    private List<EleMyStudySetting> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mCtx;

    /**
     * The context must be an Activity, because getView casts it to one for the ink-display check.
     */
    public EleMyStudyModuleSettingAdapter(Context mCtx) {
        this.mCtx = mCtx;
        mLayoutInflater = LayoutInflater.from(mCtx);
    }


    /**
     * Copies into the adapter's own list, so later edits to the argument do not change the rows. A
     * null argument empties the rows, and the view is notified either way.
     */
    public void setmData(List<EleMyStudySetting> mData) {
        this.mData.clear();
        if(mData != null) {
            this.mData.addAll(mData);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an entry's id changes when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so nothing from an
        // earlier row carries over.
        convertView = mLayoutInflater.inflate(R.layout.ele_mystudy_module_setting_item, parent, false);
        ImageView iv_function_icon = (ImageView) convertView.findViewById(R.id.iv_function_icon);
        TextView tv_function_name = (TextView) convertView.findViewById(R.id.tv_function_name);

        // In ink-display mode the name is sized at 28 px converted to sp, and the background is
        // removed.
        if (CommonUtils.getAppInkDisplay((Activity) mCtx)) {
            tv_function_name.setTextSize(DimensUtils.px2sp(mCtx, 28));
            convertView.setBackground(null);
        }

        iv_function_icon.setImageResource(mData.get(position).getFunctionIcon());
        tv_function_name.setText(mData.get(position).getFunctionName());
        return convertView;
    }
}
