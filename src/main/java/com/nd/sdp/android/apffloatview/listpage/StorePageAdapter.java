/*
 * Adapter for the stored-records list, keeping its own copy of the records. Each row shows the
 * title and description. Tapping a row passes the record to the listener registered on
 * ApfFloatWindowManager and then closes the hosting activity. Tapping the delete icon removes the
 * row locally and through the manager, and closes the page once no rows remain. setList replaces
 * the whole copy and redraws.
 */
package com.nd.sdp.android.apffloatview.listpage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.sdp.android.apffloatview.R;
import com.nd.sdp.android.apffloatview.db.FloatStoreBean;
import com.nd.sdp.android.apffloatview.inteface.IFloatStoreListClickListener;

import java.util.ArrayList;
import java.util.List;

public class StorePageAdapter extends BaseAdapter {

    private Context context;

    /**
     * Owned by the adapter: setList copies records into it, so edits here do not touch the
     * caller's list.
     */
    private List<FloatStoreBean> list = new ArrayList<>();

    public StorePageAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FloatStoreBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row layout's own layout params from its root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_page, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean and position are captured per bind, and both listeners are set again each time
        // because recycled views carry the handlers from their previous row.
        final FloatStoreBean bean = list.get(position);
        if(bean != null) {
            holder.tvTitle.setText(bean.getTitle());
            holder.tvDesc.setText(bean.getDesc());
            holder.lyContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no listener is registered, tapping a row only closes the page.
                    IFloatStoreListClickListener listClickListener = ApfFloatWindowManager.instance().getListClickListener();
                    if(listClickListener != null) {
                        listClickListener.click(context, bean);
                    }
                    finishPage();
                }
            });
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(list.size() > 0) {
                        // Position is the one from the last bind; notifyDataSetChanged below
                        // rebinds the visible rows so their captured positions follow the shorter
                        // list.
                        StorePageAdapter.this.list.remove(position);
                        ApfFloatWindowManager.instance().removeFloatData(bean.getUri());
                    }
                    // Deleting the last row closes the page at once without redrawing the empty
                    // list.
                    if(list.size() == 0) {
                        finishPage();
                        return;
                    }

                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Does nothing unless the adapter was built with an Activity, and skips an activity that is
     * already finishing.
     */
    private void finishPage() {
        if(context == null) {
            return;
        }
        if(context instanceof Activity) {
            if(!((Activity)context).isFinishing()) {
                ((Activity)context).finish();
            }
        }
    }

    final class ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;
        public ImageView ivDel;
        public LinearLayout lyContext;

        public ViewHolder(View vRoot) {
            tvTitle = (TextView) vRoot.findViewById(R.id.tv_title);
            tvDesc = (TextView) vRoot.findViewById(R.id.tv_url);
            ivDel = (ImageView) vRoot.findViewById(R.id.iv_del);
            lyContext = (LinearLayout) vRoot.findViewById(R.id.ly_content);
        }
    }

    /**
     * Clears before copying, so the adapter ends up holding exactly the given records.
     */
    public void setList(List<FloatStoreBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }
}
