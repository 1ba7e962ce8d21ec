/*
 * Join request screen that needs both a message and up to three picked images, shown as tiles on a
 * grid platter. onCreate restores the group id, hint and typed text before the base init hooks
 * run, and initData puts the add tile on the platter. Tapping the add tile opens the photo picker,
 * and the picker's result goes to the presenter along with the add tile and this activity as tile
 * listener; removing a tile brings back the add tile if it is gone. Confirm sends only with
 * network, a message and an attachment. A touch listener on the scroll view opens or hides the
 * keyboard.
 */
package com.nd.module_im.group.verification.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.verification.platter.VerificationImageTile;
import com.nd.module_im.group.verification.platter.VerificationViewFactory;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgFilePresenter;
import com.nd.module_im.group.verification.presenter.impl.GroupVerificationReqMsgFilePresenterImpl;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.grid.GridPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.group_joinpolicy.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 需要输入文字和文件的申请入群Activity
 */
public class GroupVerificationReqMsgFileActivity extends GroupVerificationBaseActivity implements IGroupVerificationReqMsgFilePresenter.IView, ITileAddListener, ITileRemovedListener {
    /**
     * Request code that ties the photo picker result back to onActivityResult.
     */
    public final static int REQUEST_CODE_PICK_PHOTO = 0x1001;
    protected IGroupVerificationReqMsgFilePresenter mPresenter;

    private ScrollView mSvContainer = null;
    private GridPlatter mPlatter = null;
    private BaseAddTile mAddTile = null;


    public static void start(Context context, long groupId, String hint) {
        Intent i = new Intent(context, GroupVerificationReqMsgFileActivity.class);
        i.putExtra(GroupVerificationBaseActivity.PARAM_GROUP_ID, groupId);
        i.putExtra(GroupVerificationBaseActivity.PARAM_GROUP_HINT_MSG, hint);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh start reads the intent; recreation reads saved state, which also holds the text
        // typed before.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            mGroupID = intent.getLongExtra(PARAM_GROUP_ID, 0);
            mHint = intent.getStringExtra(PARAM_GROUP_HINT_MSG);
        } else {
            mGroupID = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
            mHint = savedInstanceState.getString(PARAM_GROUP_HINT_MSG);
            mInputMessage = savedInstanceState.getString(PARAM_GROUP_INPUT_MESSAGE);
        }
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so it is null while the base init hooks run.
        mPresenter = new GroupVerificationReqMsgFilePresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPlatter = (GridPlatter) findViewById(R.id.grid_platter);
        mPlatter.init(new VerificationViewFactory());
        mPlatter.setEditable(true);
        mSvContainer = (ScrollView) findViewById(R.id.sl_content);
    }

    @Override
    protected void initData() {
        super.initData();
        // Restored text wins over the hint. Without text, the hint from the launcher replaces the
        // default hint set in the base initView.
        if (!TextUtils.isEmpty(mInputMessage)) {
            mReqMessage.setText(mInputMessage);
        } else {
            mReqMessage.setHint(mHint);
        }

        // The add tile is the entry point for picking images, with this activity as its add
        // listener.
        mAddTile = new BaseAddTile(this, mPlatter, this);
        mPlatter.addTile(mAddTile);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mSvContainer.setOnTouchListener(mOnEditTouchListener);
    }

    /**
     * Treats a short, still touch on the scroll area as a tap: a tap focuses the field and opens
     * the keyboard, and any longer or moving touch hides it. It returns false so the scroll view
     * still gets the event and can scroll.
     */
    private View.OnTouchListener mOnEditTouchListener = new View.OnTouchListener() {
        private long mOnClickTimeOffset = 0;
        private float mCurX;
        private float mCurY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    long timeOffset = System.currentTimeMillis() - mOnClickTimeOffset;
                    int offsetX = (int) Math.abs(event.getX() - mCurX);
                    int offsetY = (int) Math.abs(event.getY() - mCurY);
                    // A tap lasts at most 500 ms and moves under 5 px on each axis. E.g. down at
                    // (100,200) and up 300 ms later at (103,202) is a tap, while up at (100,260)
                    // moves 60 px and hides the keyboard. A cancel is judged the same way.
                    if (timeOffset <= 500 && offsetX < 5 && offsetY < 5) {
                            showSoftInput();
                            mReqMessage.requestFocus();
                    } else {
                        hideSoftInputFromWindow();
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_verify_req_msg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_confirm) {
            if (!NetWorkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.im_chat_network_invalid);
                return true;
            }
            if (TextUtils.isEmpty(getMessage())) {
                ToastUtils.display(this, R.string.im_chat_group_verification_need_message);
                return true;
            }
            // A null list, or one with at most one tile, counts as no attachment.
            if (getPlatter().getAllTiles() == null || getPlatter().getAllTiles().size() <= 1) {
                ToastUtils.display(this, R.string.im_chat_group_verification_need_attachment);
                return true;
            }
            mPresenter.doRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_msg_file;
    }

    @Override
    protected int getTitleResID() {
        return R.string.im_chat_group_verification_title_msg;
    }

    private void showSoftInput() {
        // Waits 100 ms before opening the keyboard. The wait is bound to the activity lifecycle
        // and moves to the main thread to use the input service and the field; errors are only
        // printed.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(this.<Long>getActivityLifecycleProvider().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mReqMessage, InputMethodManager.SHOW_FORCED);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Also runs before the picker opens, so the keyboard is closed while picking.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mReqMessage.getWindowToken(), 0);
    }

    public boolean prePickImageCheck() {
        List<BaseTile> existedTiles = mPlatter.getExistedTiles(VerificationImageTile.class);

        // Three image tiles is the limit: at three or more, a toast names the limit and picking is
        // refused.
        if (existedTiles != null && !existedTiles.isEmpty() && existedTiles.size() >= 3) {
            ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, 3));
            return false;
        }

        return true;
    }

    public PickerConfig getImagePickerConfig() {
        // The picker gets the same limit of 3 that prePickImageCheck enforces.
        return mPresenter.getImagePickerConfig(3);
    }


    @Override
    public IPlatter getPlatter() {
        return mPlatter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results with no data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_PHOTO:
                // The selection is handed to the presenter along with the add tile, this activity
                // as add and remove listener, and the group id as a string.
                PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                //业务方处理返回的数据
                mPresenter.onPickImageOrVideoResult(result, mAddTile, this, this, "" + mGroupID);
                break;

            default:
                break;
        }
    }

    //当用户点击了“添加新Tile”时候的处理
    @Override
    public void onAddNewTile(View addTile) {
        // Stops at the image limit before the keyboard is hidden and the picker is launched.
        if (!prePickImageCheck()) {
            return;
        }

        hideSoftInputFromWindow();

        PhotoPickerActivity.startWithConfig(this, REQUEST_CODE_PICK_PHOTO, getImagePickerConfig());
    }

    //当tile被删除时候的回调
    @Override
    public void onTileRemoved(BaseTile tile) {
        // Keeps one add tile: it is added back only when missing, so after a removal the user can
        // pick again.
        if (getPlatter().contains(mAddTile)) {
            return;
        }
        getPlatter().addTile(mAddTile);
    }
}
