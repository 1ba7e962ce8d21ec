/*
 * Serves list rows to the app's data center and fills them in on background threads. query(params)
 * reads a JSON "condition" array and returns cached rows for "open-course" ids straight away. Ids
 * not yet cached get a randomly chosen right-side state on the executor, and notifyChange then
 * runs on the main thread so the list can be queried again. An EventBus click event carrying an
 * item id switches that cached row to the added state after a delay and notifies again. mCache is
 * shared by the query path, the worker threads and the event handler.
 */
package com.nd.hy.ele.android.search.view.test;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.ListCursor;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestListDataProvider extends ListDataProviderBase {

    final static String PROVIDER_NAME = "com.nd.hy.ele.android.search.view.test.ListDataProvider";
    final static String EVENT_NAME = "test_click_event";
    private final static String IMAGE_URL =
            "https://git.example/android_ap_gradle/testres/raw/master/image/ele_search_ic_add_sample.png";
    private final static String TEXT_BG_URL =
            "https://git.example/android_ap_gradle/testres/raw/master/image/ele_search_ic_btn_bg_sample.png";

    /**
     * Set by addToDataProvider; once it is non-null, an instance is already registered with the
     * data center.
     */
    private static TestListDataProvider sTestListDataProvider = null;

    /**
     * Keyed by item id; each value is the row map passed to ListCursor. The outer map is
     * synchronized because executor threads write to it while query reads it.
     */
    private Map<String, HashMap<String, String>> mCache =
            Collections.synchronizedMap(new HashMap<String, HashMap<String, String>>());

    /**
     * Handles EVENT_NAME events; the event payload (context) is the item id of the clicked row.
     */
    private EventReceiver<String> mEventReceiver = new EventReceiver<String>() {
        @Override
        public void onEvent(String eventName, final String context) {
            // The toast appears at once, before the delayed row update below.
            Toast.makeText(AppContextUtils.getContext(), "被点击了", Toast.LENGTH_SHORT).show();
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The wait runs on an executor thread, so the thread that delivered the
                        // event is not held up.
                        Thread.sleep(1000);

                        HashMap<String, String> itemData = mCache.get(context);
                        // An id that was never queried has no cached row, so the click changes
                        // nothing.
                        if (itemData == null) {
                            return;
                        }
                        // Overwrites the cached row in place with the same values as the result ==
                        // 0 branch of query, so the row becomes the non-clickable added state.
                        itemData.put("rightText", "已添加");
                        itemData.put("rightTextBg", TEXT_BG_URL);
                        itemData.put("rightTextVisible", "true");
                        itemData.put("rightImage", "");
                        itemData.put("rightImageVisible", "false");
                        itemData.put("rightClickable", "false");

                        // notifyChange is posted to the main looper because this code runs on a
                        // worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // UI operations.
                                notifyChange();
                            }
                        });
                    } catch (Throwable e) {
                        // Any failure, including an interrupted sleep, is only logged.
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * The first call creates and registers the provider; later calls do nothing.
     */
    public static void addToDataProvider() {
        if (sTestListDataProvider == null) {
            sTestListDataProvider = new TestListDataProvider();
            AppFactory.instance().getIApfData().getDataCenter().addListDataProvider(sTestListDataProvider);
        }
    }

    public TestListDataProvider() {
        // Every instance subscribes to the click event here and unsubscribes only in finalize.
        EventBus.registerReceiver(mEventReceiver, EVENT_NAME);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.unregisterReceiver(mEventReceiver);
    }

    @Override
    public ICursor query() {

        ArrayList<HashMap<String, String>> cacheList = new ArrayList<>(mCache.values());
        return new ListCursor(cacheList);
    }

    /**
     * index and offset are not read; every matching id is returned.
     */
    @Override
    public ICursor query(Map<String, String> params, int index, int offset) {
        try {
            // Expects an array such as [{"type":"open-course","id":"7"}]. A missing or malformed
            // value throws, and the method then returns null.
            JSONArray condition = new JSONArray(params.get("condition"));
            Map<String, HashMap<String, String>> resultMap = new HashMap<>();
            // A set, so an id repeated in the condition is generated only once.
            final Set<String> needGetIds = new HashSet<>();
            for (int i = 0; i < condition.length(); i++) {
                JSONObject jsonObject = condition.getJSONObject(i);
                JSONObject valueObject = jsonObject;
                if (!TextUtils.equals(valueObject.optString("type"), "open-course")) {
                    continue;
                }

                String id = valueObject.optString("id");
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                // Example: if "7" is cached and "8" is not, the cursor returned now holds only row
                // 7. Row 8 is reported later through notifyChange.
                HashMap<String, String> itemData = mCache.get(id);
                if (itemData != null) {
                    resultMap.put(id, itemData);
                } else {
                    needGetIds.add(id);
                }
            }

            // The background fill starts only when some id is missing. On a first query the
            // returned cursor can therefore be empty.
            if (!needGetIds.isEmpty()) {
                AppFactory.instance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Random random = new Random();
                            for (String id : needGetIds) {
                                // nextInt() may be negative, so the result ranges from -2 to 2. A
                                // result of 0 gives the added state, 1 shows the clickable add
                                // image, and 2, -1 and -2 all hide both the text and the image.
                                int result = random.nextInt() % 3;
                                HashMap<String, String> itemData = new HashMap<>();
                                itemData.put("id", id);
                                itemData.put("type", "open-course");

                                if (result == 0) {
                                    itemData.put("rightText", "已添加");
                                    itemData.put("rightTextBg", TEXT_BG_URL);
                                    itemData.put("rightTextVisible", "true");
                                    itemData.put("rightImage", "");
                                    itemData.put("rightImageVisible", "false");
                                    itemData.put("rightClickable", "false");
                                } else if (result == 1) {
                                    itemData.put("rightText", "");
                                    itemData.put("rightTextBg", "");
                                    itemData.put("rightTextVisible", "false");
                                    itemData.put("rightImage", IMAGE_URL);
                                    itemData.put("rightImageVisible", "true");
                                    itemData.put("rightClickable", "true");
                                } else {
                                    itemData.put("rightText", "");
                                    itemData.put("rightTextBg", "");
                                    itemData.put("rightTextVisible", "false");
                                    itemData.put("rightImage", "");
                                    itemData.put("rightImageVisible", "false");
                                    itemData.put("rightClickable", "false");
                                }

                                // Once stored, later queries for this id read it from the cache
                                // instead of generating it again.
                                mCache.put(id, itemData);
                            }

                            // One notify is posted after the whole batch has been stored.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // UI operations.
                                    notifyChange();
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            ArrayList<HashMap<String, String>> cacheList = new ArrayList<>(resultMap.values());
            return new ListCursor(cacheList);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only when parsing or building the result threw.
        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        // No filter list is provided.
        return null;
    }
}
