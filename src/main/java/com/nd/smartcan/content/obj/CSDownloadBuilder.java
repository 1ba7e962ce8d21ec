package com.nd.smartcan.content.obj;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.task.IDownloadTask;

import java.util.UUID;

/**
 * 下载任务构建器
 * @class CSDownloadBuilder
 * @see IDownloadTask IDownloadTask
 */
public class CSDownloadBuilder {

    /**
     * Fields are protected so the subclass builders returned by dentryId(), path() and tempUrl()
     * can read them.
     */
    protected String serviceName;
    protected String localPath;
    protected IGetToken iGetToken;
    protected IGetSession iGetSession;
    protected IDownLoadProcessListener downLoadProcessListener;
    protected boolean quickDownload = false;

    protected String tag = "";
    protected int size = 0;
    protected boolean smallFile = false;
	protected boolean latest = false;

    protected String mode = "auto";

    ///////ContentSystem////////
    protected UUID dentryId;
    protected String path;
    protected String tempUrl;

    /**
     * 获取多级构造器初始实例
     */
    public CSDownloadBuilder() {

    }

    /**
     * 获取下一级构造器
     *
     * @param builder builder
     */
    public CSDownloadBuilder(CSDownloadBuilder builder) {
        // Carries the settings made so far into the subclass builder that dentryId(), path() and
        // tempUrl() hand back.
        this.serviceName = builder.serviceName;
        this.localPath = builder.localPath;
        this.iGetToken = builder.iGetToken;
        this.iGetSession = builder.iGetSession;
        this.downLoadProcessListener = builder.downLoadProcessListener;
        this.quickDownload = builder.quickDownload;
        this.dentryId = builder.dentryId;
        this.path = builder.path;
        this.tempUrl = builder.tempUrl;
        this.tag = builder.tag;
        this.size = builder.size;
        this.smallFile = builder.smallFile;
        this.mode = builder.mode;
		this.latest = builder.latest;
    }

    /**
     * 参数验证
     */
    protected void verify() {
        if (StringUtils.isEmpty(this.serviceName)) {
            throw new IllegalArgumentException("invalid service name null or empty");
        }
        if (StringUtils.isEmpty(this.localPath)) {
            throw new IllegalArgumentException("invalid local path null or empty");
        }
        // At least one download source must be set. Which source is used depends on the builder
        // subclass, not on this check.
        if ((this.dentryId == null)&&(StringUtils.isEmpty(this.path))&&(StringUtils.isEmpty(this.tempUrl))) {
            throw new IllegalArgumentException("dentry,path and temp url can't be null or empty at the same time");
        }
    }

    /**
     *
     * 设置服务空间
     *
     * @param serviceName 存放对象的服务空间名
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    /**
     * 设置下载路径
     *
     * @param localPath 存放到本地的路径，需要给出完整文件路径
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder localPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    /**
     * 设置 鉴权 token
     *
     * @param iGetToken iGetToken
     * @return CSDownloadBuilder 本身
     * @see IGetToken IGetToken
     */
    public CSDownloadBuilder token(IGetToken iGetToken) {
        this.iGetToken = iGetToken;
        return this;
    }

    /**
     * 设置 鉴权 session
     *
     * @param iGetSession iGetSession
     * @return CSDownloadBuilder 本身
     * @see IGetSession IGetSession
     */
    public CSDownloadBuilder session(IGetSession iGetSession) {
        this.iGetSession = iGetSession;
        return this;
    }

    /**
     * 是否使用快速下载
     *
     * @param quickDownload quickDownload
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder quickDownload(boolean quickDownload) {
        this.quickDownload = quickDownload;
        return this;
    }

    /**
     * 通过dentry id 下载
     *
     * @param dentryId dentryId
     * @return 按dentry id下载的构造器
     */
    public CSDownloadBuilder dentryId(UUID dentryId) {
        // Sources are exclusive, so this fails if path or tempUrl is already non-empty. The
        // returned builder is a new object, so later setters must be chained on it, not on this
        // one.
        if((!StringUtils.isEmpty(this.path))||(!StringUtils.isEmpty(this.tempUrl))) {
            throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
        }
        this.dentryId = dentryId;
        return new DentryDownloadTask.CSDentryDownloadBuilder(this);
    }

    /**
     * 通过全路径 下载
     *
     * @param path Path
     * @return 按路径下载的构造器
     */
    public CSDownloadBuilder path(String path) {
        // Rejects a path when a dentry id or a temp url was chosen first.
        if ((this.dentryId != null)||(!StringUtils.isEmpty(this.tempUrl))) {
            throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
        }
        // 去掉查询参数部分
        int pos = path.indexOf("?");
        // Strips the query so only the path is stored: "/a/b.jpg?x=1" becomes "/a/b.jpg". A "?" at
        // index 0 is not stripped. A null path throws NullPointerException at indexOf.
        if(pos > 0){
            this.path = path.substring(0, pos);
        }else{
            this.path = path;
        }
        return new PathDownloadTask.CSPathDownloadBuilder(this);
    }

    /**
     * 标志关键字，上报统计使用
     *
     * @param tag 标记
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 下载图片大小
     *
     * @param size size
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder size(int size) {
        this.size = size;
        return this;
    }

    /**
     * 下载小文件
     *
     * @param smallFile smallFile
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder smallFile(boolean smallFile) {
        this.smallFile = smallFile;
        return this;
    }

    /**
     * 进度回调
     *
     * @param downLoadProcessListener downLoadProcessListener
     * @return CSDownloadBuilder 本身
     * @see IDownLoadProcessListener IDownLoadProcessListener
     */
    public CSDownloadBuilder downLoadProcessListener(IDownLoadProcessListener downLoadProcessListener) {
        this.downLoadProcessListener = downLoadProcessListener;
        return this;
    }

    /**
     * 通过临时url下载
     *
     * @param tempUrl temp url
     * @return 按临时url下载的构造器
     */
    public CSDownloadBuilder tempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
        return new TempUrlDownloadTask.CSTempUrlDownloadBuilder(this);
    }

    /**
     * 下载模式
     *
     * @param mode 默认 auto
     * @return CSDownloadBuilder 本身
     */
    public CSDownloadBuilder mode(String mode) {
        this.mode = mode;
        return this;
    }

	
	/**
	 * 获取最新文件
	 *
	 * @param latest default false
	 * @return CSDownloadBuilder 本身
	 */
	public CSDownloadBuilder latest(boolean latest) {
		this.latest = latest;
		return this;
	}

    /**
     * build
     *
     * @return IDownloadTask
     */
    public IDownloadTask build() {
        // Only the subclass builders map to a task, so this returns null unless a source setter
        // was called first.
        return CSTaskFactory.getDownloadTask(this);
    }

}
