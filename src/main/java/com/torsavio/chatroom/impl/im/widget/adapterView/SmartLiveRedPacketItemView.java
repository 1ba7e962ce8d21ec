/*
 * Fills a red-packet row: sender name, title, cover image and a click action. setData cancels the
 * previous binding, skips non-box messages, and asks NameCache for the sender's display name. All
 * other filling happens in onNext: it sets the name, clears the click listener, title and icon,
 * then reads the message's raw headers. When a Language-Parameter header is present, it parses
 * that JSON for icon, bonus_cmp and remark. If the name lookup fails, onError does nothing and the
 * row is not updated.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SmartLiveRedPacketItemView extends LinearLayout {

    private TextView tvRedpacketContent;

    private ImageView ivRedpacketIcon;

    private TextView tvRedpacketSender;

    private LinearLayout llRedpacket;

    /**
     * The pending name lookup; every field of the row is written from its onNext.
     */
    private Subscription mRedPacketSub;
    /**
     * Kept so the click handler can open the page or show the reminder with this context.
     */
    private Context context;
    /**
     * Fixed when the view is constructed. It decides whether a click opens the red-packet page or
     * shows the reminder message.
     */
    private boolean snatchRedEnvelope;


    public SmartLiveRedPacketItemView(Context context,boolean snatchRedEnvelope) {
        super(context);
        this.context=context;
        this.snatchRedEnvelope=snatchRedEnvelope;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_redpacket, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        tvRedpacketContent = (TextView) findViewById(R.id.tv_redpacket_content);
        ivRedpacketIcon = (ImageView) findViewById(R.id.iv_redpacket_icon);
        tvRedpacketSender = (TextView) findViewById(R.id.tv_redpacket_sender);
        llRedpacket = (LinearLayout) findViewById(R.id.ll_redpacket);
    }

    public void setData(ISDPMessage message, ChatFragmentAttr chatFragmentAttr){

        // Cancelling before the type check stops an old lookup from filling the row with the
        // previous message's data.
        if (RxJavaUtils.isSubscribed(mRedPacketSub)){
            mRedPacketSub.unsubscribe();
        }

        if (!(message instanceof IBoxMessage)){
            return;
        }
        String sender = message.getSender();
        // The identity map only widens String to CharSequence to match the typed default
        // schedulers.
        mRedPacketSub = NameCache.instance.getUserNameObservable(sender).map(new Func1<String, CharSequence>() {
            @Override
            public CharSequence call(String s) {
                return s;
            }
        }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CharSequence charSequence) {
                if(tvRedpacketSender!=null){
                    tvRedpacketSender.setText(charSequence);
                }
                // Clear details left by a previously bound message.
                if (llRedpacket != null) {
                    llRedpacket.setOnClickListener(null);
                }
                if (tvRedpacketContent != null) {
                    tvRedpacketContent.setText("");
                }
                if (ivRedpacketIcon != null) {
                    ivRedpacketIcon.setImageDrawable(null);
                }

                if (message instanceof IBoxMessage) {
                    // Only SDPMessageImpl exposes the raw header string; other box message types
                    // get the sender name and nothing else.
                    if (message instanceof SDPMessageImpl) {
                        SDPMessageImpl mMessage = (SDPMessageImpl) message;
                        String headerString = mMessage.getMessage().getHeaderString();
                        Map<String, String> map = IMSDKMessageUtils.getHeaderMap(headerString);

                        if (map.containsKey("Language-Parameter")) {

                            String mIcon;
                            String cmp;
                            String title;

                            // Values are turned into strings with + "", so a missing key becomes
                            // the text "null". For example, a header without remark shows "null"
                            // as the title.
                            Map<String, Object> hashMap = JsonUtil.parseObj(map.get("Language-Parameter"), HashMap.class);
                            mIcon = hashMap.get("icon") + "";
                            cmp = hashMap.get("bonus_cmp") + "";
                            title = hashMap.get("remark") + "";
                            // The click action is set only when bonus_cmp contains the
                            // red-envelope open-page path; otherwise the listener stays cleared.
                            if (cmp.contains("com.nd.social.redenvelope/redenvelope_open_page")) {
                                if (llRedpacket != null) {
                                    final String thisCmp=cmp;
                                    llRedpacket.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(snatchRedEnvelope){
                                                // The stored cmp is unescaped as XML before
                                                // navigation, for example &amp; becomes &.
                                                AppFactory.instance().goPage(context, Utils.unescapeXml(thisCmp));
                                            }else {
                                                RemindUtils.instance.showMessage(context, R.string.smart_chat_room_no_snatch_red_envelope);
                                            }
                                        }
                                    });
                                }
                            }

                            if (tvRedpacketContent != null) {
                                tvRedpacketContent.setText(title);
                            }

                            if (ivRedpacketIcon != null) {
                                displayImage(ivRedpacketIcon, getIconPath(mIcon));
                            }
                        }

                    }
                }
            }
        });
    }

    //获取当前红包封面图
    public String getIconPath(String str) {
        // Builds the cover URL at size 320 as a JPG.
        return CsManager.getDownCsUrlByRangeDen(str, CsManager.CS_FILE_SIZE.SIZE_320, CsManager.CS_FILE_TYPE.JPG);
    }

    /**
     * 显示图片
     * @param ivImage
     * @param filePath
     */
    public static void displayImage(ImageView ivImage, String filePath){
        // A null or empty path is passed as "", and if loading fails the red-packet drawable is
        // shown. The listener callbacks are empty.
        Monet.with(ivImage.getContext())
                .load(StringUtils.isEmpty(filePath) ? "" : filePath)
                .listener(new LoadListener() {
                    @Override
                    public void onFinish(LoadResult result) {

                    }

                    @Override
                    public void onException(LoadException e) {

                    }

                    @Override
                    public void onProgress(long bytesRead, long totalSize) {

                    }

                })
                .error(R.drawable.smart_chat_room_red_packet)
                .into(ivImage);

    }


    /**
     * Stops the pending name lookup so a late result cannot fill this row after teardown.
     */
    public void destroy(){
        if (mRedPacketSub != null) {
            mRedPacketSub.unsubscribe();
        }
    }

}
