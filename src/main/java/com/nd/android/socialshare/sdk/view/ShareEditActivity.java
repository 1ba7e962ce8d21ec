package com.nd.android.socialshare.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.bean.UMShareMsg;
import com.nd.android.socialshare.sdk.controller.impl.SocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.utils.OauthHelper;

/**
 * 分享编辑页：已授权的平台，编辑分享文字后经社会化分享服务发出。
 * intent 的 "dc" 为实体的描述符，"sns" 为平台；结果交给配置中注册的分享侦听
 */
public class ShareEditActivity extends Activity {

    private SocializeEntity mEntity;
    private SHARE_MEDIA mPlatform;
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntity = SocialService.sSocializeEntityMap.get(getIntent().getStringExtra("dc"));
        mPlatform = SHARE_MEDIA.convertToEmun(getIntent().getStringExtra("sns"));
        if (mEntity == null || mPlatform == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEditText = new EditText(this);
        mEditText.setText(mEntity.getShareContent());
        Button send = new Button(this);
        send.setText(R.string.umeng_socialize_text_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(mEditText);
        layout.addView(send);
        setContentView(layout);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Sends the edited text with the entity's media; the registered share listeners are told, and
     * the page closes.
     */
    public void send() {
        UMShareMsg shareMsg = new UMShareMsg();
        shareMsg.mText = mEditText.getText().toString();
        shareMsg.setMediaData(mEntity.getMedia());
        mEntity.setFireCallback(true);
        SocialService service = new SocialService(mEntity);
        service.postShareByCustomPlatform(this, OauthHelper.getUsid(this, mPlatform), mPlatform.toString(), shareMsg,
                (SocializeListeners.SnsPostListener) null);
        SocializeConfig.setSelectedPlatform(mPlatform);
        finish();
    }
}
