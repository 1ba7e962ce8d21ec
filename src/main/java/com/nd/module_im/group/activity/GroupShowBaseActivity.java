package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;

/**
 * 展示/编辑一段群文字（群公告、群介绍）。参数：groupId(long)、editable(boolean)
 */
public abstract class GroupShowBaseActivity extends BaseIMCompatActivity implements IGroupMessagePresenter.View {

    protected static final String KEY_GROUP_ID = "groupId";
    protected static final String KEY_EDITABLE = "editable";

    protected long mGroupId;
    protected boolean mEditable;
    protected IGroupMessagePresenter mPresenter;
    protected EditText mEtContent;

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme_ActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        mEditable = getIntent().getBooleanExtra(KEY_EDITABLE, false);

        ScrollView scrollView = new ScrollView(this);
        mEtContent = new EditText(this);
        mEtContent.setEnabled(mEditable);
        scrollView.addView(mEtContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mPresenter = getPresenter();
        mPresenter.get();
    }

    protected abstract IGroupMessagePresenter getPresenter();

    /**
     * 点击保存
     */
    protected abstract void editSaveClick(String content);

    protected void setEditContent(String content) {
        mEtContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setSelection(content.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditable) {
            menu.add(Menu.NONE, R.id.chat_menu_confirm, Menu.NONE, R.string.im_chat_save)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat_menu_confirm) {
            editSaveClick(mEtContent.getText().toString());
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cannelAll();
        }
    }
}
