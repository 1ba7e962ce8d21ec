/*
 * Shows a drop-down list of header menu entries below an anchor view, each row an icon and a name.
 * The constructor only stores the context; initPop must run first, because it inflates the layout,
 * builds the RecyclerView with its adapter and records the list and click listener. The inner
 * adapter reads the stored list directly and, on a row tap, reports that entry's type to the
 * listener. showPopupWindow toggles between showing and dismissing.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.CourseHeaderMenuItem;

import java.util.List;

/**
 * 头部菜单列表
 */
public class CourseHeaderMenuPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Holds the caller's own list object, not a copy, so edits made through getDataList or by the
     * caller show up after notifyDataSetChanged.
     */
    private List<CourseHeaderMenuItem> dataList;

    public RecyclerView listView;
    public MenuAdapter adapter;
    private PopMenuListener itemClickListener;
    private View contentView;

    public List<CourseHeaderMenuItem> getDataList() {
        return dataList;
    }

    public interface PopMenuListener {
        void onClick(int i);
    }

    /**
     * No views exist after construction; calling showPopupWindow or notifyDataSetChanged before
     * initPop hits null fields.
     */
    public CourseHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void initPop(List<CourseHeaderMenuItem> list, PopMenuListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.coursev5_header_menu_popwindow, null);
        listView = contentView.findViewById(R.id.menu_list);
        dataList = list;

        setContentView(contentView);// 设置布局文件
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike the other popups, this one takes input focus while open.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 设置背景，可以点击外面关闭
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        itemClickListener = listener;
    }

    /**
     * Anchored below the parent's bottom-left corner with no offset; a call while it is showing
     * closes it instead.
     */
    public void showPopupWindow(View parent) {
        // 如果不是显示状态，设置popupWindow的出现位置
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Needed after the shared list changes, since the adapter keeps no copy and cannot see edits
     * by itself.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.coursev5_header_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CourseHeaderMenuItem item = dataList.get(position);
            holder.imageView.setImageResource(item.getImgResId());
            holder.textView.setText(item.getItemName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the item's type, not its row position, so reordering the list does
                    // not change what a tap means.
                    itemClickListener.onClick(item.getType());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the shared list live; initPop must have set it, or this throws.
            return dataList.size();
        }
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
