/*
 * Acts as a test key-value data provider, registered once in the app's data center under
 * PROVIDER_NAME. It answers only getObject() for two tab keys, returning a map with a code and, on
 * success, a fragment, a title and a count for the search page's custom tabs. The scalar getters
 * return null and the update methods do nothing.
 */
package com.nd.hy.ele.android.search.view.test;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestDataProvider extends KvDataProviderBase{
    public static final String PROVIDER_NAME = "com.nd.hy.ele.android.search.view.test.DataProvider";
    public static final String VALUE_KEY_TAB = "getSearchFragment";
    public static final String VALUE_KEY_TAB2 = "getSearchFragment2";
    public static final String CODE_ERR ="err";
    private static TestDataProvider sTestDataProvider;

    /**
     * The static instance means registration happens at most once, however many times the test
     * buttons call this.
     */
    public static void addToDataProvider(){
        if(sTestDataProvider==null){
            sTestDataProvider = new TestDataProvider();
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(sTestDataProvider);
        }
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilter = new ArrayList<>();
        providerFilter.add(PROVIDER_NAME);
        return providerFilter;
    }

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

    @Override
    public String getProviderName() {
        return TestDataProvider.PROVIDER_NAME;
    }

    @Override
    public String getString(String s) {
        return null;
    }

    @Override
    public Object getObject(String provider_key, Object option) {
        Map<String,Object> result = new HashMap<>();
        // Every answer is a map with a "code" entry; an unknown key gives err with msg
        // "unsupported".
        if(TextUtils.equals(provider_key,VALUE_KEY_TAB) ||
                TextUtils.equals(provider_key,VALUE_KEY_TAB2)){
            try {
                // The two keys answer after different delays: 100 ms for VALUE_KEY_TAB and 200 ms
                // for VALUE_KEY_TAB2.
                Thread.sleep(TextUtils.equals(provider_key,VALUE_KEY_TAB)?100:200);
                // If option is null or not a Map, the cast or the get below throws, and the catch
                // turns that into an err result carrying the exception message.
                Map<String,String> paramsMap = (Map<String, String>) option;
                String id = paramsMap.get("search_keyword");
                String style = paramsMap.get("search_style");
                // Example: search_keyword "42" gives success with a TestTabFragment, title "测试"
                // for the first key or "test" for the second, and count 5. "abc" or a missing
                // keyword gives err with msg "empty".
                if(isNumber(id)){
                    result.put("code","success");
                    result.put("result_value", TestTabFragment.newInstance(id,style));
                    result.put("title",TextUtils.equals(provider_key,VALUE_KEY_TAB)?"测试":"test");
                    result.put("count",5);
                }else{
                    result.put("code",CODE_ERR);
                    result.put("msg","empty");
                }

            } catch (Throwable e) {
                e.printStackTrace();
                result.put("code",CODE_ERR);
                result.put("msg",e.getMessage());
            }
        }else{
            result.put("code",CODE_ERR);
            result.put("msg","unsupported");
        }
        return result;
    }

    /**
     * Uses Integer.parseInt, so null, "12a" and text beyond the int range such as "3000000000" all
     * return false after the stack trace is printed.
     */
    private boolean isNumber(String number){
        try{
            Integer.parseInt(number);
            return true;
        }catch (Throwable t){
            t.printStackTrace();
        }
        return false;
    }
}
