/*
 * Shows a group's avatar, name, member count and introduction, plus a button that opens the group
 * chat when the user is a member. onCreate reads the group id, an optional ready-made detail map,
 * a membership flag and a name from the extras, and closes before inflating any layout when the id
 * is 0. A supplied detail map is drawn at once; otherwise a presenter built with this activity as
 * its view is asked to load the details by id, and the view methods draw the result, toggle the
 * loading indicator or report an error. The protected hooks initBundleData, initComponent,
 * initComponentValue and initEvent run in that order so subclasses can extend the setup.
 */
package com.nd.module_im.group.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.presenter.ISearchGroupDetailPresenter;
import com.nd.module_im.group.presenter.impl.SearchGroupDetailPresenterImpl;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.smartcan.content.CsManager;

import java.util.Map;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class SearchGroupDetailActivity extends BaseIMCompatActivity
        implements ISearchGroupDetailPresenter.ISearchGroupDetailView {

    /**
     * Extra keys read in onCreate: KEY_GID a long, KEY_DETAIL a serializable map, KEY_IS_MY_GROUP
     * a boolean and KEY_NAME a string.
     */
    public static final String KEY_GID = "KEY_GID";
    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_IS_MY_GROUP = "KEY_IS_MY_GROUP";
    public static final String KEY_DETAIL = "KEY_DETAIL";
    public static final String KEY_PAGE = "KEY_PAGE";
    public static final String KEY_RID = "KEY_RID";

    /**
     * 0 means no group id arrived, and the screen closes at once.
     */
    protected long mGid;
    protected String mGroupName;
    private boolean mIsMyGroup = false;

    /**
     * Ready-made group details; when present, no load is requested.
     */
    private Map<String, Object> mDetailMap = null;

    private Toolbar mToolbar;
    private RoundedImageView mRivAvatar;
    private TextView mTvName, mTvMemberCount, mTvIntro;
    protected AppCompatButton mBtnJoin;

    private ProgressBar mPbProcess;
    private ScrollView mSvContent;
    private ProgressDialog mProgressDialog;

    private ISearchGroupDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_GID)) {
                mGid = bundle.getLong(KEY_GID);
            }
            if (bundle.containsKey(KEY_DETAIL)) {
                // Unchecked cast: the serialized value must be a Map with String keys.
                mDetailMap = (Map<String, Object>) bundle.getSerializable(KEY_DETAIL);
            }
            if (bundle.containsKey(KEY_IS_MY_GROUP)) {
                mIsMyGroup = bundle.getBoolean(KEY_IS_MY_GROUP);
            }
            if (bundle.containsKey(KEY_NAME)) {
                mGroupName = bundle.getString(KEY_NAME);
            }
            // Runs only when extras exist and after the known keys are read, so a subclass can
            // read its own keys or set mGid here.
            initBundleData(bundle);
        }

        // Checked after initBundleData, so an id set by a subclass also counts.
        if (mGid == 0) {
            finish();
            return;
        }

        setContentView(R.layout.im_chat_activity_search_group_detail);

        initComponent();
        initComponentValue();
        initEvent();

        // Created after the views are set up, because the detail result is written into them.
        mPresenter = new SearchGroupDetailPresenterImpl(this);
        if (mDetailMap != null) {
            // A supplied map is paired with the membership flag from the extras, since no load
            // will supply one.
            setDetailToView(new Pair<>(mIsMyGroup, mDetailMap));
        } else {
            mPresenter.getGroupDetail(mGid);
        }
    }

    protected void initBundleData(Bundle bundle) {

    }

    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mRivAvatar = (RoundedImageView) findViewById(R.id.riv_search_group_avatar);
        mTvName = (TextView) findViewById(R.id.tv_search_group_name);
        mTvMemberCount = (TextView) findViewById(R.id.tv_search_group_member_count);
        mTvIntro = (TextView) findViewById(R.id.tv_chat_search_group_intro);
        mBtnJoin = (AppCompatButton) findViewById(R.id.btn_search_group_detail_join);
        mPbProcess = (ProgressBar) findViewById(R.id.pb_process);
        mSvContent = (ScrollView) findViewById(R.id.sv_content);
    }

    protected void initComponentValue() {
        mToolbar.setTitle(R.string.im_chat_group_detail_info);
        mBtnJoin.setText(R.string.im_chat_search_group_detail_activity_join_chat);
        // Non-members get no button here; setDetailToView can still show it if the detail result
        // says the user is a member.
        if (mIsMyGroup) {
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChatActivity();
                }
            });
        } else {
            mBtnJoin.setVisibility(View.GONE);
        }
    }

    protected void initEvent() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items return false so default menu handling can take them.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null when onCreate closed early for a missing id, hence the check.
        if (mPresenter != null) {
            mPresenter.release();
            mPresenter = null;
        }
    }

    @Override
    public void onGetGroupDetailError(Throwable throwable) {
        // The error is turned into display text and toasted before the screen closes.
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, throwable));
        finish();
    }

    @Override
    public void setDetailToView(Pair<Boolean, Map<String, Object>> pair) {
        Map<String, Object> map = pair.second;

        // gid must be stored as a boxed Long; a missing value or another number type fails here
        // during unboxing or casting.
        long gid = (long) map.get("gid");
        String gName = (String) map.get("gname");
        String gIntro = (String) map.get("introduction");
        Object m = map.get("member_num");
        String memberCount;
        // A missing member_num shows "0"; any other value shows its toString, e.g. 12 becomes
        // "12".
        if (m == null) {
            memberCount = "0";
        } else {
            memberCount = m.toString();
        }

        mTvName.setText(gName);
        mTvMemberCount.setText(memberCount);
        mTvIntro.setText(gIntro);
        // The pair's flag replaces the one from the extras; only true changes the button, while
        // false leaves its current state.
        mIsMyGroup = pair.first;
        if (mIsMyGroup) {
            mBtnJoin.setVisibility(View.VISIBLE);
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChatActivity();
                }
            });
        }
        // The avatar is requested at the 240 size, keyed by the gid from the detail map.
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, "" + gid, mRivAvatar, true, CsManager.CS_FILE_SIZE.SIZE_240, null);
    }

    @Override
    public void showPending() {
        mSvContent.setVisibility(View.GONE);
        mPbProcess.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPending() {
        mSvContent.setVisibility(View.VISIBLE);
        mPbProcess.setVisibility(View.GONE);
    }

    protected void displayMessage(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.display(this, message);
    }

    /**
     * The dialog returned here replaces mProgressDialog, and clearPending dismisses whichever one
     * is stored.
     */
    public void pending() {
        mProgressDialog = ActivityUtil.showProgressDialog(
                this, mProgressDialog, "", getString(R.string.im_chat_requesting_now));
        mProgressDialog.show();
    }

    public void clearPending() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected void goChatActivity() {
        // Opens the chat with the group id as a string, then closes this screen so Back does not
        // return to it.
        ActivityUtil.goChatActivity(this, "" + mGid, "", "", true);
        finish();
    }

    /**
     * The activity itself serves as the context for callers of this view.
     */
    public Context getContext() {
        return this;
    }

}
