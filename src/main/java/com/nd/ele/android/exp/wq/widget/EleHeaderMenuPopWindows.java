/*
 * A dropdown popup that lists EleHeaderMenuItem rows, each with an icon and a name, through an
 * inner BaseAdapter. initPop or initCompPop must run first, on an instance built with a Context.
 * They inflate the view, keep the caller's item list and create the adapter, and the show and
 * list-edit methods depend on all three. Items are added and removed directly on that shared list
 * and the adapter is refreshed. selectStatus maps an item type to a selected flag, which getView
 * applies to each row's icon.
 */
package com.nd.ele.android.exp.wq.widget;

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

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.utils.LayoutDirectionUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EleHeaderMenuPopWindows extends PopupWindow {

    private Context context;
    private View contentView;
    public ListView listView;
    public MenuAdapter adapter;
    private List<EleHeaderMenuItem> dataList;
    /**
     * Keyed by item type rather than position, so items sharing a type share one state, and the
     * state survives list edits.
     */
    private Map<Integer, Boolean> selectStatus = new HashMap<>();

    /**
     * Leaves context null, so initPop and initCompPop cannot be used on this instance.
     */
    public EleHeaderMenuPopWindows() {

    }

    public EleHeaderMenuPopWindows(Context context) {
        super(context);
        this.context = context;
    }

    public List<EleHeaderMenuItem> getDataList() {
        return dataList;
    }

    /**
     * Sets the window size to WRAP_CONTENT, which showPopupWindow later resolves by measuring the
     * content.
     */
    public void initPop(List<EleHeaderMenuItem> data, AdapterView.OnItemClickListener onItemClickListener, int btnPos) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ele_exp_wq_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        // The list is kept by reference, so the add and remove methods below change the caller's
        // list too.
        dataList = data;
        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        // Sets a transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding is in raw pixels: 2 on top and 20 on the right.
        container.setPadding(0, 2, 20, 0);
    }

    /**
     * Runs the same steps as initPop with the same resources, so the two produce the same popup.
     */
    public void initCompPop(List<EleHeaderMenuItem> data, AdapterView.OnItemClickListener onItemClickListener, int btnPos) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ele_exp_wq_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);

        dataList = data;
        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        setBackgroundDrawable(new ColorDrawable(0));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        container.setPadding(0, 2, 20, 0);
    }

    /**
     * Works as a toggle: a call while the popup is showing dismisses it instead of showing it.
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            int x;
            int popupWidth = getWidth();
            // WRAP_CONTENT is a negative constant, so a negative width means the real width is
            // found by measuring the content without limits.
            if (popupWidth < 0) {
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                getContentView().measure(spec, spec);
                popupWidth = getContentView().getMeasuredWidth();
            }
            if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                // With an anchor 40 px wide and a popup 120 px wide, LTR gives x = 40 - 120 = -80,
                // which lines up the right edges; RTL gives x = 80.
                x = popupWidth - anchor.getWidth();
            } else {
                x = anchor.getWidth() - popupWidth;
            }
            showAsDropDown(anchor, x, 0);
        } else {
            dismiss();
        }
    }

    public void removeItem(EleHeaderMenuItem item) {
        // EleHeaderMenuItem defines no equals, so indexOf matches only the same instance; an
        // equal-looking new item is not found.
        int index = dataList.indexOf(item);
        if (index == -1) {
            return;
        }
        dataList.remove(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * Skips items already in the list; position must be between 0 and the list size, or List.add
     * throws.
     */
    public void addPositionItem(int position, EleHeaderMenuItem item) {
        int index = dataList.indexOf(item);
        if (index == -1) {
            dataList.add(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(EleHeaderMenuItem item) {
        int index = dataList.indexOf(item);
        if (index == -1) {
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Before an init call the adapter is null; the flag is still stored and shows once the adapter
     * draws.
     */
    public void setSelectStatu(int key, boolean value) {
        selectStatus.put(key, value);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * A type that was never set reads as false.
     */
    public boolean getSelectStatu(int key) {
        Boolean value = selectStatus.get(key);
        return value == null ? false : value;
    }

    class ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.textView);
            this.imageView = (ImageView) view.findViewById(R.id.image);
        }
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
         * Reuses convertView and its ViewHolder tag when given one, and inflates only when it is
         * null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder = null;
            EleHeaderMenuItem menuItem = dataList.get(position);
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.ele_exp_wq_header_menu_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.imageView.setImageDrawable(CommonSkinUtils.getDrawable(context, menuItem.getImgResId()));

            // Rows are looked up by item type, matching the keys used by setSelectStatu.
            Boolean value = selectStatus.get(menuItem.getType());
            boolean v = value == null ? false : value;
            viewHolder.imageView.setSelected(v);

            viewHolder.textView.setText(menuItem.getItemName());
            return view;
        }
    }
}
