/*
 * Shows a list of header menu items in a focusable popup that closes on an outside touch and drops
 * down from an anchor view. One of the two init methods must run before showing or editing items,
 * since it inflates the content, stores the caller's list by reference and creates the adapter;
 * they differ only in the layout inflated. showPopupWindow toggles, showing the popup offset by
 * layout direction or dismissing it if already open. The add and remove methods edit the shared
 * list and refresh the adapter, which binds rows from that same list.
 */
package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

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

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.LayoutDirectionUtil;

import java.util.List;

public class EleHeaderMenuPopWindows extends PopupWindow{
    /**
     * Set only by the Context constructor; inflation, drawable lookup and the layout-direction
     * check all read it.
     */
    private Context context;
    private View contentView;
    public ListView listView;
    public MenuAdapter adapter;
    /**
     * The same list object the caller passed to an init method, so edits on either side are seen
     * by both; caller edits reach the rows only after notifyDataSetChanged.
     */
    private List<EleHeaderMenuItem> dataList;

    public EleHeaderMenuPopWindows(){

    }

    public EleHeaderMenuPopWindows(Context context) {
        super(context);
        this.context = context;
    }

    public void notifyDataSetChanged(){
        // Does nothing until an init method has created the adapter.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    public List<EleHeaderMenuItem> getDataList(){
        return dataList;
    }

    public void initPop(final List<EleHeaderMenuItem> dataList, final AdapterView.OnItemClickListener listener, int width){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.ele_mf_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // 菜单项被点击
        listView.setOnItemClickListener(listener);
        // 底边箭头左右设置
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Padding on the menu root, in pixels: 2 above and 20 on the right.
        int top = 2;
        int right = 20;
        llmenu.setPadding(0, top, right, 0);
    }
    public void initCompPop(final List<EleHeaderMenuItem> dataList, final AdapterView.OnItemClickListener listener, int width){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Same set-up as initPop except for the layout inflated here.
        contentView = inflater.inflate(R.layout.ele_mf_comp_header_menu_popwindow, null);
        listView = (ListView) contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        // 菜单项被点击
        listView.setOnItemClickListener(listener);
        // 底边箭头左右设置
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        int top = 2;
        int right = 20;
        llmenu.setPadding(0, top, right, 0);
    }
    public void showPopupWindow(View parentView) {
        if(!this.isShowing()) {
        	int param1 = 0;
        	int param2 = 0;
        	int width = this.getWidth();
        	// After an init method getWidth returns WRAP_CONTENT (-2), so the content is measured
        	// with no size limit to get its natural width.
        	if (width < 0) {
        		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        		contentView.measure(spec, spec);
        		width = contentView.getMeasuredWidth();
        	}
        	// The x offset is anchor width minus popup width in left-to-right layouts and the
        	// reverse in right-to-left ones; e.g. popup 300 and anchor 100 give -200
        	// left-to-right, shifting the popup left so its right edge meets the anchor's, and
        	// +200 right-to-left.
        	if (LayoutDirectionUtil.isLayoutDirectionRtl(context)) {
        		param1 = width;
				param2 = parentView.getWidth();
			}
        	else{
				param2 = width;
				param1 = parentView.getWidth();
			}
            this.showAsDropDown(parentView, param1-param2 , 0);
        } else {
            // A call while the popup is open closes it, so one trigger both opens and closes the
            // menu.
            this.dismiss();
        }
    }

    public void removeItem(EleHeaderMenuItem item) {
        // Matching is by identity, since items do not override equals; an item not in the list
        // leaves everything unchanged.
        int length = dataList.indexOf(item);

        if(length != -1){
            dataList.remove(length);
            adapter.notifyDataSetChanged();
        }
    }

    public void addPositionItem(int position, EleHeaderMenuItem item) {
        int length = dataList.indexOf(item);

        // Only an item not already in the list is inserted, so these methods never add the same
        // object twice; position must lie in 0..size or List.add throws.
        if(length == -1){
            dataList.add(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(EleHeaderMenuItem item) {
        int length = dataList.indexOf(item);

        if(length == -1){
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared list on every call, so the row count follows any edit once the
            // adapter has been notified.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            EleHeaderMenuItem item = dataList.get(position);
            // Rows are recycled: a row is inflated only when none is handed back, and its holder
            // is kept in the tag so later binds skip the id lookups.
            if(convertView == null){

                convertView = LayoutInflater.from(context).inflate( R.layout.ele_mf_header_menu_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.imageView.setImageDrawable(CommonSkinUtils.getDrawable(context, item.getImgResId()));
            viewHolder.textView.setText(item.getItemName());
            // Both branches set visibility because a recycled row may still show the previous
            // item's dot.
            if (item.isShowDot() ) {
                viewHolder.itemDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemDot.setVisibility(View.GONE);
            }

            return convertView;

        }

    }

    class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private ImageView itemDot;

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.textView);
            imageView = (ImageView) convertView.findViewById(R.id.image);
            itemDot = (ImageView) convertView.findViewById(R.id.ele_mf_item_dot);
        }

    }

}
