/*
 * A drop-down popup menu that shows EleCourseHeaderMenuItem entries as rows with an icon and a
 * label. Call one of the two init methods first. Each one inflates a layout, keeps the caller's
 * list by reference and attaches a MenuAdapter that reads that same list, so the add and remove
 * methods change the list and then refresh the adapter. Clicks reach the caller either as an item
 * type through PopMenuListener (initPop) or through a standard list item click listener
 * (initCompPop). showPopupWindow toggles the popup and lines it up with the anchor's edge, and
 * opening and closing are announced for accessibility.
 */
package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.model.EleCourseHeaderMenuItem;
import com.nd.hy.android.lesson.utils.LayoutDirectionUtil;

import java.util.List;

public class EleCourseHeaderMenuPopupWindow extends PopupWindow
{
    /**
     * Set only by the one-argument constructor. Both init methods, the adapter and the
     * accessibility announcements use it, so create the popup with that constructor.
     */
    private Context context;
    private List<EleCourseHeaderMenuItem> dataList;
    private PopMenuListener itemClickListener;
    private View contentView;
    public MenuAdapter adapter;
    public ListView listView;

    public EleCourseHeaderMenuPopupWindow(){
    }
    public EleCourseHeaderMenuPopupWindow(Context context){
        super(context);
        this.context = context;
    }
    public List<EleCourseHeaderMenuItem> getDataList() {
        return dataList;
    }


    /**
     * Sets up the PopMenuListener path. The window sizes itself to its content, is focusable, can
     * be dismissed by a touch outside it, and has a transparent background.
     */
    public void initPop(List<EleCourseHeaderMenuItem> dataList, PopMenuListener itemClickListener,int width){

        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView=layoutInflater.inflate(R.layout.e_lesson_header_menu_popwindow,null);

        listView = (ListView) contentView.findViewById(R.id.menu_list);

        this.dataList = dataList;

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        update();

        // Color 0 is fully transparent ARGB, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);

        setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

        // MenuAdapter.getView reads this field each time it binds a row, and uses it to attach a
        // handler that reports the item's type.
        this.itemClickListener = itemClickListener;

        RelativeLayout menuView = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding is in pixels: 2 at the top and 20 on the right.
        menuView.setPadding(0,2,20,0);
    }



    /**
     * Variant with a different layout. It never sets the PopMenuListener field, so on a fresh
     * instance rows get no click handler of their own and the list's OnItemClickListener receives
     * the clicks.
     */
    public void initCompPop(List<EleCourseHeaderMenuItem> dataList, AdapterView.OnItemClickListener itemClickListener, int width){
            LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView=layoutInflater.inflate(R.layout.e_lesson_comp_header_menu_popwindow,null);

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

            ColorDrawable dw = new ColorDrawable(0);

            setBackgroundDrawable(dw);

            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);

            RelativeLayout menuView = (RelativeLayout) contentView.findViewById(R.id.llmenu);
            menuView.setPadding(0,2,20,0);
    }

    /**
     * Reads dataList live on every call, so changes to the list appear once notifyDataSetChanged
     * runs.
     */
    class MenuAdapter extends BaseAdapter
    {
        public int getCount() {
            return dataList.size();
        }

        public Object getItem(int arg0) {
            return dataList.get(arg0);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            final EleCourseHeaderMenuItem item = dataList.get(position);
            ViewHolder holder;
            // A row is inflated only when none is recycled, and its ViewHolder is stored as the
            // tag. Reused rows take the holder from the tag, which avoids repeated findViewById
            // lookups.
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.e_lesson_header_menu_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            holder.imageView.setImageResource(item.getImgResId());
            holder.textView.setText(item.getItemName());


            // Without a menu listener, clicks are left to the list's item click listener
            if (itemClickListener != null) {
                // The handler is replaced on every bind, so a recycled row reports the type of the
                // item it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClick(item.getType());
                    }
                });
            }
            return convertView;
        }

        /**
         * The position serves as the id, so ids move when items are added or removed.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

    }
    class ViewHolder{
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            textView = (TextView)itemView.findViewById(R.id.textView);
            imageView = (ImageView)itemView.findViewById(R.id.image);
        }
    }


    /**
     * Receives the clicked item's getType() value.
     */
    public interface PopMenuListener {
        void onClick(int type);
    }

    /**
     * Toggles the popup: it shows when hidden and is dismissed when already showing.
     */
    public void showPopupWindow(View anchor){
        if(!this.isShowing()){
            int xOffsets = 0;
            int width = this.getWidth();
            // After either init the width is WRAP_CONTENT (-2). The content is therefore measured
            // with unspecified constraints to get its real pixel width.
            if(width < 0){
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                contentView.measure(spec, spec);
                width = contentView.getMeasuredWidth();
            }
            // Example: an anchor 48 px wide and a popup 200 px wide give 48 - 200 = -152 in
            // left-to-right layouts. That shifts the popup left so its right edge meets the
            // anchor's right edge. In RTL the sign flips to +152.
            if(LayoutDirectionUtil.isLayoutDirectionRtl(context)){
                xOffsets = width - anchor.getWidth();
            }else{
                xOffsets = anchor.getWidth() - width;
            }
            // 以下拉方式显示popupwindow
            this.showAsDropDown(anchor, xOffsets, 0);
            // announceForAccessibility exists only from API 16 (JELLY_BEAN).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.announceForAccessibility(context.getString(R.string.e_lesson_menu_open));
            }
        }else{
            this.dismiss();
        }
    }


    /**
     * Announces the close before the window goes away. This covers the toggle in showPopupWindow
     * as well as direct calls.
     */
    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.announceForAccessibility(context.getString(R.string.e_lesson_menu_close));
        }
        super.dismiss();
    }


    /**
     * Matches the item by equals and does nothing if it is absent. The adapter shares this list,
     * so the refresh shows the removal.
     */
    public void removeItem(EleCourseHeaderMenuItem item){
        int index = dataList.indexOf(item);
        if(index != -1){
            dataList.remove(index);
            adapter.notifyDataSetChanged();
        }
    }




    /**
     * Inserts only if no equal item is present. position must be between 0 and size, or List.add
     * throws IndexOutOfBoundsException.
     */
    public void addPositionItem(int position,EleCourseHeaderMenuItem item){
        int index = dataList.indexOf(item);
        if(index == -1){
            dataList.add(position,item);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Appends only if no equal item is already in the list.
     */
    public void addItem(EleCourseHeaderMenuItem item){
        int index = dataList.indexOf(item);
        if(index == -1){
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * For callers that changed the shared list directly, either the one they passed in or the one
     * from getDataList.
     */
    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }


}
