/*
 * Manual test screen for RichEditorLayout. onCreate first registers a session config and a CS
 * object config under one source id, then inflates the layout and gives the editor that same id.
 * Two buttons read the content, one directly through getEditData and one through the asynchronous
 * censor check. Both refuse while a file is uploading or while isAllHttpImagesAudio fails.
 * Activity results are forwarded to the editor, and it is released on destroy.
 */
package com.nd.richeditor.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.richeditor.R;
import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.censor.RichCensorProgressListener;
import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.http.RichEditorClientResourceFactory;
import com.nd.richeditor.sdk.session.SessionConfig;
import com.nd.richeditor.utils.ToastUtils;
import com.nd.richeditor.widget.RichEditorLayout;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

import org.json.JSONObject;

public class TestEditorActivity extends CommonBaseCompatActivity {

    private static final String TAG = "TestEditorActivity";

    /**
     * Opens this screen from any context; TestMainActivity's only button uses it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestEditorActivity.class);
        context.startActivity(intent);
    }

    private Toolbar mToolbar;

    private RichEditorLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate(TestEditorActivity.java:51): ");

        // Both registrations happen before setContentView, so they exist before the editor is
        // given the same id below.
        RichEditorConfig.INSTANCE().registerSessionConfig("DemoTest1234", new SessionConfig() {
            @Override
            public Session createSession(String s) throws Exception {
                // Each createSession call issues a GET and maps the response body to Session; any
                // failure is thrown to the caller through the declared Exception.
                return RichEditorClientResourceFactory.build("http://faqserver.example/v1/cssession").get(Session.class);
            }
        });

        RichEditorConfig.INSTANCE().registerCsObjectConfig("DemoTest1234", new CsObjectConfig() {
            @Override
            public IGetToken getUploadToken() {
                return new IGetToken() {
                    @Override
                    public TokenInfo getToken(TokenType tokenType, String s, String s1, String s2) throws Exception {
                        // Posts a RequestTokenBody built with s as path, s1 as dentryId, s2 as
                        // params, the token type's enum name and scope "1", then parses the reply
                        // as TokenInfo; every getUploadToken call creates a new IGetToken.
                        return RichEditorClientResourceFactory.build("http://faqserver.example/v1/upload_token").
                                post(new RequestTokenBody.Builder()
                                        .dentryId(s1).scope("1").tokenType(tokenType.name()).path(s).params(s2).build(),TokenInfo.class);
                    }
                };
            }

            @Override
            public IGetToken getDownloadToken() {
                return null;
            }


            @Override
            public String getPath() throws Exception {
                // Reads the JSON reply, takes its "path" field and appends File.separator plus
                // "faq", so a path of "/a/b" gives "/a/b/faq" on Android. A missing field makes
                // getString throw JSONException, which the throws clause lets through.
                String ret = RichEditorClientResourceFactory.build("http://faqserver.example/v1/cs_path").get();

                JSONObject result = new JSONObject(ret);
                return result.getString("path") + File.separator + "faq";
            }

            @Override
            public String getServiceName() {
                return "dev_content_faqserver";
            }
        });

        setContentView(R.layout.richeditor_layout_test_editor);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar must come first; it is what makes getSupportActionBar() return the
        // toolbar's action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle("Editor");

        mLayout = (RichEditorLayout) findViewById(R.id.layout);

        Button btnGetData = (Button) findViewById(R.id.btn_get_data);

        // Same id string as the registrations above; the other options show the close button and
        // anonymous option, hide audio selection, allow at most 10 photos per pick, use censor
        // strategy 17 and a red highlight color.
        mLayout.setSourceId("DemoTest1234");
        mLayout.setShowCloseBtn(true);
        mLayout.setPhotoPickerMaxCount(10);
        mLayout.setShowSelectAudio(false);
        mLayout.setShowAnonymous(true);
        mLayout.setCensorCheckStrategy(17);
        mLayout.setCensorHighlightTextColor("#ff0000");

        btnGetData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in this order and each returns early: an upload in progress gives
                // a toast, a failing isAllHttpImagesAudio gives a dialog, and only when both pass
                // is the content read.
                if (mLayout.hasFileUploading()) {
                    ToastUtils.display("文件上传中，请稍后");
                    return;
                }

                if (!mLayout.isAllHttpImagesAudio()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TestEditorActivity.this);
                    builder.title("提醒");
                    builder.content("请上传所有图片！");
                    builder.positiveText(android.R.string.ok);
                    builder.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }

                SpannableStringBuilder builder = mLayout.getEditData();

                // A null or empty builder both lead to the "please enter content" toast instead of
                // showing the content.
                if (null != builder && builder.length() > 0) {
                    ToastUtils.display(builder.toString());
                } else {
                    ToastUtils.display("请输入内容");
                }

            }
        });

        initCensorBtn();
    }

    /**
     * Wires the second button, which uses the same two guards as the first and then asks the
     * layout for its content through the asynchronous censor check; strategy 17 is set here as
     * well.
     */
    private void initCensorBtn() {
        Button btnGetData = (Button) findViewById(R.id.btn_get_data_with_censor);

        mLayout.setCensorCheckStrategy(17);

        btnGetData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mLayout.hasFileUploading()) {
                    ToastUtils.display("文件上传中，请稍后");
                    return;
                }

                if (!mLayout.isAllHttpImagesAudio()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TestEditorActivity.this);
                    builder.title("提醒");
                    builder.content("请上传所有图片！");
                    builder.positiveText(android.R.string.ok);
                    builder.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }

                // Of the callbacks, only onNext and onIntercept act; onNext shows the content as a
                // simulated submission toast.
                mLayout.getEditDataWithCensorCheckAsync(new RichCensorProgressListener() {
                    @Override
                    public void onCensorStart() {

                    }

                    @Override
                    public void onNext(SpannableStringBuilder s) {
                        ToastUtils.display("模拟提交内容：" + s);
                    }

                    @Override
                    public void onIntercept(final SpannableStringBuilder spannableStringBuilder, boolean isContainPorcessFile) {
                        // When the intercepted content holds no file still being processed, a
                        // dialog offers to go on anyway: the positive button feeds the same
                        // builder to this listener's onNext, and the negative one dismisses. With
                        // isContainPorcessFile true, nothing is shown.
                        if (!isContainPorcessFile) {

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(TestEditorActivity.this);
                            builder.title(getString(R.string.richeditor_censor_error_tips));
                            builder.content("是否继续");
                            builder.positiveText("继续");
                            builder.negativeText(android.R.string.cancel);
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    onNext(spannableStringBuilder);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();


                        }
                    }


                    @Override
                    public void onCensorResult(CensorResult censorResult) {

                    }

                    @Override
                    public void onCensorFailure(Throwable e) {

                    }
                });

            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as back, and super still runs for every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the editor layout after the superclass has seen it.
        mLayout.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    protected void onDestroy() {
        // mLayout is assigned partway through onCreate, so it may be null here; release() runs
        // before super.onDestroy().
        if (null != mLayout) {
            mLayout.release();
        }
        super.onDestroy();
    }

}
