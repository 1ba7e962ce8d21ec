/*
 * Answers a sign-view request with an ImageView: the caller's own, passed as button, or a new
 * invisible one with a 32dp minimum size. For non-guests it asks SignCmd for the sign status to
 * set the button up. A signed button shows the disabled image and opens the sign page on click. An
 * unsigned one performs the sign action on click, plays a GIF on success, then after two seconds
 * switches to the signed state and opens the sign page. The view is returned at once; status and
 * images arrive later through callbacks.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.util.ImageDrawableLoader;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.sign.domain.SignCheckInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.HashMap;

/**
 * 接收签到按钮请求，提供一个上面有签到/已签到图片的ImageView给moduele
 */
public class SignFjtComponent extends EventReceiver {

    @Override
    public void registerEvent(String myComponentName) {
        registerEvent(myComponentName, "event_pblcomponent_get_sign_view");
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("event_pblcomponent_get_sign_view".equals(eventName)) {
            // The returned map carries the button immediately, before any sign status is known.
            return getSignView(context, logEvent);
        }

        return null;
    }

    private MapScriptable getSignView(Context context, MapScriptable logEvent) {
        ImageView button;
        // A caller's button is reused only when the value really is an ImageView; anything else is
        // ignored and a new view is built.
        if (null != logEvent && logEvent.get("button") instanceof ImageView) {
            button = (ImageView) logEvent.get("button");
        }
        else {
            button = new ImageView(context);
            // 设置ImageView的最小宽度和最小高度
            button.setMinimumWidth(DisplayUtil.dip2px(context, 32));
            button.setMinimumHeight(DisplayUtil.dip2px(context, 32));
            // Invisible rather than gone, so the 32dp minimum space stays reserved until
            // setFjtSignButton reveals it.
            button.setVisibility(View.INVISIBLE);
        }

        if (!URLParam.isGuest()) {
            // The anonymous callback needs a final reference to whichever view was chosen.
            final ImageView button2 = button;
            SignCmd.checkSignStatus(new StarCallBack<SignCheckInfo>() {
                @Override
                public void onSuccess(SignCheckInfo signInfo) {
                    if (null == signInfo || null == signInfo.getResult()) {
                        return;
                    }

                    // Statuses other than "1" and "0" leave the button untouched, so a newly built
                    // one stays invisible.
                    if ("1".equals(signInfo.getResult().getSign())) {
                        setFjtSignButton(button2, true);
                    }
                    else if ("0".equals(signInfo.getResult().getSign())) {
                        setFjtSignButton(button2, false);
                    }
                }
            });
        }

        MapScriptable result = new MapScriptable();
        result.put("button", button);
        return result;
    }

    private void setFjtSignButton(final ImageView button, boolean bSigned) {
        // Visibility is set first because both states, including the switch after the GIF, go
        // through this method.
        button.setVisibility(View.VISIBLE);
        if (bSigned) {
            ImageDrawableLoader.displayImage(R.drawable.starapp_life_fjt_sign_button_disabled, button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 已经签到了，点击按钮跳到签到页
                    URLParam.goPage(button.getContext(), "cmp://com.nd.pbl.pblcomponent/sign");
                }
            });
        }
        else {
            ImageDrawableLoader.displayImage(R.drawable.starapp_life_fjt_sign_button_normal, button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled while the sign request runs so repeated taps do not send it again;
                    // re-enabled on failure or two seconds after the GIF load finishes.
                    button.setEnabled(false);
                    SettingCmd.pblDoEvent(new StarCallBack<HashMap>() {
                        @Override
                        public void onSuccess(HashMap pBack) {
                            // 请求接口成功了，播放GIF进度动画
                            if (null != button.getLayoutParams()) {
                                // Pins the layout size to the button's current width and height,
                                // so loading the GIF keeps the button at its present dimensions.
                                button.getLayoutParams().width = button.getWidth();
                                button.getLayoutParams().height = button.getHeight();
                            }
                            Monet.with(button.getContext()).load(R.drawable.starapp_life_fjt_sign_button_gif)
                                    .placeHolder(R.drawable.starapp_life_fjt_sign_button_normal)
                                    .listener(new LoadListener() {
                                        @Override
                                        public void onProgress(long loaded, long total) {
                                        }

                                        @Override
                                        public void onFinish(LoadResult result) {
                                            // 2L * 1000L gives a 2000 ms pause before the button
                                            // turns signed and the sign page opens; new Handler()
                                            // binds to the looper of the thread running this
                                            // callback.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    button.setEnabled(true);
                                                    setFjtSignButton(button, true);
                                                    URLParam.goPage(button.getContext(), "cmp://com.nd.pbl.pblcomponent/sign");
                                                }
                                            }, 2L * 1000L);
                                        }

                                        @Override
                                        public void onException(LoadException e) {
                                        }
                                    }).into(button);
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Re-enabled so the user can tap again, after which the superclass
                            // onFail handles the error.
                            button.setEnabled(true);
                            // 交给父类处理失败
                            super.onFail(e);
                        }
                    }, "doSign");
                }
            });
        }
    }
}
