/*
 * Flattens grouped setting rows into one list for a ListView. Between groups it puts separator
 * bars, and it records the last row of each group so that row's bottom line can be hidden.
 * getItemViewType maps each row's valueType string to one of seven view types. getView inflates a
 * fresh row for that type each time and binds the name, the arrow, and an image or text value.
 * "sex" rows fetch a select list and show the label whose value matches.
 */
package com.nd.pbl.pblcomponent.setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.NewSettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.domain.NewSettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSettingAdapter extends BaseAdapter {

    private List<NewSettingInfo.Item> items = new ArrayList();
    private List<Integer> divider = new ArrayList();
    private Context mContext;
    /**
     * Every loadSex callback goes through this factory before its request is sent.
     */
    private StarCallBackWeakFactory factory = new StarCallBackWeakFactory();

    public NewSettingAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Example: groups [[a,b],[c]] give items [a,b,bar,c] and divider [1,3]. After a and b, index
     * is 2, so 1 is recorded and the bar goes in at 2. Then c goes in at 3 and 3 is recorded.
     */
    public void init(NewSettingInfo.Item[][] items) {
        this.items.clear();
        divider.clear();
        // A single bar instance fills every separator slot; its "null" valueType maps to view type
        // 6.
        NewSettingInfo.ItemText bar = new NewSettingInfo.ItemText();
        bar.setValueType("null");
        int index = 0;
        int o = 0;
        for (NewSettingInfo.Item[] itemArray : items) {

            for (NewSettingInfo.Item item : itemArray) {
                // A "userNames" item is not shown itself; its child items are added in its place,
                // in order.
                if ("userNames".equals(item.getValueType())) {
                    for (NewSettingInfo.Item addNameItem : item.getValueItem()) {
                        this.items.add(index, addNameItem);
                        index++;
                    }
                } else if ("addName".equals(item.getValueType())
                        && item.getValueName().length < 1) {
                    // "addName" entries without any name are skipped
                } else {
                    this.items.add(index, item);
                    index++;
                }
            }
            // For an empty group this records the row before it, which is the previous bar, or -1
            // for a first group, and -1 matches no position.
            divider.add(index - 1);

            // No bar follows the last group.
            if (o < (items.length - 1)) {
                this.items.add(index, bar);
                index++;
            }
            o++;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        NewSettingInfo.Item item = (NewSettingInfo.Item) getItem(position);
        // Positions past the end give a null item, which falls to type 0 along with a missing
        // valueType.
        if (item == null || item.getValueType() == null) {
            return 0;
        } else {
            String valueType = item.getValueType();
            int type = -1;
            // The mapping has two steps: the string picks an inner code, and the code picks the
            // returned type. For example "text" gives 1 and returns 2, "image" gives 0 and returns
            // 1, and any unknown string gives -1 and returns 0.
            switch (valueType) {
                case "addName":
                    type = 4;
                    break;
                case "null":
                    type = 5;
                    break;
                case "text":
                    type = 1;
                    break;
                case "image":
                    type = 0;
                    break;
                case "multi-medals":
                    type = 2;
                    break;
                case "multi-flowers":
                    type = 3;
                    break;
                default:
                    break;
            }

            switch (type) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                default:
                    return 0;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Covers the returned types 0 through 6.
        return 7;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, which getItemViewType relies on.
        if (items == null || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates a new row.
        LayoutInflater fromDisplay = DisplayUtil.getLayoutInflater(parent.getContext());
        final NewSettingInfo.Item data = (NewSettingInfo.Item) getItem(position);
        switch (getItemViewType(position)) {
            // Unknown types, "multi-medals" and "multi-flowers" get the image layout with no value
            // bound.
            case 0:
            case 3:
            case 4:
                convertView = fromDisplay.inflate(R.layout.starapp_life_setting_item_image_new, parent, false);
                break;
            case 1: {
                convertView = fromDisplay.inflate(R.layout.starapp_life_setting_item_image_new, parent, false);
                LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.starapp_life_personal_setting_item_content);
                ImageView valueIv = (ImageView) convertView.findViewById(R.id.starapp_life_personal_setting_item_value);
                // Image rows need a non-null code here.
                if (data.getCode().equals("pic") || data.getCode().equals("picts")) {
                    // avatar row: fixed 40dp square showing the current user's avatar
                    contentLayout.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 55.0F);
                    contentLayout.setLayoutParams(contentLayout.getLayoutParams());
                    valueIv.getLayoutParams().width = DisplayUtil.dip2px(parent.getContext(), 40.0F);
                    valueIv.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 40.0F);
                    ((ViewGroup.MarginLayoutParams) valueIv.getLayoutParams()).rightMargin = 0;
                    valueIv.setLayoutParams(valueIv.getLayoutParams());
                    NDAvatarLoader.with(parent.getContext()).uid(URLParam.getUserId()).invalidateCache().into(valueIv);
                } else {
                    // Non-avatar image rows are 44dp tall, against 55dp for the avatar row. Their
                    // icon wraps its content with an 8dp right margin.
                    contentLayout.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 44.0F);
                    contentLayout.setLayoutParams(contentLayout.getLayoutParams());
                    valueIv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    valueIv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((ViewGroup.MarginLayoutParams) valueIv.getLayoutParams()).rightMargin = DisplayUtil.dip2px(parent.getContext(), 8.0F);
                    valueIv.setLayoutParams(valueIv.getLayoutParams());
                    // The VIP row sets the margin back to 0 after the 8dp set above, then loads
                    // its icon through CardCmd.
                    if (data.getCode().equals("vip")) {
                        ((ViewGroup.MarginLayoutParams) valueIv.getLayoutParams()).rightMargin = 0;
                        valueIv.setLayoutParams(valueIv.getLayoutParams());
                        CardCmd.loadVipIcon(valueIv, 0L);
                    } else {
                        // For other image rows the value text is used as the image address, loaded
                        // at 40dp.
                        GlideImageLoader.with(parent.getContext())
                                .loadImage(data.getValueText(), DisplayUtil.dip2px(parent.getContext(), 40.0F), valueIv);
                    }
                }
                break;
            }
            case 2:
                convertView = fromDisplay.inflate(R.layout.starapp_life_setting_item_text_new, parent, false);
                // Sex rows show a label looked up asynchronously instead of the raw value.
                if("sex".equals(data.getCode())) {
                    TextView valueTv = convertView.findViewById(R.id.starapp_life_personal_setting_item_value);
                    loadSex(valueTv, data.getValueText());
                } else {
                    TextView valueTv = convertView.findViewById(R.id.starapp_life_personal_setting_item_value);
                    valueTv.setText(data.getValueText());
                }
                break;
            // "addName" rows only recolour their name and show no value.
            case 5: {
                convertView = fromDisplay.inflate(R.layout.starapp_life_setting_item_text_new, parent, false);
                TextView nameTv = convertView.findViewById(R.id.starapp_life_personal_setting_item_name);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.starapp_life_color_14));
                break;
            }
            case 6:
                convertView = fromDisplay.inflate(R.layout.starapp_life_setting_item_bar, parent, false);
                break;
            default:
                break;
        }
        // Bar rows skip name and arrow binding. The arrow shows only when the link is not blank
        // and the row is not an "addName" row.
        if ((data != null) && (getItemViewType(position) != 6)) {
            TextView valueTv = convertView.findViewById(R.id.starapp_life_personal_setting_item_name);
            valueTv.setText(data.getName());
            if ((data.getLink() != null) && (data.getLink().trim().length() > 0) && getItemViewType(position) != 5) {
                convertView.findViewById(R.id.starapp_life_personal_setting_item_arrow).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.starapp_life_personal_setting_item_arrow).setVisibility(View.GONE);
            }
        }

        convertView.setTag(data);
        // Hides the bottom line on each group's last row; with divider [1,3] that is positions 1
        // and 3.
        if (divider.contains(position)) {
            convertView.findViewById(R.id.starapp_life_personal_setting_item_line).setVisibility(View.GONE);
        }
        return convertView;
    }

    private void loadSex(final TextView textView, final String value) {
        // A null value clears the text and sends no request.
        if(value == null) {
            textView.setText("");
            return;
        }
        // Shows the text of the first select item whose value equals this row's value, with null
        // text shown as empty. If the response is missing or nothing matches, the raw value is
        // shown.
        StarCallBack<SettingSelectInfo> actorCallBack = new StarCallBack<SettingSelectInfo>() {
            @Override
            public void onSuccess(SettingSelectInfo response) {
                if(response != null && response.getItems() != null) {
                    for(SettingSelectInfo.Item item : response.getItems()) {
                        if(value.equals(item.getValue())) {
                            textView.setText(item.getText() == null ? "" : item.getText());
                            return;
                        }
                    }
                }
                textView.setText(value);
            }
        };
        actorCallBack = factory.weakWrap(actorCallBack);
        // Each sex row that is built sends its own request, because rows are inflated anew on
        // every getView.
        NewSettingCmd.getSelectList(actorCallBack, "sex");

    }
}
