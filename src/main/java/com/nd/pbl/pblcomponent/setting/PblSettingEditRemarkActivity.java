/*
 * Lets the user either change their own nickname or set a remark for another user, chosen by the
 * "edit_remark_type" extra. afterCreate reads the extras, turns the "uid" property into
 * otherUserId, binds the views, then wires the listeners and pre-fills the field. Confirming from
 * the menu checks the text against a 15-unit weighted length and sends it through NewSettingCmd.
 * On success it fetches the name again and caches it in the "pbl_nickname_storage_file"
 * preferences before closing. While typing, a TextWatcher shows or hides the clear button and
 * strips text that matches a pattern held in a string resource.
 */
package com.nd.pbl.pblcomponent.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.NewSettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PblSettingEditRemarkActivity extends BaseActivity {
    /**
     * Either "nickName" or "setRemark" picks the hint and the submit call; any other value leaves
     * the hint unset and makes confirm send nothing. It must not be null, because switching on a
     * null String throws NullPointerException.
     */
    private String type;

    private Toolbar toolbar;
    private String title;
    private String remark;
    private EditText etValue;
    private ImageView ivClear;
    private MaterialDialog deleteDialog;
    private MenuItem deleteItem;
    private boolean isShowDelete;
    private boolean isOtherUser;
    /**
     * Target user of a remark edit; it is 0 when "uid" is missing or not all digits.
     */
    private long otherUserId;

    /**
     * Measured in getLength units, so 15 allows for example 7 Chinese characters plus one ASCII
     * letter (7*2+1 = 15), or 15 ASCII letters.
     */
    private static final int MAX_COUNT = 15;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_activity_edit_remark);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        this.title = getIntent().getStringExtra("from_secondary_page_title");
        this.remark = getIntent().getStringExtra("edit_remark_content");
        this.type = getIntent().getStringExtra("edit_remark_type");
        String uid = LifeComponent.instance().getPropertyString(getIntent(), "uid");
        // The digit check makes sure parseLong only sees a string such as "123" (which gives 123),
        // while null or "abc" give 0; a digit string too long for a long still makes parseLong
        // throw.
        if (uid != null && uid.matches("\\d+")) {
            otherUserId = Long.parseLong(uid);
        } else {
            otherUserId = 0;
        }
        // True only when a uid was supplied and it differs from the logged-in user's id.
        isOtherUser = otherUserId != 0 && otherUserId != URLParam.getUserId();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        etValue = (EditText) findViewById(R.id.ev_edit_remark_value);
        ivClear = (ImageView) findViewById(R.id.iv_edit_remark_clear);

        // initEvent runs before initView so the TextWatcher is already attached when the remark is
        // pre-filled, and the clear button's visibility and the filter then apply to that text.
        initEvent();
        initView();
    }

    /**
     * deleteItem stays null until onCreateOptionsMenu has run, so the guard skips calls that come
     * earlier.
     */
    private void setDeleteItem(final boolean isVisible) {
        if (deleteItem != null) {
            deleteItem.setVisible(isVisible);
        }
    }

    private void initView() {
        switch (type) {
            case "nickName": {
                this.etValue.setHint(R.string.starapp_life_nickname_input_hint);
                break;
            }
            case "setRemark": {
                this.etValue.setHint(R.string.starapp_life_setremark_input_hint);
                break;
            }
            default: {
                break;
            }
        }
        // This setText fires TextWatcherListener.afterTextChanged.
        this.etValue.setText(remark);
    }

    private void initEvent() {
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etValue.addTextChangedListener(new TextWatcherListener());
        this.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etValue.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.starapp_life_edit_name_menu, menu);
        deleteItem = menu.findItem(R.id.edit_name_delete);
        // The delete action starts hidden.
        setDeleteItem(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.edit_name_delete) {
            gotoDetele();
            return true;
        } else if (id == R.id.edit_name_ok) {
            gotoConfirm();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void gotoConfirm() {
        String name = etValue.getText().toString();

        // Only a nickname must be non-empty; an empty remark goes on to postData.
        if ("nickName".equals(this.type) && "".equals(name)) {
            ToastUtil.show(R.string.starapp_life_remark_input_empty);
            return;
        }


        // Example: "abc中文" weighs 3*1 + 2*2 = 7, which is within 15 and is posted; 8 Chinese
        // characters weigh 16 and show the over-limit toast.
        if (getLength(name) > MAX_COUNT) {
            String msg = getString(R.string.starapp_life_remark_input_over, MAX_COUNT);
            ToastUtil.show(msg);
        } else {
            postData(name);
        }
    }

    private void postData(final String name) {
        switch (this.type) {
            case "nickName": {
                NewSettingCmd.editNickName(weakWrap(new StarCallBack<HashMap>() {
                    @Override
                    public void onSuccess(HashMap t) {
                        // The user-info reload runs on its own thread so the callback can go on at
                        // once; nothing waits for it, and an AccountException is only printed.
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            UCManager.getInstance().getCurrentUser().getUserInfo(true);
                                        } catch (AccountException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                        ).start();
                        // Caches the nickname under the current user's id before the screen
                        // closes; the cache write happens later in its own callback.
                        refreshNickname(URLParam.getUserId(), name);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.show(e.getMessage());
                    }
                }), name);
                break;
            }
            case "setRemark": {
                NewSettingCmd.editRemark(weakWrap(new StarCallBack<HashMap>() {
                    @Override
                    public void onSuccess(HashMap t) {
                        refreshRemark(otherUserId);//刷新自己本地存储里头别人的备注
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.show(e.getMessage());
                    }
                }), String.valueOf(otherUserId), name);
            }
            default: {
                break;
            }
        }
    }

    /**
     * Asks the server for the name of id and stores it under "personalNickname". If the returned
     * userName is null or empty, the nickname the user just typed is stored instead.
     */
    private void refreshNickname(long id, final String nickname) {//刷新本地昵称
        SharedPreferences pref = getSharedPreferences("pbl_nickname_storage_file", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        NewSettingCmd.getUserNickname(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap t) {
                if (null != t) {
                    // Expects the response to hold a "result" map that contains "userName".
                    HashMap<String, String> result = (HashMap<String, String>) t.get("result");
                    String userName = result.get("userName");
                    if (null == userName || "".equals(userName)) {
                        userName = nickname;
                    }
                    editor.putString("personalNickname", userName);
                    editor.apply();
                }
            }
        }), id);
    }


    /**
     * Stores the fetched name under "nickname" + id, for example "nickname42" for id 42. There is
     * no fallback here, and putString with a null value acts as removing the key.
     */
    private void refreshRemark(final long id) {//刷新本地备注
        SharedPreferences pref = getSharedPreferences("pbl_nickname_storage_file", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        NewSettingCmd.getUserNickname(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap t) {
                if (null != t) {
                    HashMap<String, String> result = (HashMap<String, String>) t.get("result");
                    String userName = result.get("userName");
                    editor.putString("nickname" + id, userName);
                    editor.apply();
                }
            }
        }), id);
    }

    private void gotoDetele() {
        // The dialog is built once on first use and the same instance is shown again after that.
        if (deleteDialog == null) {
            deleteDialog = new MaterialDialog.Builder(this)
                    .title("确定删除？")
                    .content("删除后不可撤销")
                    .positiveText("确定")
                    .positiveColorRes(R.color.starapp_life_color_3)
                    .negativeText("取消")
                    .negativeColorRes(R.color.starapp_life_color_3)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).build();
        }
        deleteDialog.show();
    }

    //判断汉字数

    public int getLength(CharSequence s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= 0x7f || (0xd800 <= c && c <= 0xdfff)) {//有所忽略的部分unicode编码
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

    class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (s.length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }

            // The pattern is compiled again on every change. Only the first match is deleted, but
            // s.delete fires afterTextChanged again, so further matches are removed one per
            // callback until none are left.
            Pattern pattern = Pattern.compile(getString(R.string.starapp_life_setting_text_activity_text_filter_nick_name));
            Matcher matcher = pattern.matcher(s);
            if (matcher.find()) {
                s.delete(matcher.start(), matcher.end());
                return;
            }
        }
    }
}
