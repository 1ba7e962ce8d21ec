/*
 * Exposes data-provider operations to JavaScript as the "hb.test" module. It can register
 * key-value, cache-backed list and SQLite-backed list providers in the app factory's data center,
 * and it can write key-value entries. Each synchronous JS method validates its JSON input and
 * returns the JSON of a standard JsSdkError on bad input or on a caught exception; otherwise it
 * returns a success message or, in createDb, a path. The data center is fetched in
 * setConstructParam, so a call made before that reports an error. Registering a name that already
 * exists leaves the existing provider in place and still reports success.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.LocalStorageBeanOrmDao;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DataProviderUtils;
import com.nd.smartcan.appfactory.dataProvider.DefaultCacheDaoListDataProvider;
import com.nd.smartcan.appfactory.dataProvider.DefaultDbListDataProvider;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataProviderTest implements IJsInstance
{

    /**
     * 模块名
     */
    public static final String MODULE_NAME = "hb.test";
    private static final String TAG = DataProviderTest.class.getSimpleName();
    /**
     * JSON field names read from the JS parameters. TABLE_NAME and DB_PATH serve
     * addDbListProvider, while CACHEURL and EXPIRETIME serve addCacheDaoListProvider.
     */
    private static final String PROVIDERNAME = "providerName";
    private static final String KEY = "key";
    private static final String VALUE = "value";
    private static final String DATA = "data";
    private static final String FILTERS = "filters";
    private static final String CACHEURL = "url";
    private static final String TABLE_NAME="tablename";
    private static final String DB_PATH="dbpath";
    /**
     * default expire time
     */
    public static final int EXPIRERTIME=600;
    private static final String EXPIRETIME="expireTime";

    /**
     * Stays null until setConstructParam runs, and every JS method checks it first.
     */
    private IDataCenter dataCenter;
    public DataProviderTest()
    {

    }

    @Override
    public void setConstructParam(JSONObject jsonObject)
    {
        // The constructor parameter is ignored. Later calls go back to
        // AppFactory.instance().getDataCenter() rather than using this field, apart from the null
        // checks and the lookup in updateData.
        dataCenter=AppFactory.instance().getDataCenter();
    }

    /**
     * 给provider 添加item,key-value
     *
     * @param context    ：Native调用回调对象
     * @param params     格式： {
     *                   providerName: "pro name"  //
     *                   key :" " //city
     *                   value:""// city data
     *                   }
     * @return 成功返回{true}，失败返回 JsSdkError 错误信息
     */
    @JsMethod(sync = true)
    public String updateData(INativeContext context, JSONObject params)
    {
        // optString returns "" for a missing key, so TextUtils.isEmpty catches absent fields.
        // providerName and key must be non-empty, but value may be empty and is then stored as "".
        // Every validation failure maps to -3.
        String key = null;
        String value = null;
        String proName = null;
        String errorReturn = null;
        boolean isOk = true;
        if (null == dataCenter)
        {
            Logger.e(TAG, "kvDataProvider is null ");
            errorReturn = getJsSdkErrorStr(-3);
            isOk = false;
        } else if (null != params)
        {

            proName = params.optString(PROVIDERNAME);
            key = params.optString(KEY);
            value = params.optString(VALUE);
            if (TextUtils.isEmpty(proName))
            {
                Logger.e(TAG, "key is null");
                errorReturn = getJsSdkErrorStr(-3);
                isOk = false;
            } else if (TextUtils.isEmpty(key))
            {
                Logger.e(TAG, "key is null");
                errorReturn = getJsSdkErrorStr(-3);
                isOk = false;
            }
        } else
        {
            Logger.e(TAG, "param is null");
            errorReturn = getJsSdkErrorStr(-3);
            isOk = false;
        }

        /**
         * 不合法的错误处理
         */
        if (!isOk)
        {
            return errorReturn;
        } else
        {
            try
            {

                // If the name is unknown, getKvProvider yielding null makes upDate throw, and a
                // non-KV provider makes the cast throw. Either exception is caught and becomes -4.
                KvDataProviderBase kvdataProvider = (KvDataProviderBase) dataCenter.getKvProvider(proName);
                kvdataProvider.upDate(key, value);
            } catch (Exception ex)
            {
                Logger.e(TAG, "  update data error " + ex.getMessage());
               return getJsSdkErrorStr(-4);
            }

        }

        return ProtocolUtils.getSuccessMessage(true);
    }




    /**
     * 添加一个KvdataProvider
     *
     * @param context    ：Native调用回调对象
     * @param proinfo{ providerName: '', // provider 名称
     *                   data : {}, // key-value 数据
     *                   filters : [] //}
     * @return 成功返回{true}，失败返回 JsSdkError 错误信息
     */
    @JsMethod(sync = true)
    public String addKVProvider(INativeContext context, JSONObject proinfo)
    {
        // Requires providerName, or it returns -4. data must be a JSON object, since optJSONObject
        // returns null otherwise, or it returns -3. filters is optional.
        JSONObject proData = null;
        JSONArray filterArr = null;
        String errorReturn = null;
        String providerName = null;
        boolean isOk = true;

        if (null == dataCenter)
        {
            Logger.e(TAG, "dataCenter is null，getListProviderNames fail");
            errorReturn = getJsSdkErrorStr(-1);
            isOk = false;
        } else if (null != proinfo)
        {
            providerName = proinfo.optString(PROVIDERNAME);
            proData = proinfo.optJSONObject(DATA);
            filterArr = proinfo.optJSONArray(FILTERS);
            if (TextUtils.isEmpty(providerName))
            {
                Logger.e(TAG, "providerName is empty， KvDataProvider fail");
                errorReturn = getJsSdkErrorStr(-4);
                isOk = false;
            } else if (null == proData)
            {
                Logger.e(TAG, "data is null， add  KvDataProvider fail");
                errorReturn = getJsSdkErrorStr(-3);
                isOk = false;
            }
        } else
        {
            Logger.e(TAG, "param is null");
            errorReturn = getJsSdkErrorStr(-3);
            isOk = false;
        }
        if (!isOk)
        {
            return errorReturn;
        } else
        {
            try
            {

                List<String> filters = null;
                if (null != filterArr)
                {
                    // The JSON array is converted to a List through its string form. It stays null
                    // when filters is absent.
                    filters = JsonUtils.json2list(filterArr.toString());
                }
                HashMap<String, String> datas = DataProviderUtils.Json2Map(proData.toString());
                // When the name is already registered, the supplied data is discarded and success
                // is still returned.
                if (null == AppFactory.instance().getDataCenter().getKvProvider(providerName))
                {
                    KvDataProviderBase newProvider = new DefaultKvDataProviderBase(providerName, filters, datas);
                    AppFactory.instance().getDataCenter().addKvDataProvider(newProvider);
                    return ProtocolUtils.getSuccessMessage(true);
                } else
                {
                    return ProtocolUtils.getSuccessMessage(true);
                }
            } catch (Exception ex)
            {
                Logger.e(TAG, "add  KvDataProvider fail" + ex.getMessage());
                errorReturn = getJsSdkErrorStr(-1);
                return errorReturn;

            }
        }

    }




    /**
     * 添加一个ListDataProvider(缓存的dao省略)
     *
     * @param context 当前页面对应的context
     * @param input   provider 信息：
     *                {
     *                providerName:”“,//provider 名称
     *                url:"",//缓存数据的url
     *                filters:[],
     *                expireTime:""//过期时间
     *                }
     * @return 成功返回{true}，失败返回 JsSdkError 错误信息
     */
    @JsMethod(sync = true)
    public String addCacheDaoListProvider(INativeContext context, JSONObject input)
    {
        // Errors: -1 for no data center, -4 for an empty url, and -3 for missing input or an empty
        // providerName.
        String errorReturn = null;
        String proName = null;
        JSONArray filter = null;
        String url = null;
        int expireTime=EXPIRERTIME;
        boolean isOk = true;

        if (null == dataCenter)
        {
            Logger.e(TAG, "dataCenter is null ");
            errorReturn = getJsSdkErrorStr(-1);
            isOk = false;
        } else if (null != input)
        {
            proName = input.optString(PROVIDERNAME);
            filter = input.optJSONArray(FILTERS);
            url = input.optString(CACHEURL);
            // url is checked first and returns immediately. Input with both url and providerName
            // empty therefore yields -4, not -3.
            if (TextUtils.isEmpty(url))
            {
                Logger.e(TAG, "url is null， add listDataProvider fail");
                return getJsSdkErrorStr(-4);
            }

        // optString also turns a JSON number such as 900 into "900". A non-numeric value like
        // "abc" logs a warning and keeps the default 600.
        String expire=input.optString(EXPIRETIME);
            if (!TextUtils.isEmpty(expire))
            {
                try
                {
                    expireTime=Integer.valueOf(input.optString(EXPIRETIME));
                }catch (NumberFormatException e)
                {
                    Logger.w(TAG,"the expireTime: "+input.optString(EXPIRETIME)+" is unformat,set defualt value "+EXPIRERTIME+" ");
                }
            }

            if (TextUtils.isEmpty(proName))
            {
                Logger.e(TAG, "providerName 为空， KvDataProvider fail");
                errorReturn = getJsSdkErrorStr(-3);
                isOk = false;
            }
        } else
        {
            Logger.e(TAG, "param is null");
            errorReturn = getJsSdkErrorStr(-3);
            isOk = false;
        }

        if (!isOk)
        {
            return errorReturn;
        } else
        {
            try
            {
                List<String> filters = null;
                if (null != filter)
                {
                    filters = JsonUtils.json2list(filter.toString());
                }
                // Clamps the expire time to at least EXPIRERTIME: 300 becomes 600, while 1200
                // stays 1200.
                int correctExpireTime=expireTime<EXPIRERTIME?EXPIRERTIME:expireTime;
                // The provider is built before the existence check and is simply dropped when the
                // name is already taken.
                DefaultCacheDaoListDataProvider dataProvider = new DefaultCacheDaoListDataProvider(proName, filters, url,correctExpireTime);
                if (null == AppFactory.instance().getDataCenter().getListProvider(proName))
                {
                    AppFactory.instance().getDataCenter().addListDataProvider(dataProvider);
                    return ProtocolUtils.getSuccessMessage(true);
                } else
                {
                    return ProtocolUtils.getSuccessMessage(true);
                }
            } catch (Exception ex)
            {
                Logger.e(TAG, "add  KvDataProvider fail" + ex.getMessage());
                errorReturn = getJsSdkErrorStr(-1);
                return errorReturn;

            }
        }

    }



    /**
     * 添加一个ListDbDataProvider
     *
     * @param context 当前页面对应的context
     * @param input   provider 信息：
     *                {
     *                providerName:”“,//provider 名称
     *                tablename:"",//表名
     *                dbpath:"",//数据库路径
     *                filters:[]
     *                }
     * @return 成功返回{true}，失败返回 JsSdkError 错误信息
     */
    @JsMethod(sync = true)
    public String addDbListProvider(INativeContext context, JSONObject input)
    {
        // Returns on the first failure. It gives -1 for no data center, -3 for null input, and -4
        // for an empty name, table or path or for a path outside the app data directory.
        String errorReturn = null;
        String proName = null;
        JSONArray filter = null;
        String table_name;
        String db_path;
        if (null == dataCenter)
        {
            Logger.e(TAG, "dataCenter is null，getListProviderNames fail");
            errorReturn = getJsSdkErrorStr(-1);
            return errorReturn;
        } else if (null != input)
        {
            proName = input.optString(PROVIDERNAME);
            table_name = input.optString(TABLE_NAME);
            db_path = input.optString(DB_PATH);
            filter = input.optJSONArray(FILTERS);
            if (TextUtils.isEmpty(proName))
            {
                Logger.e(TAG, "providerName is null， add listDbDataProvider fail");
                errorReturn = getJsSdkErrorStr(-4);
                return errorReturn;
            }
            if (TextUtils.isEmpty(table_name))
            {
                Logger.e(TAG, "table_name is null， add listDbDataProvider fail");
                errorReturn = getJsSdkErrorStr(-4);
                return errorReturn;
            }
            if (TextUtils.isEmpty(db_path))
            {
                Logger.e(TAG, "db_path is null， add listDbDataProvider fail");
                errorReturn = getJsSdkErrorStr(-4);
                return errorReturn;
            }
        } else
        {
            Logger.e(TAG, "param is null");
            errorReturn = getJsSdkErrorStr(-3);
            return errorReturn;
        }
        SQLiteDatabase db = null;
        try
        {
            List<String> filters = null;
            if(null!=filter)
            {
                filters = JsonUtils.json2list(filter.toString());
            }
            // The path must resolve, after canonicalization, inside the app's data directory. This
            // check runs before the database is opened, so a path such as "dataDir/../x.db" is
            // rejected.
            if (null == context || null == context.getContext()
                    || !isInsideAppDataDir(context.getContext(), db_path))
            {
                Logger.e(TAG, "db_path is outside the app data dir， add listDbDataProvider fail");
                errorReturn = getJsSdkErrorStr(-4);
                return errorReturn;
            }
            // The database is opened, and created if absent, only for a new provider name. An
            // existing name returns success without touching the file.
            if (null == AppFactory.instance().getDataCenter().getListProvider(proName))
            {
                db = SQLiteDatabase.openOrCreateDatabase(db_path, null);
                DefaultDbListDataProvider dataProvider = new DefaultDbListDataProvider(proName, filters, db, table_name);
                AppFactory.instance().getDataCenter().addListDataProvider(dataProvider);
                return ProtocolUtils.getSuccessMessage(true);
            } else
            {
                return ProtocolUtils.getSuccessMessage(true);
            }
        } catch (Exception ex)
        {
            Logger.e(TAG, "add  ListDbDataProvider fail" + ex.getMessage());
            // Closes a database opened before the failure, for example when the provider
            // constructor or registration throws, so the handle does not stay open.
            if (null != db)
            {
                db.close();
            }
            errorReturn = getJsSdkErrorStr(-1);
            return errorReturn;

        }

    }

    /**
     * On success it returns the raw database path string, not a success message. A null context or
     * data center yields -1.
     */
    @JsMethod(sync = true)
    public String createDb(INativeContext context,JSONObject js)
    {
        String dbPath=null;
        String errorReturn=null;
        if(null==context)
        {
            Logger.e(TAG, "INativeContext is null， removeObserver fail");
            errorReturn = getJsSdkErrorStr(-1);
            return errorReturn;
        }else if(null==dataCenter)
        {
            Logger.e(TAG,"dataCenter is null，getListProviderNames fail");
            errorReturn = getJsSdkErrorStr(-1);
            return errorReturn;
        }
        // The ORM must be initialized with the page's Android context before getOrmDatabaseHelper
        // is used below.
        OrmHandler.initialize(context.getContext());
        new LocalStorageBeanOrmDao();
        // getWritableDatabase opens, creating if needed, the ORM database, and its file path is
        // what the method returns.
        dbPath = OrmHandler.getOrmDatabaseHelper().getWritableDatabase().getPath();
        if(TextUtils.isEmpty(dbPath))
        {
            Logger.e(TAG,"path is null，create db fail");
            errorReturn = getJsSdkErrorStr(-1);
            return errorReturn;
        }
        return dbPath;
    }
    /**
     * 获取jsSDK错误码
     *
     * @param errCode 错误码
     */
    private String getJsSdkErrorStr(int errCode)
    {
        // Builds the standard error for the code, tagged with MODULE_NAME, and returns its string
        // form.
        return JsSdkError.getStdErrMsg(errCode, MODULE_NAME).toString();
    }

    /**
     * Walks from the canonical path up through each parent to the root, comparing each against the
     * canonical dataDir. For example, dataDir/databases/a.db reaches dataDir and returns true,
     * while a path on external storage reaches null and returns false. dataDir itself counts as
     * inside, and an IOException during canonicalization returns false.
     */
    private static boolean isInsideAppDataDir(Context appContext, String path)
    {
        try
        {
            File base = new File(appContext.getApplicationInfo().dataDir).getCanonicalFile();
            for (File f = new File(path).getCanonicalFile(); f != null; f = f.getParentFile())
            {
                if (f.equals(base))
                {
                    return true;
                }
            }
            return false;
        } catch (IOException e)
        {
            return false;
        }
    }

}
