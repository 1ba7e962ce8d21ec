/*
 * Fills a followed-anchor row with avatar, nickname, signature or a placeholder, and a selection
 * marker. Whether the marker shows is read from the static
 * LiveUserCenterMyConcernActivity.isEdited both at construction and on each bind. The marker image
 * follows the entity's selected flag as read at bind time. Row clicks pass the bound
 * ConcernAnchorListEntity to OnClickWork. The holder itself never changes the selected flag.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.ConcernDetailedAnchorListEntity;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;

public class ConcernAnchorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private LinearLayout llMain;
    public ImageView ivHead;
    public TextView tvName;
    public TextView tvSign;
    public ImageView ivSelect;


    private ConcernDetailedAnchorListEntity concernDetailedAnchorListEntity;
    /**
     * The item from the last bindData, handed to the click callback; null before the first bind.
     */
    public ConcernAnchorListEntity ConcernAnchorListEntity;
    private OnClickWork clickWork;
    /**
     * Copy of the entity's selected flag taken at bind time, used only to choose the marker image.
     */
    private boolean isSeleted;

    public ConcernAnchorViewHolder(View itemView, OnClickWork clickWork) {
        super(itemView);
        this.llMain = itemView.findViewById(R.id.llMain);
        this.ivSelect = itemView.findViewById(R.id.ivSelect);
        this.ivHead = itemView.findViewById(R.id.ivHead);
        this.tvName = itemView.findViewById(R.id.tvName);
        this.tvSign = itemView.findViewById(R.id.tvSign);
        // Initial marker visibility; bindData checks isEdited again so a recycled row follows the
        // current mode.
        if (LiveUserCenterMyConcernActivity.isEdited == false) {
            ivSelect.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
        }
        this.clickWork = clickWork;
    }

    public void bindData(ConcernAnchorListEntity concernAnchorListEntity) {
        this.ConcernAnchorListEntity = concernAnchorListEntity;
        // The nested detail entity supplies the avatar user id, nickname and signature, so it must
        // be non-null for binding to succeed.
        this.concernDetailedAnchorListEntity = concernAnchorListEntity.getConcernDetailedAnchorListEntity();
        isSeleted = concernAnchorListEntity.isSelected();
        if (LiveUserCenterMyConcernActivity.isEdited) {
            // In edit mode the marker is always visible; only its image differs between selected
            // and unselected.
            if (isSeleted) {
                ivSelect.setBackgroundResource(R.drawable.general_list_photos_icon_chose_pressed);
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setBackgroundResource(R.drawable.general_radiobutton_icon_normal);
                ivSelect.setVisibility(View.VISIBLE);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        NDAvatarLoader.with(itemView.getContext())
                .placeHolder(CommonSkinUtils.getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(concernDetailedAnchorListEntity.getUser_id())
                .into(ivHead);
        // The nickname is wrapped in a SpannableStringBuilder, though no spans are added here.
        SpannableStringBuilder nickName = new SpannableStringBuilder();
        nickName.append(concernAnchorListEntity.getConcernDetailedAnchorListEntity().getNickName());
        tvName.setText(nickName); //用户名称

        //个性签名
        String signature = concernAnchorListEntity.getConcernDetailedAnchorListEntity().getSignature();
        // A null or empty signature shows the live_anchor_no_sign string instead.
        tvSign.setText(TextUtils.isEmpty(signature) ? itemView.getContext().getResources().getString(R.string.live_anchor_no_sign) : signature);

        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks on the row are ignored.
        if (clickWork != null) {
            clickWork.onItemClick(v, ConcernAnchorListEntity);
        }
    }

    public interface OnClickWork {
        void onItemClick(View v, ConcernAnchorListEntity call);
    }
}
