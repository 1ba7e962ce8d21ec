/*
 * Row view for LanguageAdapter that inflates its own layout into itself and serves as its own
 * IViewProxy, returning itself from getView. setData stores the bean and, when it is not null,
 * bindData copies the icon, description, translation and checked state into the child views and
 * picks the divider style. A null bean leaves the views showing whatever they last displayed.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.setting.base.IViewProxy;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.elnerel.nd.social.settingui.R;

public class LanguageItemView extends LinearLayout implements IViewProxy<LanguageBean> {
    private ImageView icon;
    private TextView descView;
    private TextView transView;
    private CheckBox checkBox;
    private View dividerView;
    private View bigDividerView;

    private LanguageBean data;

    public LanguageItemView(Context context) {
        this(context, null);
    }

    public LanguageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this LinearLayout makes the inflated children its own, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.setting_language2_item_view, this, true);
        icon = (ImageView) findViewById(R.id.item_iv);
        descView = (TextView) findViewById(R.id.item_desc);
        transView = (TextView) findViewById(R.id.item_trans);
        checkBox = (CheckBox) findViewById(R.id.item_cb);
        dividerView = findViewById(R.id.item_divider);
        bigDividerView = findViewById(R.id.item_divider_big);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(LanguageBean data, int postion, int adapterCount, Object extraParam) {
        this.data = data;
        if (this.data == null) {
            return;
        }
        bindData();
    }

    private void bindData() {
        int resId = data.getDrawableId();
        // A zero or negative id leaves the icon showing whatever image it already had.
        if(resId>0){
            icon.setImageResource(resId);
        }
        descView.setText(data.getDescription());
        transView.setText(data.getTranslate());
        checkBox.setChecked(data.isChecked());
        // The "default" entry gets the big divider and hides the normal one; every other entry
        // does the reverse. getType must not return null here, or this call throws.
        if (data.getType().equals("default")) {
            bigDividerView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
        }else{
            dividerView.setVisibility(View.VISIBLE);
            bigDividerView.setVisibility(View.GONE);
        }
    }
}
