/*
 * Shows a drop-down menu of EleExpHeaderMenuItem rows in a PopupWindow anchored under a header
 * view. Build it with the Context constructor, then run one of the two init methods before showing
 * it. initPop makes each row report its item type to a PopMenuListener, while initCompPop inflates
 * another layout and passes clicks to a ListView item listener. The item list given at init is
 * kept and edited in place by the add and remove methods, and each edit refreshes the inner
 * adapter. The adapter binds an icon and label per row through a recycled ViewHolder.
 */
package com.nd.ele.android.exp.ability.vp.widget;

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

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.utils.LayoutDirectionUtil;

import java.util.List;

public class EleExpHeaderMenuPopupWindow extends PopupWindow {


    /**
     * Set only by the Context constructor. The init methods and the adapter inflate layouts with
     * it, so the no-argument constructor leaves them without one.
     */
    private Context context;
    private List<EleExpHeaderMenuItem> dataList;
    private View contentView;
    public ListView listView;
    public MenuAdapter adapter;
    /**
     * Set only by initPop. While it is null, rows are made non-clickable so ListView item clicks
     * go to the listener given to initCompPop.
     */
    private PopMenuListener itemClickListener;

    public EleExpHeaderMenuPopupWindow() {
        super();

    }

    public EleExpHeaderMenuPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public List<EleExpHeaderMenuItem> getDataList() {
        return dataList;
    }

    public void initPop(List<EleExpHeaderMenuItem> datas, PopMenuListener listener, int screenWidth) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.ele_exp_ability_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);

        this.dataList = datas;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable let the window take the back key and close on taps
        // outside it; the fully transparent ColorDrawable gives it a background without changing
        // the layout's look.
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        this.itemClickListener = listener;
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        int paddingRight = 20;
        // Fixed raw pixel padding: 2 on top and 20 on the right.
        llmenu.setPadding(0, 2, paddingRight, 0);
    }

    public void initCompPop(List<EleExpHeaderMenuItem> datas, AdapterView.OnItemClickListener listener, int screenWidth) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.ele_exp_ability_comp_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);

        this.dataList = datas;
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
        // Clicks arrive here only while itemClickListener is null, since getView then leaves rows
        // non-clickable instead of setting its own handler.
        listView.setOnItemClickListener(listener);
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        int paddingRight = 20;
        llmenu.setPadding(0, 2, paddingRight, 0);
    }

    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it while the window is shown dismisses it.
        if (!isShowing()) {
            int xoff;
            int width = parent.getWidth();

            if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
                // getWidth() returns the WRAP_CONTENT value (-2) set at init, so with a 300-pixel
                // anchor xoff is -302 in right-to-left layouts and 302 otherwise.
                xoff = getWidth() - width;
            } else {
                xoff = width - getWidth();
            }


            showAsDropDown(parent, xoff, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Items are matched by reference, not equals, so an equal but distinct instance is not
     * removed; an absent item changes nothing.
     */
    public void removeItem(EleExpHeaderMenuItem item) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == item) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position must lie between 0 and the list size, or List.add throws. An item already present
     * by reference is neither added twice nor moved.
     */
    public void addPositionItem(int position, EleExpHeaderMenuItem item) {
        boolean isInList = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == item) {
                isInList = true;
                break;
            }
        }
        if (!isInList) {
            dataList.add(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end under the same reference check as addPositionItem.
     */
    public void addItem(EleExpHeaderMenuItem item) {
        boolean isInList = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == item) {
                isInList = true;
                break;
            }
        }
        if (!isInList) {
            dataList.add(item);
            adapter.notifyDataSetChanged();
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
            // The row position doubles as the id, so ids shift when items are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EleExpHeaderMenuItem item = dataList.get(position);
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the view tag, so the child views are looked
            // up only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ele_exp_ability_header_menu_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.imageView.setImageResource(item.getImgResId());
            viewHolder.textView.setText(item.getItemName());
            // The click handler is reset on every bind because a recycled row still carries the
            // previous item's listener. Clicks report the item's type, not its position.
            if (itemClickListener != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(item.getType());
                    }
                });
            } else {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
            return convertView;
        }
    }

    class ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            this.textView = (TextView) itemView.findViewById(R.id.textView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public interface PopMenuListener {
        void onClick(int type);
    }
}
