package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.search_v2.action.IContactFilter;
import com.nd.module_im.search_v2.action.IOnContactClick;
import com.nd.module_im.search_v2.action.OnContactClick_ForActivityResult;
import com.nd.module_im.search_v2.adapter.ContactAdapter;
import com.nd.module_im.search_v2.pojo.Contact_FileTransmitAssistant;
import com.nd.module_im.search_v2.pojo.Contact_Group;
import com.nd.module_im.search_v2.pojo.IContact;
import com.nd.module_im.search_v2.pojo.IContactHeaderItem;
import com.nd.module_im.search_v2.presenter.IChooseContactPresenter;
import com.nd.module_im.search_v2.presenter.impl.ChooseContactPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择一个联系人（最近会话里的人/群，可从群列表选群），点击后交给IOnContactClick处理（转发、分享、返回结果...）。
 * 调用方的数据（转发内容等）作为Intent extras传入，供IOnContactClick读取
 */
public class ChooseContactActivity extends BaseIMCompatActivity implements IChooseContactPresenter.IView, IOnContactClick {

    private static final String PARAM_TITLE = "title";
    private static final String PARAM_SHOW_FILE_ASSISTANT = "show_file_assistant";
    private static final String PARAM_FILTER = "contact_filter";
    private static final String PARAM_SHOW_GROUP = "show_group";
    private static final String PARAM_SEARCH_TYPE = "search_type";
    private static final String PARAM_HIDE_PSP = "hide_psp";
    private static final String PARAM_ACTION = "contact_click_action";
    private static final int REQUEST_SELECT_GROUP = 0x201;

    public static void start(Context context, String title, boolean showFileAssistant, Bundle data,
                             IContactFilter filter, boolean showGroup, Class<? extends IOnContactClick> action) {
        Intent intent = getIntent(context, title, showFileAssistant, data, filter, showGroup, null, false, action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String title, boolean showFileAssistant,
                                              Bundle data, IContactFilter filter, boolean showGroup, String searchType,
                                              boolean hidePsp) {
        startActivityForResult(activity, requestCode, title, showFileAssistant, data, filter, showGroup, searchType,
                hidePsp, OnContactClick_ForActivityResult.class);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String title, boolean showFileAssistant,
                                              Bundle data, IContactFilter filter, boolean showGroup, String searchType,
                                              boolean hidePsp, Class<? extends IOnContactClick> action) {
        activity.startActivityForResult(getIntent(activity, title, showFileAssistant, data, filter, showGroup,
                searchType, hidePsp, action), requestCode);
    }

    private static Intent getIntent(Context context, String title, boolean showFileAssistant, Bundle data,
                                    IContactFilter filter, boolean showGroup, String searchType, boolean hidePsp,
                                    Class<? extends IOnContactClick> action) {
        Intent intent = new Intent(context, ChooseContactActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_SHOW_FILE_ASSISTANT, showFileAssistant);
        intent.putExtra(PARAM_FILTER, filter);
        intent.putExtra(PARAM_SHOW_GROUP, showGroup);
        intent.putExtra(PARAM_SEARCH_TYPE, searchType);
        intent.putExtra(PARAM_HIDE_PSP, hidePsp);
        intent.putExtra(PARAM_ACTION, action == null ? OnContactClick_ForActivityResult.class : action);
        return intent;
    }

    private IChooseContactPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private final List<IContactHeaderItem> mHeaderItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.im_chat_select_contacts);
        } else {
            setTitle(title);
        }
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(mRecyclerView);

        if (getIntent().getBooleanExtra(PARAM_SHOW_GROUP, false)) {
            mHeaderItems.add(new IContactHeaderItem() {
                @Override
                public View createHeaderView(ViewGroup parent) {
                    TextView tvGroup = new TextView(parent.getContext());
                    tvGroup.setText(R.string.im_chat_select_a_group);
                    tvGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelGroupsActivity.startForResult(ChooseContactActivity.this, REQUEST_SELECT_GROUP,
                                    SelGroupsActivity.ROLE_TYPE_ALL, getString(R.string.im_chat_select_a_group),
                                    null, 1, false, null, false, null);
                        }
                    });
                    return tvGroup;
                }
            });
        }
        mPresenter = new ChooseContactPresenter(this);
        mPresenter.loadRecentContact((IContactFilter) getIntent().getSerializableExtra(PARAM_FILTER));
    }

    @Override
    public void onLoadRecentContactSucs(List<IContact> contacts) {
        List<IContact> data = new ArrayList<>();
        if (getIntent().getBooleanExtra(PARAM_SHOW_FILE_ASSISTANT, false)) {
            data.add(new Contact_FileTransmitAssistant());
        }
        data.addAll(contacts);
        mRecyclerView.setAdapter(new ContactAdapter(mHeaderItems, data));
    }

    @Override
    public void onLoadRecentContactFaild(Throwable e) {
        e.printStackTrace();
        onLoadRecentContactSucs(new ArrayList<IContact>());
    }

    @Override
    public void onContactClick(Activity activity, IContact contact) {
        Class<?> actionClass = (Class<?>) getIntent().getSerializableExtra(PARAM_ACTION);
        try {
            ((IOnContactClick) actionClass.newInstance()).onContactClick(activity, contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_GROUP || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<HashMap<String, String>> gInfos = (ArrayList<HashMap<String, String>>)
                data.getSerializableExtra(SelGroupsActivity.KEY_RESULT_GINFO);
        if (gInfos != null && !gInfos.isEmpty()) {
            onContactClick(this, new Contact_Group(gInfos.get(0).get(SelGroupsActivity.KEY_RESULT_ITEM_GID)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.quit();
    }
}
