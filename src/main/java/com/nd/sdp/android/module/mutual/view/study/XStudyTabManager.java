/*
 * Builds and drives tabs as RadioButtons inside a RadioGroup, one for each getTabList entry. Each
 * button gets its list index as view id and its EleHomeTab as tag. setTabStyle rebuilds the
 * buttons with no listener attached, so setTabClick must install the group's checked-change
 * listener after each rebuild. Because ids equal list indexes, setCheckPosition can check a
 * position directly, and the listener maps the checked id back to its tab.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Map;

public class XStudyTabManager extends AbsTabManager {

    private static final String TAG = "XStudyTabManager";

    @Override
    public void setCheckPosition(ViewGroup group, int position) {
        if (!(group instanceof RadioGroup)) {
            LogHandler.w(TAG, "setCheckPosition, group is not RadioGroup");
            return;
        }

        RadioGroup rgTab = (RadioGroup) group;

        // Comparing the checked id with position works because setTabStyle set each id to its
        // index. A tab that is already checked is left as is.
        int checkId = rgTab.getCheckedRadioButtonId();

        if (checkId == position) {
            LogHandler.w(TAG, "setCheckPosition, checkId=position");
            return;
        }

        if (position >= 0 && position < group.getChildCount()) {
            rgTab.check(position);
        }
    }

    @Override
    public void setTabStyle(ViewGroup group, final Map<String, String> tabCmpMap) {
        if (!(group instanceof RadioGroup)) {
            LogHandler.w(TAG, "setTabStyle, group is not RadioGroup");
            return;
        }

        RadioGroup rgTab = (RadioGroup) group;

        rgTab.removeAllViews();
        // The listener is removed before check(-1) clears the selection, so clearing does not
        // trigger a fragment switch.
        rgTab.setOnCheckedChangeListener(null);
        rgTab.check(-1);

        //填充布局
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        int tabSize = getTabList().size();

        for (int i = 0; i < tabSize; i++) {
            final EleHomeTab tab = getTabList().get(i);
            CharSequence name = getTabName(group.getContext(), tabCmpMap, tab);
            // A lone tab uses its own layout; with two or more tabs, each uses the shared layout.
            int res = tabSize == 1 ? R.layout.ele_mf_x_rb_single : R.layout.ele_mf_x_rb;
            RadioButton btnTab = (RadioButton) inflater.inflate(res, null);
            btnTab.setId(i);
            btnTab.setTag(tab);
            btnTab.setText(name);
            // Width 0 with weight 1 gives every tab an equal share of the width.
            btnTab.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
            rgTab.addView(btnTab);
        }
    }

    @Override
    public void setTabClick(ViewGroup group, final FragmentManager manager, final int fragmentId,
                            final Map<String, String> tabCmpMap, boolean isFromChannel) {
        if (group == null || manager == null) {
            LogHandler.w(TAG, "setTabClick, group is null or manager is null");
            return;
        }
        if (!(group instanceof RadioGroup)) {
            LogHandler.w(TAG, "setTabClick, group is not RadioGroup");
            return;
        }

        final RadioGroup rgTab = (RadioGroup) group;

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared selection (checkedId -1) matches no button, so nothing happens.
                final RadioButton radioButton = rgTab.findViewById(checkedId);

                if (radioButton != null) {
                    EleHomeTab cmpTab = (EleHomeTab) radioButton.getTag();
                    cloudAtlasTab(cmpTab);

                    // If switchFragment refuses the tab, selection falls back to
                    // getAllStudyPosition. That runs this listener again, unless it is the
                    // position just checked.
                    if (!switchFragment(group.getContext(), manager, cmpTab, fragmentId, tabCmpMap, isFromChannel)) {
                        rgTab.check(getAllStudyPosition());
                    }
                }
            }
        });
    }

}
