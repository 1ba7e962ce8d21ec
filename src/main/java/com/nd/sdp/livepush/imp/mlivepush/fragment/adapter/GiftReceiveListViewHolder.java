/*
 * Renders one received-gift row: a title and an icon. The title is built as HTML from the sender
 * name, localized text, and the quantity and gift name in a highlighted color. The icon starts as
 * a default drawable. If the item's icon JSON parses, its thumbnail value becomes a download URL
 * through CsManager and is loaded with the same default as placeholder. Any exception while
 * binding is printed, and the row stays as far as it got.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.smartcan.content.CsManager;

public class GiftReceiveListViewHolder extends RecyclerView.ViewHolder {
    private ImageView giftReceiveImg;
    private Context mContext;
    private TextView giftReceiveTitle;

    public GiftReceiveListViewHolder(View itemView, Context context) {
        super(itemView);
        // Context is used in bindData to read the localized phrases.
        mContext = context;
        giftReceiveImg = itemView.findViewById(R.id.gift_receive_img);
        giftReceiveTitle = itemView.findViewById(R.id.gift_receive_title);
    }

    public void bindData(LiveGiftReceiveItems item) {
        // A null item returns before anything is reset, so a recycled row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        try {
            // Two spaces follow the sender name and single spaces sit between the other parts. The
            // quantity and gift name are wrapped in font tags so Html.fromHtml colors them.
            Spanned us = Html.fromHtml(new StringBuffer().append(item.getSender_name()).append("  ")
                    .append(mContext.getString(R.string.sl_push_gift_receive)).append(" ")
                    .append("<font color='#ffc003'>" + item.getQuantity() + "</font>").append(" ")
                    .append(mContext.getString(R.string.sl_push_gift_a)).append(" ")
                    .append("<font color='#ffc003'>" + item.getItem_name() + "</font>")
                    .toString());
            giftReceiveTitle.setText(us);

            // Resetting to the default first means a recycled row shows no earlier gift's image
            // while loading, or when the icon JSON yields nothing.
            giftReceiveImg.setImageResource(R.drawable.livepush_gift_presented_picture_default);
            LiveNewRewardMessageGiftIcon giftIcon = new JackJsonParser().parseObject(item.getIcon(), LiveNewRewardMessageGiftIcon.class);
            if (giftIcon != null){
                String giftIconUrl = giftIcon.getThumbnail();
                SmartLiveSDPManager.displayImage(giftReceiveImg, getGitIconPath(giftIconUrl), R.drawable.livepush_gift_presented_picture_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts the thumbnail value into a PNG download URL, passing null as the second argument.
     */
    public String getGitIconPath(String giftId) {
        return CsManager.getDownCsUrlByRangeDen(giftId, null, CsManager.CS_FILE_TYPE.PNG);
    }

}
