/*
 * Renders one shortcut row: an icon loaded through Universal Image Loader with rounded corners,
 * the item name as the title, and a divider that depends on the row's position. setData stores the
 * item, position and count, and showData fills the views from them.
 */
package com.nd.setting.module.shortcut.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elnerel.nd.social.settingui.R;

public class ShortcutItemView extends RelativeLayout
        implements IViewProxy<SettingCategoryItem> {
    /**
     * Static and shared by all rows; built once, with the default icon for loading, an empty URI
     * and failure, memory cache only, and a RoundedBitmapDisplayer so loaded bitmaps are drawn
     * with rounded corners.
     */
    private static DisplayImageOptions DISPLAY_IMAGE_OPTIONS;

    private View dividerView;
    private View lastDividerView;

    private ImageView iconIv;
    private TextView titleTv;

    private SettingCategoryItem item;
    /**
     * Row index and list size given to setData; together they decide which divider is shown.
     */
    private int position;
    private int count;

    public ShortcutItemView(Context context) {
        this(context, null);
    }

    public ShortcutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_shortcut_list_item, this, true);
        iconIv = (ImageView) findViewById(R.id.setting_item_icon);
        titleTv = (TextView) findViewById(R.id.setting_item_title);

        dividerView = findViewById(R.id.setting_item_divider);
        lastDividerView = findViewById(R.id.setting_item_divider_last);
        initDisplayImageOptions();
    }

    private static void initDisplayImageOptions() {
        if (DISPLAY_IMAGE_OPTIONS == null) {
            DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.setting_item_icon_default)
                    .showImageForEmptyUri(R.drawable.setting_item_icon_default)
                    .showImageOnFail(R.drawable.setting_item_icon_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .displayer(new RoundedBitmapDisplayer(360))
                    .build();
        }
    }

    private void showData() {
        titleTv.setText(item.getName());
        // The content description is the name plus a localized suffix, so screen readers announce
        // the icon together with the item.
        iconIv.setContentDescription(item.getName() + getResources().getString(R.string.setting_icon_content_description));
        String iconPath = item.getIconUrl();
        // With no icon URL the icon is made INVISIBLE, keeping its space so titles stay aligned.
        if (!TextUtils.isEmpty(iconPath)) {
            iconIv.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(iconPath, iconIv, DISPLAY_IMAGE_OPTIONS);
        } else {
            iconIv.setVisibility(INVISIBLE);
        }
        // For example, with count 5 the row at position 4 shows only the last divider and
        // positions 0 to 3 show only the normal one; both dividers are set every time, so a view
        // drawn earlier at another position is reset.
        if (position == count - 1) {
            dividerView.setVisibility(GONE);
            lastDividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(VISIBLE);
            lastDividerView.setVisibility(GONE);
        }
    }

    @Override
    public void setData(SettingCategoryItem i, int p, int c, Object obj) {
        this.item = i;
        this.position = p;
        this.count = c;
        // Position and count are stored even for a null item, but nothing is redrawn, so the row
        // keeps its previous content.
        if (item == null) {
            return;
        }
        showData();
    }

    @Override
    public View getView() {
        return this;
    }


}
