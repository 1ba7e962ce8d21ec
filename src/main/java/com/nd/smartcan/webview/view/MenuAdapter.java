/*
 * Binds a list of web view menu entries to rows that show their titles and reports row taps
 * through an optional IClickItem callback. The adapter keeps the entries in its own list: setData
 * replaces the contents and refreshes the view, while clear only empties the list. Each bound row
 * gets a click listener that carries that row's position and entry.
 */
package com.nd.smartcan.webview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.smartcan.webview.R;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MenuAdapter
 */

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    private Context mContext;
    /**
     * Never null; setData copies the caller's entries into this list instead of keeping the
     * caller's list object.
     */
    private List<WebViewElementMenuDataSource> mData = new ArrayList<>();
    private IClickItem mClickItem;

    public MenuAdapter(Context context){
        this.mContext = context;
    }

    public void setClickItem(IClickItem clickItem){
        this.mClickItem = clickItem;
    }

    public void setData(List<WebViewElementMenuDataSource> data){
        clear();
        // A null argument leaves the adapter empty, and the refresh below still runs.
        if(data != null){
            mData.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; setData follows it with notifyDataSetChanged.
     */
    public void clear(){
        mData.clear();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.webcomponent_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        final WebViewElementMenuDataSource menu = mData.get(position);
        holder.tvTitle.setText(menu.getTitle());
        // Each time a recycled holder is rebound, a new listener replaces the old one, so a tap
        // reports the position and entry from the latest bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored.
                if(mClickItem != null){
                    mClickItem.clickItem(position, menu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MenuHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout layout;

        public MenuHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            layout = itemView.findViewById(R.id.ll_menu);
        }
    }
}
