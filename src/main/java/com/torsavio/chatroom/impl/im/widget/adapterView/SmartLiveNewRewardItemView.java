/*
 * Binds a reward message to a row with text and a gift image. setData cancels the previous text
 * subscription, clears the image, and ignores non-custom messages. It sets a first translation
 * synchronously, then runs a second translate call through RxJavaUtils' default schedulers, and
 * that call's result replaces the text. Next it parses the raw JSON and, only when cmd is
 * ENTERTAINMENT_REWARD, digs down to the item's icon. The icon is a nested JSON string whose
 * thumbnail becomes a 320-size PNG URL loaded into the image. Any exception in this chain is
 * printed and stops the binding wherever it was reached.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class SmartLiveNewRewardItemView extends LinearLayout {

    private TextView mTv_message;
    private ImageView mIv_gift_img;

    /**
     * The pending second-pass translation; it is unsubscribed on the next setData and in destroy.
     */
    private Subscription mSetTextSub;

    public SmartLiveNewRewardItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_new_reward, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        mTv_message = (TextView) findViewById(R.id.tv_message);
        mIv_gift_img = (ImageView) findViewById(R.id.iv_gift_img);
    }

    public void setData(ISDPMessage message, ChatFragmentAttr chatFragmentAttr, CustomMessageFactory customMessageFactory){

        if (RxJavaUtils.isSubscribed(mSetTextSub)){
            mSetTextSub.unsubscribe();
        }
        // The image is cleared up front, so a reused row shows no stale gift when the new message
        // has no icon or is not a reward.
        mIv_gift_img.setImageDrawable(null);

        if (!(message instanceof ICustomMessage)){
            return;
        }

        try {
            // translate is called twice with the last argument true and then false. The true
            // result shows immediately, and the false result overwrites it when it arrives.
            setTextValue(customMessageFactory.translate(getContext(), message, 0, true), chatFragmentAttr);
            mSetTextSub = Observable.create(new Observable.OnSubscribe<CharSequence>() {
                @Override
                public void call(Subscriber<? super CharSequence> subscriber) {
                    // Emits one value and sends no onCompleted, so the subscription stays held in
                    // mSetTextSub until it is unsubscribed.
                    subscriber.onNext(customMessageFactory.translate(getContext(), message, 0, false));
                }
            }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence charSequence) {
                            setTextValue(charSequence, chatFragmentAttr);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

            // The raw message is read as a generic map only to check cmd. Example: {"cmd":"OTHER"}
            // returns here with the text set and no image.
            Map<String, Object> dataMap = JsonUtils.json2map(message.getRawMessage());
            // If cmd is present but maps to null, toString throws, and the catch below absorbs it.
            if (dataMap == null || !dataMap.containsKey("cmd") || !"ENTERTAINMENT_REWARD".equals(dataMap.get("cmd").toString()))
                return; // 不是打赏消息

            JackJsonParser jackJsonParser = new JackJsonParser();
            // The same raw JSON is parsed a second time into the typed reward bean.
            LiveNewRewardMsg liveNewRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);

            // Each level from here down to the icon may be missing; any null ends the binding with
            // the image left empty.
            if (liveNewRewardMsg == null)
                return;

            if (liveNewRewardMsg.getMessage() == null)
                return;

            if (liveNewRewardMsg.getMessage().getItem() == null)
                return;

            if (liveNewRewardMsg.getMessage().getItem().getIcon() == null)
                return;

            // The item's icon is itself a JSON string, so it is parsed again to reach the
            // thumbnail.
            LiveNewRewardMessageGiftIcon icon = jackJsonParser.parseObject(liveNewRewardMsg.getMessage().getItem().getIcon(), LiveNewRewardMessageGiftIcon.class);

            if (icon == null)
                return;

            String iconUrl = icon.getThumbnail();

            // The thumbnail id is turned into a download URL at size 320 as a PNG before loading.
            displayImage(mIv_gift_img, CsManager.getDownCsUrlByRangeDen(iconUrl, CsManager.CS_FILE_SIZE.SIZE_320, CsManager.CS_FILE_TYPE.PNG));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextValue(CharSequence text, ChatFragmentAttr chatFragmentAttr) {
        if (mTv_message != null) {
            mTv_message.setText(text);

            // The color comes from the fragment attributes on every update, so the synchronous and
            // the later text both get it.
            int res = chatFragmentAttr.getListNameTextColorRes(this.getContext());
            mTv_message.setTextColor(res);
        }
    }

    public void destroy(){
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }

    /**
     * 显示图片
     * @param ivImage
     * @param filePath
     */
    public static void displayImage(ImageView ivImage, String filePath) {
        // A null or empty path is passed as "", so the loader never receives null. If loading
        // fails, it shows the gift drawable. The listener callbacks are empty.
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
                .error(R.drawable.smart_chat_room_reward_icon_gift_s)
                .into(ivImage);
    }

}
