package com.nd.module_im.im.activity.debug.chatTip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;
import com.nd.module_im.appFactoryComponent.receiveevent.ReceiveEventFactory;
import com.nd.module_im.common.utils.RequestUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TestChatTipProvider extends KvDataProviderBase {
    private static final String TAG = "TestChatTipProviderBase";

    /**
     * The left and right URLs are sent only when their button counts as configured.
     */
    private String mUrl,mUrlLeft,mUrlRight;
    private final Integer mPriority;
    private Integer mDelay;
    private boolean mVisible=true;


    /**
     * Set by a label event, and also by getString whenever a button is configured.
     */
    private boolean mLabelClicked = false;
    private final String mLabelEvent;

    /**
     * Both button flags start true. The constructor makes a flag false only for a configured
     * button, so a missing button never blocks hiding.
     */
    private boolean mLeftClicked = true;
    private final String mEventLeft;
    private boolean mRightClicked = true;
    private final String mEventRight;

    public TestChatTipProvider(Context context, Integer priority, String url, String urlLeft, String urlRight) {
        mPriority = priority;
        mUrl = url;
        //label
        mLabelEvent = checkEvent(context, url);

        mUrlRight = urlRight;
        mEventRight = checkEvent(context, urlRight);
        // A button counts as configured when its URL is non-empty, because checkEvent hands
        // non-event URLs back unchanged. Such a button gets no event registered, so its flag stays
        // false.
        mRightClicked = TextUtils.isEmpty(mEventRight);
        mUrlLeft = urlLeft;
        mEventLeft = checkEvent(context, urlLeft);
        mLeftClicked = TextUtils.isEmpty(mEventLeft);


    }

    // Returns the event name for event:// urls, otherwise the url unchanged
    private String checkEvent(Context context, String url) {
        String eventName = url;
        if(url != null && url.startsWith("event://")) {
            eventName = RequestUtils.getHostPath(url);
            ReceiveEventFactory.getInstance().registerEvent(context, new TestEvent(eventName,this));
        }
        return eventName;
    }


    /**
     * Classifies the tip by the left and right values into no button, exactly one button, or two
     * buttons. The result also starts the tip label and the debug screen's summary line.
     */
    public String getType(){
        String type = "";
        if(TextUtils.isEmpty(mEventLeft) && TextUtils.isEmpty(mEventRight)){
            type = "无按钮";
        } else if(TextUtils.isEmpty(mEventLeft) || TextUtils.isEmpty(mEventRight)){
            type = "单个按钮";
        }else {
            type = "两个按钮";
        }
        return type;
    }

    public void setDelay(Integer delay) {
        mDelay = delay;
    }

    @Override
    public void upDate(String s, String s1) {

        Log.d(TAG, "upDate: ");
    }
    @Override
    public void upDate(Map<String, String> map) {

    }


    @Override
    public List<String> getProviderFilter() {
        List<String> filterList = new ArrayList<>();
        // Only queries under this chat-tip filter key reach the provider.
        filterList.add("com.nd.sdp.android.im.filter.chat.tip");
        return filterList;
    }

    @Override
    public String getProviderName() {
        // The random UUID suffix gives every instance, and every call, a distinct name.
        return getClass().getName()+ UUID.randomUUID();
    }

    @Override
    public String getString(String s) {
        if(s == null){
            return null;
        }
        try {

            String label = getType() + "-优先级" + mPriority;
            // With a delay of 3, the label gains "延时3秒" and the calling thread sleeps 3000 ms
            // before the JSON is built.
            if(mDelay != null) {
                label += "延时" + mDelay + "秒";
                try {
                    Thread.sleep(mDelay*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The query key must parse as a JSON object. The tip fields are added to it, and a
            // parse failure ends in the catch and returns null.
            JSONObject jsonObject = new JSONObject(s);
            jsonObject.put("url", mUrl);
            jsonObject.put("label",label);

            if (mPriority != null) {
                jsonObject.put("priority", mPriority);
            }

            // This is only the default. Each configured button overwrites it, so with both buttons
            // hideOnClick ends up as "right".
            jsonObject.put("hideOnClick", "label");//优先左右按钮
            // Any configured button sets mLabelClicked, so from then on visibility depends only on
            // the button flags.
            if (!TextUtils.isEmpty(mEventLeft)) {
                //点击label时不消失
                mLabelClicked = true;
                jsonObject.put("left", "left");
                jsonObject.put("leftUrl", mUrlLeft);
                jsonObject.put("hideOnClick", "left");
            }
            if (!TextUtils.isEmpty(mEventRight)) {
                //点击label时不消失
                mLabelClicked = true;
                jsonObject.put("right", "right");
                jsonObject.put("rightUrl", mUrlRight);
                jsonObject.put("hideOnClick", "right");
            }

            // Example with only a left event button: after the first call the label flag is true,
            // left is false and right is true, so the tip is visible. Once the left event fires,
            // all three flags are true and the next build hides it. With no buttons it stays
            // visible until the label event arrives.
            boolean visible = true;
            // Hidden only when the label flag and both button flags are true. The constructor
            // sets the flag of every configured button to false.
            if(mLeftClicked && mRightClicked && mLabelClicked){
                visible = false;
            }
            mVisible = visible;
            jsonObject.put("visible", mVisible);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends each map entry to the URL as a query parameter, then URL-decodes the result as
     * UTF-8, falling back to the encoded form.
     */
    private String getFullString(String url, Map<String,String> param){
        String targetUrlStr = null;
        Uri.Builder targetUri = Uri.parse(url).buildUpon();
        for(Map.Entry<String, String> entry : param.entrySet()) {
            targetUri.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        try {
            targetUrlStr = URLDecoder.decode(targetUri.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            targetUrlStr = targetUri.toString();
        }
        return targetUrlStr;
    }

    /**
     * Only string values are served; the numeric lookups return null.
     */
    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    /**
     * Handler bound to one event name. On receipt it works out which of the label, left or right
     * roles owns that name, marks it clicked and republishes the tip.
     */
    private class TestEvent implements IReceiveEvent {


        private String mEvent;
        private IKvDataProvider mProvider;

        public TestEvent(String event, IKvDataProvider provider) {
            mEvent = event;
            mProvider = provider;
        }

        @Override
        public String getEventName() {
            return mEvent;
        }

        @Override
        public boolean isSyn() {
            return false;
        }

        @Override
        public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
            Log.d(TAG, "onRecieveEvent: "+mEvent);
            // The chat_tip_key parameter serves both as the notify key and as the JSON passed to
            // getString.
            Object key = param.get("chat_tip_key");
            String chatTipKey = key.toString();
            //label
            if(mLabelEvent != null && mLabelEvent.equals(mEvent)) {
                mLabelClicked = true;
                // getString rebuilds the tip with the updated flags, so this notification carries
                // visible false once every required flag is set.
                notifyChange(chatTipKey, mProvider.getString(chatTipKey));
            }else if(mEventLeft != null && mEventLeft.equals(mEvent)) {
                mLeftClicked = true;
                notifyChange(chatTipKey, mProvider.getString(chatTipKey));
            }else if(mEventRight != null && mEventRight.equals(mEvent)) {
                mRightClicked = true;
                notifyChange(chatTipKey, mProvider.getString(chatTipKey));
            }
            return null;
        }

        @Override
        public String getMethodName() {
            return mEvent;
        }

    }
}
