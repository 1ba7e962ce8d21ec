package com.nd.smartcan.appfactory.Config.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一个组件声明的服务信息（类型、host、版本等），存到 announce_json 表，用来计算是否需要修补
 */
@DatabaseTable(tableName = "announce_json")
public class AnnounceJsonBean {

	/**
	 * 版本状态，带参数的构造方法设为 NORMAL
	 */
	public enum VERSION_STATUS { NORMAL, UPDATETIME_EXPIRED, VERSION_EXPIRED, MANIPULATED };

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * 组件类型，如 local-h5、online-h5、native-android
	 */
	@DatabaseField
	private String type;

	@DatabaseField
	private String namespace;

	@DatabaseField
	private String name;

	@DatabaseField
	private String host;

	@DatabaseField
	private String version;

	@DatabaseField
	private String npm;

	@DatabaseField
	private String className;

	@DatabaseField
	private String updatetime = "";

	@DatabaseField
	private VERSION_STATUS version_status;

	/**
	 * 从数据库读取时使用
	 */
	public AnnounceJsonBean() {}

	public AnnounceJsonBean(String type, String namespace, String name) {
		this.type = type;
		this.namespace = namespace;
		this.name = name;
		this.version_status = VERSION_STATUS.NORMAL;
	}

	public AnnounceJsonBean(String type, String namespace, String name, String host, String version) {
		this(type, namespace, name);
		this.host = host;
		this.version = version;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNpm() {
		return npm;
	}

	public void setNpm(String npm) {
		this.npm = npm;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public VERSION_STATUS getVersion_status() {
		return version_status;
	}

	public void setVersion_status(VERSION_STATUS version_status) {
		this.version_status = version_status;
	}
}
