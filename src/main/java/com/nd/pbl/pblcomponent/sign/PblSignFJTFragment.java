package com.nd.pbl.pblcomponent.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.sign.domain.SignCheckInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignFJTInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;

import java.util.HashMap;

/**
 * 福吉通样式的签到页（组件属性 sign_type 为 "fjt"）: 显示当天的签到信息, 未签到时可以签到
 */
public class PblSignFJTFragment extends BaseFragment implements View.OnClickListener {

    private TextView title;
    private ImageView image;
    private TextView desc;
    private TextView signButton;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_sign_fjt_fragment;
    }

    @Override
    protected void afterCreate(View view, Bundle bundle) {
        title = (TextView) findView(R.id.starapp_life_sign_fjt_title);
        image = (ImageView) findView(R.id.starapp_life_sign_fjt_image);
        desc = (TextView) findView(R.id.starapp_life_sign_fjt_desc);
        signButton = (TextView) findView(R.id.starapp_life_sign_fjt_button);
        signButton.setOnClickListener(this);
        loadData();
    }

    public void loadData() {
        SignCmd.getSignFjtData(weakWrap(new StarCallBack<SignFJTInfo>() {
            @Override
            public void onSuccess(SignFJTInfo info) {
                SignFJTInfo.Result result = info != null ? info.getResult() : null;
                if (result == null) {
                    return;
                }
                title.setText(result.getTitle() == null ? "" : result.getTitle());
                desc.setText(result.getDesc() == null ? "" : result.getDesc());
                if (result.getImage() != null) {
                    GlideImageLoader.with(PblSignFJTFragment.this).loadImage(result.getImage(), image);
                }
            }
        }));
        SignCmd.checkSignStatus(weakWrap(new StarCallBack<SignCheckInfo>() {
            @Override
            public void onSuccess(SignCheckInfo signInfo) {
                boolean signed = signInfo != null && signInfo.getResult() != null
                        && "1".equals(signInfo.getResult().getSign());
                setSigned(signed);
            }
        }));
    }

    private void setSigned(boolean signed) {
        signButton.setEnabled(!signed);
        signButton.setText(signed ? R.string.starapp_life_sign_fjt_signed : R.string.starapp_life_sign_fjt_sign);
    }

    @Override
    public void onClick(View v) {
        // Disabled until the answer comes, so repeated taps send one request.
        signButton.setEnabled(false);
        SettingCmd.pblDoEvent(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap result) {
                setSigned(true);
                loadData();
            }

            @Override
            public void onFail(Exception ex) {
                super.onFail(ex);
                signButton.setEnabled(true);
            }
        }), "doSign");
    }
}
