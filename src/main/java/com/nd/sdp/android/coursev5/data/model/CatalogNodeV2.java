/*
 * A node in a course catalog tree, either a catalog folder or a learning activity, that also
 * implements the download item interfaces. Each node holds its parent and children, UI state
 * (selection, arrow state, depth) and study info. Most accessors read through the nested
 * relations.activity.ext_info chain and catch NullPointerException, so a missing link anywhere
 * yields a default value instead of an error. The download interface methods return fixed values,
 * and isDownloadable is always false. The nested converter stores a node list as one database
 * string through ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.content.Context;

import com.nd.hy.android.course.download.model.ICatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.List;

public class CatalogNodeV2 implements ICatalogItem, IResourceItem {

    private static final String TYPE_ACTIVITY = "activity";
    private static final String TYPE_CATALOG = "catalog";

    /**
     * Values for arrowStatus: -1 hides the arrow, 0 is closed and 1 is open. A new node starts at
     * ARROW_HIDE.
     */
    public static final int ARROW_HIDE = -1;

    public static final int ARROW_CLOSE = 0;

    public static final int ARROW_OPEN = 1;

    public CatalogNodeV2 parentNode; //父节点对象

    public String node_id;
    public String node_name;
    public String node_type; //node节点类型(catalog目录, activity学习活动)
    public String parent_node_id;
    public CatalogNodeRelationV2 relations; // 包含activity属性、activity_set等对象

    public NodeExtInfo ext_info; // 节点的其余节点信息, 如: total_time

    public List<CatalogNodeV2> child_nodes; // 目录下的节点

	/** 学习信息 */
	public StudyItemInfo studyItemInfo;

	/** 当前节点是否被选择 */
	public boolean isSelect;

	/**
	 * arrow状态 <br>
	 * CLOSE<br>
	 * OPEN
	 */
	public int arrowStatus = ARROW_HIDE;

    /** 层级深度 */
	public int depth;

	/**
	 * 是否是课时活动
	 *
	 * @return true:是课时
	 */
	public boolean isActivity() {
        // The constant is the receiver, so a null node_type gives false instead of throwing, and
        // the match ignores case.
        return TYPE_ACTIVITY.equalsIgnoreCase(node_type);
	}

    public String getActivityId() {
        // Any null among relations or activity lands in the catch and gives "".
        try {
            return relations.activity.id;
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * 是否是课时活动类型
     * @return true:是课会活动
     */
    public boolean isClassHourActivityType() {
        try {
            return "x_class_hour_activity".equals(relations.activity.type);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Passing true always clears isAttempt. Passing false copies the flag from
     * relations.activity.ext_info.attemp. If that chain is broken, the field keeps its previous
     * value.
     */
    public void setAttempt(final boolean attempt) {
        try {
            if (attempt) {
                isAttempt = false;
            } else {
                isAttempt = relations.activity.ext_info.attemp.isAttempt();
            }
        } catch (NullPointerException e) {
        }
    }

    public boolean isAttempt;

    public boolean isAttempt() {
        return isAttempt;
    }

    public int getMaxAttempt() {
        try {
            // Gives 0 when any link in the chain is null.
            return relations.activity.ext_info.attemp.max_attemp;
        } catch (NullPointerException e) {
            return 0;
        }
    }

	/**
	 * 节点状态
	 *
	 * @return 0:未学习, 1:学习中, 2:已学习
	 */
	public int getStatus() {
		if (studyItemInfo == null) {
			// 默认Status 为 0
			return 0;
		}
		return studyItemInfo.getStatus();
	}

	public boolean isComplete() {
		// Only status 2 counts as complete, so a null studyItemInfo (status 0) is never complete.
		return 2 == getStatus();
	}

	/**
	 * 课时list icon url，当前总是返回空串
	 */
	public String getIconUrl() {
        try {
		    String iconUrl = relations.activity.icon_url;
        } catch (NullPointerException e) {
        }
        return "";
	}

	/**
	 * 课时的长度
	 *
	 * @return 如 "10min"
	 */
	public String getLength() {
        try {
            // The whole block sits in catch Exception, so any failure here returns "".
            String tip = relations.activity.ext_info.content_tip;
            if (tip == null) {
                return "";
            }
            // Only the first {name} placeholder is resolved. For example "about {res_min}" looks
            // up the string resource res_min in the app package and puts its text in place of the
            // braces. replace changes every copy of that same placeholder.
            if (tip != null && tip.contains("{") && tip.contains("}")) {
                String idSplite = tip.substring(tip.indexOf("{") + 1, tip.indexOf("}"));
                // If no such resource exists, getIdentifier returns 0, getString(0) throws, and
                // the method returns "".
                int id = AppContextUtils.getContext().getResources()
                        .getIdentifier(idSplite, "string", AppContextUtils.getContext().getPackageName());
                String value = AppContextUtils.getContext().getString(id);
                tip = tip.replace("{" + idSplite + "}", value);
            }
            return tip;
        } catch (Exception e) {
            return "";
        }
	}

	/**
	 * 触发解锁条件
	 */
	public List<String> getUnlockTrigger(){
        try {
            // Gives an empty list only when a link is missing. If unlock_trigger itself is null,
            // null is returned.
            return relations.activity.ext_info.unlock_trigger;
        } catch (NullPointerException e) {
            return new ArrayList<>();
        }
	}

	/**
	 * 需要被触发的解锁条件
	 */
	public List<String> getUnlockDepend(){
        try {
            // Same rule as getUnlockTrigger: a broken chain gives an empty list, and a null field
            // is returned as null.
            return relations.activity.ext_info.unlock_expression;
        } catch (NullPointerException e) {
            return new ArrayList<>();
        }
	}

	public boolean isOpen(){
		return ARROW_OPEN == arrowStatus;
	}

	public boolean isClose(){
		return arrowStatus == ARROW_CLOSE;
	}

	public long getTotalTime() {
		try {
			// Gives 0 when ext_info is null.
			return ext_info.total_time;
		} catch (NullPointerException e) {
			return 0l;
		}
	}

	@Override
	public String getItemId() {
		// getItemId and getUuid both return node_id, so the two ids are always equal.
		return node_id;
	}

	@Override
	public String getUuid() {
		return node_id;
	}

	@Override
	public String getTitle() {
		return node_name;
	}

	@Override
	public boolean isDownloadable() {
		return false;
	}

    public String getActivityType() {
        try {
            return relations.activity.type;
        } catch (NullPointerException e) {
            return "";
        }
    }

	@Override
	public void setDownloadStatus(ResDownloadStatus resDownloadStatus) {

	}

	@Override
	public ResDownloadStatus getDownloadStatus() {
		return null;
	}

	@Override
	public String getResourceId() {
		return null;
	}

	@Override
	public long getFileSize() {
		return 0;
	}

	@Override
	public int getResourceType() {
		return 0;
	}

    /**
     * Converts a child node list to and from the single string that DBFlow stores for it.
     */
    public static class CatalogNodeListConverter extends TypeConverter<String, List<CatalogNodeV2>> {

        @Override
        public String getDBValue(List<CatalogNodeV2> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<CatalogNodeV2> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, CatalogNodeV2.class);
        }
    }
}
