/*
 * The drop-up list of sub-buttons under a parent menu button. The base constructor calls onCreate,
 * which builds the list view before the sub-buttons and callback are stored. Each show runs
 * onShow, which copies the sub-buttons into the adapter and reports showOption, or blocks the show
 * when there are none. A row tap passes its menu entry to the callback, and every dismissal
 * reports dismissOption. The base class reads getPspPopupMenuHeight to place the list above the
 * anchor.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.module_im.R;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;

/**
 * 公众号底部弹出菜单
 */
public class PspMenuPopupView extends PspCommonPopupWindow {

    private ListView mlvList;
    private DropUpAdapter mAdapter;
    private OnItemClickCallBack mcallback;
    private List<OfficialAccountMenu> mSubMenubtnlist;

    /**
     * showOption fires each time the list is filled for a show. onItemClick receives the tapped
     * entry, and dismissOption fires on every dismissal.
     */
    public interface OnItemClickCallBack {
        void showOption();

        void onItemClick(OfficialAccountMenu item);

        void dismissOption();
    }

    public PspMenuPopupView(Context context, List<OfficialAccountMenu> subMenubtnlist, OnItemClickCallBack callback) {
        super(context);
        mcallback = callback;
        mSubMenubtnlist = subMenubtnlist;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * This runs from the base constructor, so mSubMenubtnlist and mcallback are still null here.
     * Only the views are built.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        LayoutInflater inflator = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectorRoot = inflator.inflate(R.layout.im_psp_pub_num_popup, null);
        mlvList = (ListView) selectorRoot.findViewById(R.id.chatPubNumPopList);
        setContentView(selectorRoot);

        //点击子菜单后关闭弹窗
        mlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
            }
        });
    }

    /**
     * Returns 0 until the first show has set the adapter. Rows are measured with unspecified size
     * specs and their heights are summed, so three rows of 44 px give 132.
     */
    public int getPspPopupMenuHeight() {
        if (mlvList == null) {
            return 0;
        }
        ListAdapter listAdapter = mlvList.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, mlvList);
            listItem.measure(0, 0);
            //计算子项View 的宽高
            //getMeasuredHeight()获取子项View 的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * A null or empty list returns false, and the popup is then not shown. The adapter is reused
     * and refilled on every show, so it reflects the current list.
     */
    private boolean initData() {
        if (mSubMenubtnlist == null || mSubMenubtnlist.isEmpty()) {
            return false;
        }

        if (mAdapter == null) {
            mAdapter = new DropUpAdapter();
        }
        mAdapter.setSubButtonsList(mSubMenubtnlist);
        mlvList.setAdapter(mAdapter);
        if (mcallback != null) {
            mcallback.showOption();
        }

        return true;
    }

    @Override
    protected boolean onShow() {
        if (!initData()) {
            return false;
        }
        return true;
    }

    @Override
    protected void dismissOption() {
        if (mcallback != null) {
            mcallback.dismissOption();
        }
    }

    /**
     * Keeps its own copy of the sub-buttons, so later changes to the caller's list do not reach
     * the rows.
     */
    class DropUpAdapter extends BaseAdapter {
        private ArrayList<OfficialAccountMenu> msubButtonslist = new ArrayList<OfficialAccountMenu>();

        class Holder {
            TextView textView;
            View seperatorline;
        }

        public void setSubButtonsList(List<OfficialAccountMenu> subButtonsList) {
            msubButtonslist.clear();
            msubButtonslist.addAll(subButtonsList);
        }

        @Override
        public int getCount() {
            return msubButtonslist == null ? 0 : msubButtonslist.size();
        }

        @Override
        public Object getItem(int position) {
            return msubButtonslist == null ? null : msubButtonslist.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder = null;

            if (convertView == null) {

                holder = new Holder();

                // Rows are inflated with the anchor's context, so setAnchor must run before the
                // list is shown or measured.
                LayoutInflater inflater = LayoutInflater.from(anchor.getContext());

                convertView = inflater.inflate(R.layout.im_psp_pub_num_popup_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.dropup_list_tx_name);
                holder.seperatorline = convertView.findViewById(R.id.seperator_line);
                convertView.setTag(holder);
                convertView.setOnClickListener(onClick);
            } else {
                holder = (PspMenuPopupView.DropUpAdapter.Holder) convertView.getTag();
            }

            OfficialAccountMenu it = msubButtonslist.get(position);
            holder.textView.setText(it.getName());

            //最后一行去掉分隔线
            if (position == (getCount() - 1)) {
                holder.seperatorline.setVisibility(View.GONE);
            } else {
                holder.seperatorline.setVisibility(View.VISIBLE);
            }

            // The row position is stored under a view tag key on every bind, because recycled rows
            // change position. The shared click listener reads it back.
            convertView.setTag(R.id.dropup_list_tx_name, position);
            return convertView;
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Resolves the tapped row's entry through the adapter and hands it to the callback,
            // which handles the action and hides the popup.
            int pos = (Integer) v.getTag(R.id.dropup_list_tx_name);

            OfficialAccountMenu item = (OfficialAccountMenu) mAdapter.getItem(pos);
            if (mcallback != null) {
                mcallback.onItemClick(item);
            }
        }
    };
}
