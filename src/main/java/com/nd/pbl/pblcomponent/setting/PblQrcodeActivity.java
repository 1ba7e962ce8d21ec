/*
 * Shows a user's nickname, avatar and dynamic QR code, and lets the signed-in user reset that code
 * or forward or save it. The target uid comes from the launch extras. loadData starts a user
 * lookup and a code request, and the lookup's result can fill in the uid and request the code
 * again. Code requests run through BaseCmd and share one lazily built loading dialog. Each
 * successful result stores its bitmap in mQrBitmap, which the options-menu actions forward or save
 * as a JPEG file produced through Glide.
 */
package com.nd.pbl.pblcomponent.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.pbl.pblcomponent.base.util.PictureSaveUtil;
import com.nd.pbl.pblcomponent.sdk.dao.base.URLParam;
import com.nd.pbl.pblcomponent.setting.widget.SelectDialog;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class PblQrcodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero means no usable uid was passed in. It may be filled in later from the looked-up user
     * info.
     */
    public long userId;

    private TextView nick_view;
    private ImageView image_view, qr_code_view;
    private SelectDialog mMenuDialog;
    /**
     * The last QR bitmap received from a code or reset event. It stays null until one arrives, and
     * while it is null, forward and save produce no file.
     */
    private Bitmap mQrBitmap;
    private Button mBtnQrCodeReset;
    private MaterialDialog mLoadingDialog;

    /**
     * Set once in onBasicCreate from the uid extra. It decides whether the reset button is shown.
     */
    private boolean isCurrentUser;

    @Override
    protected void onBasicCreate(Bundle bundle) {
        this.setContentView(R.layout.starapp_life_setting_qr_code_activity);

        Bundle ex = getIntent().getExtras();

        if (ex != null) {
            if (null != ex.get("uid")) {
                String userIdString = String.valueOf(ex.get("uid"));
                // Only an all-digit string is parsed. For example, "123" gives 123, while "-5",
                // "12a" or an empty string leave userId at 0. A digit string beyond the long range
                // makes Long.parseLong throw.
                if (userIdString.matches("\\d+")) {
                    userId = Long.parseLong(userIdString);
                }
            }
        }
        // A missing or unparsed uid counts as the signed-in user, as does a uid equal to
        // URLParam.getUserId().
        isCurrentUser = userId == 0 || userId == URLParam.getUserId();

        image_view = (ImageView) findView(R.id.image_view);
        nick_view = (TextView) findView(R.id.nick_view);
        qr_code_view = (ImageView) findView(R.id.qr_code_view);

        mBtnQrCodeReset = (Button) findView(R.id.btn_qr_code_reset);
        mBtnQrCodeReset.setOnClickListener(this);
        mBtnQrCodeReset.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        this.loadData();
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.starapp_life_action_bar_theme);
    }

    @Override
    public void loadData() {
        // The lookup callback is wrapped by weakWrap before it goes to UcCmd. setData runs only
        // for a non-null result.
        UcCmd.getUserById(this.weakWrap(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo ucUserInfo) {
                if (ucUserInfo != null) {
                    setData(ucUserInfo);
                }
            }
        }), this.userId);

        // This call uses the parsed uid at once. When that uid is 0, setDmQrCode returns before
        // showing the dialog, and the code is requested only after the lookup supplies a positive
        // uid.
        setDmQrCode(userId);
    }

    private void setData(UcUserInfo ucUserInfo) {

        if (null != ucUserInfo.getNickName()) {
            nick_view.setText(ucUserInfo.getNickName());
        }

        // When the returned uid is not positive, the avatar falls back to URLParam.getUserId(),
        // matching how uid 0 is treated as the current user.
        long useId = ucUserInfo.getUid() > 0 ? ucUserInfo.getUid() : URLParam.getUserId();
        NDAvatarLoader.with(this).uid(useId).invalidateCache().into(image_view);

        // Only a positive returned uid replaces userId, which resetDmQrCode later reads, and
        // starts another code request. So when the parsed uid was already positive, the code is
        // requested twice.
        if (ucUserInfo.getUid() > 0) {
            this.userId = ucUserInfo.getUid();
            setDmQrCode(ucUserInfo.getUid());
        }
    }

    private void setQrCode(final long userId) {
        if (userId <= 0) {
            return;
        }

        MapScriptable encodeParam = new MapScriptable();
        encodeParam.put("content", "http://chat.example/s/friend/" + userId);
        MapScriptable[] res = AppFactory.instance().triggerEventSync(this, "qrcode_encode", encodeParam);
        if (res != null && res.length > 0) {
            for (MapScriptable result : res) {
                if (result != null) {
                    Object bitmapObj = result.get("image");
                    if (bitmapObj instanceof Bitmap) {
                        qr_code_view.setImageBitmap((Bitmap) result.get("image"));
                        mQrBitmap = (Bitmap) result.get("image");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reset goes through a confirmation dialog, and resetDmQrCode runs only from its positive
        // button.
        if (v.getId() == R.id.btn_qr_code_reset) {
            new MaterialDialog.Builder(this)
                    .title(R.string.starapp_life_setting_qr_code_title)
                    .content(R.string.starapp_life_qr_code_reset_dialog_content)
                    .positiveText(R.string.starapp_life_qr_code_reset_button2)
                    .negativeText(R.string.starapp_life_cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            resetDmQrCode();
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Fetches the dynamic code through the "qrcode_dynamics_code" event inside a BaseCmd command.
     * The loading dialog shown here is dismissed in onSuccess and onFail.
     */
    private void setDmQrCode(final long userId) {
        // Non-positive ids return before the dialog is shown, so there is nothing to dismiss for
        // them.
        if (userId <= 0) {
            return;
        }
        getLoadingDialog().show();
        BaseCmd.doCommand(new StarRequest<MapScriptable[]>() {
            @Override
            public MapScriptable[] execute() throws Exception {
                MapScriptable encodeParam = new MapScriptable();
                encodeParam.put("url", "http://chat.example/s/friend/" + userId);
                return AppFactory.instance().getIApfEvent()
                        .triggerEventSync(PblQrcodeActivity.this, "qrcode_dynamics_code", encodeParam);
            }
        }, new StarCallBack<MapScriptable[]>() {
            @Override
            public void onSuccess(MapScriptable[] res) {
                if (res != null && res.length > 0) {
                    // Every Bitmap entry is applied in order with no break, so the last one in the
                    // array is what stays displayed and stored. Entries without a Bitmap are
                    // skipped silently.
                    for (MapScriptable result : res) {
                        if (result != null) {
                            Object bitmapObj = result.get("image");
                            if (bitmapObj instanceof Bitmap) {
                                qr_code_view.setImageBitmap((Bitmap) result.get("image"));
                                mQrBitmap = (Bitmap) result.get("image");
                            }
                        }
                    }
                }
                getLoadingDialog().dismiss();
            }

            @Override
            public void onFail(Exception e) {
                // A failure here only dismisses the dialog after the base callback's handling.
                // Unlike reset, this method shows no toast.
                super.onFail(e);
                getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * 重设动态二维码
     */
    private void resetDmQrCode() {
        // Reads the current userId field rather than taking a parameter, so it uses any uid that
        // setData stored.
        getLoadingDialog().show();
        BaseCmd.doCommand(new StarRequest<MapScriptable[]>() {
            @Override
            public MapScriptable[] execute() throws Exception {
                MapScriptable encodeParam = new MapScriptable();
                encodeParam.put("url", "http://chat.example/s/friend/" + userId);
                return AppFactory.instance().getIApfEvent()
                        .triggerEventSync(PblQrcodeActivity.this, "qrcode_dynamics_reset", encodeParam);
            }
        }, new StarCallBack<MapScriptable[]>() {
            @Override
            public void onSuccess(MapScriptable[] result) {
                if (result != null && result.length > 0) {
                    // Entries are scanned in order, and the first one holding a Bitmap or an
                    // error_message ends the loop. For example, [entry without image, entry with
                    // error_message] shows the error toast. An array whose entries hold neither
                    // keeps the old code and shows no toast.
                    for (MapScriptable res : result) {
                        if (res != null) {
                            Object bitmapObj = res.get("image");
                            if (bitmapObj instanceof Bitmap) {
                                qr_code_view.setImageBitmap((Bitmap) res.get("image"));
                                mQrBitmap = (Bitmap) res.get("image");
                                break;
                            } else if (res != null) {
                                if (res.containsKey("error_message")) {
                                    // error info
                                    Logger.w("qrcode_dynamics_reset", "error_message:" + res.get("error_message"));
                                    ToastUtil.show(R.string.starapp_life_qr_code_reset__error_tip);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A null or empty result array counts as a failure, with the same toast as
                    // onFail.
                    Logger.w("qrcode_dynamics_reset", "no result");
                    ToastUtil.show(R.string.starapp_life_qr_code_reset__error_tip);
                }
                // Reached on every success path, whether or not an image was found.
                getLoadingDialog().dismiss();
            }

            @Override
            public void onFail(Exception e) {
                getLoadingDialog().dismiss();
                ToastUtil.show(R.string.starapp_life_qr_code_reset__error_tip);
            }
        });
    }

    /**
     * Built once and reused by both code requests, so a show from one request and a dismiss from
     * the other act on the same dialog. progress(true, 0) makes it an indeterminate spinner.
     */
    private MaterialDialog getLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.starapp_life_qr_code_loading_dialog_in_progress)
                    .progress(true, 0)
                    .build();
        }
        return mLoadingDialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.starapp_life_personal_setting_photo_menu, menu);
        menu.findItem(R.id.more_action).setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.openMenuDialog();
        return true;
    }

    private void openMenuDialog() {
        // Created on first use and then reused, so the listeners below are attached only once.
        if (this.mMenuDialog == null) {
            this.mMenuDialog = new SelectDialog(this, R.style.starapp_life_dialog_style);
            this.mMenuDialog.setCanceledOnTouchOutside(true);
            this.mMenuDialog.setItemText(this.getString(R.string.starapp_life_qr_code_forward), getString(R.string.starapp_life_qr_code_download));
            this.mMenuDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener() {
                @Override
                public void onClickItem(int position, String text) {
                    // Items are matched by their displayed text rather than by position. The
                    // strings compared here must stay the same as those passed to setItemText.
                    if (text.equals(PblQrcodeActivity.this.getString(R.string.starapp_life_qr_code_forward))) {
                        forwardImage(mQrBitmap);
                    } else if (text.equals(PblQrcodeActivity.this.getString(R.string.starapp_life_qr_code_download))) {
                        // Saving waits for the write-storage permission. downloadImage runs only
                        // from the success callback and reads mQrBitmap at that moment.
                        PermissionExternalUseUtils.requestPermission(PblQrcodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                new OnPermissionSuccessCallBack() {

                                    @Override
                                    public void onSuccess() {
                                        downloadImage(mQrBitmap);
                                    }
                                });
                    }
                    // Dismissed right after any item is chosen, before the asynchronous forward or
                    // save finishes.
                    mMenuDialog.dismiss();
                }
            });

            this.mMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Announces the close text on dismiss so that accessibility services report
                    // the dialog closing.
                    String closeText = getResources().getString(R.string.starapp_life_accessibility_dialog_close);
                    getWindow().getDecorView().announceForAccessibility(closeText);
                }
            });
        }

        this.mMenuDialog.show();
    }

    /**
     * Builds a one-element JSON list that describes a local JPEG image with fixed "200" width and
     * height strings, then fires it as the forward event's message. If serialization throws, image
     * stays null and the event is still fired with a null message.
     */
    private void triggerforward(String mAvatarPath) {
        MapScriptable map = new MapScriptable();
        String image = null;
        Map<String, Object> data = new HashMap<>();

        data.put("content_type", "IMAGE");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> imgpath = new HashMap<>();
        imgpath.put("local_path", mAvatarPath);
        content.put("image", imgpath);
        content.put("mime", "jpeg");
        content.put("width", "200");
        content.put("height", "200");
        data.put("content", content);

        try {
            List<Map<String, Object>> datas = new ArrayList<>();
            datas.add(data);
            image = JsonUtils.list2jsonStr(datas);
        } catch (IOException e) {
            e.printStackTrace();
        }
        map.put("message", image);

        AppFactory.instance().getIApfEvent().triggerEvent(
                this, "event_ims_message_forward", map);
    }

    /**
     * Runs inside a BaseCmd request. The bitmap is compressed to a quality-100 JPEG and passed to
     * Glide as bytes, downloadOnly(200, 200) yields a file, and that file is saved to the media
     * store. Any thrown exception reaches onFail and shows the failure toast. A null bitmap
     * returns without saving and without a toast.
     */
    private void downloadImage(final Bitmap mUrl) {
        BaseCmd.doCommand(new StarRequest<File>() {
            @Override
            public File execute() throws Exception {
                if (null == mUrl) {
                    return null;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mUrl.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                File result = Glide.with(PblQrcodeActivity.this).load(baos.toByteArray()).downloadOnly(200, 200).get();
                //保存二维码到系统相册
                PictureSaveUtil util = new PictureSaveUtil();
                util.saveToMediaStore(PblQrcodeActivity.this, "", result);
                return null;
            }
        }, new StarCallBack<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.show(R.string.starapp_life_setting_photo_failed);
            }
        });

    }

    /**
     * Produces the same Glide file as downloadImage, copies it to a new .jpg beside it and
     * forwards the copy's path. Interrupted or execution failures from Glide are printed and yield
     * null, and a null file forwards nothing. This callback defines no onFail.
     */
    private void forwardImage(final Bitmap mUrl) {
        BaseCmd.doCommand(new StarRequest<File>() {
            @Override
            public File execute() throws Exception {
                if (null == mUrl) {
                    return null;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mUrl.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                File result = null;
                try {
                    result = Glide.with(PblQrcodeActivity.this).load(baos.toByteArray()).downloadOnly(200, 200).get();
                    // The copy gets a fresh UUID name, so each forward sends its own file instead
                    // of Glide's cached one.
                    File temp = new File(result.getParentFile(), UUID.randomUUID().toString() + ".jpg");
                    FileUtils.fileChannelCopy(result, temp);
                    return temp;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, new StarCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    triggerforward(file.getAbsolutePath());
                }
            }
        });

    }
}
