/*
 * Shows the signed-in user's settings as one flat list, reloaded on every resume. Settings come
 * from the server first, then the user profile, whose nickname and signature overwrite those rows.
 * A logout row can be appended at the end, and tapping a row opens an editor, a page, or a bottom
 * select dialog whose chosen value is posted before the data is reloaded.
 */
package com.nd.pbl.pblcomponent.setting.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.PblSettingTextActivity;
import com.nd.pbl.pblcomponent.setting.domain.SettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ActivityStack;

import java.util.Arrays;
import java.util.HashMap;

public class PblSettingFragment extends BaseFragment {

    /**
     * Looked up once in afterCreate; each load only calls init on the adapter.
     */
    private ListView starapp_life_personal_setting_list;
    // 设置列表显示
    private SettingAdapter adapter;
    // 编辑框相关
    private SelectDialog selectEditDialog;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_personal_setting;
    }

    @Override
    protected void afterCreate(View parentView, Bundle savedInstanceState) {
        starapp_life_personal_setting_list = (ListView) findView(R.id.starapp_life_personal_setting_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
        // The profile is requested only after settings with an item array arrive; id 0 asks for
        // the signed-in user's profile.
        SettingCmd.loadSettingData(weakWrap(new StarCallBack<SettingInfo>() {
            @Override
            public void onSuccess(final SettingInfo result) {
                if (result != null && result.getItems() != null) {
                    UcCmd.getUserById(weakWrap(new StarCallBack<UcUserInfo>() {
                        @Override
                        public void onSuccess(UcUserInfo result2) {
                            setData(result.getItems(), result2);
                        }
                    }), 0);
                }
            }
        }));
    }

    private void setData(SettingInfo.Item[] data, UcUserInfo ucUserInfo) {
        // nickName 和 signature 字段覆盖下
        if (data != null && ucUserInfo != null) {
            for (int i = 0, h = data.length; i < h; i++) {
                SettingInfo.Item item = data[i];
                switch (item.getCode()) {
                    case "nickName":
                        item.setValueText(ucUserInfo.getNickName());
                        break;
                    case "signature":
                        item.setValueText(ucUserInfo.getSignature());
                        break;
                }
            }
        }
        // The adapter and its click listener are set up once, on the first load.
        if (adapter == null) {
            adapter = new SettingAdapter();
            starapp_life_personal_setting_list.setAdapter(adapter);
            starapp_life_personal_setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SettingInfo.Item item = (SettingInfo.Item) adapter.getItem(position);
                    // Rows whose link is null or blank ignore taps.
                    if (item == null || item.getLink() == null || item.getLink().trim().length() == 0) {
                        return;// 无跳转链接时不执行动作
                    }
                    switch (item.getLink()) {
                        case "sex":// 请求个人信息设置中性别的请求信息
                            openSelectEditDialog(item);
                            break;
                        case "logout":
                            URLParam.goPage(getContext(), "cmp://com.nd.sdp.uc_component/logout");
                            // After starting the logout page, every activity held by ActivityStack
                            // is finished.
                            ActivityStack.finishAll();
                            break;
                        case "nickName":
                        case "signature":
                        case "claimFlower":
                        {
                            Intent intent = new Intent(getContext(), PblSettingTextActivity.class);
                            intent.putExtra("item", item);
                            startActivity(intent);
                            break;
                        }
                        case "pic":
                        case "picts":
                            URLParam.goPage(getContext(),"cmp://com.nd.pbl.pblcomponent/settingAvatar");
                            break;
                        case "qrcode":
                            URLParam.goPage(getContext(), "cmp://com.nd.pbl.pblcomponent/qrcode");
                            break;
                        // Any other non-blank link is opened as a page address.
                        default:
                            URLParam.goPage(getContext(), item.getLink());
                            break;
                    }
                }
            });
        }
        // 添加退出登录按钮
        if (LifeComponent.instance() != null
                && LifeComponent.instance().getPropertyBool(getActivity().getIntent(), "card_msg_logout", false)) {
            int h;
            if (data == null) {
                data = new SettingInfo.Item[1];
                h = 1;
            } else {
                // Example: 5 items are copied to length 6, h then drops to 5, and the logout row
                // goes at index 5; null data becomes a single-slot array and the row goes at index
                // 0.
                h = data.length + 1;
                data = Arrays.copyOf(data, h);
            }
            h -= 1;
            SettingInfo.Item item = new SettingInfo.ItemText();
            data[h] = item;
            item.setValueType("text");
            item.setName(getString(R.string.starapp_life_setting_logout));
            item.setCode("logout");
            // The link "logout" makes a tap on this row take the logout case above.
            item.setLink("logout");
        }
        adapter.init(data);
    }

    private void openSelectEditDialog(final SettingInfo.Item item) {
        if (selectEditDialog == null) {
            selectEditDialog = new SelectDialog(getContext(),
                    R.style.starapp_life_dialog_style);
            selectEditDialog.setCanceledOnTouchOutside(true);
        }
        // Options are fetched by the row's code on each open, and the dialog is shown only if at
        // least one option comes back.
        SettingCmd.getSelectList(weakWrap(new StarCallBack<SettingSelectInfo>() {
            @Override
            public void onSuccess(SettingSelectInfo info) {
                if (info != null && info.getItems() != null && info.getItems().length != 0) {
                    final SettingSelectInfo result = info;
                    selectEditDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener() {
                        @Override
                        public void onClickItem(int position, String text) {
                            // The last entry is the cancel text at index items.length, so tapping
                            // it only dismisses.
                            if (position < result.getItems().length) {
                                SettingPostInfo post = SettingPostInfo.create(getContext(), item);
                                doTextEdit(post, result.getItems()[position].getValue());
                            }
                            selectEditDialog.dismiss();
                        }
                    });
                    // Example: 2 options give 3 entries, with cancel at index 2.
                    String[] selector = new String[result.getItems().length + 1];
                    for (int i = 0; i < result.getItems().length; i++) {
                        selector[i] = result.getItems()[i].getText();
                    }
                    selector[result.getItems().length] = getString(R.string.starapp_life_cancel);
                    selectEditDialog.setItemText(selector);
                    selectEditDialog.show();
                }
            }
        }), item.getCode());
    }

    private void doTextEdit(SettingPostInfo post, String value) {
        // A successful post reloads the list, so the changed value shows up.
        SettingCmd.editSettingData(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap result) {
                loadData();// 刷新设置信息
            }
        }), post, value);
    }
}
