/*
 * Feeds a city list in which row 0 is a header view and every other row is a city entry; the
 * header also holds a grid of the selected city's counties. The constructor maps the first pinyin
 * letter of each city name to the first row that starts with that letter, so getLetterPosition can
 * jump to it. updateSelectedCity swaps the county grid's adapter and updatedSeletedCounty changes
 * the shown county, and both redraw the list. Taps on a city name or a county cell go to the
 * OnLocationClickListener with the tapped item.
 */
package nd.sdp.elearning.autoform.view.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.smartcan.commons.util.code.HanziToPinyin;

import java.util.HashMap;
import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.Area;
import nd.sdp.elearning.autoform.model.County;
import nd.sdp.elearning.autoform.model.IArea;
import nd.sdp.elearning.autoform.widget.WrapHeightGridView;

public class CityListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Row indexes equal list indexes, so the city at index 0 never appears as a row, though its
     * name still counts in the letter index.
     */
    private List<Area> mCities;

    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * Assigned only when row 0 is drawn in getView, so updateSelectedCity needs that row to have
     * been drawn first.
     */
    private WrapHeightGridView mGridView;

    private Area mSelectedCity;
    private County mSelectedCounty;

    private List<County> mCounties;

    // 首字母集
    private String[] sections; // 存储首字母
    private HashMap<String, Integer> letterIndexes; // 存放存在的汉语拼音首字母和与之对应的列表位置

    private final boolean[] isGridVisible = new boolean[]{true};

    private CountyGridAdapter mStreetGridAdapter;

    private OnLocationClickListener onLocationClickListener;

    /**
     * Receives either a city from mCities or an item from the county grid adapter.
     */
    public interface OnLocationClickListener {
        void onLocationClick(IArea item);
    }

    public CityListAdapter(Context context, List<Area> cities) {
        super();
        this.mContext = context;
        this.mCities = cities;
        inflater = LayoutInflater.from(context);

        // For names whose pinyin starts A, A, B, the loop gives letterIndexes {A=0, B=2} and
        // sections [A, null, B]; row 0 always starts a letter because it is compared with an empty
        // string, and a letter that comes back after another letter overwrites its earlier
        // position.
        int length = cities.size();
        letterIndexes = new HashMap<>();
        sections = new String[length];
        for (int i = 0; i < length; i++) {
            String currentStr = HanziToPinyin.getInstance().getPinYinFirstChar(cities.get(i).getName()).substring(0, 1);
            String previewStr = (i - 1) >= 0 ? HanziToPinyin.getInstance().getPinYinFirstChar(cities.get((i - 1)).getName())
                    .substring(0, 1) : "";
            if (!TextUtils.equals(previewStr, currentStr)) {
                letterIndexes.put(currentStr, i);
                sections[i] = currentStr;
            }
        }
    }

    /**
     * Records the county and redraws, so the header row shows its name.
     */
    public void updatedSeletedCounty( County county) {
        mSelectedCounty = county;
        notifyDataSetChanged();
    }

    /**
     * 城市列表Ui更新
     */
    public void updateSelectedCity(Area city, List<County> counties) {
        // Builds a new grid adapter for the counties, rebinds the grid and redraws the list;
        // getView for row 0 then repeats this binding with the same counties.
        mSelectedCity = city;
        mCounties = counties;

        mStreetGridAdapter = new CountyGridAdapter(mContext, mCounties);

        mGridView.setAdapter(mStreetGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onLocationClickListener != null) {
                    onLocationClickListener.onLocationClick(mStreetGridAdapter.getItem(position));
                }
            }
        });
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Row 0 gets type 0, the header, and every later row gets type 1, which matches
     * VIEW_TYPE_COUNT of 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 1) {
            return position;
        } else {
            return 1;
        }
    }


    @Override
    public int getCount() {
        if (mCities == null) {
            return 0;
        }
        return mCities.size();
    }

    @Override
    public IArea getItem(int position) {
        if (mCities == null) {
            return null;
        }
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据首字母获取其在列表中的位置，不存在时返回-1
     */
    public int getLetterPosition(String s) {
        Integer position = letterIndexes.get(s);
        return position == null ? -1 : position;
    }

    public Area getSelectedCity() {
        return mSelectedCity;
    }

    public County getSelectedCounty() {
        return mSelectedCounty;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            // The header is inflated fresh on each call instead of being reused, and replaces
            // mGridView and the grid adapter with new ones built from the current counties; its
            // texts are empty when no city or county is selected.
            case 0:
                convertView = inflater.inflate(R.layout.autoform_view_curr_county, parent, false);

                RelativeLayout rlTitleBar = (RelativeLayout) convertView.findViewById(R.id.rl_title);
                TextView tvArea = (TextView) convertView.findViewById(R.id.tv_curr_area);
                TextView tvCounty = (TextView) convertView.findViewById(R.id.tv_curr_county);

                mGridView = (WrapHeightGridView) convertView.findViewById(R.id.gridview_curr_county);

                tvArea.setText(mSelectedCity == null ? "" : mSelectedCity.getName());
                tvCounty.setText(mSelectedCounty == null ? "" : mSelectedCounty.getName());

                mStreetGridAdapter = new CountyGridAdapter(mContext, mCounties);

                mGridView.setAdapter(mStreetGridAdapter);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (onLocationClickListener != null) {
                            onLocationClickListener.onLocationClick(mStreetGridAdapter.getItem(position));
                        }
                    }
                });

                break;

            default:
                CityViewHolder holder;
                // City rows reuse convertView and keep their two text views in a CityViewHolder
                // stored as the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.autoform_item_city_list, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }

                String name = mCities.get(position).getName();
                holder.name.setText(name);
                // The listener is set on the name view, not on the whole row, and captures this
                // row's position so it passes that row's city.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLocationClickListener != null) {
                            onLocationClickListener.onLocationClick(getItem(position));
                        }
                    }
                });

                // The letter label shows only on a row whose pinyin initial differs from the row
                // above, such as the first B after a run of A; visibility is set both ways so a
                // reused view keeps no stale label.
                if (position >= 1) {
                    String currentStr = HanziToPinyin.getInstance().getPinYinFirstChar(mCities.get(position).getName())
                            .substring(0, 1);
                    String previewStr = (position - 1) >= 0 ? HanziToPinyin.getInstance()
                            .getPinYinFirstChar(mCities.get((position - 1)).getName()).substring(0, 1) : "";
                    if (!TextUtils.equals(previewStr, currentStr)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentStr);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }
                }
                break;
        }


        return convertView;
    }


    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.onLocationClickListener = onLocationClickListener;
    }

    /**
     * Cached text views of one city row, kept as the row view's tag.
     */
    private static class CityViewHolder {
        private TextView letter;
        private TextView name;
    }

}
