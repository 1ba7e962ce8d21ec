/*
 * Shows or hides a watermark text over the video once the plugin is created. The text is shown
 * only when the video component config enables "Watermark" and a user is logged in. It is then
 * filled with the user's id through the plt_vd_video_id string.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 视频播放插件:水印
 */
public class VideoWaterMarkPlugin extends VideoPlugin {

    private static final String WATER_MARK="Watermark";
    public VideoWaterMarkPlugin(PluginContext pContext, PluginEntry entry) {
        super(pContext, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        IConfigBean componentConfigBean=null;
        // Any NullPointerException from the config chain, the login check or a missing
        // tv_water_mark view hides the plugin instead of failing onCreated. The config is read
        // once here, so later config changes are not picked up.
        try {
            componentConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.hy.android.video.video");
            if(componentConfigBean!=null && componentConfigBean.getPropertyBool(WATER_MARK,false)
                    && UCManagerUtil.isUserLogin()){
                TextView tvWaterMark=(TextView)findViewById(R.id.tv_water_mark);
                tvWaterMark.setText(AppContextUtil.getString(R.string.plt_vd_video_id,UCManagerUtil.getUserId()));
                show();
            }else{
                hide();
            }
        }catch (NullPointerException e){
            hide();
        }

    }
}
