/*
 * Lets the user edit a friend's remark name, up to 25 characters. onCreate checks that the uid
 * extra is present and that the friend exists locally; if either check fails, it finishes with a
 * toast. Otherwise it sets up the toolbar, a remaining-characters counter and the starting text.
 * The starting text is the stored remark, or, if that is empty, the cached display name loaded
 * asynchronously. The save item calls updateRemarkName on the network scheduler, then on the main
 * thread shows a toast, sets RESULT_OK with the uid and the new name, and finishes. Both
 * subscriptions are kept in fields so onDestroy can cancel them.
 */
package com.nd.im.friend.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.util.NetWorkUtils;
import com.nd.im.friend.ui.util.FriendInnerUtil;
import com.nd.im.friend.ui.util.ToastUtils;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * ~chinese 修改好友备注页面<br/> ~english Friend Remark Name Page <br/>
 *
 */
public class FriendRemarkNameActivity extends BaseFriendCompatActivity {

    /**
     * Input extra naming the friend. It is also written back into the result data.
     */
    public static final String KEY_UID = "uid";
    /**
     * Result extra holding the saved remark.
     */
    public static final String KEY_REMARK_NAME = "remarkName";
    /**
     * Single limit used by the input filter, the counter and the truncation in setRemarkNameText.
     */
    public static final int FRIEND_REMARK_NAME_SIZE = 25;

    private EditText mEtRemarkName;
    private TextView mTvLimitHint;
    private Toolbar mToolbar;

    private String mUid;
    private Friend mFriend;

    /**
     * Kept so onDestroy can unsubscribe, which stops callbacks from reaching a destroyed activity.
     */
    private Subscription mLoadNameSub;
    private Subscription mSetNameSub;

    public static void start(Context context, String friendId){
        Intent intent = new Intent(context, FriendRemarkNameActivity.class);
        intent.putExtra(FriendRemarkNameActivity.KEY_UID, friendId);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK only after a successful save, with KEY_UID and KEY_REMARK_NAME in
     * the data.
     */
    public static void start(Activity context, String friendId, int requestCode){
        Intent intent = new Intent(context, FriendRemarkNameActivity.class);
        intent.putExtra(FriendRemarkNameActivity.KEY_UID, friendId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.im_friend_activity_remark_name);

        mUid = getIntent().getStringExtra(KEY_UID);
        if (TextUtils.isEmpty(mUid)) {
            // finish only marks the activity as closing. The return matters, because it stops
            // initView and initData from running with no uid or friend.
            finish();
            ToastUtils.display(this, R.string.im_friend_get_third_person_info_error);
            return;
        }
        // Only the local friend list is checked, so a user who is not a local friend cannot be
        // edited here.
        mFriend = MyFriendsImpl.getInstance().getFriendLocal(mUid);
        if (mFriend == null) {
            finish();
            ToastUtils.display(this, R.string.im_friend_you_maybe_hasno_add_the_friend);
            return;
        }

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadNameSub != null) {
            mLoadNameSub.unsubscribe();
        }
        if (mSetNameSub != null) {
            mSetNameSub.unsubscribe();
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mEtRemarkName = (EditText) findViewById(R.id.et_remark_name);
        mTvLimitHint = (TextView) findViewById(R.id.tv_limit_hint);
    }

    private void initData() {
        initToolbar();
        // The counter's watcher is registered before the starting text is set, so the count also
        // covers that text; for "Tom" it reads 22.
        initLimitHint();
        initRemarkName();
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.im_friend_modify_remark_name);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initLimitHint() {
        mTvLimitHint.setText(String.valueOf(FRIEND_REMARK_NAME_SIZE));
        mEtRemarkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining characters: 10 typed gives "15". The length filter stops typing past
                // the limit.
                String hint = String.valueOf(FRIEND_REMARK_NAME_SIZE - s.length());
                mTvLimitHint.setText(hint);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRemarkName() {
        mEtRemarkName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FRIEND_REMARK_NAME_SIZE)});
        String remarkText = mFriend.getRemarkName();
        // With no remark, the field is filled with the user's display name from the contact cache
        // when it arrives.
        if (TextUtils.isEmpty(remarkText)) {
            mLoadNameSub = ContactCacheManager.getInstance().getCache(ContactCacheType.USER)
                    .getDisplayName(mUid).subscribe(new Subscriber<NameValue>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load is only logged, and the field stays empty.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(NameValue nameValue) {
                            setRemarkNameText(nameValue.second.toString());
                        }
                    });
        } else {
            setRemarkNameText(remarkText);
        }
    }

    private void setRemarkNameText(String remarkText) {
        // A null name leaves the field as it is.
        if (remarkText == null) {
            return;
        }
        // A 30-character name keeps only its first 25 characters.
        if (remarkText.length() > FRIEND_REMARK_NAME_SIZE) {
            remarkText = remarkText.substring(0, FRIEND_REMARK_NAME_SIZE);
        }

        mEtRemarkName.setText(remarkText);
        // Puts the cursor after the last character.
        mEtRemarkName.setSelection(remarkText.length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_friend_menu_modify_remark_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.menu_setting) {
            onModifyRemarkName();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onModifyRemarkName() {
        // With no network, a toast is shown and no request is sent.
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.im_friend_network_error);
            return;
        }
        // Cancels an earlier save still in progress, so only the latest save calls back.
        if (mSetNameSub != null) {
            mSetNameSub.unsubscribe();
        }
        mSetNameSub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The current text, even empty, is saved as it is. Any exception from
                    // updateRemarkName reaches onError.
                    String remark = mEtRemarkName.getText().toString();
                    mFriend.updateRemarkName(remark);
                    subscriber.onNext(remark);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // Runs after onNext has set the result, so the caller receives it.
                            // After an error, the activity stays open so the user can retry.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.display(FriendRemarkNameActivity.this,
                                    R.string.im_friend_modify_name_fail);
                        }

                        @Override
                        public void onNext(String s) {
                            ToastUtils.display(FriendRemarkNameActivity.this,
                                    R.string.im_friend_modify_name_success);
                            // The launching intent is reused as the result data, with the uid and
                            // the saved name added.
                            Intent data = getIntent();
                            data.putExtra(KEY_UID, mUid);
                            data.putExtra(KEY_REMARK_NAME, s);
                            setResult(Activity.RESULT_OK, data);
                        }
                    });
    }

    @Override
    public void finish() {
        // Hides the keyboard on every way of closing, including the early finishes in onCreate.
        FriendInnerUtil.hideSoftInput(this);
        super.finish();
    }
}
