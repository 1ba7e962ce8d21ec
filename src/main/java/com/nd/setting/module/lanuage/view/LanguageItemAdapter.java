/*
 * Adapter for the first language screen that shows each LanguageItem's description and puts a
 * check mark on the one selected item, tracked by object reference rather than by index.
 * addDataToFooter appends items and picks the initial selection from AppFactory's current language
 * type. getView binds rows and routes their clicks back here, and onClick moves the selection and
 * records a statistics event. LanguageActivity reads the final choice via getSelectedItem.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.setting.base.SettingBaseAdapter;
import com.nd.setting.module.lanuage.model.LanguageItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import utils.EventAspect;

public class LanguageItemAdapter extends SettingBaseAdapter<LanguageItem> implements View.OnClickListener {

    private final String lrmSuffix;
    private LanguageItem selectedItem;

    public LanguageItemAdapter(Context context) {
        super(context);
        // Suffix appended to every row's description text in getView.
        lrmSuffix = mContext.getString(R.string.setting_arabo_lrm);
    }

    public LanguageItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void addDataToFooter(List<LanguageItem> list) {
        if (list == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(list);
        String lanType = AppFactory.instance().getAppLanguageType();
        for (LanguageItem item : list) {
            // An empty current language type selects the "default" item; otherwise the item whose
            // type equals it wins. Only this batch is searched, and the first match is taken.
            if ((TextUtils.isEmpty(lanType) && "default".equals(item.getType()))
                    || (!TextUtils.isEmpty(lanType) && lanType.equals(item.getType()))) {
                this.selectedItem = item;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            // Inflated without a parent, so the layout params are set by hand to full width and
            // the fixed item height.
            view = mInflater.inflate(R.layout.setting_language_item_view, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.setting_language_item_height);
            view.setLayoutParams(lp);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.check = (ImageView) view.findViewById(R.id.img_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position is stored in the reused holder so onClick can find the item behind the
        // tapped row view.
        holder.position = position;
        LanguageItem language = (LanguageItem) getItem(position);
        holder.title.setText(language.getDescription() + lrmSuffix);
        holder.check.setVisibility(View.INVISIBLE);

        // Reference comparison: the check shows only on the exact object chosen, not on an equal
        // copy.
        if (selectedItem == language) {
            holder.check.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if(v.getTag() == null)
        {
            return;
        }
        selectedItem = (LanguageItem) getItem(((ViewHolder) v.getTag()).position);

        if ("default".equals(selectedItem.getType())) {
            EventAspect.statisticsEvent(mContext, "social_setting_languageSelectDefined", null);
        } else {
            // The chosen language's description is sent as the languageName argument.
            Map<String, String> argsMap = new ConcurrentHashMap<>();
            argsMap.put("languageName", selectedItem.getDescription());
            EventAspect.statisticsEvent(mContext, "social_setting_languageSelectOthers", argsMap);
        }
        // Redraws so the check mark moves to the new row.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView title;
        private ImageView check;
        private int position;
    }

}
