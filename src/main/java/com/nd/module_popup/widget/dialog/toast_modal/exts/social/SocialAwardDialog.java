/*
 * Shows a modal toast with a header (image, center icon, tinted background), a title and a
 * vertical list of awards. Call setStyle first: it sets the big (17) or small (18) layout and then
 * runs setupViews, which finds the views and attaches the adapter. The header and title setters do
 * nothing until their views are found. The adapter reads mStyle to pick its row layout, and
 * loadAwards and addAward change the shared list before refreshing every row.
 */
package com.nd.module_popup.widget.dialog.toast_modal.exts.social;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_popup.R;
import com.nd.module_popup.util.image.ImageUtils;
import com.nd.module_popup.widget.dialog.toast_modal.NDToastModalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交领奖弹窗
 */
public class SocialAwardDialog extends NDToastModalDialog {

    private ImageView mHeadImageView;
    private ImageView mHeadCenterIcon;
    private View mViewHeadBg;
    private TextView mTitleTextView;

    /**
     * The default of 17 selects the big layouts. The adapter reads it again in onCreateViewHolder,
     * so rows match the dialog style.
     */
    private int mStyle = 17;
    /**
     * Backs the adapter and is never reassigned, so loadAwards refills it in place.
     */
    private List<Award> mAwards = new ArrayList<>();

    private AwardAdapter mAwardAdapter = new AwardAdapter();

    private RecyclerView mRecyclerView;

    public SocialAwardDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        // Binds the fields to whatever content view is current. Running it again after
        // setContentView points them at the new layout.
        Context context = getContext();
        mHeadImageView = (ImageView) findViewById(R.id.head_img);
        mHeadCenterIcon = (ImageView) findViewById(R.id.head_center_icon);
        mViewHeadBg = findViewById(R.id.head_bg_view);
        mTitleTextView = (TextView) findViewById(R.id.title);

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAwardAdapter);

    }

    private Award getAward(int position) {
        // Gives null for any out-of-range position, so onBindViewHolder leaves that row untouched;
        // with 3 awards, position 3 gives null.
        if (mAwards == null || mAwards.isEmpty() || position < 0 || position >= mAwards.size()) {
            return null;
        }
        return mAwards.get(position);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setStyle(int style) {
        // Call this before the other setters, since it replaces the content view. Values other
        // than 17 and 18 keep the current layout but still re-run setupViews.
        mStyle = style;
        switch (style) {
            case 17:
                setContentView(R.layout.common_popup_dialog_modal_toast_social_aware_big);
                break;
            case 18:
                setContentView(R.layout.common_popup_dialog_modal_toast_social_aware_small);
                break;
        }
        setupViews();
    }

    public void setHeadImage(Drawable drawable) {
        if (mHeadImageView != null) {
            // The drawable becomes the view's background, while the URL overload loads through
            // ImageUtils.
            mHeadImageView.setBackgroundDrawable(drawable);
        }
    }

    public void setHeadImage(String url) {
        if (mHeadImageView != null) {
            ImageUtils.showImage(mHeadImageView, url);
        }
    }

    public void setHeadBgColor(int color) {
        if (mViewHeadBg != null) {
            ((GradientDrawable) mViewHeadBg.getBackground().mutate()).setColor(color);
        }
    }

    public void setHeadCenterIcon(Drawable drawable) {
        if (mHeadCenterIcon != null) {
            mHeadCenterIcon.setBackgroundDrawable(drawable);
        }
    }

    public void setHeadCenterIcon(String url) {
        if (mHeadCenterIcon != null) {
            ImageUtils.showImage(mHeadCenterIcon, url);
        }
    }

    public void setTitle(String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    public void loadAwards(List<Award> awards) {
        // Copies the caller's elements rather than keeping their list. A null argument leaves an
        // empty list.
        mAwards.clear();
        if (awards != null) {
            mAwards.addAll(awards);
        }
        mAwardAdapter.notifyDataSetChanged();
    }

    public void addAward(Award award) {
        if (award != null) {
            mAwards.add(award);
        }
        // A full refresh is needed even for one added row, because the previous last row must now
        // show its decoration.
        mAwardAdapter.notifyDataSetChanged();
    }

    private class AwardViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView valueView;
        View decoration;

        public AwardViewHolder(View itemView) {
            super(itemView);
            // Each view lookup stays null when the row layout lacks that id, and onBindViewHolder
            // checks each one.
            if (itemView != null) {
                iconView = (ImageView) itemView.findViewById(R.id.icon);
                nameView = (TextView) itemView.findViewById(R.id.name);
                valueView = (TextView) itemView.findViewById(R.id.value);
                decoration = itemView.findViewById(R.id.decoration);
            }
        }
    }

    private class AwardAdapter extends RecyclerView.Adapter<AwardViewHolder> {
        @Override
        public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = null;
            // Only styles 17 and 18 choose a row layout.
            switch (mStyle) {
                case 17:
                    itemView = View.inflate(context, R.layout.common_popup_dialog_modal_toast_social_aware_item_big, null);
                    break;
                case 18:
                    itemView = View.inflate(context, R.layout.common_popup_dialog_modal_toast_social_aware_item_small, null);
                    break;
            }
            return new AwardViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AwardViewHolder holder, int position) {
            Award award = getAward(position);
            if (award == null || holder == null) {
                return;
            }
            if (holder.iconView != null) {
                // The icon may be a Drawable or a URL String; any other type leaves the icon view
                // untouched.
                if (award.getIcon() instanceof Drawable) {
                    holder.iconView.setImageDrawable((Drawable) award.getIcon());
                } else if (award.getIcon() instanceof String) {
                    ImageUtils.showImage(holder.iconView, (String) award.getIcon());
                }
            }
            if (holder.nameView != null) {
                holder.nameView.setText(award.getName());
            }
            if (holder.valueView != null) {
                holder.valueView.setText(award.getValue());
            }
            if (holder.decoration != null) {
                // Shows the divider on every row but the last; with 3 awards, positions 0 and 1
                // show it and position 2 hides it.
                holder.decoration.setVisibility((position < getItemCount() - 1) ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mAwards == null ? 0 : mAwards.size();
        }
    }
}
