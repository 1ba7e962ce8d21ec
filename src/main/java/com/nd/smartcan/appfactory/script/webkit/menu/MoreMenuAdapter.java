/*
 * Binds a list of menu entries to RecyclerView rows, each showing an icon and a label. setData
 * replaces the held list and redraws every row. onBindViewHolder takes the label from a string
 * resource id, falls back to the entry's own name, and sends taps on the icon to the listener set
 * through setClickMenuItem.
 */
package com.nd.smartcan.appfactory.script.webkit.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.apf.h5.R;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * H5打开菜单-更多-菜单项适配
 *
 */
public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MenuHolder> {
    private static final String TAG = MoreMenuAdapter.class.getSimpleName();
    /**
     * The adapter keeps its own list, so later changes to the list a caller passed in do not
     * affect the rows.
     */
    private List<MenuBean> mData = new ArrayList<>();
    private Context mContext;
    private IClickMenuItem mClickMenuItem;

    public MoreMenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list leaves the adapter empty rather than failing, and the full refresh redraws every
     * row.
     */
    public void setData(List<MenuBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setClickMenuItem(IClickMenuItem clickMenuItem) {
        mClickMenuItem = clickMenuItem;
    }


    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.webcomponent_more_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        final IWebViewMenuItem menu = mData.get(position);
        String name = "";
        try {
            // If the resource id value cannot be parsed as a number, the exception is logged and
            // name stays empty, so the fallback below is used.
            name = mContext.getString(Integer.valueOf(menu.getMenuNameResourceId()));
        } catch (NumberFormatException e) {
            Logger.w(TAG, e.getMessage());
        }

        // An empty resolved label makes the row show the entry's own menu name instead.
        if (TextUtils.isEmpty(name) && menu instanceof MenuBean) {
            name = ((MenuBean)menu).getMenuName();
        }

        holder.tvName.setText(name);

        holder.ivIcon.setImageDrawable(WebViewUtils.getMenuItemSkin(menu));
        // Only the icon reacts to taps; a null listener makes the tap do nothing, and the listener
        // is read at tap time, so setting it after binding still works.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickMenuItem != null) {
                    mClickMenuItem.onMenuClick(menu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 菜单项被点击
     *
     */
    public interface IClickMenuItem {
        /**
         * 菜单点击处理
         */
        void onMenuClick(IWebViewMenuItem menuItem);
    }

    /**
     * H5菜单项
     *
     */
    class MenuHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;

        /**
         * Views are looked up once here, so binding does not search the item layout again.
         */
        public MenuHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
