/*
 * Lists a user's collected items as rows built on BaseTabAdapter, which supplies getItem and the
 * click field used here. getDefaultViewHolder inflates the single row layout, and ViewHolder looks
 * up its views once. onDefaultBindViewHolder then fills those views from a CollectionInfo with the
 * title, optional HTML text and a Glide-loaded image. Taps on a row's root view are forwarded with
 * that row's adapter position.
 */
package com.nd.hy.android.elearning.mystudy.view.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;
import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.velsavan.android.rt.RichTextView;

import java.util.List;

public class EleMyCollectTabAdapter extends BaseTabAdapter<CollectionInfo> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public EleMyCollectTabAdapter(Context context, List<CollectionInfo> dataList, OnItemClickListener onChoiceListener) {
        // The last argument is false here; EleRequireCourseAdapter passes its isNewUi flag in the
        // same slot.
        super(context, dataList, onChoiceListener, false);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder getDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to parent.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.ele_mystudy_item_collect, parent, false));
    }

    @Override
    protected void onDefaultBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionInfo data = getItem(position);
        // A position without an item leaves the holder untouched.
        if (data==null){
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvTitle.setText(data.getTitle());
        String content = null;
        String imageUrl = null;
        CollectionInfo.Content content1 = data.getContent();
        if (content1 != null) {
            content = content1.getText();
        }
        // A null Content and an empty text both hide the rich text view, so a recycled row never
        // keeps a previous item's text visible.
        if (!TextUtils.isEmpty(content)) {
            viewHolder.richTextView.setVisibility(View.VISIBLE);
            viewHolder.richTextView.setHtmlFromString(content);
        } else {
            viewHolder.richTextView.setVisibility(View.GONE);
        }

        if (content1 != null) {
            imageUrl = content1.getImage();
        }
        // The load runs even when imageUrl is null, which replaces any request still attached to a
        // recycled ImageView from an earlier row.
        Glide.with(mContext).load(imageUrl)
                .placeholder(R.drawable.ele_mystudy_default_2)
                .into(viewHolder.mIvLogo);
    }

    @Override
    public int getItemViewTypeDefault(int position) {
        // One fixed type for every position, so all rows share the single layout from
        // getDefaultViewHolder.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvLogo;
        TextView mTvTitle;
        RichTextView richTextView;
        RelativeLayout rl_item_root;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            richTextView = itemView.findViewById(R.id.tvcontent);
            rl_item_root = itemView.findViewById(R.id.rl_item_root);
            rl_item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onItemClick(getAdapterPosition());
                }
            });
        }
    }


}
