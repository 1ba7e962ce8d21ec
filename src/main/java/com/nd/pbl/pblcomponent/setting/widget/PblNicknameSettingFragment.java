/*
 * Shows the settings list as grouped rows, either for the signed-in user or for another user whose
 * numeric id arrives in the host activity's intent as "uid". Each resume reloads the settings from
 * the server first and then the user profile, and the profile's nickname and signature overwrite
 * those rows before the adapter gets the data. Tapping a row is dispatched on its link: some links
 * open editor screens or pages, and others open a bottom select dialog whose chosen value is
 * posted and followed by a reload. The two select dialogs are created on first use and then
 * reused, with a new click listener set each time they open.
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
import com.nd.pbl.pblcomponent.command.NewSettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.PblSettingEditNameActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingEditRemarkActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingSelectLanguageActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingTextNewActivity;
import com.nd.pbl.pblcomponent.setting.domain.NewSettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingSelectInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ActivityStack;

import java.util.Arrays;
import java.util.HashMap;

public class PblNicknameSettingFragment extends BaseFragment {

    /**
     * The list view is found once in afterCreate; every later data load only swaps the adapter's
     * contents.
     */
    private ListView starapp_life_personal_setting_list;
    // 设置列表显示
    private NewSettingAdapter adapter;

    /**
     * Holds 0 when the intent carries no usable numeric uid, which also selects the signed-in
     * user's settings.
     */
    private long otherUserId; // 是否在看别人的信息设置
    /**
     * Fixed in afterCreate and read by every load and by the logout check, so it cannot change
     * while the fragment lives.
     */
    private boolean isOtherUser;
    // 编辑框相关
    private SelectDialog nameEditDialog;
    /**
     * Reused for every row that opens a select list such as "sex"; its items and listener are
     * replaced on each open.
     */
    private SelectDialog selectEditDialog;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_personal_setting_new;
    }

    @Override
    protected void afterCreate(View parentView, Bundle savedInstanceState) {
        starapp_life_personal_setting_list = (ListView) findView(R.id.starapp_life_personal_setting_list);
        // String.valueOf turns a null property into the text "null", which then fails the digit
        // test below.
        String uid = LifeComponent.instance() == null ? "" :
                String.valueOf(LifeComponent.instance().getPropertyString(getActivity().getIntent(), "uid"));
        // Only a string made entirely of digits is parsed; a sign, blank or other text leaves the
        // id at 0.
        otherUserId = uid.matches("\\d+") ? Long.parseLong(uid) : 0;
        // Example: uid "123" while the signed-in id is 456 gives true; uid "456" or no uid gives
        // false, so the user's own settings load.
        isOtherUser = otherUserId != 0 && otherUserId != URLParam.getUserId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up the edits made in the editor activities started from
        // this list.
        loadData();
    }

    public void loadData() {
        if (isOtherUser) {
            loadOtherUserData();
        } else {
            loadPersonalUserData();
        }
    }

    private void loadPersonalUserData() {
        // The profile request starts only after the settings have arrived, and only when they hold
        // an item array; without items nothing is shown or refreshed.
        NewSettingCmd.loadSettingData(weakWrap(new StarCallBack<NewSettingInfo>() {
            @Override
            public void onSuccess(final NewSettingInfo result) {
                if (result != null && result.getItems() != null) {
                    UcCmd.getUserById(weakWrap(new StarCallBack<UcUserInfo>() {
                        @Override
                        public void onSuccess(UcUserInfo result2) {
                            // The outer result is captured so that both responses reach setData
                            // together.
                            setData(result.getItems(), result2);
                        }
                    }), 0);
                }
            }
        }));
    }

    private void loadOtherUserData() {
        // Same two-step chain as the personal load, but both the settings and the profile are
        // requested for otherUserId.
        NewSettingCmd.loadOthersSettingData(weakWrap(new StarCallBack<NewSettingInfo>() {
            @Override
            public void onSuccess(final NewSettingInfo result) {
                if (result != null && result.getItems() != null) {
                    UcCmd.getUserById(weakWrap(new StarCallBack<UcUserInfo>() {
                        @Override
                        public void onSuccess(UcUserInfo result2) {
                            setData(result.getItems(), result2);
                        }
                    }), otherUserId);
                }
            }
        }), otherUserId);
    }

    private void setData(NewSettingInfo.Item[][] data, UcUserInfo ucUserInfo) {
        // nickName 和 signature 字段覆盖下
        mergeUcItems(data, ucUserInfo);
        // The merge runs before the adapter gets the data, so edited rows show the profile values.
        setAdapterDataForListView(data);
    }

    private void setAdapterDataForListView(NewSettingInfo.Item[][] data) {
        // The adapter and click listener are built only on the first load; later loads reuse them
        // and call init again.
        if (adapter == null) {
            adapter = new NewSettingAdapter(getContext());
            starapp_life_personal_setting_list.setAdapter(adapter);
            starapp_life_personal_setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewSettingInfo.Item item = (NewSettingInfo.Item) adapter.getItem(position);
                    // Rows without a link, or with only whitespace in it, ignore taps.
                    if (item == null || item.getLink() == null || item.getLink().trim().length() == 0) {
                        return;// 无跳转链接时不执行动作
                    }
                    setListItemEvent(item);
                }
            });
        }
        // 添加退出登录按钮
        if (LifeComponent.instance().getPropertyBool(getActivity().getIntent(), "card_msg_logout", false)
                && !isOtherUser) {
            data = setLogoutItem(data);
        }
        adapter.init(data);
    }

    /**
     * 在最后一组末尾追加退出登录项
     */
    private NewSettingInfo.Item[][] setLogoutItem(NewSettingInfo.Item[][] data) {
        int h;
        int w;
        if (data == null || data.length == 0) {
            data = new NewSettingInfo.Item[][] { new NewSettingInfo.Item[1] };
            h = 1;
            w = 0;
        } else {
            h = data.length;
            w = data[h - 1].length;
            data[h - 1] = Arrays.copyOf(data[h - 1], w + 1);
        }
        NewSettingInfo.Item item = new NewSettingInfo.ItemText();
        // Index w is the new last slot: 0 in a fresh one-slot group, or the old length in a copied
        // group.
        data[h - 1][w] = item;
        item.setValueType("text");
        item.setName(getString(R.string.starapp_life_setting_logout));
        item.setCode("logout");
        // The link "logout" is what routes a tap on this row to the logout case in
        // setListItemEvent.
        item.setLink("logout");
        return data;
    }

    private void setListItemEvent(NewSettingInfo.Item item) {
        // Links without a case below are handed to URLParam.goPage as a page address.
        switch (item.getLink()) {
            case "sex":// 请求个人信息设置中性别的请求信息
                openSelectEditDialog(item);
                break;
            case "setRemark":
                Intent intent = new Intent(getContext(), PblSettingEditRemarkActivity.class);
                intent.putExtra("from_secondary_page_title", item.getName());
                intent.putExtra("edit_remark_content", item.getValueText());
                intent.putExtra("edit_remark_type", item.getLink());
                // otherUserId is passed as is, so it is 0 when editing one's own remark.
                intent.putExtra("uid", otherUserId);
                startActivity(intent);
                break;
            case "logout":
                URLParam.goPage(getContext(), "cmp://com.nd.sdp.uc_component/logout");
                // After the logout page starts, every activity held by ActivityStack is finished.
                ActivityStack.finishAll();
                break;
            case "signature":
            case "claimFlower":
            {
                Intent intent2 = new Intent(getContext(), PblSettingTextNewActivity.class);
                intent2.putExtra("item", item);
                startActivity(intent2);
                break;
            }
            case "pic":
            case "picts":
                // The uid query holds 0 for the user's own avatar.
                URLParam.goPage(getContext(),"cmp://com.nd.pbl.pblcomponent/settingAvatar?uid=" + otherUserId);
                break;
            case "qrcode":
                URLParam.goPage(getContext(), "cmp://com.nd.pbl.pblcomponent/qrcode?uid=" + otherUserId);
                break;
            case "nickName":
                Intent intent1 = new Intent(getContext(), PblSettingEditRemarkActivity.class);
                intent1.putExtra("from_secondary_page_title",
                        getString(R.string.starapp_life_edit_language_title, item.getName()));
                intent1.putExtra("edit_remark_content", item.getValueText());
                intent1.putExtra("edit_remark_type", item.getLink());
                startActivity(intent1);
                break;
            case "formerName":
                // The three name cases below differ only in title and in the language_type value
                // they pass.
                Intent intent5 = new Intent(getContext(), PblSettingEditNameActivity.class);
                intent5.putExtra("from_secondary_page_title",
                        getString(R.string.starapp_life_edit_language_title, item.getName()));
                intent5.putExtra("language_code", item.getCode());
                intent5.putExtra("language_type", 1);
                startActivity(intent5);
                break;
            case "languageName":
                Intent intent4 = new Intent(getContext(), PblSettingEditNameActivity.class);
                intent4.putExtra("from_secondary_page_title",
                        getString(R.string.starapp_life_edit_other_language));
                intent4.putExtra("language_code", item.getCode());
                intent4.putExtra("language_type", 0);
                startActivity(intent4);
                break;
            case "realName":
                Intent intent3 = new Intent(getContext(), PblSettingEditNameActivity.class);
                intent3.putExtra("from_secondary_page_title",
                        getString(R.string.starapp_life_edit_language_title, item.getName()));
                intent3.putExtra("language_code", item.getCode());
                intent3.putExtra("language_type", 3);
                startActivity(intent3);
                break;
            case "addName":
                openNameEditDialog(item);
                break;
            default:
                URLParam.goPage(getContext(), item.getLink());
                break;
        }
    }

    /**
     * 替换UC数据
     */
    private void mergeUcItems(NewSettingInfo.Item[][] data, UcUserInfo ucUserInfo) {
        if (data == null || ucUserInfo == null) {
            return;
        }
        for (int i = 0, h = data.length; i < h; i++) {
            for (NewSettingInfo.Item item : data[i]) {
                // Only nickName and signature take profile values; pic, picts and any other code
                // keep the server's value.
                switch (item.getCode()) {
                    case "pic":
                        break;
                    case "nickName":
                        item.setValueText(ucUserInfo.getNickName());
                        break;
                    case "picts":
                        break;
                    case "signature":
                        item.setValueText(ucUserInfo.getSignature());
                        break;
                }
            }
        }
    }

    private void openNameEditDialog(NewSettingInfo.Item item) {
        // The dialog is created lazily and kept; only its listener and texts change between opens.
        if (nameEditDialog == null) {
            nameEditDialog = new SelectDialog(getContext(),
                    R.style.starapp_life_dialog_style);
            nameEditDialog.setCanceledOnTouchOutside(true);
        }
        final NewSettingInfo.NewName[] items = item.getValueName();
        // With no names there is nothing to pick and the dialog is not shown.
        if (items == null || items.length == 0) {
            return;
        }
        // A new listener is set on each open so that it refers to this item's names and not to an
        // earlier set.
        nameEditDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener() {
            @Override
            public void onClickItem(int position, String text) {
                // The extra last entry is the cancel text; its position equals items.length, so it
                // only dismisses.
                if (position < items.length) {
                    doNameEdit(items[position]);
                }
                nameEditDialog.dismiss();
            }
        });
        // Example: 2 names give 3 entries, indices 0 and 1 for the names and 2 for cancel.
        String[] selector = new String[items.length + 1];
        for (int i = 0; i < items.length; i++) {
            selector[i] = items[i].getText();
        }
        selector[items.length] = getString(R.string.starapp_life_cancel);
        nameEditDialog.setItemText(selector);
        nameEditDialog.show();
    }

    private void doNameEdit(NewSettingInfo.NewName item) {
        // Only realName, languageName, formerName and nickName start an activity; other links do
        // nothing.
        switch (item.getLink()) {
            case "realName":
            case "languageName":
            case "formerName": {
                Intent intent = new Intent(getContext(), PblSettingSelectLanguageActivity.class);
                // language_add true opens the language selector for adding a name of the given
                // name type.
                intent.putExtra("language_add", true);
                intent.putExtra("language_type", item.getNameType());
                intent.putExtra("from_secondary_page_title", item.getText());
                startActivity(intent);
            } break;
            case "nickName": {
                Intent intent5 = new Intent(getContext(), PblSettingEditRemarkActivity.class);
                intent5.putExtra("from_secondary_page_title", item.getText());
                // The remark editor is opened with its delete option hidden, since this adds a new
                // nickname.
                intent5.putExtra("remark_is_delete_show", false);
                intent5.putExtra("edit_remark_type", item.getLink());
                startActivity(intent5);
            }
            default:break;
        }
    }

    private void openSelectEditDialog(final NewSettingInfo.Item item) {
        if (selectEditDialog == null) {
            selectEditDialog = new SelectDialog(getContext(),
                    R.style.starapp_life_dialog_style);
            selectEditDialog.setCanceledOnTouchOutside(true);
        }
        // The option list is fetched by the row's code each time, and the dialog is shown only
        // when it holds at least one option.
        NewSettingCmd.getSelectList(weakWrap(new StarCallBack<SettingSelectInfo>() {
            @Override
            public void onSuccess(SettingSelectInfo info) {
                if (info != null && info.getItems() != null && info.getItems().length != 0) {
                    final SettingSelectInfo result = info;
                    selectEditDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener() {
                        @Override
                        public void onClickItem(int position, String text) {
                            if (position < result.getItems().length) {
                                // The post data is built from the tapped row, and the selected
                                // option's value is what gets sent.
                                SettingPostInfo post = SettingPostInfo.create(getContext(), item);
                                doTextEdit(post, result.getItems()[position].getValue());
                            }
                            selectEditDialog.dismiss();
                        }
                    });
                    // One extra entry at the end holds the cancel text, as in openNameEditDialog.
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
        // A successful edit reloads the whole list, so the new value shows up.
        NewSettingCmd.editSettingData(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap result) {
                loadData();// 刷新设置信息
            }
        }), post, value);
    }
}
