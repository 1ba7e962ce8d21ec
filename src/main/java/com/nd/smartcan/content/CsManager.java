package com.nd.smartcan.content;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollectionHandler;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.dao.UserAvatarDao;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.dao.GetDownHostDao;
import com.nd.smartcan.content.model.DataHosts;
import com.nd.smartcan.content.model.DownloadHost;
import com.nd.smartcan.content.model.Host;
import com.nd.smartcan.content.utils.RangeDownUrlBuild;
import com.nd.smartcan.content.utils.StaticDownUrlBuild;
import com.nd.smartcan.content.utils.Utils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.datalayer.interfaces.IActionInterface;
import com.nd.smartcan.datalayer.tools.WorkerThread;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.NetWorkMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容服务管理类
 */
public final class CsManager {
    //=====================对外文件存储类型


    /**
     * 对外服务的内容服务缩略类型
     */
    public enum CS_FILE_TYPE {
        JPG("jpg"),
        PNG("png"),
        BMP("bmp"),
        JPEG("jpeg"),
        GIF("gif");

        private String mtype;

        CS_FILE_TYPE(String type) {
            mtype = type;
        }

        @Override
        public String toString() {
            // The lower-case text is what goes into the ext parameter.
            return mtype;
        }
    }

    /**
     * 对外开放的内容服务尺寸类型
     */
    public enum CS_FILE_SIZE {
        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960);

        private int mSize;

        CS_FILE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }

        @Override
        public String toString() {

            // This returns the number as text, so SIZE_120 gives "120", the value placed into the
            // size parameter.
            return mSize + "";
        }
    }

    /**
     * 内容服务的环境地址
     */
    public enum CS_SDK_URL {

        /**
         * @deprecated 谨慎使用内部开发用的地址
         */
        @Deprecated DEV("https://beta-content.example"),
        /**
         * @deprecated 谨慎使用内部测试用的地址
         */
        @Deprecated TEST("https://beta-content.example"),
        /**
         * @deprecated 谨慎使用内部联调用的地址
         */
        @Deprecated INTEGRATION("https://beta-content.example"),
        /**
         * @deprecated 谨慎使用内部联调用的地址
         */
        @Deprecated PRESSUER_TEST("https://beta-content.example"),
        /**
         * 对外开放的预生产环境地址
         */
        PRE_FORMAL("https://beta-content.example"),

        /**
         * 对外开放的正式环境地址
         */
        FORMAL("https://content.example"),

        /**
         * 带CDN的正式环境下载地址
         */
        FORMAL_HAVE_CDN_FOR_DOWN("https://cdn-content.example"),

        /**
         * AWS环境
         */
        AWS("https://aws-content.example"),

        /**
         * 合作方环境地址
         */
        PARTY_HOME("https://partner-content.example"),

        /**
         * 内容服务的开源CS开发环境地址
         */
        CS_DEV("https://beta-content.example"),

        /**
         * 内容服务的开源CS测试环境地址
         */
        CS_DEBUG("https://beta-content.example");

        private String mUrl;

        CS_SDK_URL(String url) {
            mUrl = url;
        }

        @Override
        public String toString() {
            // setContentBaseUrl compares this string. Several constants share one address, so they
            // cannot be told apart by it.
            return mUrl;
        }
    }


    //========================静态字段=================================
    /**
     * 内容信息主机地址
     */
    private static DataHosts mDataHosts;
    private static final String TAG = "CsManager";

    /**
     * 内容服务接口版本号
     */
    private static final String CS_HOST_VERSION = "v0.1";

    /**
     * SSL 定义上传获得返回的SSL内容地址
     */
    private static DataHosts sslDataHosts;

    /**
     * 保存在bind里面的内容中心上传基本地址Key
     */
    public static final String CONTENT_UPLOAD_BASEURL_KEY = "ContentUploadBaseUrl";

    /**
     * 保存在bind里面的内容中心下载基本地址Key
     */
    public static final String CONTENT_DOWN_BASEURL_KEY = "ContentDownBaseUrl";

    /**
     * 保存在Bind里面的内容服务基本地址
     */
    public static final String CONTENT_BASEURL_KEY = "ContentBaseUrl";

    /**
     * SSL 下载的基本地址Key
     */
    public static final String CONTENT_DOWN_SSLURL_KEY = "ContentDownSSLUrl";

    /**
     * SSL 上传基本地址Key
     */
    public static final String CONTENT_UPLOAD_SSLURL_KEY = "ContentUploadSSLUrl";


    /**
     * 判断是否是SSL
     */
    private static boolean isSSL;


    /**
     *  获取SSL上传信息实体
     */
    public static DataHosts getSslDataHosts() {
        return sslDataHosts;
    }

    public static void setSslDataHosts(DataHosts dataHosts) {
        CsManager.sslDataHosts = dataHosts;
    }

    /**
     * 获取公共或者私有的下载地址
     *
     * @param isPrivate isPrivate 是否是私有  true 代表内网地址 false 代表外网地址
     */
    public static List<String> getDownloadHost(boolean isPrivate) {
        // This stays null until a host lookup in dealNetChange has succeeded, so callers must
        // handle a null list.
        if (mDataHosts == null || mDataHosts.getDownload() == null) {
            return null;
        }

        //私有
        if (isPrivate) {
            return mDataHosts.getDownload().getPrivate();
        }
        //公共
        else {
            return mDataHosts.getDownload().getPublic();
        }
    }

    /**
     * 获取下载SSL 模式的内容
     */
    public static List<String> getDownloadSSLHost(boolean isPrivate) {
        // This stays null until the lookup has returned SSL hosts.
        if (sslDataHosts == null || sslDataHosts.getDownload() == null) {
            return null;
        }

        //私有
        if (isPrivate) {
            return sslDataHosts.getDownload().getPrivate();
        }
        //公共
        else {
            return sslDataHosts.getDownload().getPublic();
        }
    }


//=====================静态字段============================//

    /**
     * 内容服务的第一级的下载服务地址.
     */
    private static String FIRST_CONTENT_DOWNLOAD_URL = CS_SDK_URL.FORMAL_HAVE_CDN_FOR_DOWN.toString();

    /**
     * 内容服务的第一级的服务地址 ，接口请求几乎用到了.
     */
    private static String FIRST_CONTENT_BASE_URL = CS_SDK_URL.FORMAL.toString();

    /**
     * 当前选择的内容服务环境地址.
     */
    private static String REAL_CS_PRE_HOST = CS_SDK_URL.PRE_FORMAL.toString();

    /**
     * 监听网络变化
     */
    private static NetWorkMonitor.INetWorkStatusChangeListener listener;


    /**
     * 初始化
     */
    public static void initialize() {

    }

    /**
     * 端的初始化方法
     */
    public static void initializeByAsyn() {

        // The guard registers the listener only once; onDestroy clears it so a later call
        // registers again. The direct call with true binds the base URLs before any network change
        // arrives. Everything after this block runs on every call.
        if (listener == null) {
            //第一次进入先调用一次
            dealNetChange(true);

            listener = new NetWorkMonitor.INetWorkStatusChangeListener() {
                @Override
                public void onNetWorkChange(boolean isAvailable) {
                    try {
                        LogHandler.w(TAG, "触发网络变化 当前网络是" + isAvailable);
                        // Exceptions are logged here so that a failure in handling one network
                        // change does not leave the callback.
                        dealNetChange(isAvailable);
                    } catch (Exception e) {
                        Logger.w(TAG, "网络变化处理异常 " + e.getMessage());
                    }
                }
            };

            NetWorkMonitor.instance().registerNetWorkStatusChangeInform(listener);
        }

        //注册云录检测模块
        DataCollectionHandler.setEventSave(TAG, new EventSaveImpl());

        //开启云录上传线程
        WorkerThread thread = WorkerThread.workerWithName("datacollection");
        // Each run uploads the log trace and performance trace data through Utils; the no-argument
        // doAction does nothing.
        thread.setJobEntry(new IActionInterface() {

            @Override
            public Object doAction(Map<String, Object> parm) {
                Log.d(TAG, "doAction : upload trace data");
                Utils.uploadCsLogTraceData();
                Utils.uploadPerformanceTraceData();
                return null;
            }

            @Override
            public Object doAction() {
                return null;
            }
        });
        thread.setDefaultParam(new HashMap<String, Object>());
        thread.setNeedNetwork(true);
        thread.setSdCard(true);
        thread.setTimeInterval(30 * 60);
        thread.startThread();
    }


    //私有构造函数
    private CsManager() {
    }

    /**
     * 处理网络变化
     *
     * @param isNetWorkAvaliable 当前网络是否可用
     */
    private static void dealNetChange(boolean isNetWorkAvaliable) {
        // When the network is up, the host list is fetched on the network executor, so the bound
        // keys keep their old values until that task finishes. When it is down, the defaults are
        // bound at once on the calling thread.
        if (isNetWorkAvaliable) {
            LogHandler.i(TAG, "网络状态变化，状态可用：" + isNetWorkAvaliable);
            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //获取静态HOST_URL
                        Host host = new GetDownHostDao().getHost();//内容中心host地址列表
                        if (null != host && null != host.getData()) {
                            //API地址，Upload地址，Download地址
                            if (null != host.getData().getHosts()) {
                                // Only the first entry of each list is bound to a key. The full
                                // lists stay in mDataHosts for getDownloadHost and getRealPreHost.
                                // The download key takes the first private address, never a public
                                // one.
                                mDataHosts = host.getData().getHosts();
                                List<String> apiList = mDataHosts.getApi();
                                if (null != apiList && !apiList.isEmpty()) {
                                    GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(apiList.get(0)));
                                }
                                List<String> uploadList = mDataHosts.getUpload();
                                if (!uploadList.isEmpty()) {
                                    GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_BASEURL_KEY, toPreHost(uploadList.get(0)));
                                }

                                DownloadHost downloadHost = mDataHosts.getDownload();
                                if (null != downloadHost && null != downloadHost.getPrivate() && !downloadHost.getPrivate().isEmpty()) {
                                    GlobalHttpConfig.bindArgument(CONTENT_DOWN_BASEURL_KEY, toPreHost(downloadHost.getPrivate().get(0)));
                                }
                            }
                            if (null != host.getData().getSslHosts()) {
                                sslDataHosts = host.getData().getSslHosts();
                                //SSLDownloadHost
                                DownloadHost sslDownBaseUrl = sslDataHosts.getDownload();
                                if (null != sslDownBaseUrl && null != sslDownBaseUrl.getPrivate() && !sslDownBaseUrl.getPrivate().isEmpty()) {
                                    GlobalHttpConfig.bindArgument(CONTENT_DOWN_SSLURL_KEY, toPreSSLHost(sslDownBaseUrl.getPrivate().get(0)));
                                }
                                //SSL 上传地址
                                if (sslDataHosts.getUpload() != null && !sslDataHosts.getUpload().isEmpty() && sslDataHosts.getUpload().get(0) != null) {
                                    GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_SSLURL_KEY, toPreSSLHost(sslDataHosts.getUpload().get(0)));
                                }
                            }

                        } else {
                            // This branch is reached when the lookup returns no host or no data.
                            // The defaults are bound with the same https rewrite as in the other
                            // fallbacks.
                            LogHandler.e(TAG, " 内容服务HOST获取异常，绑定默认地址");
                            //如果获取的HOST为空,+v0.1
                            GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 基本地址
                            GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 上传
                            GlobalHttpConfig.bindArgument(CONTENT_DOWN_BASEURL_KEY, toPreHost(FIRST_CONTENT_DOWNLOAD_URL));//NORMAL 下载
                            //SSL 模式下的链接
                            FIRST_CONTENT_DOWNLOAD_URL = FIRST_CONTENT_DOWNLOAD_URL.replace("http://", "https://");
                            GlobalHttpConfig.bindArgument(CONTENT_DOWN_SSLURL_KEY,toPreSSLHost(FIRST_CONTENT_DOWNLOAD_URL));//SSL 下载
                            FIRST_CONTENT_BASE_URL = FIRST_CONTENT_BASE_URL.replace("http://", "https://");
                            GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_SSLURL_KEY, toPreSSLHost(FIRST_CONTENT_BASE_URL));//SSL 上传
                        }
                    } catch (Exception e) {
                        LogHandler.e(TAG, "initialize() 注册网络监听变化 exception" + e.toString());
                        //异常时候也要+v0.1
                        GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 基本地址
                        GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 上传
                        GlobalHttpConfig.bindArgument(CONTENT_DOWN_BASEURL_KEY, toPreHost(FIRST_CONTENT_DOWNLOAD_URL));//NORMAL 下载
                        //SSL 模式下的链接
                        FIRST_CONTENT_DOWNLOAD_URL = FIRST_CONTENT_DOWNLOAD_URL.replace("http://", "https://");
                        GlobalHttpConfig.bindArgument(CONTENT_DOWN_SSLURL_KEY,toPreSSLHost(FIRST_CONTENT_DOWNLOAD_URL));//SSL 下载
                        FIRST_CONTENT_BASE_URL = FIRST_CONTENT_BASE_URL.replace("http://", "https://");
                        GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_SSLURL_KEY, toPreSSLHost(FIRST_CONTENT_BASE_URL));//SSL 上传
                    }
                }
            });
        } else {
            //如果网络不可用,+v0.1
            GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 基本地址
            GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_BASEURL_KEY, toPreHost(FIRST_CONTENT_BASE_URL));//NORMAL 上传
            GlobalHttpConfig.bindArgument(CONTENT_DOWN_BASEURL_KEY, toPreHost(FIRST_CONTENT_DOWNLOAD_URL));//NORMAL 下载
            //SSL 模式下的链接
            FIRST_CONTENT_DOWNLOAD_URL = FIRST_CONTENT_DOWNLOAD_URL.replace("http://", "https://");
            GlobalHttpConfig.bindArgument(CONTENT_DOWN_SSLURL_KEY,toPreSSLHost(FIRST_CONTENT_DOWNLOAD_URL));//SSL 下载
            FIRST_CONTENT_BASE_URL = FIRST_CONTENT_BASE_URL.replace("http://", "https://");
            GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_SSLURL_KEY, toPreSSLHost(FIRST_CONTENT_BASE_URL));//SSL 上传
        }
    }


    /**
     * 模块释放后调用
     */
    public static void onDestroy() {
        if (listener != null) {
            // After this, initializeByAsyn registers a new listener and calls dealNetChange(true)
            // again.
            NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(listener);
            listener = null;
        }
    }




    /**
     * 获取稳定可靠的内容服务器下载地址(主地址)
     * <p>
     * 这个是分层服务
     *
     * @return String 内容服务器下载地址，如
     * {host}/v0.1/，未配置时使用默认的CDN下载地址
     */
    public static String getCsDownPreHost() {
        String host = null;
        Object obj = GlobalHttpConfig.getArgument(CONTENT_DOWN_BASEURL_KEY);
        if (obj != null && !TextUtils.isEmpty(obj.toString())) {
            host = obj.toString();
            if (!host.contains(CS_HOST_VERSION)) {
                if (host.endsWith("/")) {
                    host = host + CS_HOST_VERSION + "/";
                } else {
                    host = host + "/" + CS_HOST_VERSION + "/";
                }
            }
        } else {
            // This is used when no download address has been bound yet, for example before
            // dealNetChange or a setter has run.
            StringBuilder builder = new StringBuilder(CS_SDK_URL.FORMAL_HAVE_CDN_FOR_DOWN.toString());
            builder.append("/");
            builder.append(CS_HOST_VERSION);
            builder.append("/");
            host = builder.toString();
        }

        if (!host.startsWith("http")) {
            StringBuilder builder = new StringBuilder();
            builder.append("http://");
            builder.append(host);
            host = builder.toString();
        }

        if (!host.endsWith("/")) {
            host = host + "/";
        }
        if(isSSL){
            host= host.replace("http://","https://");
        }
        return host;
    }

    /**
     * 获取真实地址使用的内容服务器地址
     * <p>
     * 优先使用获取到的API地址列表中的最后一个，否则使用下载地址
     *
     * @return String 内容服务器地址，如
     * {host}/v0.1/，未配置时使用默认的CDN下载地址
     */
    public static String getRealPreHost() {
        String host = null;
        Object obj = GlobalHttpConfig.getArgument(CONTENT_DOWN_BASEURL_KEY);
        if (mDataHosts != null) {
            List<String> apiList = mDataHosts.getApi();
            if (apiList != null && !apiList.isEmpty()) {
                // This leaves obj holding the last API address, whereas dealNetChange binds the
                // first one under CONTENT_BASEURL_KEY. The download key read above is kept only
                // when mDataHosts is null or its API list is null or empty.
                for (String url : apiList) {
                    obj = url;
                }
            }

        }
        if (obj != null && !TextUtils.isEmpty(obj.toString())) {
            host = obj.toString();
            if (!host.contains(CS_HOST_VERSION)) {
                if (host.endsWith("/")) {
                    host = host + CS_HOST_VERSION + "/";
                } else {
                    host = host + "/" + CS_HOST_VERSION + "/";
                }
            }
        } else {
            StringBuilder builder = new StringBuilder(CS_SDK_URL.FORMAL_HAVE_CDN_FOR_DOWN.toString());
            builder.append("/");
            builder.append(CS_HOST_VERSION);
            builder.append("/");
            host = builder.toString();
        }

        if (!host.startsWith("http")) {
            StringBuilder builder = new StringBuilder();
            builder.append("http://");
            builder.append(host);
            host = builder.toString();
        }

        if (!host.endsWith("/")) {
            host = host + "/";
        }
        if(isSSL){
            host= host.replace("http://","https://");
        }
        return host;
    }

    /**
     * 获取稳定可靠的内容服务器上传地址
     *
     * @return String 内容服务器上传地址，如
     * {host}/v0.1/，未配置时使用默认的正式环境地址
     */
    public static String getCsUpPreHost() {
        String host = null;
        // Upload URLs are built from CONTENT_BASEURL_KEY, not from CONTENT_UPLOAD_BASEURL_KEY.
        // When nothing is bound, the FORMAL address is used.
        Object obj = GlobalHttpConfig.getArgument(CONTENT_BASEURL_KEY);

        if (obj != null && !TextUtils.isEmpty(obj.toString())) {
            host = obj.toString();

            if (!host.contains(CS_HOST_VERSION)) {
                if (host.endsWith("/")) {
                    host = host + CS_HOST_VERSION + "/";
                } else {
                    host = host + "/" + CS_HOST_VERSION + "/";
                }
            }
        } else {
            StringBuilder builder = new StringBuilder(CS_SDK_URL.FORMAL.toString());
            builder.append("/");
            builder.append(CS_HOST_VERSION);
            builder.append("/");
            host = builder.toString();
        }

        if (!host.startsWith("http")) {
            StringBuilder builder = new StringBuilder();
            builder.append("http://");
            builder.append(host);
            host = builder.toString();
        }

        if (!host.endsWith("/")) {
            host = host + "/";
        }
        if(isSSL){
            host= host.replace("http://","https://");
        }
        return host;
    }


    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param CsDownUrlByRange 获取图片URL的实体
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRange(RangeDownUrlBuild CsDownUrlByRange) {
        if (CsDownUrlByRange != null) {
            // The builder forms the URL itself; only a null builder gives null here.
            return CsDownUrlByRange.toDownUrl();
        } else {
            return null;
        }
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId   内容服务器图片惟一标记Id ,长度 1-32位
     * @param path       相对路径 ,长度 1-255位
     * @param session    http的会话session ,长度 1-255位
     * @param size       必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param attachment 下载的时候会出现对话框，值只能为:true|false
     * @param name       要下载的文件名（如果不存在，取存储名称）
     * @param ext        值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRange(String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        String url;
        // getCsDownPreHost always returns a non-empty value ending in "/", so url is
        // "{host}/v0.1/download" in the usual case.
        String preHost = getCsDownPreHost();
        url = preHost + "download";

        //对入参的URL进行正确的处理
        if (!TextUtils.isEmpty(preHost)) {
            if (!preHost.endsWith("/")) {
                url = preHost + "/download";
            }
        }

        return getUrlParam(url, dentryId, path, session, size, attachment, name, ext);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path    相对路径 ,长度 1-255位
     * @param session http的会话session ,长度 1-255位
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path, String session) {
        return getDownCsUrlByRange(null, path, session, null, null, null, null);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path 相对路径 ,长度 1-255位
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path) {
        return getDownCsUrlByRange(null, path, null, null, null, null, null);
    }


    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path    相对路径 ,长度 1-255位
     * @param session http的会话session ,长度 1-255位
     * @param size    必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path, String session, CS_FILE_SIZE size) {
        return getDownCsUrlByRangePath(path, session, size, null);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path    相对路径 ,长度 1-255位
     * @param session http的会话session ,长度 1-255位
     * @param size    必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param type    值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path, String session, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        String file_size = null;
        // A null size or type is passed on as null, so that parameter is left out of the URL.
        if (size != null) {
            file_size = size.toString();
        }

        String file_type = null;
        if (type != null) {
            file_type = type.toString();
        }
        return getDownCsUrlByRange(null, path, session, file_size, null, null, file_type);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path 相对路径 ,长度 1-255位
     * @param size 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字,如果不传则原图
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path, CS_FILE_SIZE size) {
        return getDownCsUrlByRangePath(path, size, null);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param path 相对路径 ,长度 1-255位
     * @param size 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param type 值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangePath(String path, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        String file_size = null;
        if (size != null) {
            file_size = size.toString();
        }

        String file_type = null;
        if (type != null) {
            file_type = type.toString();
        }
        return getDownCsUrlByRange(null, path, null, file_size, null, null, file_type);
    }

//=================================dentryId================================================//

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId 内容服务器图片惟一标记Id ,长度 1-32位
     * @param session  http的会话session ,长度 1-255位
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangeDen(String dentryId, String session) {
        return getDownCsUrlByRange(dentryId, null, session, null, null, null, null);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId 内容服务器图片惟一标记Id ,长度 1-32位
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        return getDownCsUrlByRange(dentryId, null, null, null, null, null, null);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId   内容服务器图片惟一标记Id ,长度 1-32位
     * @param session    http的会话session ,长度 1-255位
     * @param size       必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param type       值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangeDen(String dentryId, String session, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        String file_size = null;
        if (size != null) {
            file_size = size.toString();
        }

        String file_type = null;
        if (type != null) {
            file_type = type.toString();
        }
        return getDownCsUrlByRange(dentryId, null, session, file_size, null, null, file_type);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId 内容服务器图片惟一标记Id ,长度 1-32位
     * @param size     必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param type     值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        String file_size = null;
        if (size != null) {
            file_size = size.toString();
        }

        String file_type = null;
        if (type != null) {
            file_type = type.toString();
        }
        return getDownCsUrlByRange(dentryId, null, null, file_size, null, null, file_type);
    }

    /**
     * 生成内容服务器下载地址(按照宽高vip标准获取图片信息结构体[也是内容服务提供的缩放图片服务])
     *
     * @param dentryId 内容服务器图片惟一标记Id ,长度 1-32位
     * @param size     必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/download<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/download?dentryId=1238974781428
     */
    public static String getDownCsUrlByRangeDen(String dentryId, CS_FILE_SIZE size) {
        return getDownCsUrlByRangeDen(dentryId, size, null);
    }

    //============================real url ===========================//

    /**
     * 获取真实地址的URL
     *
     * @param dentryId   内容服务器图片惟一标记Id ,长度 1-32位
     * @param path       相对路径 ,长度 1-255位
     * @param session    http的会话session ,长度 1-255位
     * @param size       必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param attachment 下载的时候会出现对话框，值只能为:true|false
     * @param name       要下载的文件名（如果不存在，取存储名称）
     * @param ext        值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 真实地址字符串或null，如
     *         "{host}/v0.1/realUrl<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {host}/v0.1/realUrl?dentryId=1238974781428
     */
    public static String getRealUrl(String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        String url;
        // getRealPreHost follows the same rules, giving "{host}/v0.1/realUrl".
        String preHost = getRealPreHost();
        url = preHost + "realUrl";

        //对入参的URL进行正确的处理
        if (!TextUtils.isEmpty(preHost)) {
            if (!preHost.endsWith("/")) {
                url = preHost + "/realUrl";
            }
        }

        return getUrlParam(url, dentryId, path, session, size, attachment, name, ext);
    }

    /**
     * 通过自定义的地址获取真是的URL地址
     *
     * @param downHost   下载的HOST
     * @param dentryId   内容服务器图片惟一标记Id ,长度 1-32位
     * @param path       相对路径 ,长度 1-255位
     * @param session    http的会话session ,长度 1-255位
     * @param size       必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param attachment 下载的时候会出现对话框，值只能为:true|false
     * @param name       要下载的文件名（如果不存在，取存储名称）
     * @param ext        值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 真实地址字符串或null，如
     *         "{downHost}/realUrl<br>
     *         参数1:dentryId的值" dentryId 内容服务器图片惟一标记Id
     *         参数2:path的值"&path=basepath" path 相对路径
     *         参数3:session的值"session=httpsession" session http的会话session
     *         参数4:size的值"1000" 必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     *         参数5:attachment  值只能为:true|false
     *         参数6:name 要下载的文件名
     *         参数7:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         dentryId、path 这两个参数，至少要一个，如下API
     *         {downHost}/realUrl?dentryId=1238974781428
     */

    public static String getRealUrl(String downHost, String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        String url;
        // downHost is used as given: no scheme or version suffix is added. The check below only
        // inserts "/" between the host and "realUrl".
        url = downHost + "realUrl";

        //对入参的URL进行正确的处理
        if (!TextUtils.isEmpty(downHost)) {
            if (!downHost.endsWith("/")) {
                url = downHost + "/realUrl";
            }
        }

        return getUrlParam(url, dentryId, path, session, size, attachment, name, ext);
    }


    /**
     * 获取用户的真实头像
     *
     * @param uid      用户的ID
     * @param session  用户的SessionId
     * @param pxLength 图片的长度
     * @return 返回的图片的真实地址
     */
    public static String getRealAvatar(long uid, String session, int pxLength) {

        UserAvatarDao userServiceDao = new UserAvatarDao();
        String dentryId = userServiceDao.getRealAvatar(uid, session);
        // Without a stored id, the avatar URL comes from UCManager instead, using the same uid,
        // session and pxLength.
        if (TextUtils.isEmpty(dentryId)) {
            return UCManager.getInstance().getAvatarWithUid(uid, session, pxLength);
        }

        // This is the seven-argument getRealUrl, so the avatar id fills the path slot and appears
        // as "?path=...". pxLength becomes size, and session is not put into the URL.
        return getRealUrl(null, dentryId, null, String.valueOf(pxLength), null, null, null);
    }


    /**
     * 获取用户的真实头像
     *
     * @param downUrl  下载的HOST地址
     * @param uid      用户的ID
     * @param session  用户的SessionId
     * @param pxLength 图片的长度
     * @return 返回的图片的真实地址
     */
    public static String getRealAvatar(String downUrl, long uid, String session, int pxLength) {

        UserAvatarDao userServiceDao = new UserAvatarDao();
        String dentryId = userServiceDao.getRealAvatar(uid, session);
        if (TextUtils.isEmpty(dentryId)) {
            return UCManager.getInstance().getAvatarWithUid(uid, session, pxLength);
        }

        // The argument layout is the same as in the other overload, with downUrl as the host: the
        // id is passed as path and pxLength as size.
        return getRealUrl(downUrl, null, dentryId, null, String.valueOf(pxLength), null, null, null);
    }

    /**
     * 合并URL地址的现象
     *
     * @param url        需要合并的URL
     * @param dentryId   内容服务器图片惟一标记Id ,长度 1-32位
     * @param path       相对路径 ,长度 1-255位
     * @param session    http的会话session ,长度 1-255位
     * @param size       必须存在，值只能为:80|120|160|240|320|480|640|960这几个数字
     * @param attachment 下载的时候会出现对话框，值只能为:true|false
     * @param name       要下载的文件名（如果不存在，取存储名称）
     * @param ext        值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     * @return String 拼接参数后的地址字符串，dentryId和path都为空时返回null，如
     *         "{url}?dentryId=1238974781428"
     */
    private static String getUrlParam(String url, String dentryId, String path, String session, String size, String attachment, String name, String ext) {
        // At least one of dentryId and path is required; with neither, no URL is built.
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            Logger.w(TAG, "getUrlParam 发现dentryId和path都是空，两个一定要有一个有值");
            return null;
        }

        // Parameters go in a fixed order: dentryId, path, size, session, attachment, name, ext.
        // The first non-empty one opens with "?" and every later one with "&". Values are appended
        // as given. Example: dentryId "123" and size "120" give "{url}?dentryId=123&size=120".
        StringBuilder urlBuilder = new StringBuilder(url);
        boolean isNormalParam = false;//判断?是否存在有用的参数

        if (!TextUtils.isEmpty(dentryId)) {
            urlBuilder.append("?dentryId=" + dentryId);
            isNormalParam = true;
        }

        if (!TextUtils.isEmpty(path)) {
            if (isNormalParam) {
                urlBuilder.append("&path=" + path);
            } else {
                urlBuilder.append("?path=" + path);
                isNormalParam = true;
            }
        }

        if (!TextUtils.isEmpty(size)) {
            if (isNormalParam) {
                urlBuilder.append("&size=" + size);
            } else {
                urlBuilder.append("?size=" + size);
                isNormalParam = true;
            }
        }

        if (!TextUtils.isEmpty(session)) {
            if (isNormalParam) {
                urlBuilder.append("&session=" + session);
            } else {
                urlBuilder.append("?session=" + session);
                isNormalParam = true;
            }
        }

        if (!TextUtils.isEmpty(attachment)) {
            if (isNormalParam) {
                urlBuilder.append("&attachment=" + attachment);
            } else {
                urlBuilder.append("?attachment=" + attachment);
                isNormalParam = true;
            }
        }


        if (!TextUtils.isEmpty(name)) {
            if (isNormalParam) {
                urlBuilder.append("&name=" + name);
            } else {
                urlBuilder.append("?name=" + name);
                isNormalParam = true;
            }
        }


        // ext is the last parameter, so isNormalParam is not updated here.
        if (!TextUtils.isEmpty(ext)) {
            if (isNormalParam) {
                urlBuilder.append("&ext=" + ext);
            } else {
                urlBuilder.append("?ext=" + ext);
            }
        }

        return urlBuilder.toString();
    }


    /**
     * 通过静态下载地址构建实体生成内容服务器下载地址
     *
     * @param CsDownUrlByRange 获取静态下载URL的实体
     * @return String 下载地址字符串，实体为空时返回null
     */
    public static String getDownCsUrlByStatic(StaticDownUrlBuild CsDownUrlByRange) {
        if (CsDownUrlByRange != null) {
            return CsDownUrlByRange.toDownUrl();
        } else {
            return null;
        }
    }

//========================================下面是拼接方式============================================//

    /**
     * 根据相对地址，获取完整的静态地址
     *
     * @param path 相对路径
     * @return 静态下载地址
     */
    public static String getDownCsUrlByStatic(String path) {
        return getDownCsUrlByStatic(path, null, null, null, null, null);
    }


    /**
     * 根据相对地址，获取完整的静态地址
     *
     * @param path 相对路径
     * @param dir  是否需要添加的文件目录依赖
     * @return 静态下载地址
     */
    public static String getDownCsUrlByStatic(String path, String dir) {
        return getDownCsUrlByStatic(path, dir, null, null, null, null);
    }

    /**
     * 根据内容获取对应的内容服务地址
     *
     * @param path 相对路径
     * @param dir  是否需要添加的文件目录依赖
     * @param size 合法的SIZE值
     * @param type 支持的静态文件类型
     * @return 完整的静态地址URL
     */
    public static String getDownCsUrlByStatic(String path, String dir, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        // size and type must not be null here, because toString is called on both without a check.
        String file_size = size.toString();
        String file_type = type.toString();
        return getDownCsUrlByStatic(path, dir, file_size, null, null, file_type);
    }

    /**
     * 根据内容获取对应的内容服务地址
     *
     * @param path 相对路径
     * @param size 合法的SIZE值
     * @param type 支持的静态文件类型
     * @return 完整的静态地址URL
     */
    public static String getDownCsUrlByStatic(String path, CS_FILE_SIZE size, CS_FILE_TYPE type) {
        // As above, size and type must not be null.
        String file_size = size.toString();
        String file_type = type.toString();
        return getDownCsUrlByStatic(path, null, file_size, null, null, file_type);
    }


    /**
     * 生成内容服务器静态下载地址
     *
     * @param path       内容服务器文件相对路径 ,文件存储的路径(这个长度要根据实际情况合理) ,长度 1-255位
     * @param dir        外部自定义的目录
     * @param size       期望你返回的文件大小，值只能为:80|120|160|240|320|480|640|960这几个数字，如果不传表示原图
     * @param attachment 下载的时候会出现对话框，值只能为:true|false
     * @param name       要下载的文件名（如果不存在，取存储名称）
     * @param ext        值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名(这里不用填,点分隔符显示定义的)
     * @return String 下载地址字符串或null，如
     *         "{host}/v0.1/static/<br>
     *         参数1:path的值"and.xls" path 相对路径
     *         参数2:dir的值"g/g32/" dir ，外部自定义的目录
     *         参数3:size的值"1000" ，期望你返回的文件大小，值只能为:80|120|160|240|320|480|640|960这几个数字，如果不传表示原图
     *         参数4:attachment  值只返回文件下载对话框(true),体验打开(默认),只能为:true|false
     *         参数5:name 要下载的文件名，（如果不存在，取存储名称）
     *         参数6:ext  值只能为:jpg|png|bmp|jpeg|gif 默认不显示，文件的后缀名
     *         <p>
     *         请求生产的地址示例:
     *         path 一定要有值，如下API
     *         {host}/v0.1/static/and.xls
     */
    public static String getDownCsUrlByStatic(String path, String dir, String size, String attachment, String name, String ext) {
        // path is required for static URLs; there is no dentryId alternative as in getUrlParam.
        if (TextUtils.isEmpty(path)) {
            Logger.i(TAG, "getDownCsUrlByStatic 发现path是空，这个一定要有值");
            return null;
        }
        String preHost = getCsDownPreHost();


        // preHost always ends with "/", so dir follows it directly and needs no leading slash.
        // Example: dir "g/g32" and path "and.xls" give "{host}/v0.1/g/g32/static/and.xls".
        StringBuilder urlBuilder = new StringBuilder(preHost);

        if (!TextUtils.isEmpty(dir)) {
            urlBuilder.append(dir + "/");
        }
        urlBuilder.append("static");

        if (!TextUtils.isEmpty(path)) {
            // A leading slash in path is kept and no second one is added, so "/a.png" and "a.png"
            // give the same URL.
            if (path.startsWith("/")) {
                urlBuilder.append(path);
            } else {
                urlBuilder.append("/" + path);
            }
        }

        boolean isNormalParam = false;//判断?是否存在有用的参数

        // size is the first possible query parameter here, so when present it always opens with
        // "?".
        if (!TextUtils.isEmpty(size)) {
            urlBuilder.append("?size=" + size);
            isNormalParam = true;
        }


        if (!TextUtils.isEmpty(attachment)) {
            if (isNormalParam) {
                urlBuilder.append("&attachment=" + attachment);
            } else {
                urlBuilder.append("?attachment=" + attachment);
                isNormalParam = true;
            }
        }


        if (!TextUtils.isEmpty(name)) {
            if (isNormalParam) {
                urlBuilder.append("&name=" + name);
            } else {
                urlBuilder.append("?name=" + name);
                isNormalParam = true;
            }
        }


        if (!TextUtils.isEmpty(ext)) {
            if (isNormalParam) {
                urlBuilder.append("&ext=" + ext);
            } else {
                urlBuilder.append("?ext=" + ext);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 根据session会话信息，获取对应的上传内容信息
     *
     * @param session 会话
     * @return 关于内容中心的上传地址信息
     */
    public static String getUploadCsUrl(String session) {
        String csUpPreHost = getCsUpPreHost();
        StringBuilder uploadBuilder = new StringBuilder(csUpPreHost);
        // The pre-host already ends with "/", giving "{host}/v0.1/upload". "?session=..." is added
        // only when a session is given.
        uploadBuilder.append("upload");
        if (!TextUtils.isEmpty(session)) {
            uploadBuilder.append("?session=");
            uploadBuilder.append(session);
        }
        return uploadBuilder.toString();
    }


    /**
     * 设置内容服务SDK正式环境地址.
     */
    public static void setAllCsSDKForFORMAL() {
        // The base URL is set first and then the download URL, so the second call decides isSSL,
        // here from the CDN address.
        setContentBaseUrl(CS_SDK_URL.FORMAL);

        //下载这里用带CDN的
        setContentDownBaseUrl(CS_SDK_URL.FORMAL_HAVE_CDN_FOR_DOWN);
    }

    /**
     * 设置内容服务SDK环境为预生产环境
     */
    public static void setAllCsSDKForPreFORMAL() {
        setContentBaseUrl(CS_SDK_URL.PRE_FORMAL);
        setContentDownBaseUrl(CS_SDK_URL.PRE_FORMAL);
    }

    /**
     * 设置为设置内容服务SDK环境为AWS
     */
    public static void setAllCsSDKForAWS() {
        setContentBaseUrl(CS_SDK_URL.AWS);
        setContentDownBaseUrl(CS_SDK_URL.AWS);
    }

    /**
     * 设置为设置内容服务SDK环境为合作方环境地址
     */
    public static void setAllCsSDKForPartyHome() {
        setContentBaseUrl(CS_SDK_URL.PARTY_HOME);
        setContentDownBaseUrl(CS_SDK_URL.PARTY_HOME);
    }

    /**
     * 设置为设置内容服务SDK环境为CS 开发环境
     */
    public static void setAllCsSDKForCsDev() {
        setContentBaseUrl(CS_SDK_URL.CS_DEV);
        setContentDownBaseUrl(CS_SDK_URL.CS_DEV);
    }

    /**
     * 设置为设置内容服务SDK环境 为CS DEBUG 测试环境
     */
    public static void setAllCsSDKForCsDebug() {
        setContentBaseUrl(CS_SDK_URL.CS_DEBUG);
        setContentDownBaseUrl(CS_SDK_URL.CS_DEBUG);
    }


    /**
     * 设置内容服务SDK 主地址
     * <p>
     * 这个需要运维部门提供文件的基本路径
     * </p>
     *
     * @return boolean true 代表设置成功，false代表设置错误
     */
    public static boolean setContentBaseUrl(CS_SDK_URL pUrl) {
        /**
         * 正式环境
         */
        if (pUrl != null && TextUtils.equals(pUrl.toString(), CS_SDK_URL.FORMAL.toString())) {
            // Environments are matched by their URL string, not by constant. Every constant other
            // than FORMAL, AWS and PARTY_HOME, and also a null pUrl, reaches the last branch and
            // records PRE_FORMAL.
            REAL_CS_PRE_HOST = CS_SDK_URL.FORMAL.toString();
            Logger.i("换环境", "正式环境：" + REAL_CS_PRE_HOST);
        }
        /**
         * 如果是AWS
         */
        else if (pUrl != null && TextUtils.equals(pUrl.toString(), CS_SDK_URL.AWS.toString())) {
            REAL_CS_PRE_HOST = CS_SDK_URL.AWS.toString();
            Logger.i("换环境", "AWS：" + REAL_CS_PRE_HOST);
        }
        /**
         * 合作方环境
         */
        else if (pUrl != null && TextUtils.equals(pUrl.toString(), CS_SDK_URL.PARTY_HOME.toString())) {
            REAL_CS_PRE_HOST = CS_SDK_URL.PARTY_HOME.toString();
            Logger.i("换环境", "客户环境：" + REAL_CS_PRE_HOST);
        } else   /**
         * 其他的拉去预生产数据
         */
        {
            REAL_CS_PRE_HOST = CS_SDK_URL.PRE_FORMAL.toString();
            Logger.i("换环境", "其他都是预生产：" + REAL_CS_PRE_HOST);
        }
        // The recorded host above is updated even for a null pUrl, but then nothing is bound and
        // false is returned.
        if (pUrl != null && pUrl.toString() != null) {
            return setContentBaseUrl(pUrl.toString());
        }
        return false;
    }

    /**
     * 设置内容服务SDK 主地址
     * <p>
     * 这个需要运维部门提供文件的基本路径
     * </p>
     *
     * @return boolean true 代表设置成功，false代表设置错误
     */
    public static boolean setContentBaseUrl(String pUrl) {
        if (pUrl == null) {
            return false;
        }



        // Whitespace is trimmed first, so a URL made only of spaces is rejected like an empty one.
        pUrl = pUrl.trim();

        if (TextUtils.isEmpty(pUrl)) {
            return false;
        }

        if(pUrl.contains("https://")){
            isSSL = true;
        }else{
            isSSL = false;
        }



        //默认加上版本号
        try {
            // The same value goes to the base and upload keys and into FIRST_CONTENT_BASE_URL. The
            // fallback paths in dealNetChange later rebind from that field.
            GlobalHttpConfig.bindArgument(CONTENT_BASEURL_KEY, toPreHost(pUrl));
            GlobalHttpConfig.bindArgument(CONTENT_UPLOAD_BASEURL_KEY, toPreHost(pUrl));

            //添加第一级别的地址，内容服务地址是多级地址
            FIRST_CONTENT_BASE_URL = toPreHost(pUrl);

            Logger.i(TAG, "修改内容服务SDK基本地址 "+toPreHost(pUrl));
        } catch (Exception e) {
            Logger.e(TAG, "setContentBaseUrl error " + e.getMessage());
            return false;
        }

        return true;

    }

    /**
     * 设置内容服务SDK 下载主地址
     * <p>
     * 这个需要运维部门提供文件的基本路径
     * </p>
     *
     * @return boolean true 代表设置成功，false代表设置错误
     */
    public static boolean setContentDownBaseUrl(CS_SDK_URL pUrl) {
        // pUrl must not be null, because toString is called before any check.
        String stringUrl = pUrl.toString();

        return setContentDownBaseUrl(stringUrl);
    }

    /**
     * 设置内容服务SDK 下载主地址
     * <p>
     * 这个需要运维部门提供文件的基本路径
     * </p>
     *
     * @return boolean true 代表设置成功，false代表设置错误
     */
    public static boolean setContentDownBaseUrl(String pUrl) {
        if (pUrl == null) {
            return false;
        }

        pUrl = pUrl.trim();

        if (TextUtils.isEmpty(pUrl)) {
            return false;
        }

        // This overwrites the flag set by setContentBaseUrl. In setAllCsSDKForFORMAL the download
        // setter runs second, so the CDN address decides the scheme for the API and upload URLs
        // too.
        if(pUrl.contains("https://")){
            isSSL = true;
        }else{
            isSSL = false;
        }

        // The address is also stored in FIRST_CONTENT_DOWNLOAD_URL, so the fallback paths in
        // dealNetChange bind it instead of the CDN default.
        GlobalHttpConfig.bindArgument(CONTENT_DOWN_BASEURL_KEY,  toPreHost(pUrl));
        //添加第一级别的地址，内容服务地址是多级地址
        FIRST_CONTENT_DOWNLOAD_URL = toPreHost(pUrl);

        Logger.i(TAG, "修改内容服务SDK基本地址下载 " + pUrl);

        return true;
    }

    /**
     * 补全协议头（按当前SSL设置）并追加版本号后缀
     */

    public static String toPreHost(String url) {

        if (!TextUtils.isEmpty(url)) {
            // startsWith("http") also matches "https", so only scheme-less input gets a prefix,
            // and the scheme comes from the current isSSL.
            if (!url.startsWith("http")) {
               if(isSSL){
                   url ="https://" +url;
               }else{
                   url ="http://" +url;
               }
            }

            if(!url.endsWith(PREHOST_ENDS)){
                url =url + PREHOST_ENDS;
            }
        }


         return url;
    }
    /**
     * 补全https协议头并追加版本号后缀
     */

    public static String toPreSSLHost(String url) {

        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://")) {
                url = "https://" + url.substring("http://".length());
            } else if (!url.startsWith("https")) {
                url ="https://" +url;
            }
            if(!url.endsWith(PREHOST_ENDS)){
                url =url + PREHOST_ENDS;
            }
        }

        return url;
    }


    /**
     * Keep this in step with CS_HOST_VERSION. toPreHost appends this suffix, and the pre-host
     * getters look for the bare version string to avoid adding it a second time.
     */
    private static final String PREHOST_ENDS = "/v0.1/";


    private static boolean sIsDirectBoot = false;

    /**
     * 获取Direct Boot模式
     */
    public static boolean isDirectBoot() {
        return sIsDirectBoot;
    }

    public static void setIsDirectBoot(boolean isDirectBoot) {
        CsManager.sIsDirectBoot = isDirectBoot;
    }
}
