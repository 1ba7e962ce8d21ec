/*
 * Lists module settings as icon-and-name cells for an AdapterView and keeps its own list of the
 * items in mData. setmData replaces that list and refreshes the view. getView inflates a new cell
 * for every position. In ink-display mode it also sets the text size to 28 px converted to sp and
 * removes the cell background.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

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

    private Context mCtx;

    private List<EleMyStudySetting> mData;

    private LayoutInflater mLayoutInflater;

    public EleMyStudyModuleSettingAdapter(Context context) {
        mData = new ArrayList<>();
        mCtx = context;
        mLayoutInflater = LayoutInflater.from(mCtx);
    }

    /**
     * The old items are always cleared. Null data leaves the list empty, and the view is notified
     * either way.
     */
    public void setmData(List<EleMyStudySetting> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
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
        // The id is just the position, so ids change whenever setmData reorders the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new cell is inflated each time, so a recycled view never
        // brings back old text or icon.
        convertView = mLayoutInflater.inflate(R.layout.ele_mystudy_x_module_setting_item, parent, false);
        ImageView imageView = convertView.findViewById(R.id.iv_function_icon);
        TextView textView = convertView.findViewById(R.id.tv_function_name);
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or this throws.
        if (CommonUtils.getAppInkDisplay((Activity) mCtx)) {
            textView.setTextSize(DimensUtils.px2sp(mCtx, 28.0F));
            convertView.setBackground(null);
        }
        imageView.setImageResource(mData.get(position).getFunctionIcon());
        textView.setText(mData.get(position).getFunctionName());
        return convertView;
    }
}
