/*
 * Drives smart-link operations from a test screen by firing AppFactory events and page navigations
 * from public handlers that take a View. Link generation and fragment lookup run on an io thread
 * through RxJava and deliver their result to the main thread, where the text views or the fragment
 * container are updated. Event payloads are MapScriptable objects filled by getShareAdditionMap,
 * which supplies a fixed product code and a single homework_id link parameter, and by
 * getCustomItems, which turns the first share item returned by a synchronous event into JSON.
 * Pages opened for a result come back through onActivityResult under REQUEST_CODE, and their
 * extras are listed in the message view.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.ele.smartlink.R;
import com.nd.sdp.android.ele.smartlink.modal.CustomShareItem;
import com.nd.sdp.android.ele.smartlink.modal.LinkParam;
import com.nd.sdp.android.ele.smartlink.modal.LinkParamBody;
import com.nd.sdp.android.ele.smartlink.modal.ShareItem;
import com.nd.sdp.android.ele.smartlink.utils.JSONUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestActivity extends AppCompatActivity {

    /**
     * Tag for the one fragment this screen hosts in its container, so that a newly fetched
     * fragment can find and replace the previous one.
     */
    private static final String TEST_FRAGMENT_TAG = "test_fragment_tag";
    private EditText etConsumerCode;
    private EditText etLink;
    private TextView tvLink;
    private SwitchCompat mScShortLink;
    private TextView mTvMsg;
    /**
     * Passed to AppFactory through the IApfActivity adapter in onClickOpenLinkForResult;
     * onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_sl_activity_test);

        etConsumerCode = (EditText) findViewById(R.id.et_consumer_code);
        etLink = (EditText) findViewById(R.id.et_link);
        tvLink = (TextView) findViewById(R.id.tv_link);
        mScShortLink = (SwitchCompat) findViewById(R.id.sc_short_link);
        mTvMsg = findViewById(R.id.tv_msg);

        findViewById(R.id.tv_tenent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed smart-link address through SmartLinkTransferActivity, with an
                // empty string as the second argument.
                SmartLinkTransferActivity.launch(TestActivity.this, "https://links.beta.example/smart_links/ef204a40-b1e5-4ebc-9e4a-eef35c4de47f?qrEventName=smartlink", "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. A result for another request, a cancelled page, or one with
        // no extras leaves the message view unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getExtras() != null){
            Bundle bundle = data.getExtras();
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                // Each extra is written as key=value on its own line. For example, extras a=1 and
                // b=true give "a=1\nb=true\n". Values of any type are shown through their string
                // form.
                sb.append(key).append("=").append(bundle.get(key)).append("\n");
            }
            mTvMsg.setText(sb);
        }

    }

    public void generaQrCodeImage(View view) {
        MapScriptable data = new MapScriptable();
        data.put("identification", "smartlink");
        // Passing null leaves the "short" entry null, so this request carries no short-link
        // choice.
        data.put("smartlink_pram", getShareAdditionMap(null));

        AppFactory.instance().getIApfEvent().triggerEvent(this, "smartlink_generate_qrcode_image", data);
    }

    public void smartQrScan(View view) {
        MapScriptable data = new MapScriptable();
        String consumer_code = etConsumerCode.getText().toString();
        // An empty consumer code shows a long toast and returns before any event is fired.
        if (TextUtils.isEmpty(consumer_code)) {
            Toast.makeText(this, "请输入测试消费码", Toast.LENGTH_LONG).show();
            return;
        }

        data.put("consumer_code", consumer_code);

        AppFactory.instance().getIApfEvent().triggerEvent(this, "smartlink_qrcode_scan", data);
    }

    public void qrScan(View view) {
        MapScriptable data = new MapScriptable();
        AppFactory.instance().getIApfEvent().triggerEvent(this, "qrcode_scan", data);
    }

    public void qrCodeShareClick(View v) {

        MapScriptable data = new MapScriptable();
        data.put("shareTitle", "简易作业分享测试");
        data.put("shareJumpWebUR", "https://www.baidu.com");
        // May be null when the share-item event returns nothing or when JSON serialization fails,
        // and null is then stored as customIcon.
        data.put("customIcon", getCustomItems());
        data.put("shareAddition", getShareAdditionMap(null));

        AppFactory.instance().getIApfEvent().triggerEvent(this, "event_ele_social_share_on_menu", data);
    }


    public void onClickLink(View view){

        // triggerEventSync blocks until the handlers answer, so it runs on the io scheduler. Only
        // the result is switched to the main thread, where tvLink may be touched.
        Observable.create(new Observable.OnSubscribe<MapScriptable>() {
            @Override
            public void call(Subscriber<? super MapScriptable> subscriber) {
                try{
                    MapScriptable data = new MapScriptable();
                    data.put("identification", "smartlink");
                    // The switch state becomes the short flag: checked gives true and unchecked
                    // gives false.
                    data.put("smartlink_pram", getShareAdditionMap(mScShortLink.isChecked()));

                    MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(TestActivity.this, "smartlink_generate_link", data);
                    // Only the first result is used. A null or empty array is turned into an
                    // Exception with the message "empty", which the catch below passes to onError.
                    if(result!=null&&result.length>0){
                        subscriber.onNext(result[0]);
                        subscriber.onCompleted();
                    }else{
                        throw new Exception("empty");
                    }

                }catch (Throwable e){
                    // Any throwable, including the "empty" one, reaches onError, where it is shown
                    // as "error:" followed by its message.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        tvLink.setText("error:" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(MapScriptable res) {
                            // The "result" flag picks the branch: false shows error_code and
                            // error_msg, true shows link and short_link. Missing entries print as
                            // "null".
                            boolean b = (Boolean) res.get("result");

                            if (!b) {
                                Object error_code = res.get("error_code");
                                Object error_msg = res.get("error_msg");

                                tvLink.setText("failure:");
                                tvLink.append("\nerror_code=" + error_code);
                                tvLink.append("\nerror_msg=" + error_msg);
                            } else {
                                String link = (String) res.get("link");
                                String short_link = (String) res.get("short_link");

                                tvLink.setText("success:");
                                tvLink.append("\nlink:" + link);
                                tvLink.append("\nshortLink=" + short_link);
                            }
                    }

                });


    }

    public void onClickOpenLink(View view){

        String link = etLink.getText().toString();
        if (TextUtils.isEmpty(link)){
            Toast.makeText(this, "请输入smart-link链接", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the link without waiting for a result. Compare onClickOpenLinkForResult.
        AppFactory.instance().getIApfPage().goPage(this, link);
    }

    public void onClickOpenLinkForResult(View view){

        final String link = etLink.getText().toString();
        if (TextUtils.isEmpty(link)){
            Toast.makeText(this, "请输入smart-link链接", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter lets AppFactory start the page through this activity with REQUEST_CODE, so
        // the page's result arrives in onActivityResult.
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(link), new IApfActivity() {

            @Override
            public Context getContext() {
                return TestActivity.this;
            }

            @Override
            public void startActivityForResult(Intent intent) {
                TestActivity.this.startActivityForResult(intent, getRequestCode());
            }

            @Override
            public int getRequestCode() {
                return REQUEST_CODE;
            }
        });
    }

    public void onClickGetFragment(final View view){

        final String link = etLink.getText().toString();
        if (TextUtils.isEmpty(link)){
            Toast.makeText(this, "请输入smart-link链接", Toast.LENGTH_SHORT).show();
            return;
        }

        // getFragment runs on the io scheduler. A null fragment becomes a RuntimeException, which
        // onError shows as a toast with the text "fragment is null".
        Observable.create(new Observable.OnSubscribe<Fragment>(){

            @Override
            public void call(Subscriber<? super Fragment> subscriber) {
                Fragment fragment = AppFactory.instance().getIApfPage().getFragment(TestActivity.this, new PageUri(link));
                if (fragment == null){
                    subscriber.onError(new RuntimeException("fragment is null"));
                } else {
                    subscriber.onNext(fragment);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Fragment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(TestActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Fragment fragment) {
                        // Any fragment already added under the tag is removed first, so the
                        // container holds only the newest one. The remove and the add are
                        // committed as two separate transactions.
                        Fragment testFragment = getSupportFragmentManager().findFragmentByTag(TEST_FRAGMENT_TAG);

                        if (testFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(testFragment).commit();
                        }
                        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, fragment, TEST_FRAGMENT_TAG).commit();
                    }
                });
    }

    public final String COMPONENT_IDENTIFICATION = "ele_smart_link";

    /**
     * Returns JSON for a CustomShareItem whose app share list holds one ShareItem, parsed from the
     * "qrcode_item" string of the first result of a synchronous event sent with null data. It
     * returns null when that event yields no result or when serialization throws.
     */
    public String getCustomItems(){
        //自定义分享内容数据
        CustomShareItem CustomShareItem = new CustomShareItem();
        List<ShareItem> appShareItems = new ArrayList<>();
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(this, "smartlink_qrcode_share_item", null);
        if (mapScriptables == null || mapScriptables.length == 0) {
            return null;
        }
        ShareItem shareItem = JSONUtil.parseObject((String) mapScriptables[0].get("qrcode_item"),ShareItem.class);

        appShareItems.add(shareItem);
        CustomShareItem.setAppShare(appShareItems);

        ObjectMapper mapperCustomItems = new ObjectMapper();
        String customItemsJson = null;
        try {
            customItemsJson = mapperCustomItems.writeValueAsString(CustomShareItem);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return customItemsJson;
    }

    /**
     * Builds a new map on each call with productor_code "mini_homework", the given short flag
     * (which may be null), and a LinkParamBody holding one homework_id parameter with a fixed
     * value.
     */
    public Map<String,Object> getShareAdditionMap(Boolean generateShortLink){
        Map<String,Object> smartLinkPram = new HashMap<>();
        LinkParamBody linkParamBody = new LinkParamBody();
        List<LinkParam> linkParamList = new ArrayList<>();
        LinkParam linkParam = new LinkParam();
        linkParam.setKey("homework_id");
        linkParam.setValue("457bdf3e-4774-453d-8805-4bde8b061fe6");
        linkParamList.add(linkParam);
        linkParamBody.setLink_params(linkParamList);

        smartLinkPram.put("productor_code", "mini_homework");
        smartLinkPram.put("short", generateShortLink);//短链标志
        smartLinkPram.put("link_param", linkParamBody);

        return smartLinkPram;
    }
}
