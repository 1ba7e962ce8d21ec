package com.nd.pbl.pblcomponent.base.badge;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.pbl.pblcomponent.command.URLParam;

import java.util.Locale;
import java.util.Map;

/**
 * Primary key is "userId,badgeId". badge_operator has no column, so it is only carried from the
 * map and never stored.
 */
@DatabaseTable(tableName = "PblComponentBudgeInfo")
public class BudgeInfo {

    /**
     * Defaults mean a map with only a badge_id becomes a plain dot (type 0) counting one message,
     * applied as an insert.
     */
    public BudgeInfo() {
        badge_type = 0;
        badge_message = 1;
        badge_operator = "insert";
    }

    /**
     * 小红点信息标识
     */
    @JsonProperty("component_name")
    @DatabaseField(columnName = "component_name")
    private String component_name;

    /**
     * 小红点ID
     */
    @JsonProperty("badge_id")
    @DatabaseField(columnName = "badge_id")
    private String badge_id;
    
    /**
     * 小红点类型
     * 0=无数字， 1=有数字
     */
    @JsonProperty("badge_type")
    @DatabaseField(columnName = "badge_type")
    private int badge_type = 0;

    /**
     * 小红点消息个数
     */
    @JsonProperty("badge_message")
    @DatabaseField(columnName = "badge_message")
    private int badge_message = 1;
    
    /** 小红点标识 要进行的操作 */
    @JsonProperty("badge_operator")
    private String badge_operator = "insert";

    /** user_id + ',' + badge_id */
    @JsonIgnore
    @DatabaseField(id = true, columnName = "id")
    private String id;
    
    /** 当前设置UserId */
    @JsonIgnore
    @DatabaseField(columnName = "user_id")
    private long user_id;
    
    /** 更新数据的时间 */
    @JsonIgnore
    @DatabaseField(columnName = "update_time")
    private long update_time;
    
    /** 设置中心应用的版本 */
    @JsonIgnore
    @DatabaseField(columnName = "version_name")
    private String version_name;

    /**
     * 创建一个新的消息对象
     * @param map 键值对映射
     * @return 消息对象
     */
    @SuppressWarnings("rawtypes")
    public static BudgeInfo from(Map map)    {
        // Keys that are missing, or not integer-like, keep the constructor defaults. Numbers are
        // truncated by intValue, so 2.7 becomes 2. A digit string outside int range makes parseInt
        // throw NumberFormatException.
        BudgeInfo budge = new BudgeInfo();

        if(map.get("component_name") != null) {
            budge.setComponent_name(map.get("component_name").toString());
        }

        if(map.get("badge_id") != null) {
            budge.setBadge_id(map.get("badge_id").toString());
        }

        if(map.get("badge_type") != null) {
            if(map.get("badge_type") instanceof Number) {
                budge.setBadge_type(((Number) map.get("badge_type")).intValue());
            } else if(map.get("badge_type").toString().matches("[+-]?\\d+")) {
                budge.setBadge_type(Integer.parseInt(map.get("badge_type").toString()));
            }
        }

        if(map.get("badge_message") != null) {
            if(map.get("badge_message") instanceof Number) {
                budge.setBadge_message(((Number) map.get("badge_message")).intValue());
            } else if(map.get("badge_message").toString().matches("[+-]?\\d+")) {
                budge.setBadge_message(Integer.parseInt(map.get("badge_message").toString()));
            }
        }

        if(map.get("badge_operator") != null) {
            // Trimmed and lowercased with Locale.ENGLISH so " ADD " matches "add" whatever the
            // device locale is.
            budge.setBadge_operator(map.get("badge_operator").toString().trim().toLowerCase(Locale.ENGLISH));
        }
        
        if(map.get("version_name") != null) {
        	budge.setVersion_name(map.get("version_name").toString());
        }
        // This must run after setBadge_id. That call built the id with user_id 0, for example
        // "0,abc". setUser_id rebuilds it as "42,abc".
        budge.setUser_id(URLParam.getUserId());
        // Stamped each time a row is built from a map, so every insert, add or delete carries the
        // time of this call.
        budge.setUpdate_time(System.currentTimeMillis());

        return budge;
    }
    
    /**
     * For example, 42 and "abc" give "42,abc". A null badgeId gives "42,null".
     */
    public static String createId(long userId, String badgeId) {
        return userId + "," + badgeId;
    }
    
    
    /**
     * 获取 小红点信息标识
     * @return 小红点信息标识 字符串 
     */
    public String getComponent_name() {
        return component_name;
    }

    /**
     * 设置 小红点信息标识
     * @param component_name 小红点信息标识 字符串
     */
    public void setComponent_name(String component_name) {
        this.component_name = component_name;
    }
    
    /**
     * 获取 小红点ID
     * 
     * @return 小红点ID 字符串 
     */
    public String getBadge_id() {
        return badge_id;
    }

    /**
     * 设置 小红点ID
     * 
     * @param badge_id 小红点ID 字符串
     */
    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
        // Keeps the primary key in step with badge_id. Any id set through setId is overwritten
        // here.
        this.id = createId(user_id, badge_id);
    }

    /**
     * 获取 小红点类型
     * 
     * @return 小红点类型 int 0=无数字， 1=有数字
     */
    public int getBadge_type() {
        return badge_type;
    }

    /**
     * 设置 小红点类型
     * 
     * @param badge_type 小红点类型  0=无数字， 1=有数字
     */
    public void setBadge_type(int badge_type) {
        this.badge_type = badge_type;
    }

    /**
     * 获取 小红点消息个数
     * @return 小红点消息个数 int 
     */
    public int getBadge_message() {
        return badge_message;
    }

    /**
     * 设置 小红点消息个数
     * 
     * @param badge_message 小红点消息个数 int 
     */
    public void setBadge_message(int badge_message) {
        this.badge_message = badge_message;
    }


    /**
     * 获取 小红点标识 要进行的操作
     * @return 小红点标识 要进行的操作 String
     */
    public String getBadge_operator() {
        return badge_operator;
    }

    /**
     * 设置 小红点标识 要进行的操作
     * 
     * @param badge_operator 小红点标识 要进行的操作  insert / delete / add
     */
    public void setBadge_operator(String badge_operator) {
        this.badge_operator = badge_operator;
    }
    
    /**
     * 获取 当前设置UserId
     * @return 当前设置UserId long
     */
    public long getUser_id() {
        return user_id;
    }

    /**
     * 设置 当前设置UserId
     * 
     * @param user_id 当前设置UserId long
     */
    public void setUser_id(long user_id) {
        this.user_id = user_id;
        // Same rebuild as setBadge_id, so the id always reflects whichever of the two setters ran
        // last.
        this.id = createId(user_id, badge_id);
    }
    

    /**
     * 獲取 id
     * @return		id 字符串
     */
    public String getId() {
        return id;
    }

    /**
     * 設置 id
     * @param id		id 字符串
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * 获取 更新数据的时间
     * @return 更新数据的时间 long
     */
    public long getUpdate_time() {
        return update_time;
    }

    /**
     * 设置 更新数据的时间
     * 
     * @param update_time 更新数据的时间 long
     */
    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * 获取 设置中心应用的版本
     * @return 设置中心应用的版本 String
     */
	public String getVersion_name() {
		return version_name;
	}

	/**
	 * 设置 设置中心应用的版本
	 * 
	 * @param version_name 设置中心应用的版本 String
	 */
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

}
