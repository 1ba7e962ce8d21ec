/*
 * Shows a drop-down menu of CommonMenuItem rows in a popup window anchored to a view. initPop must
 * run first: it inflates the content, wires a RecyclerView with dividers to an inner adapter over
 * the given list and stores the click listener. After that, showPopupWindow toggles the popup and
 * notifyDataSetChanged rebinds rows from the same list. Clicking a row reports the item's type to
 * the listener and leaves the popup open.
 */
package com.nd.hy.ele.common.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.ViewUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

/**
 * 公共的头部菜单PopupWindow
 */

public class CommonHeaderMenuPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Held by reference, so callers may change this list, also through getDataList, and then call
     * notifyDataSetChanged.
     */
    private List<CommonMenuItem> dataList;
    private PopMenuListener itemClickListener;

    public MenuAdapter adapter;
    public RecyclerView listView;
    private View contentView;//PopMenuView

    public CommonHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public interface PopMenuListener {
        void onClick(int type);
    }

    public List<CommonMenuItem> getDataList(){
        return dataList;
    }

    public void initPop(List<CommonMenuItem> data, PopMenuListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ele_cw_header_menu_popwindow, null);
        listView = (RecyclerView) contentView.findViewById(R.id.menu_list);
        this.dataList = data;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);
        this.update();

        // A background drawable, transparent here, set together with focusable and
        // outside-touchable above, lets a touch outside dismiss the popup.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));

        this.setBackgroundDrawable(dw);

        listView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        listView.addItemDecoration(decoration);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        this.itemClickListener = listener;

        RelativeLayout llPopMenu= (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding of 1 dp at the top and 4 dp at the right of the menu container; left and bottom
        // stay 0.
        llPopMenu.setPadding(0, ViewUtil.dpToPx(context,1),ViewUtil.dpToPx(context,4),0);
    }

    /**
     * Toggles: a call while the popup is showing dismisses it instead.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // Measured with unspecified specs because the window size is WRAP_CONTENT, which gives
            // the content's natural width before it is shown.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(spec, spec);
            int popWidth = contentView.getMeasuredWidth();
            // Lines the popup's far edge up with the anchor's: an anchor 100 px wide and a popup
            // 300 px wide give an x offset of -200 left-to-right and 200 right-to-left.
            int offset =RtlUtil.isRtl() ? popWidth-view.getWidth():view.getWidth()-popWidth;
            this.showAsDropDown(view,offset, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ele_cw_header_menu_item, parent, false));

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CommonMenuItem item = dataList.get(position);
            // A resource image takes precedence over a URL. With neither set, the image view is
            // cleared.
            if (item.getImgResId() != 0) {
                holder.imageView.setImageResource(item.getImgResId());
            } else if (!TextUtils.isEmpty(item.getImgUrl())) {
                Glide.with(context).load(FixedEbpUrl.from(item.getImgUrl())).into(holder.imageView);
            } else {
                // Cleared explicitly because holders are reused, so a row without an image would
                // otherwise keep a previous row's image.
                holder.imageView.setImageDrawable(null);
            }
            holder.textView.setText(item.getItemName());
            // A new listener per bind captures this row's item, so a reused holder reports its
            // current item's type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(item.getType());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Needs initPop first, since the adapter is created there.
     */
    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

}
