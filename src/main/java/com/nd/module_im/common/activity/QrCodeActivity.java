/*
 * Shows a QR code for a group or a single contact, with its avatar, name and an optional
 * description, and lets the user save or forward the code as an image. gotoShowQR packs the
 * extras; onCreate reads them, closes the page if the id or URL is empty, and asks the presenter
 * to load the name and generate the code bitmap. The presenter answers through the IView
 * callbacks, and onGenerateBitmapSucs sets mBmpGenerateSucs, which gates both menu actions. Saving
 * snapshots the label layout; onSaveBitmapSucs caches the file path for reuse, and
 * mForwardAfterSaveBmp decides whether the file is forwarded or announced to the media scanner.
 */
package com.nd.module_im.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.presenter.IQrCodePresenter;
import com.nd.module_im.common.presenter.impl.QrCodePresenter;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ThemeUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 生成二维码页面
 */
public class QrCodeActivity extends BaseIMCompatActivity implements IQrCodePresenter.IView {
    private TextView mTVGroupName;
    private TextView mTvDescription;
    private IQrCodePresenter mPresenter;
    private LinearLayout mLlQrLabel;
    private RelativeLayout mRlContent;
    /**
     * Set only once the code bitmap is shown; until then, save and forward taps do nothing.
     */
    private boolean mBmpGenerateSucs = false;
    /**
     * Path of the first snapshot that was saved; once set, save only reports this path again and
     * forward sends this file without saving a second copy.
     */
    private String mSaveBitmapPath;
    /**
     * 转发时进行标记，在{@link #onSaveBitmapSucs(String)}中使用
     */
    private boolean mForwardAfterSaveBmp = false;
    private ImageView mQRCodeImageView;
    /**
     * 标题
     */
    public static final String TITLE = "title";
    /**
     * 二维码内容链接
     */
    public static final String URL = "url";
    /**
     * 会话对象的id,主要是groupId
     */
    public static final String URI = "uri";
    /**
     * 是否为群
     */
    public static final String IS_GROUP = "isGroup";
    /**
     * 过期时间
     */
    public static final String EXPIRE_TIME = "expireTime";
    /**
     * 描述字段
     */
    public static final String DESCRIPTION = "description";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_chat_activity_qrcode);
        initComponent();

    }

    private void initComponent() {
        String groupId = getIntent().getStringExtra(URI);
        // The id and the URL are both required; without either the page closes, and the return
        // stops setup, because finish() does not end this method.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        String url = getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(TITLE);
        // Falls back to a default title when the caller passes null or an empty string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.im_chat_qrcode_show_desc_2);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }

        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mTVGroupName = (TextView) findViewById(R.id.group_name);
        mQRCodeImageView = (ImageView) findViewById(R.id.qrshow_iv);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mLlQrLabel = (LinearLayout) findViewById(R.id.ll_qr_label);
        // Defaults are true and 0 when the extras are absent; gotoShowQR always sets both.
        boolean isGroup = getIntent().getBooleanExtra(IS_GROUP, true);
        long expireTime = getIntent().getLongExtra(EXPIRE_TIME, 0);
        if (isGroup) {
            AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, groupId,
                    (ImageView) findViewById(R.id.group_item_img_face),
                    true);
        } else {
            // For a non-group id, MessageEntity.getType picks the avatar's entity type from the
            // id, with isGroup passed as false.
            AvatarManger.instance.displayAvatar(MessageEntity.getType(groupId, isGroup), groupId,
                    (ImageView) findViewById(R.id.group_item_img_face),
                    true);
        }

        // 加载名字并生成二维码
        mPresenter = new QrCodePresenter(this);
        // Name and bitmap are requested separately: a failed name falls back to the raw id, while
        // a failed bitmap closes the page. The code's side length is the pixel size of a dimension
        // resource.
        mPresenter.loadName(isGroup, groupId);
        mPresenter.generateBitmap(getApplicationContext(), expireTime, url, getResources()
                .getDimensionPixelSize(R.dimen.chat_group_qrcode_widthandheight));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_chat_menu_qrcode_show, menu);
        MenuItem actionSetting = menu.findItem(R.id.action_settings);
        // Replaces the overflow icon with the one from the current skin.
        ThemeUtils.setMenuIconFromSkin(actionSetting, R.drawable.general_top_icon_more);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in initComponent, which returns before the
        // presenter is created but still leads to onDestroy.
        if (mPresenter != null) {
            mPresenter.quit();
        }
    }

    public static void gotoShowQR(Context context, String title, boolean isGroup, String groupId
            , String qrCodeUrl, long expireTime, String description) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        // A non-Activity context, such as the application, has no task to join, so a new task is
        // requested.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TITLE, title);
        intent.putExtra(IS_GROUP, isGroup);
        intent.putExtra(URI, groupId);
        intent.putExtra(URL, qrCodeUrl);
        intent.putExtra(EXPIRE_TIME, expireTime);
        intent.putExtra(DESCRIPTION, description);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // This ID represents the Home or Up button.
            finish();
        } else if (itemId == R.id.chat_menu_qrcode_forward) {
            // Reuses an already saved file; otherwise it saves a snapshot first, and
            // onSaveBitmapSucs opens the contact picker once the file exists.
            if (!TextUtils.isEmpty(mSaveBitmapPath)) {
                SelectContactManager.startSelectContactActivityBySendImage(this, mSaveBitmapPath);
            } else {
                if (!mBmpGenerateSucs) {
                    return true;
                }
                // 转发，先保存图片
                mForwardAfterSaveBmp = true;
                // The snapshot is taken from the whole label layout, not only the code image, so
                // the avatar, name and description end up in the picture.
                mPresenter.saveBitmap(getApplicationContext(), DisplayUtil.convertViewToBitmap(mLlQrLabel));
            }
        } else if (itemId == R.id.chat_menu_qrcode_save) {
            if (!mBmpGenerateSucs) {
                return true;
            }
            // A second save writes nothing new and only repeats the stored path in a toast.
            if (!TextUtils.isEmpty(mSaveBitmapPath)) {
                Toast.makeText(this, String.format(getString(R.string.im_chat_down_success_path), mSaveBitmapPath),
                        Toast.LENGTH_SHORT).show();
            } else {
                mPresenter.saveBitmap(getApplicationContext(), DisplayUtil.convertViewToBitmap(mLlQrLabel));
            }
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    @Override
    public void onGenerateBitmapSucs(Bitmap bmp, String url) {
        mQRCodeImageView.setImageBitmap(bmp);
        // The description is read from the intent only at this point; if it is null or empty its
        // view keeps its layout visibility.
        String description = getIntent().getStringExtra(DESCRIPTION);
        if (!TextUtils.isEmpty(description)) {
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(description);
        }
        mBmpGenerateSucs = true;
        // The content area is revealed only after the code is ready.
        mRlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGenerateFaild(Throwable t) {
        ToastUtils.display(this, R.string.im_chat_generate_qrcode_error);
        // Without a code the page has nothing to show, so it closes.
        finish();
    }

    @Override
    public void onLoadNameSucs(String name) {
        mTVGroupName.setText(name);
    }

    @Override
    public void onLoadNameFail(Throwable t) {
        String groupId = getIntent().getStringExtra(URI);
        // Shows the raw id when the name lookup fails.
        mTVGroupName.setText(groupId);
    }

    @Override
    public void onSaveBitmapSucs(String url) {
        // Cached on both the forward and the save path, so later actions reuse this file.
        mSaveBitmapPath = url;
        if (mForwardAfterSaveBmp) {
            // Reset before opening the picker, so a later save is handled as a plain save.
            mForwardAfterSaveBmp = false;
            SelectContactManager.startSelectContactActivityBySendImage(this, url);
        } else {
            // 通知媒体库扫描已保存的图片
            File file = new File(url);
            // Asks the media scanner to index the new file so it appears in the gallery.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(this, String.format(getString(R.string.im_chat_down_success_path), url),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveBitmapFaild(Throwable t) {
        if (mForwardAfterSaveBmp) {
            // Cleared so that a later save is not treated as a forward.
            mForwardAfterSaveBmp = false;
        }
        ToastUtils.display(this, R.string.im_chat_failed);

    }
}
