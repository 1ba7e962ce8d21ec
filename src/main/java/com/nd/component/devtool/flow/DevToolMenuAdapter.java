/*
 * Renders developer-tool menu items as an icon above a name and forwards taps on the icon to one
 * optional listener. setData replaces the held list with a copy of the caller's items and
 * refreshes all rows. While binding, the name comes first from a resource id; a MenuBean's plain
 * name is the fallback when that gives nothing.
 */
package com.nd.component.devtool.flow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.component.R;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DevToolMenuAdapter extends RecyclerView.Adapter<DevToolMenuAdapter.MenuHolder> {
    private static final String TAG = DevToolMenuAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Owned list that is never replaced, only cleared and refilled, so getItemCount always reads
     * the current contents.
     */
    private List<IWebViewMenuItem> mData = new ArrayList<>();
    private IClickMenuItem mClickMenuItem;

    public interface IClickMenuItem {
        void onMenuClick(IWebViewMenuItem menu);
    }

    public DevToolMenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing null clears the menu instead of failing, leaving zero rows.
     */
    public void setData(List<IWebViewMenuItem> data) {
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
                .inflate(R.layout.maincomponent_devtool_dialog_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        IWebViewMenuItem menu = mData.get(position);
        String name = null;
        try {
            // If the resource id value cannot be parsed as a number, the catch sets the name to
            // empty so the fallback below can apply.
            name = mContext.getString(Integer.valueOf(menu.getMenuNameResourceId()));
        } catch (NumberFormatException e) {
            Logger.w(TAG, e.getMessage());
            name = "";
        }
        // Only a MenuBean carries a plain name to fall back on; other item types keep the empty
        // name.
        if (TextUtils.isEmpty(name) && menu instanceof MenuBean) {
            name = ((MenuBean)menu).getMenuName();
        }
        holder.tvName.setText(name);
        holder.ivIcon.setImageDrawable(menu.getMenuIcon());
        // The listener field is read at click time, not at bind time, so calling setClickMenuItem
        // after setData, as DevToolDialog does, still takes effect.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the icon are ignored.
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

    class MenuHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        public MenuHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
