/*
 * Displays a QR code, a name and an avatar for one contact or group described by a serializable
 * QrShowAction passed in the intent. The code image comes from a synchronous "qrcode_encode" event
 * fired with the action's URI content and a pixel size; the returned bitmap is kept in mBitmap,
 * shown, and recycled when the activity is destroyed. Two menu items write that bitmap as a JPEG
 * under a random name: forward saves it to the image cache and opens the contact picker to send
 * it, save writes it to the image folder and asks the media scanner to index it. PersonalAction is
 * the action type for a single contact.
 */
package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class QrCodeShowActivity extends BaseIMCompatActivity {
    public static final String ID = "id";
    public static final String NAME = "name";
    /**
     * Extra key for the QrShowAction; gotoShowQR sets it and initComponent reads it back.
     */
    public static final String ACTION = "action";

    private Toolbar mToolbar;
    private TextView mTVGroupName;
    private ImageView mQRCodeImageView;
    /**
     * Bitmap built by initBitmap, written out by saveBitmap and recycled and cleared in onDestroy.
     */
    private Bitmap mBitmap;
    private long mId;
    private String mName;

    private QrShowAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_chat_qrcode_show);
        initComponent();
    }

    private void initComponent() {
        mAction = (QrShowAction) getIntent().getSerializableExtra(ACTION);
        // Without an action there is nothing to show, so the error is logged and the screen
        // closes.
        if (mAction == null) {
            Logger.e("QrCodeShowActivity", "action is null");
            finish();
            return;
        }
        mId = mAction.getId();
        mName = mAction.getName(this);
        // An id of 0 throws; a PersonalAction whose id is not numeric returns 0 and so ends here.
        if (mId == 0) {
            throw new IllegalArgumentException("id is Empty!");
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mAction.getTitle(this));
        }
        mTVGroupName = (TextView) findViewById(R.id.group_name);
        mTVGroupName.setText(mName);
        // The avatar is looked up as a person for PersonalAction and as a group for any other
        // action type.
        AvatarManger.instance.displayAvatar(mAction instanceof PersonalAction ? EntityGroupType.P2P : EntityGroupType.GROUP, String.valueOf(mId),
                (ImageView) findViewById(R.id.group_item_img_face), true);
        mQRCodeImageView = (ImageView) findViewById(R.id.qrshow_iv);
        // If encoding fails, the screen closes and a toast reports the error.
        if (!initBitmap(mAction.getUriContent())) {
            finish();
            Toast.makeText(this, R.string.im_chat_generate_qrcode_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_menu_qrcode_show, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.action_settings), R.drawable.general_top_icon_more);

        return true;
    }

    // Asks the "qrcode_encode" event handler to render the content as a bitmap
    private boolean initBitmap(String content) {
        // Options for the encoder: the text to encode and the edge length in pixels from a
        // dimension resource.
        MapScriptable<String, Object> options = new MapScriptable<>();
        options.put("content", content);
        options.put("size", getResources().getDimensionPixelSize(R.dimen.chat_group_qrcode_widthandheight));
        // Only the first handler's result is used: its "result" must be true, and its "image" is
        // then taken as the bitmap.
        MapScriptable<String, Object>[] results = AppFactory.instance().triggerEventSync(this, "qrcode_encode", options);
        // A null or empty result array, e.g. no handler answered the event, counts as failure.
        if (results != null && results.length > 0 && (boolean) results[0].get("result")) {
            mBitmap = (Bitmap) results[0].get("image");
            mQRCodeImageView.setImageBitmap(mBitmap);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            // recycle frees the pixels, after which the bitmap can't be drawn or compressed;
            // clearing the field makes any later saveBitmap return false.
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public static void gotoShowQR(Context context, QrShowAction action) {
        Intent intent = new Intent(context, QrCodeShowActivity.class);
        // A context equal to the application context is not an activity, and starting an activity
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // QrShowAction extends Serializable, so every implementation and its fields must be
        // serializable to travel in the intent.
        intent.putExtra(ACTION, action);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String filePath;

        // Every item is reported as handled, including the cases that do nothing.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
        } else if (itemId == R.id.chat_menu_qrcode_forward) {
            // A random UUID name means each forward writes a new file; a null file means no cache
            // location, and the tap is consumed with no effect.
            File imageCacheFile = FilePathManager.getImageCacheFile(this, UUID.randomUUID() + ".jpg", true);
            if (imageCacheFile == null) {
                return true;
            }
            filePath = imageCacheFile.getAbsolutePath();
            try {
                // The contact picker opens only after the file was written; an IOException is
                // printed and the user sees nothing.
                if (saveBitmap(filePath)) {
                    SelectContactManager.startSelectContactActivityBySendImage(this, filePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (itemId == R.id.chat_menu_qrcode_save) {
            // Same flow as forward, but into the lasting image location instead of the cache.
            File imageFile = FilePathManager.getImageFile(this, UUID.randomUUID() + ".jpg", true);
            if (imageFile == null) {
                return true;
            }
            filePath = imageFile.getAbsolutePath();
            try {
                if (saveBitmap(filePath)) {
                    // The scan broadcast makes the new file visible to gallery apps; the toast
                    // fills the saved path into a string resource.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(imageFile));
                    this.sendBroadcast(intent);
                    Toast.makeText(this, String.format(getString(R.string.im_chat_down_success_path), filePath),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Returns false when there is no bitmap, when an old file can't be deleted or when a new one
     * can't be created; otherwise true once compress has run.
     */
    private boolean saveBitmap(String filePath) throws IOException {
        if (mBitmap == null) {
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            if (!file.createNewFile()) {
                return false;
            }

            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return true;
    }

    /**
     * Describes what to encode: getId must be non-zero, getName and getTitle fill the screen text
     * and getUriContent is the encoded text.
     */
    public interface QrShowAction extends Serializable {
        long getId();

        String getName(Context context);

        String getTitle(Context context);

        String getUriContent();
    }

    /**
     * Action for one contact; the id is kept as a string and parsed only when asked for.
     */
    public static class PersonalAction implements QrShowAction {
        private String mId;
        private String mName;

        public PersonalAction(String id, String name) {
            mId = id;
            mName = name;
        }

        @Override
        public long getId() {
            // A non-numeric id such as "abc" prints a stack trace and returns 0.
            long uid = 0;
            try {

                uid = Long.parseLong(mId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return uid;
        }

        @Override
        public String getName(Context context) {
            return mName;
        }

        @Override
        public String getTitle(Context context) {
            return context.getResources().getString(R.string.im_chat_contact_qrcode);
        }

        @Override
        public String getUriContent() {
            // The content is a fixed friend-link prefix followed by the id string unchanged.
            return String.format("%s%s", "http://im.chat.example/s/friend/", mId);
        }
    }

}
