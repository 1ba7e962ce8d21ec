/*
 * Adapter for a share panel grid that holds two kinds of item in one list: SnsPlatform entries and
 * SocialShareMenu entries. setData merges both lists, putting the menus either in front of or
 * after the platforms, and keeps the entity and post listener for later clicks. getView binds each
 * row through setHolderDate, which records the row position in the view's ViewHolder tag. onClick
 * reads that position back and sends platform clicks to the platform's own click listener and menu
 * clicks to the SocialShareItemListener. The panel position given to the constructor picks the row
 * layout.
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
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SharePanelAdapter extends ShareBaseAdapter<SnsPlatform> implements View.OnClickListener {
    /**
     * Compared with ShareActivity.PANEL_POSITION_BOTTOM in getView; any other value gives the
     * right-side layout.
     */
    private int mPanelPosition;

    /**
     * Kept from setData, together with the entity below, so that onClick can pass them to a
     * platform's click listener.
     */
    private SocializeListeners.SnsPostListener listener;
    private SocializeEntity entity;

    private SocialShareItemListener mSocialShareItemListener;

    public SharePanelAdapter(Context context, int panelPositon) {
        super(context);
        this.mPanelPosition = panelPositon;
    }

    /**
     * Appends to the current list and creates the list when there is none yet; a null argument is
     * ignored and nothing is refreshed.
     */
    @Override
    public void addDataToFooter(List<SnsPlatform> datas) {
        if (datas == null) return;
        if (mData == null) {
            mData = new ArrayList<SnsPlatform>();
        }
        mData.addAll(datas);

        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        try {

            ViewHolder vh;
            // A row is inflated only when no recycled view is supplied; a recycled view already
            // carries its ViewHolder tag, so the id lookups are skipped.
            if (view == null) {
                if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
                    view = mInflater.inflate(R.layout.share_adapter_item, null);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Bottom-panel cells are inflated without a parent, so their size is set here:
                    // full width and a fixed height of 95 dp converted to pixels.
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

            // The list is filled from a raw list, so each item is tested by type rather than
            // assumed to be an SnsPlatform.
            if (getItem(position) instanceof SnsPlatform) {
                SnsPlatform share = (SnsPlatform) getItem(position);
                setHolderDate(position, vh, share.mShowWord, share.mIcon);

            } else if (getItem(position) instanceof SocialShareMenu) {
                SocialShareMenu menu = (SocialShareMenu) getItem(position);
                setHolderDate(position, vh, menu.getTitle(mContext), menu.getIcon());
            }

            // The adapter itself handles every row click; the clicked item is found from the tag,
            // not from the listener.
            view.setOnClickListener(this);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }

    /**
     * Storing the position in the holder lets onClick map a recycled view back to the item it
     * currently shows.
     */
    private void setHolderDate(int position, ViewHolder vh, String title, int icon) {
        vh.position = position;

        vh.txtTitle.setText(title);
        // An icon id whose resource name is empty or missing is logged and replaced with the
        // share_share drawable.
        if (TextUtils.isEmpty(getIconName(icon))) {
            Logger.w(SharePanelAdapter.class.getSimpleName(), "menu_icon is error: " + icon);
            vh.imgIcon.setImageResource(R.drawable.share_share);
        } else {
            vh.imgIcon.setImageResource(icon);
        }
    }

    /**
     * getResourceName throws NotFoundException for an id with no resource; that case becomes null
     * so the caller falls back to the default drawable.
     */
    private String getIconName(int icon) {
        try {
            return mContext.getResources().getResourceName(icon);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    protected static class ViewHolder {
        public int position;
        public TextView txtTitle;
        public ImageView imgIcon;
    }

    @Override
    public void onClick(View v) {
        // Views without a holder tag are ignored.
        ViewHolder vh = (ViewHolder) v.getTag();
        if (vh == null) return;

        int position = vh.position;
        if (getItem(position) instanceof SnsPlatform) {
            SnsPlatform platform = (SnsPlatform) getItem(position);
            if (platform == null) return;


            if (platform.mClickListener != null) {
                // The platform click gets an Activity when the helper can unwrap one from the
                // context; if it returns null, the adapter's own context is passed instead.
                Context activity = StyleUtils.contextThemeWrapperToActivity(mContext);
                if (activity == null) {
                    activity = mContext;
                }

                platform.mClickListener.onClick(activity, entity, listener);
            }
        } else if (getItem(position) instanceof SocialShareMenu) {
            SocialShareMenu menu = (SocialShareMenu) getItem(position);
            if (menu == null) return;

            if (mSocialShareItemListener != null) {
                mSocialShareItemListener.onClick(menu);
            }
        }
    }

    /**
     * data is added without a check, so it must be non-null; a null or empty menu list leaves only
     * the platforms. Each call replaces the whole item list through the base class.
     */
    public void setData(List<SnsPlatform> data, SocializeEntity entity, SocializeListeners.SnsPostListener listener, List<SocialShareMenu> datas, SocialShareItemListener l) {
        // raw list: platforms and extra menus are shown side by side
        List allData = new ArrayList();
        allData.addAll(data);

        if (datas != null && datas.size() > 0) {
            // Example: with 3 platforms and 2 menus, the menus land at indices 3 and 4, or at 0
            // and 1 when this method returns 0.
            int position = getSocialShareMenuPosition(data);
            allData.addAll(position, datas);
        }

        super.setData(allData);
        this.entity = entity;
        this.listener = listener;

        mSocialShareItemListener = l;
    }

    private int getSocialShareMenuPosition(List<SnsPlatform> data) {
        int result = data.size();
        // When ShareComponent.isXstudy() is true, the menus go before every platform; otherwise
        // they follow the last one.
        if (ShareComponent.isXstudy()) {
            result = 0;
        }

        return result;
    }

    /**
     * Receives the SocialShareMenu behind a clicked menu row; it is set through setData.
     */
    public interface SocialShareItemListener {
        void onClick(SocialShareMenu socialShareMenu);
    }
}
