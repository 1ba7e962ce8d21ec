/*
 * Shows a drop-down menu whose rows are icon-and-label items from a list the caller supplies, and
 * reports taps to a listener. initPop must run before the window is shown, dismissed or edited,
 * because it inflates the view, stores the list and builds the adapter. The no-argument
 * constructor leaves context null, so initPop cannot run on such an instance. The add and remove
 * methods edit the same list the adapter reads, then refresh the rows. On API 16 and up, opening
 * and closing are announced for accessibility.
 */
package com.nd.hy.android.course.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.EleCourseHeaderMenuItem;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.platform.course.core.utils.LayoutDirectionUtil;

import java.util.List;

/**
 * header 右上角菜单
 */
public class EleCourseHeaderMenuPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Held by reference, not copied, so edits here show in the caller's list and the other way
     * round. After changing the list directly, call notifyDataSetChanged.
     */
    private List<HeaderMenuItem> dataList;
    public ListView listView;
    public MenuAdapter adapter;
    private View contentView;
    private PopMenuListener itemClickListener;

    public EleCourseHeaderMenuPopupWindow(){

    }
    public EleCourseHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public List<HeaderMenuItem> getDataList() {
        return dataList;
    }

    /**
     * focusable is passed straight to the window, and the list is kept by reference. The menu
     * container gets 1 dp of top padding and 4 dp on the right.
     */
    public void initPop(List<HeaderMenuItem> titleList, final boolean focusable, PopMenuListener itemClickListener) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.ele_course_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = titleList;

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        this.itemClickListener = itemClickListener;
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        int padding = DimensUtil.dip2px(context, 4f);
        llmenu.setPadding(0,DimensUtil.dip2px(context, 1f),padding,0);
    }

    public interface PopMenuListener {
        void onClick(HeaderMenuItem item);
    }


    /**
     * Toggle: shows the menu when hidden and dismisses it when shown. The x offset is the anchor
     * width minus the window's width in left-to-right layouts, and the reverse in right-to-left
     * layouts.
     */
    public void showPopupWindow(View anchorView) {
        if (!isShowing()) {
            int startPoint = LayoutDirectionUtil.isLayoutDirectionRtl(context) ? getWidth() : anchorView.getWidth();
            int endPoint = LayoutDirectionUtil.isLayoutDirectionRtl(context) ? anchorView.getWidth() : getWidth();
            showAsDropDown(anchorView, startPoint - endPoint, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.announceForAccessibility(context.getString(R.string.ele_course_menu_open));
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.announceForAccessibility(context.getString(R.string.ele_course_menu_close));
        }
        super.dismiss();
    }

    /**
     * Matches by equals; an item that is not in the list is ignored.
     */
    public void removeItem(EleCourseHeaderMenuItem item) {
        int index = dataList.indexOf(item);
        if (index != -1) {
            dataList.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips an item already present by equals. index must lie between 0 and the list size, or
     * List.add throws.
     */
    public void addPositionItem(int index, HeaderMenuItem item) {
        int itemIndex = dataList.indexOf(item);
        if (itemIndex == -1) {
            dataList.add(index, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end, skipping an item already present by equals.
     */
    public void addItem(HeaderMenuItem item) {
        int index = dataList.indexOf(item);
        if (index == -1) {
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder stored as the view tag. The click listener is
         * reset on every bind so that a reused row reports the item now at its position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HeaderMenuItem item = dataList.get(position);
            ViewHolder vh;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.course_header_menu_item, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();

            }
            vh.imageView.setImageResource(item.getImgResId());
            vh.textView.setText(item.getItemName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(item);
                }
            });
            return convertView;
        }
    }

    class ViewHolder {

        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.textView);
            imageView = (ImageView) convertView.findViewById(R.id.image);

        }
    }
}
