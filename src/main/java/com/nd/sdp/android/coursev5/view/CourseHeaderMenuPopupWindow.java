/*
 * Shows a drop-down menu of icon-and-label rows under an anchor view and reports the tapped row's
 * type to a listener. initPop must run before showPopupWindow or notifyDataSetChanged, because it
 * inflates the content, stores the list and creates the adapter. The adapter reads that stored
 * list each time a row is bound. showPopupWindow toggles the menu: calling it while the menu is
 * visible dismisses it.
 */
package com.nd.sdp.android.coursev5.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.ViewUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.CourseHeaderMenuItem;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

/**
 * 课程头部菜单弹窗
 */
public class CourseHeaderMenuPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    /**
     * Stored by reference in initPop, not copied. After changing the list's contents, call
     * notifyDataSetChanged so the rows are rebound.
     */
    private List<CourseHeaderMenuItem> dataList;
    private PopMenuListener itemClickListener;
    public RecyclerView listView;
    public MenuAdapter adapter;

    public CourseHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public List<CourseHeaderMenuItem> getDataList() {
        return dataList;
    }

    /** 初始化数据和其他必要属性 */
    public void initPop(List<CourseHeaderMenuItem> list, PopMenuListener itemClickListener) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.e_course_v5_header_menu_popwindow, null);
        listView = (RecyclerView) contentView.findViewById(R.id.menu_list);
        dataList = list;
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with the background set below, lets a touch outside
        // the window close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

        // The rows stack vertically in a list that reads dataList through the adapter created
        // next.
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        this.itemClickListener = itemClickListener;

        // 设置菜单的内边距
        RelativeLayout menu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding is given in dp and converted to pixels so the spacing stays the same across
        // screen densities.
        menu.setPadding(0,
                ViewUtil.dpToPx(context, 1),
                ViewUtil.dpToPx(context, 4),
                0);
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // The offset is the anchor's width minus getWidth(), with the sign flipped for
            // right-to-left layouts. For example, anchor 100 and getWidth() 160 give -60
            // left-to-right and 60 right-to-left.
            int xOffset;
            if (RtlUtil.isRtl()) {
                xOffset = this.getWidth() - view.getWidth();
            } else {
                xOffset = view.getWidth() - this.getWidth();
            }
            // A y offset of 0 places the popup directly beneath the anchor.
            this.showAsDropDown(view, xOffset, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Binds rows from the outer class's dataList, so it always shows the list most recently passed
     * to initPop.
     */
    class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.e_course_v5_header_menu_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final CourseHeaderMenuItem item = dataList.get(i);
            // A nonzero local resource id takes priority over imgUrl. If there is neither, no
            // image is set on the row.
            if (item.getImgResId() != 0) {
                viewHolder.imageView.setImageResource(item.getImgResId());
            } else {
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    Glide.with(context).load(FixedEbpUrl.from(item.getImgUrl())).into(viewHolder.imageView);
                }
            }
            viewHolder.textView.setText(item.getItemName());
            // item is final, so each row's handler reports the type of the item bound at that row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public interface PopMenuListener {
        public void onClick(int type);
    }

    /**
     * Throws if initPop has not yet created the adapter.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
