/*
 * Exposes a key-value store to JavaScript, backed by LocalStorageBean rows read and written
 * through LocalStorageBeanOrmDao. setValue takes an optional "_ttl" out of the argument object and
 * converts it to milliseconds with formatTtlToMilliseconds. It then builds one bean per remaining
 * key, all stamped with the same boot-clock and wall-clock times, and checkAndInsert replaces any
 * existing rows for those keys. getValue reads one key through queryKey, which checks expiry and
 * deletes an expired row as it reads it. Writes answer with {"msg","result"}, and reads answer
 * with {"value"}, where "" covers missing, expired and unreadable keys alike.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.os.SystemClock;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.LocalStorageBean;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.LocalStorageBeanOrmDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
本地化 存储模块
 */
public class JsLocalStorageInterface implements IJsModule {
    public static final String TAG = "JsLocalStorageInterface";
    //没有设置ttl值
    public static final int PERMANENT = -1;
    //ttl格式不符合规范
    public static final int NOT_FORMAT = -100;
    private static final String TTL = "_ttl";
    //正则表达式匹配ttl格式
    private static final String REGEX0="^[1-9][0-9]*|0$";
    /**
     * Accepts a number followed by exactly one unit character. The class also admits '|', which
     * passes here but falls to the switch default and yields NOT_FORMAT.
     */
    private static final String REGEX1="^([1-9][0-9]*|0)[s|m|h|d|M]{1}$";
    private static final String MODULE_NAME = "sdp.localstorage";

    /* 1，参数是一个JSON，每次存储都需要判断是否有_ttl，_ttl格式不符合规范时直接返回失败
       2，JSONObject中的每一个key，如果在数据库中已存在，就先删除数据库中的这个字段，再重新插入，
          完成后给一个成功的message
    */
    @JsMethod
    public JSONObject setValue(INativeContext nativeContext, JSONObject param) {
        // One result object serves every exit path, and jsonReturn fills in "msg" and "result".
        JSONObject mResultJson = new JSONObject();
        // An object holding only "_ttl" passes this check. It has no keys left after the removal
        // below, so it fails later with "Params is null".
        if (param == null || param.length() == 0) {
            return jsonReturn(mResultJson, "invalid params", nativeContext, false);
        }
        String value = null;
        String _ttl = null;
        try {
            // get throws JSONException when "_ttl" is absent, so _ttl stays null and
            // formatTtlToMilliseconds returns PERMANENT. toString lets a JSON number 30 and the
            // string "30" be treated alike.
            _ttl = param.get(TTL).toString();
            //取出后删除_ttl，避免被当作普通key存储
            param.remove(TTL);
        } catch (JSONException e) {
            Logger.w(TAG, "获取不到 _ttl 值 " + e.getMessage());
        }
        // For example, "5m" gives 5 * 60 * 1000 = 300000 ms, and "abc" gives NOT_FORMAT, so
        // nothing is written.
        long ttl = formatTtlToMilliseconds(_ttl);
        if (ttl == NOT_FORMAT) {
            Logger.e(TAG, "传入的参数 _ttl 不符合规范");
            return jsonReturn(mResultJson, "SetValue Fail: _ttl not format", nativeContext, false);
        }

        // Both clocks are read once, so every key in this call shares the same timestamps.
        // queryKey measures age on the boot clock and uses wall time once the boot clock reads
        // lower than the stored value.
        long elapsedTime = SystemClock.elapsedRealtime();
        long currentTime = System.currentTimeMillis();
        List<LocalStorageBean> localStorageBeans = new ArrayList<>();
        Iterator<String> it = param.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                Logger.w(TAG, "传入的key为空");
                return jsonReturn(mResultJson, "SetValue Fail: Cannot find $key", nativeContext, false);
            }
            try {
                // A JSON null is stored as the string "null", and nested objects or arrays are
                // stored as their JSON text.
                value = param.get(key).toString();
            } catch (JSONException e) {
                Logger.w(TAG, "获取不到key对应的value值 " + e.getMessage());
            }
            LocalStorageBean localStorageBean=new LocalStorageBean();
            localStorageBean.setKey(key);
            localStorageBean.setValue(value);
            localStorageBean.setTtl(ttl);
            localStorageBean.setBootTime(elapsedTime);
            localStorageBean.setSystemTime(currentTime);
            localStorageBeans.add(localStorageBean);
        }
        try {
            if (localStorageBeans.isEmpty()) {
                return jsonReturn(mResultJson, "SetValue Fail: Params is null", nativeContext, false);
            } else {
                // Keys are replaced one at a time, so if an SQLException is thrown, the keys
                // handled before it have already been rewritten.
                checkAndInsert(nativeContext, localStorageBeans);
            }
        } catch (SQLException e) {
            Logger.w(TAG, "消息插入数据库异常 : " + e.getMessage());
            return jsonReturn(mResultJson, "SetValue Fail: " + e.getMessage(), nativeContext, false);
        }
        Logger.i(TAG, "setValue 数据库保存成功!");
        // Success carries an empty "msg" string.
        return jsonReturn(mResultJson, nativeContext, true);
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }


    /**
     * For each bean, finds every row whose "key" column equals the bean's key, deletes them by id,
     * and then inserts the bean. A key written here is therefore left with only the new row.
     */
    private void checkAndInsert(INativeContext nativeContext, List<LocalStorageBean> localStorageBeans) throws SQLException {
        LocalStorageBeanOrmDao ormDao=new LocalStorageBeanOrmDao();
        for(LocalStorageBean bean:localStorageBeans) {
            String key = bean.getKey();
            List<LocalStorageBean> queryList=ormDao.query("key",key);
            List<Integer> ids=new ArrayList<>();
            for(LocalStorageBean queryBean:queryList){
                ids.add(queryBean.getId());
            }
            //当前key如果已存在，先删除数据库的数据，再重新插入新的数据
            if(!ids.isEmpty()){
                ormDao.deletes(ids);
            }
            ormDao.insert(bean);
        }
    }

    /**
     * Converts a ttl string to milliseconds. Null or blank gives PERMANENT, a bare number means
     * seconds, and a suffix scales by s, m, h, d, or M (30 days). For example, "2d" gives
     * 2*24*60*60 = 172800 s, which becomes 172800000 ms. "0" gives 0, which queryKey treats as
     * expired once any boot time has passed.
     */
    public long formatTtlToMilliseconds(String ttl) {
        if (ttl == null || ttl.trim().length() == 0 ) {
            return PERMANENT;
        } else if (ttl.matches(REGEX0)) {
            // The substring covers the whole string, so the digits are parsed as is.
            return Long.parseLong(ttl.substring(0, ttl.length())) * 1000;
        } else if (ttl.matches(REGEX1)) {
            long ttlValue = Long.parseLong(ttl.substring(0, ttl.length() - 1));
            char type = ttl.toCharArray()[ttl.length() - 1];
            switch (type) {
                case 's':
                    break;
                case 'm':
                    ttlValue = ttlValue * 60;
                    break;
                case 'h':
                    ttlValue = ttlValue * 60;
                    ttlValue *= 60;
                    break;
                case 'd':
                    ttlValue *= 24;
                    ttlValue *= 60;
                    ttlValue *= 60;
                    break;
                case 'M':
                    ttlValue *= 30;
                    ttlValue *= 24;
                    ttlValue *= 60;
                    ttlValue *= 60;
                    break;
                // Reached only by the '|' character that REGEX1's class admits.
                default:
                    return NOT_FORMAT;
            }
            return ttlValue * 1000;
        } else {
            return NOT_FORMAT;
        }
    }

    /**
     * The nativeContext argument is not read. On a JSONException this returns null, and callers
     * hand that straight back to JavaScript.
     */
    private JSONObject jsonReturn(JSONObject jsonObject, String msg, INativeContext nativeContext, boolean flag) {
        try {
            jsonObject.put("msg", msg);
            if (flag) {
                jsonObject.put("result", true);
            } else {
                jsonObject.put("result", false);
            }
            return jsonObject;
        } catch (JSONException e) {
            Logger.e(TAG, "jsonObject put出错" + e.getMessage());
            return null;
        }
    }

    private JSONObject jsonReturn(JSONObject jsonObject, INativeContext nativeContext, boolean flag) {
        return jsonReturn(jsonObject, "", nativeContext, flag);
    }

    @JsMethod
    public JSONObject getValue(INativeContext nativeContext, JSONObject param) {
        String key = null;
        String value = null;
        try {
            key = param == null ? null : param.get("key").toString();
        } catch (JSONException e) {
            Logger.w(TAG, "获取不到 key 值 " + e.getMessage());
        }
        value = queryKey(nativeContext, key);
        JSONObject results = new JSONObject();
        if (value == null) {
            try {
                results.put("value", "");
            } catch (JSONException e) {
                Logger.e(TAG, "jsonObject put出错" + e.getMessage());
                return null;
            }
        } else {
            try {
                results.put("value", value);
            } catch (JSONException e) {
                Logger.e(TAG, "jsonObject put出错" + e.getMessage());
                return null;
            }
        }
        return results;
    }


    /*
       1，判断数据库是否有这一条边，如果有，返回key对应的值，如果没有，则返回null
       2，查询到数据后，如果字段设置了有效期，则使用elapsedRealtime函数判断该字段是否在有效期内：
           1）如果操作系统重启了，则通过比较系统时间和数据库时间的差值判断字段是否有效，进而删除或者返回相应的值
           2）如果操作系统没有重启，则通过判断当前无故障运行时间与存入时的时间差额与TTL的大小关系，进行删除或者返回指定值
           */
    private String queryKey(INativeContext nativeContext, String key) {
        if (key == null){
            Logger.w(TAG, "queryKey key is null");
            return null;
        }
        LocalStorageBeanOrmDao ormDao=new LocalStorageBeanOrmDao();
        List<LocalStorageBean> localStorageBeans=ormDao.query("key",key);
        if(localStorageBeans==null|| localStorageBeans.size()==0) {
            Logger.w(TAG, "queryKey ormDao.query is null");
            return null;
        }

        // Only the first row is examined, because every branch returns on the first pass.
        for(LocalStorageBean bean:localStorageBeans){
            if(bean==null) {
                return null;
            }else {
                long ttl=bean.getTtl();
                long elapsedTime=SystemClock.elapsedRealtime();
                long systemTime=System.currentTimeMillis();
                // PERMANENT rows never expire and skip both clock checks.
                if (ttl== PERMANENT) {
                    return bean.getValue();
                } else if(elapsedTime-bean.getBootTime()>ttl) {
                    ormDao.delete(bean.getId());
                    return null;
                } else if(elapsedTime-bean.getBootTime()<0) {
                    if(systemTime-bean.getSystemTime()>ttl) {
                        ormDao.delete(bean.getId());
                        return null;
                    }
                    Logger.i(TAG,"systemTime ok!");
                    return bean.getValue();
                }
                else {
                    Logger.i(TAG,"bootTime ok!");
                    return bean.getValue();
                }
            }
        }
    return null;
    }
}
