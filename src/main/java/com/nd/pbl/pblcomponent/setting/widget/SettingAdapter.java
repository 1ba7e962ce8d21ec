/*
 * Turns an array of setting items into list rows, choosing a row layout from each item's value
 * type and filling the value part to match. init stores the array and asks for a redraw. getCount,
 * getItem and getItemViewType all read that same array, so a null array gives an empty list.
 * getView inflates a new row on every call, sets the name, shows the arrow only for items with a
 * non-blank link, and tags the row with its item. Text rows whose code is "sex" get their label
 * later through loadSex, which asks SettingCmd for the "sex" option list.
 */
package com.nd.pbl.pblcomponent.setting.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.domain.SettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 个人设置数据适配器
 */
public class SettingAdapter extends BaseAdapter {

    /**
     * Backing data for every adapter query. It stays null until init is called, and the count and
     * lookup methods treat null as an empty list.
     */
    private SettingInfo.Item[] items;

    /**
     * Wraps the callback that each loadSex request hands to SettingCmd, so every sex row's lookup
     * goes through this one factory.
     */
    private StarCallBackWeakFactory factory = new StarCallBackWeakFactory();

    /**
     * Replaces the whole array with the one passed in and asks attached list views to rebuild
     * their rows.
     */
    public void init(SettingInfo.Item[] items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * ItemViewType用于区分不同显示样式，此接口定义的是要显示的样式数量
     */
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, which is 0 through 4, because
        // BaseAdapter requires each view type to be below this count.
        return 5;
    }

    /**
     * 返回 item 显示类型：
     * 0 未知类型
     * 1 image item (单图)
     * 2 text item (文字)
     * 3 medal item (多图奖章)
     * 4 flower item (多图鲜花)
     */
    @Override
    public int getItemViewType(int position) {

        // A null item or a missing value type falls through to type 0, and so does any type string
        // not listed below.
        SettingInfo.Item item = (SettingInfo.Item) getItem(position);
        if (item != null && item.getValueType() != null) {

            switch (item.getValueType()) {
                case "image":
                    return 1;

                case "text":
                    return 2;

                case "multi-medals":
                    return 3;

                case "multi-flowers":
                    return 4;

                default:
                    return 0;
            }
        } else {

            return 0;
        }
    }


    /**
     * 配置项数量
     */
    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    /**
     * 根据position获取item
     */
    @Override
    public Object getItem(int position) {
        // A position at or past the end of the array gives null instead of an exception, and
        // getItemViewType and getView rely on that null.
        return items != null && position < items.length ? items[position] : null;
    }

    /**
     * 因子id，没啥用
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * 子view
     * 根据item类型展示不同样式
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //layout inflater
        LayoutInflater inflater = DisplayUtil.getLayoutInflater(parent.getContext());

        //item info
        SettingInfo.Item item = (SettingInfo.Item) getItem(position);

        //按类型显示view
        switch (getItemViewType(position)) {
            case 0: //未知类型
                // Unknown types reuse the image layout, but nothing fills its value view; only the
                // name and arrow are set further down.
                convertView = inflater.inflate(R.layout.starapp_life_setting_item_image, parent, false);
                break;

            case 1: //单图item
                convertView = inflater.inflate(R.layout.starapp_life_setting_item_image, parent, false);
                // Type 1 is returned only for a non-null item, so getCode is called directly.
                // Codes "pic" and "picts" take the avatar branch; all other codes get a 44dp row
                // with a wrap-content icon.
                if (!item.getCode().equals("pic") && !item.getCode().equals("picts")) {
                    // The layout params exist because inflate with a parent and attachToRoot false
                    // builds them from that parent. setLayoutParams is called again so the changed
                    // height takes effect.
                    convertView.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 44);
                    convertView.setLayoutParams(convertView.getLayoutParams());

                    ImageView imageView = convertView.findViewById(R.id.starapp_life_personal_setting_item_value);
                    imageView.getLayoutParams().width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                    imageView.getLayoutParams().height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                    ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).rightMargin = DisplayUtil.dip2px(parent.getContext(), 8);
                    imageView.setLayoutParams(imageView.getLayoutParams());

                    // The vip icon drops the 8dp margin set just above and is drawn by CardCmd,
                    // instead of loading the item's value as an image address.
                    if (item.getCode().equals("vip")) {
                        ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).rightMargin = 0;
                        imageView.setLayoutParams(imageView.getLayoutParams());
                        CardCmd.loadVipIcon(imageView, 0);
                    } else {
                        // For every other code the value text is treated as an image address and
                        // loaded at 40dp.
                        GlideImageLoader.with(parent.getContext()).loadImage(item.getValueText(), DisplayUtil.dip2px(parent.getContext(), 40), imageView);
                    }
                } else {
                    // Avatar rows are taller at 55dp and use a fixed 40 by 40dp image. They show
                    // the current user's avatar with its cache invalidated.
                    convertView.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 55);
                    convertView.setLayoutParams(convertView.getLayoutParams());

                    final ImageView imageView = convertView.findViewById(R.id.starapp_life_personal_setting_item_value);
                    imageView.getLayoutParams().width = DisplayUtil.dip2px(parent.getContext(), 40);
                    imageView.getLayoutParams().height = DisplayUtil.dip2px(parent.getContext(), 40);
                    ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).rightMargin = 0;
                    imageView.setLayoutParams(imageView.getLayoutParams());

                    NDAvatarLoader.with(parent.getContext()).uid(URLParam.getUserId()).invalidateCache().into(imageView);
                }
                break;

            case 2: //文字item
                convertView = inflater.inflate(R.layout.starapp_life_setting_item_text, parent, false);
                // The literal comes first in the comparison, so a null code goes to the plain-text
                // branch instead of throwing.
                if ("sex".equals(item.getCode())) {
                    // The raw value is passed unchanged; loadSex replaces it with the matching
                    // option text once the option list arrives.
                    loadSex(convertView.findViewById(R.id.starapp_life_personal_setting_item_value), item.getValueText());
                } else {
                    ((TextView) convertView.findViewById(R.id.starapp_life_personal_setting_item_value)).setText(item.getValueText());
                }
                break;

            case 3: //多项奖章
                convertView = inflater.inflate(R.layout.starapp_life_setting_item_image, parent, false);
                break;

            case 4: //多项鲜花
                convertView = inflater.inflate(R.layout.starapp_life_setting_item_image, parent, false);
                break;

            default:
        }

        //设置文本
        if (item != null) {
            //set name
            ((TextView) convertView.findViewById(R.id.starapp_life_personal_setting_item_name)).setText(item.getName());

            //check with link
            if (item.getLink() != null && item.getLink().trim().length() > 0) {
                // The arrow is shown only when the link has non-whitespace content, so a link of
                // only spaces hides it just as null does.
                convertView.findViewById(R.id.starapp_life_personal_setting_item_arrow).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.starapp_life_personal_setting_item_arrow).setVisibility(View.GONE);
            }
        }

        // The row carries its item so code holding the view can read it back with getTag. The item
        // is null for positions past the end.
        convertView.setTag(item);

        return convertView;
    }

    /**
     * 性别值转文字
     */
    private void loadSex(final TextView textView, final String value) {
        // A null value clears the label without sending any request.
        if (value == null) {
            textView.setText("");
        } else {
            // Each rendered sex row sends its own request, and the label changes only when the
            // callback arrives.
            SettingCmd.getSelectList(factory.weakWrap(new StarCallBack<SettingSelectInfo>() {
                @Override
                public void onSuccess(SettingSelectInfo info) {
                    if (info != null && info.getItems() != null) {
                        for (SettingSelectInfo.Item item : info.getItems()) {
                            // Example: a value of "1" matched to an option whose value is "1"
                            // shows that option's text, or an empty string if its text is null.
                            // The first match wins.
                            if (value.equals(item.getValue())) {
                                textView.setText(item.getText() == null ? "" : item.getText());
                                return;
                            }
                        }
                    }

                    // When there is no list or no matching option, the raw value is shown as is.
                    textView.setText(value);
                }
            }), "sex");
        }
    }
}
