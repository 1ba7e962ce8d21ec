/*
 * Supplies one page of a paged gift grid from a shared list of goods. Each adapter covers the
 * slice that starts at curIndex * pageSize, so getCount, getItem, getItemId and getView all add
 * that offset to the page-relative position. getView binds the name, a rounded-up price and a
 * thumbnail, and it highlights the cell whose page-relative position was last passed to
 * setSeclection.
 */
package com.nd.sdp.live.impl.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;

import java.util.List;

public class GiftGridViewAdapter extends BaseAdapter {
    private List<GoodsInfoItems> goodsInfoItemsList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the page-relative position of the selected cell; -1 means no cell is highlighted.
     */
    private int clickTemp = -1;
    private int curIndex;
    private int pageSize;

    public GiftGridViewAdapter(Context context, List<GoodsInfoItems> goodsInfoItemsList, int curIndex, int pageSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsInfoItemsList = goodsInfoItemsList;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    public void setSeclection(int position) {
        // Only stores the position; the highlight changes the next time getView runs for the
        // affected cells.
        clickTemp = position;
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the final page reports the remainder. With 20 items,
        // pageSize 8 and curIndex 2, 20 <= 24, so the count is 20 - 16 = 4; curIndex 1 gives 8.
        return (goodsInfoItemsList.size() <= (curIndex + 1) * pageSize) ? (goodsInfoItemsList.size() - curIndex * pageSize) : pageSize;
    }

    @Override
    public Object getItem(int position) {
        return goodsInfoItemsList.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_fragment_entertainment_gift_gv_item, parent, false);
            holder = new ViewHolder();
            holder.rlLiveGiftItem = (RelativeLayout) convertView.findViewById(R.id.live_gift_item);
            holder.tvLiveGiftName = (TextView) convertView.findViewById(R.id.live_gift_item_name);
            holder.ivLiveGiftImg = (ImageView) convertView.findViewById(R.id.live_gift_item_img);
            holder.tvLiveGiftPrice = (TextView) convertView.findViewById(R.id.live_gift_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int curIndexPosition = position + curIndex * pageSize;
        holder.tvLiveGiftName.setText(goodsInfoItemsList.get(curIndexPosition).getName());

        String giftPrice = "";
        try {
            // Rounds the first SKU's first new price up, so 9.2 shows as 10, followed by the
            // currency label string; any exception along the way leaves the price text empty.
            giftPrice = (int) Math.ceil(goodsInfoItemsList.get(curIndexPosition).getSku().get(0).getPrice()
                    .get(0).getNew_price()) +
                    context.getString(R.string.live_gift_net_dragon_coin);
        } catch (Exception e) {
            // 价格为空的时候不显示
        }
        holder.tvLiveGiftPrice.setText(giftPrice);
        SmartLiveSDPManager.displayImage(holder.ivLiveGiftImg, goodsInfoItemsList.get(curIndexPosition).getThumbnailPath(),
                R.drawable.live_gift_presented_picture_default);
        // Both the background and the text colour are set on every bind, so a recycled cell never
        // keeps the look of an earlier selection.
        if (clickTemp == position) {
            holder.rlLiveGiftItem.setBackgroundResource(R.drawable.live_gift_selection_bg);
            holder.tvLiveGiftName.setTextColor(context.getResources().getColor(R.color.color14));
        } else {
            holder.rlLiveGiftItem.setBackgroundResource(android.R.color.transparent);
            holder.tvLiveGiftName.setTextColor(context.getResources().getColor(R.color.color7));
        }
        return convertView;
    }

    class ViewHolder {
        public RelativeLayout rlLiveGiftItem;
        public TextView tvLiveGiftName;
        public ImageView ivLiveGiftImg;
        public TextView tvLiveGiftPrice;
    }
}
