/*
 * Drop-down menu popup that shows a list of EleEtcHeaderMenuItem rows in a ListView through the
 * inner MenuAdapter. Either initPop or initCompPop must run before the popup is shown or its items
 * are edited. Each one inflates its own layout, stores the caller's list and creates the adapter.
 * initPop reports clicks by item type through PopMenuListener, while initCompPop passes clicks to
 * a standard AdapterView.OnItemClickListener. The add and remove methods change that same list in
 * place and refresh the adapter, and showPopupWindow toggles the popup below an anchor view.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.LayoutDirectionUtil;
import com.nd.hy.e.train.certification.data.model.EleEtcHeaderMenuItem;

import java.util.List;

public class EleEtcHeaderMenuPopupWindow extends PopupWindow {

    public interface PopMenuListener {
        void onClick(int type);
    }

    public ListView listView;
    private View           contentView;
    private List<EleEtcHeaderMenuItem> dataList;  //数据源
    private PopMenuListener itemClickListener;//item点击事件接口
    private Context         context;//上下文
    public MenuAdapter      adapter;//适配器

    /**
     * Sets no context. The init methods and the adapter inflate with the context, so they need an
     * instance built with the Context constructor.
     */
    public EleEtcHeaderMenuPopupWindow() {

    }

    public EleEtcHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the caller's list itself, the same one the add and remove methods change. It is null
     * before an init method runs.
     */
    public List<EleEtcHeaderMenuItem> getDataList() {
        return dataList;
    }


    /**
     * Reads dataList on every call, so changes to the list appear after notifyDataSetChanged.
     */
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final EleEtcHeaderMenuItem item = dataList.get(position);
            ViewHolder holder;
            // A recycled row carries its ViewHolder in its tag, so child views are looked up only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ele_etc_header_menu_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.imageView.setImageResource(item.getImgResId());
            holder.textView.setText(item.getItemName());
            // A row click reports the item's type, not its position, to the listener given to
            // initPop. Without one (initCompPop), clicks go to the list's item click listener.
            if (itemClickListener != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(item.getType());
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * @param dataList          数据源
     * @param itemClickListener 条目点击事件接口实现类
     */
    public void initPop(List<EleEtcHeaderMenuItem> dataList, PopMenuListener itemClickListener, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ele_etc_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        // The list is kept by reference, not copied. Later edits by the caller or by addItem and
        // removeItem change what the menu shows.
        this.dataList = dataList;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Each init call makes a new adapter, so calling it again rebuilds the menu on the new
        // list.
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // getView reads this field when it draws rows. With a null listener, rows get no click
        // handlers.
        this.itemClickListener = itemClickListener;
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // setPadding takes pixels: 2 at the top and 20 on the right.
        llmenu.setPadding(0, 2, 20, 0);
    }

    /**
     * Same setup as initPop but with the comp layout. Clicks go to the ListView's item click
     * listener, which receives the row position rather than the item type.
     */
    public void initCompPop(List<EleEtcHeaderMenuItem> dataList, AdapterView.OnItemClickListener itemClickListener, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ele_etc_comp_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        llmenu.setPadding(0, 2, 20, 0);
    }

    class ViewHolder {
        private TextView  textView;   //item视图的textview
        private ImageView imageView;   //item视图中的图片

        public ViewHolder(View parent) {
            textView = (TextView) parent.findViewById(R.id.textView);
            imageView = (ImageView) parent.findViewById(R.id.image);
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param view
     */
    public void showPopupWindow(View view) {
        // Works as a toggle: if the popup is already showing, the call dismisses it instead.
        if (!isShowing()) {
            // The horizontal offset comes from the anchor's width and the popup's set width. The
            // sign of their difference flips for right-to-left layouts.
            if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                showAsDropDown(view, getWidth() - view.getWidth(), 0);
            } else {
                showAsDropDown(view, view.getWidth() - getWidth(), 0);
            }
        } else {
            dismiss();
        }
    }

    /**
     * 删除指定item
     *
     * @param delItem
     */
    public void removeItem(EleEtcHeaderMenuItem delItem) {
        // indexOf matches by equals, so an item equal to a listed one is removed. An absent item
        // changes nothing.
        int position = dataList.indexOf(delItem);
        if (position != -1) {
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置添加item
     *
     * @param addItem
     */
    public void addPositionItem(int position, EleEtcHeaderMenuItem addItem) {
        // Skips an item whose equal is already listed. The position must be between 0 and the list
        // size, or List.add throws.
        if (dataList.indexOf(addItem) == -1) {
            dataList.add(position, addItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在末尾添加item
     *
     * @param addItem
     */
    public void addItem(EleEtcHeaderMenuItem addItem) {
        // Appends only when no equal item is already in the list.
        if (dataList.indexOf(addItem) == -1) {
            dataList.add(addItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Call this after changing the list directly, so the menu redraws.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
