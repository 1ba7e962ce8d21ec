/*
 * Shows a grid of icons, each with a title, an image loaded by Glide and a tick shown when the
 * icon is chosen. After any tap, at most one icon in the list is chosen: the tapped icon flips and
 * every other icon is cleared, then all rows are redrawn. The choice is kept on the
 * IconAppraiseIconModel objects, so it survives the adapter being rebuilt over the same list.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class IconAppraiseIconAdapter extends RecyclerView.Adapter<IconAppraiseIconAdapter.IconHolder> {

    private Activity mContext;
    private List<IconAppraiseIconModel> mIconAppraiseIconModelList;
    private LayoutInflater mInflater;

    public IconAppraiseIconAdapter(Activity context, List<IconAppraiseIconModel> iconAppraiseIconModelList) {
        this.mContext = context;
        this.mIconAppraiseIconModelList = iconAppraiseIconModelList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(mInflater.inflate(R.layout.apc_item_icon_appraise_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        final IconAppraiseIconModel iconAppraiseIconModel = mIconAppraiseIconModelList.get(position);
        holder.mTitleTv.setText(iconAppraiseIconModel.name);
        String url;
        // Type 1 icons load from the gateway base URL with the model's uri appended. Every other
        // type gets a static download URL built by CsManager from the csInfo path.
        if (iconAppraiseIconModel.type == 1) {
            url = Environment.getGatewayUrl()+iconAppraiseIconModel.uri;
        } else {
            url= CsManager.getDownCsUrlByStatic(iconAppraiseIconModel.csInfo.path);
        }
        // Glide.with(Activity) ties the image load to that activity's lifecycle.
        Glide.with(mContext).load(url).into(holder.mIconIv);
        // Visibility is set in both branches so a recycled row drops an old tick.
        if(iconAppraiseIconModel.isChoose) {
            holder.mChooseIv.setVisibility(View.VISIBLE);
        } else {
            holder.mChooseIv.setVisibility(View.GONE);
        }
        holder.mContentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen icon clears it and leaves nothing chosen, while tapping
                // another icon chooses it. For example, with A chosen, tapping B leaves only B,
                // and tapping B again leaves none.
                iconAppraiseIconModel.isChoose = !iconAppraiseIconModel.isChoose;

                // Compared by identity so that only the tapped object keeps its flag.
                for (IconAppraiseIconModel icon : mIconAppraiseIconModelList) {
                    if (iconAppraiseIconModel != icon) {
                        icon.isChoose = false;
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mIconAppraiseIconModelList.size();
    }


    class IconHolder extends RecyclerView.ViewHolder {

        private LinearLayout mContentLl;
        private ImageView mIconIv;
        private ImageView mChooseIv;
        private TextView mTitleTv;

        public IconHolder(View itemView) {
            super(itemView);
            mContentLl = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mIconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
