/*
 * ORM entity for the components_json table, holding a component's namespace, name, list of type
 * strings and per-type extra settings. toAnnounceJsonBean projects one declared type into an
 * AnnounceJsonBean. It copies the settings that type uses from the extend map keyed by that type
 * name.
 */
package com.nd.smartcan.appfactory.Config.dao;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

/**
 * 用来存储声明的服务信息，用来计算是否需要修补
 *
 */
@DatabaseTable(tableName = "components_json")
public class ComponentJsonBean{

	/**
	 * Status values stored in the version_status column; a bean built with the argument
	 * constructor starts at NORMAL.
	 */
	public enum VERSION_STATUS { NORMAL, UPDATETIME_EXPIRED, VERSION_EXPIRED, MANIPULATED };

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private List<String> type;

	@DatabaseField
	private String namespace;

	@DatabaseField
	private String name;

	/**
	 * Keyed by type string such as local-h5, with each value holding that type's settings such as
	 * host, version, npm or class.
	 */
	@DatabaseField
	private Map<String , Map> extendMaps;

	/**
	 * Starts as an empty string rather than null for new beans.
	 */
	@DatabaseField
	private String updatetime = "";

	@DatabaseField
	private VERSION_STATUS version_status;

	public static final String NATIVE_ANDROID = "native-android";
	public static final String NATIVE_IOS = "native-ios";
	public static final String REACT_ANDROID = "react-android";
	public static final String REACT_IOS = "react-ios";
	public static final String ONLINE_H5 = "online-h5";
	public static final String LOCAL_H5 = "local-h5";

	public static final String WIDGET = "library";
	public static final String LIBRARY = "library";

	/**
	 * These equal the field names namespace, name, type and version_status.
	 */
	public static final String NAMESPACE = "namespace";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String VERSIONSTATUS = "version_status";

	public ComponentJsonBean() {}

	public ComponentJsonBean( String namespace, String name, List<String> type, Map<String , Map> extendMaps ){
		this.type = type;
		this.namespace = namespace;
		this.name = name;
		this.extendMaps = extendMaps;
		this.version_status = VERSION_STATUS.NORMAL;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public List<String> getType() {
		return type;
	}

	public void setType( List<String> type ) {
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

	public Map<String, Map> getExtendMaps() {
		return extendMaps;
	}

	public void setExtendMaps( Map<String, Map> extendMaps ) {
		this.extendMaps = extendMaps;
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

	public AnnounceJsonBean toAnnounceJsonBean( String type ) {
		// Returns null for an empty type, a null or empty type list, or a type the list does not
		// contain.
		if ( TextUtils.isEmpty( type ) ){
			return null;
		}
		AnnounceJsonBean result = null;
		List<String> typeList = this.type;
		if ( typeList != null && typeList.size() > 0 ){
			if ( ! typeList.contains( type ) ){
				return null;
			}
			result = new AnnounceJsonBean( type, this.namespace, this.name );
			Map< String, Map > extendsMaps = this.extendMaps;
			if ( extendsMaps != null && extendsMaps.size() > 0 ){
				// The extend map is looked up with the exact type string, while the branches below
				// compare ignoring case.
				Map extendsMap = extendsMaps.get( type );
				if ( extendsMap != null && extendsMap.size() > 0 ){
					// Example: local-h5 with host, version and npm entries copies all three, and
					// online-h5 copies only host. Native-ios and native-android copy class into
					// className, while other types such as react-android get only type, namespace
					// and name. Each value is cast to String, so a non-string value throws
					// ClassCastException.
					if ( type.equalsIgnoreCase( ComponentJsonBean.LOCAL_H5 ) ){
						result.setHost( (String)extendsMap.get( "host" ) );
						result.setVersion( (String)extendsMap.get( "version" ) );
						result.setNpm( (String)extendsMap.get( "npm" ) );
					}else if ( type.equalsIgnoreCase( ComponentJsonBean.ONLINE_H5 ) ){
						result.setHost( (String)extendsMap.get( "host" ) );
					}else if ( type.equalsIgnoreCase( ComponentJsonBean.NATIVE_IOS ) ){
						result.setClassName( (String)extendsMap.get( "class" ) );
					}else if ( type.equalsIgnoreCase( ComponentJsonBean.NATIVE_ANDROID ) ){
						result.setClassName( (String)extendsMap.get( "class" ) );
					}
				}
			}
		}
		return result;
	}

}
