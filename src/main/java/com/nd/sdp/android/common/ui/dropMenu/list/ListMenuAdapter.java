/*
 * Backs the list menu with a de-duplicated item list and binds each row to the item's text,
 * optional icon and optional badge. The stored text size drives both the rows and DropListMenu's
 * size estimate. getMinHeight gives the row height in dp, which the menu multiplies by the item
 * count. The menu passed to the constructor is only stored.
 */
package com.nd.sdp.android.common.ui.dropMenu.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.badge.NdBadge;
import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定列表样式的下拉菜单数据适配器
 *
 * @param <T> 子选项实体类
 */
public class ListMenuAdapter<T extends IDropMenuDataItem> extends BaseAdapter implements IListMenuAdapter<T> {

    /**
     * Never holds null or an entry equal to one already present, because every insert goes through
     * a contains check.
     */
    private final List<T> mDataList = new ArrayList<>();
    private boolean mShowIcon;
    private IListMenu mMenu;

    public ListMenuAdapter(IListMenu menu) {
        this.mMenu = menu;
    }

    @Override
    public boolean isShowIcon() {
        return mShowIcon;
    }

    @Override
    public ListMenuAdapter setShowIcon(boolean showIcon) {
        this.mShowIcon = showIcon;
        return this;
    }

    private final int MIN_HEIGHT = 44;
    private final int STANDAR_SIZE = 17;
    private int mSize = STANDAR_SIZE;
    private int minHeight = MIN_HEIGHT;

    @Override
    public ListMenuAdapter setTextSize(int size) {
        // Sizes outside 10 to 32 are ignored. Below 17 the row height shrinks by integer division,
        // e.g. size 12 gives 12*44/17 = 31dp; 17 and above keep 44dp.
        if (size < 10 || size > 32) {
            return this;
        }
        this.mSize = size;
        if (size < STANDAR_SIZE) {
            minHeight = size * MIN_HEIGHT / STANDAR_SIZE;
        } else {
            minHeight = 44;
        }
        // Visible rows rebind with the new size; the popup's size is recomputed only on the next
        // show.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getTextSize() {
        return mSize;
    }

    @Override
    public List<T> getData() {
        return mDataList;
    }

    @Override
    public ListMenuAdapter setData(List<T> dataList) {
        // Replaces the contents: a null list just empties the adapter, and null or repeated
        // entries are skipped.
        mDataList.clear();
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            addData(dataList.get(i));
        }
        return this;
    }

    @Override
    public ListMenuAdapter addData(T data) {
        if (data != null && !mDataList.contains(data)) {
            mDataList.add(data);
        }
        return this;
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    public ListMenuAdapter addItem(T data) {
        if (data != null && !mDataList.contains(data)) {
            mDataList.add(data);
        }
        return this;
    }

    public ListMenuAdapter clearData() {
        mDataList.clear();
        return this;
    }

    @Override
    public T getItem(int position) {

        // An out-of-range position returns null instead of throwing; getView and the menu's click
        // handler both check for it.
        return mDataList.size() > position && position >= 0 ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 返回固定的宽高值
     *
     * @return
     */
    public int[] calculateWH() {
        return new int[]{1, 2};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 初始化视图
        if (convertView == null) {
            // The row layout must contain views with ids tv, iv and badge; the holder caches them
            // in the tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_com_nd_drop_menu_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The minimum height is applied on every bind so recycled rows follow the current size.
        convertView.setMinimumHeight(ResourceUtils.dpToPx(parent.getContext(), minHeight));
        // 获取目标数据
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        T dataItem = getItem(position);
        if (viewHolder == null || dataItem == null) {
            return convertView;
        }
        // 显示文字
        if (mSize != 0) {
            // A bare number passed to TextView.setTextSize is read in sp.
            viewHolder.tv.setTextSize(mSize);
        }
        viewHolder.tv.setText(dataItem.getText());
        // 显示图标
        if (isShowIcon()) {
            viewHolder.iv.setVisibility(View.VISIBLE);
            // Clearing the drawable first keeps a recycled row from showing the previous item's
            // icon while the URL loads.
            viewHolder.iv.setImageDrawable(null);
            if (!TextUtils.isEmpty(dataItem.getIconUrl())) {
                Glide.with(viewHolder.iv.getContext()).load(dataItem.getIconUrl()).into(viewHolder.iv);
            } else {
                // Without a URL, any pending Glide load on this recycled view is cancelled, so it
                // cannot later replace the resource icon set next.
                Glide.clear(viewHolder.iv);
                viewHolder.iv.setImageResource(dataItem.getIconResId());
            }
        } else {
            viewHolder.iv.setVisibility(View.GONE);
        }
        // 显示角标
        IBadgeData badgeData = dataItem.getBadgeData();
        // Rows without badge data hide the badge view, so a recycled row does not keep the
        // previous item's badge.
        if (badgeData == null) {
            viewHolder.badge.setVisibility(View.GONE);
        } else {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setBadgeData(badgeData);
        }

        // 返回视图
        return convertView;
    }

    private static class ViewHolder {
        public View parent;
        public TextView tv;
        public ImageView iv;
        public NdBadge badge;

        public ViewHolder(View view) {
            this.parent = view;
            // A null view leaves all three view fields null.
            if (view == null) {
                return;
            }
            tv = (TextView) view.findViewById(R.id.tv);
            iv = (ImageView) view.findViewById(R.id.iv);
            badge = (NdBadge) view.findViewById(R.id.badge);
        }
    }
}
