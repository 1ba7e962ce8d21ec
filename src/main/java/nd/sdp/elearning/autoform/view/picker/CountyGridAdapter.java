/*
 * Supplies one text cell per county for a grid, showing the county name and marking the cell
 * selected when its county is checked. The list is held by reference, so changes to it appear once
 * the grid is notified.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.County;

/**
 * 区县网格的适配器
 */
public class CountyGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<County> mCounties;

    public CountyGridAdapter(Context context, List<County> counties) {
        this.mContext = context;
        this.mCounties = counties;
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return mCounties == null ? 0 : mCounties.size();
    }

    @Override
    public County getItem(int position) {
        return mCounties == null ? null : mCounties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder hotCityViewHolder = null;
        // Only new cells inflate the layout and cache the TextView in a holder; recycled cells
        // reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.autoform_item_curr_county, parent, false);
            hotCityViewHolder = new HotCityViewHolder();
            hotCityViewHolder.name = (TextView) convertView.findViewById(R.id.tv_street_name);
            convertView.setTag(hotCityViewHolder);
        } else {
            hotCityViewHolder = (HotCityViewHolder) convertView.getTag();
        }
        hotCityViewHolder.name.setText(getItem(position).getName());
        // setSelected drives the view's selected state, so a state-list background or text colour
        // can show the checked county.
        hotCityViewHolder.name.setSelected(getItem(position).isChecked());
        return convertView;
    }

    public static class HotCityViewHolder {
        private TextView name;
    }
}
