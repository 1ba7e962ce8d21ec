/*
 * Adapter for a share panel grid that holds only SocialShareMenu items. getView inflates a layout
 * chosen by the panel position given to the constructor, binds the title and icon, and records the
 * row position in the ViewHolder tag. onClick reads that position back and passes the matching
 * menu to the ItemListener set through setItemListener. Clicks made before a listener is set do
 * nothing.
 */
package com.nd.android.socialshare.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SocialShareAdapter extends ShareBaseAdapter<SocialShareMenu> implements View.OnClickListener {
    private ItemListener mItemListener;

    /**
     * Only ShareActivity.PANEL_POSITION_BOTTOM selects the bottom layout; any other value uses the
     * right-side layout.
     */
    private int mPanelPosition;

    public SocialShareAdapter(Context context, int panelPositon) {
        super(context);

        mPanelPosition = panelPositon;
    }

    /**
     * Null input is ignored; otherwise the items are appended, the list is created if needed, and
     * the view is refreshed.
     */
    @Override
    public void addDataToFooter(List<SocialShareMenu> datas) {
        if (datas == null) return;
        if (mData == null) {
            mData = new ArrayList<SocialShareMenu>();
        }
        mData.addAll(datas);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {

            ViewHolder vh;
            // Inflation and id lookups happen only for new rows; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (view == null) {
                if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
                    view = mInflater.inflate(R.layout.share_adapter_item, null);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The bottom layout is inflated without a parent, so each cell is given full
                    // width and a fixed 95 dp height converted to pixels.
                    params.height = Tools.dipToPx(mContext, 95);
                    view.setLayoutParams(params);
                } else {
                    view = mInflater.inflate(R.layout.share_right_position_adapter_item, parent, false);

                }

                vh = new ViewHolder();
                vh.txtTitle = (TextView) view.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
                vh.imgIcon = (ImageView) view.findViewById(R.id.umeng_socialize_shareboard_image);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            SocialShareMenu menu = (SocialShareMenu) getItem(position);
            // Saved so that onClick can find this row's menu even after the view is recycled for
            // another position.
            vh.position = position;
            vh.txtTitle.setText(menu.getTitle(mContext));
            // An icon id with no resource or an empty resource name is logged and shown as the
            // share_share drawable.
            String iconName = null;
            try {
                // getResourceName throws NotFoundException for an unknown id; the exception is
                // caught and treated as an empty name.
                iconName = mContext.getResources().getResourceName(menu.getIcon());
            } catch (Resources.NotFoundException e) {
                iconName = null;
            }
            if (TextUtils.isEmpty(iconName)) {
                Logger.w(SocialShareAdapter.class.getSimpleName(), "menu_icon is error: " + menu.getIcon());
                vh.imgIcon.setImageResource(R.drawable.share_share);
            } else {
                vh.imgIcon.setImageResource(menu.getIcon());
            }

            // Every row shares this adapter as its click listener; the clicked item is identified
            // from the tag.
            view.setOnClickListener(this);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }

    }

    protected static class ViewHolder {
        public int position;
        public TextView txtTitle;
        public ImageView imgIcon;
    }

    @Override
    public void onClick(View v) {
        // A view with no holder tag, or a position that maps to a null item, ends the click
        // without calling the listener.
        ViewHolder vh = (ViewHolder) v.getTag();
        if (vh == null) {
            return;
        }

        SocialShareMenu menu = (SocialShareMenu) getItem(vh.position);
        if (menu == null) {
            return;
        }

        if (mItemListener != null) {
            mItemListener.onClick(menu);
        }
    }

    public void setItemListener(ItemListener l) {
        mItemListener = l;
    }

    public interface ItemListener {
        void onClick(SocialShareMenu socialShareMenu);
    }
}
