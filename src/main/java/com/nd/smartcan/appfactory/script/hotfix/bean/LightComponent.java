/*
 * Persists light-app component records in the light_component table through ORMLite annotations
 * and builds them from component JSON beans. The key id is built from componentId and type, and
 * the constructor and both setters recompute it. valueOf picks one recognized type string from the
 * bean, maps it to HTML or REACT with getType, and reads build_time, host and preassign from that
 * type's extend map to fill the record. Location is stored as its enum ordinal, and getLocation
 * rebuilds the enum for rows loaded from the database.
 */
package com.nd.smartcan.appfactory.script.hotfix.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "light_component")
public class LightComponent {

    /**
     * Returned by getType for any string it does not recognize, including null.
     */
    public static final int TYPE_NO_LIGHT_APP = -1;
    public static final int HTML = 0;
    public static final int REACT = 1;
    public static final String REACT_ANDROID = "react-android";
    public static final String ONLINE_H5 = "online-h5";
    public static final String LOCAL_H5 = "local-h5";
    public static final String WIDGET = "widget";

    /**
     * Primary key in the form "%s+%d", so componentId "abc" with type 1 gives "abc+1". One row
     * exists per component and type pair.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String componentId;

    @DatabaseField
    private int type;

    @DatabaseField
    private long createTime;

    @DatabaseField
    private boolean dirty;

    /**
     * Stores Location.ordinal(), so reordering the enum constants would change the meaning of rows
     * already saved.
     */
    @DatabaseField
    private int location;

    /**
     * Not annotated, so it is never persisted. It stays null for objects the ORM builds through
     * the no-arg constructor.
     */
    private Location mLocationEnum;

    @DatabaseField
    private String host;

    public LightComponent() {
    }

    /**
     * location must be non-null because its ordinal is read here.
     */
    public LightComponent(String componentId, int type, long createTime, Location location, String host) {
        this.componentId = componentId;
        this.type = type;
        this.createTime = createTime;
        mLocationEnum = location;
        this.location = location.ordinal();
        this.host = host;
        this.id = String.format("%s+%d", componentId, type);
    }

    public LightComponent(String componentId, int type, long createTime, Location location) {
        this(componentId, type, createTime, location, "");
    }

    public String getId() {
        return id;
    }

    public String getComponentId() {
        return componentId;
    }

    /**
     * The key is recomputed so that it keeps matching componentId and type.
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
        this.id = String.format("%s+%d", componentId, type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        this.id = String.format("%s+%d", componentId, type);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Falls back to the stored ordinal when the enum field was never set. A stored value outside
     * 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public Location getLocation() {
        return mLocationEnum == null ? Location.values()[location] : mLocationEnum;
    }

    /**
     * True only when the argument's createTime is strictly later. Equal times return false.
     */
    public boolean isOlder(LightComponent lightComponent) {
        return lightComponent.getCreateTime() > this.getCreateTime();
    }

    /**
     * online-h5, local-h5 and widget give HTML (0), react-android gives REACT (1), and anything
     * else gives -1. The constants call equals, so a null argument is handled.
     */
    public static int getType(String actualType) {

        if (ONLINE_H5.equals(actualType)
                || LOCAL_H5.equals(actualType)
                || WIDGET.equals(actualType)) {
            return HTML;

        } else if (REACT_ANDROID.equals(actualType)) {
            return REACT;

        } else {
            return TYPE_NO_LIGHT_APP;
        }
    }

    public enum Location {
        ASSET, DATA, ONLINE
    }

    /**
     * Returns null when the type list holds no recognized type, or when build_time is neither a
     * Long nor parseable text.
     */
    public static LightComponent valueOf(ComponentJsonBean componentBean) {
        String actualType = null;
        List<String> typeList = componentBean.getType();
        if (typeList != null) {
            // Priority order is online-h5, then local-h5 over widget, then react-android. For
            // example, [widget, local-h5, react-android] selects local-h5.
            if (typeList.contains(ONLINE_H5)) {
                actualType = ONLINE_H5;
            }
            if (actualType == null) {
                if (typeList.contains(LOCAL_H5)) {
                    actualType = LOCAL_H5;
                }
                else if (typeList.contains(WIDGET)) {
                    actualType = WIDGET;
                }
                if (actualType == null && typeList.contains(REACT_ANDROID)) {
                    actualType = REACT_ANDROID;
                }
            }
        }

        if (actualType == null) {
            return null;
        }
        int type = getType(actualType);
        String componentId = ProtocolUtils.getComId(componentBean.getNamespace(), componentBean.getName());
        Map<String, Map> extendMaps = componentBean.getExtendMaps();

        long createTime;
        // Expects the extend map to hold an entry for the chosen type string.
        Object buildTimeObj = extendMaps.get(actualType).get("build_time");
        if (buildTimeObj instanceof Long) {
            createTime = (Long) buildTimeObj;
        } else {
            // A non-Long build_time is parsed as decimal text, for example "1500000000000". Text
            // that does not parse, or a missing value, raises NumberFormatException and leads to
            // null.
            try {
                createTime = Long.valueOf((String) extendMaps.get(actualType).get("build_time"));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        // Only HTML components carry a host. REACT components get "".
        String host = type == HTML ? (String) extendMaps.get(actualType).get("host") : "";
        Object preassignObj = extendMaps.get(actualType).get("preassign");
        Location location;
        // REACT is always ASSET. HTML is ASSET only when preassign is Boolean true or text equal
        // to "true" in any case. An HTML component with no preassign is ONLINE.
        if (type == REACT) {
            location = Location.ASSET;
        } else if (type == HTML && preassignObj instanceof Boolean) {
            location = (Boolean) preassignObj ? Location.ASSET : Location.ONLINE;
        } else if (type == HTML && preassignObj instanceof String) {
            location = Boolean.valueOf((String) preassignObj) ? Location.ASSET : Location.ONLINE;
        } else {
            location = Location.ONLINE;
        }

        return new LightComponent(componentId, type, createTime, location, host);
    }
}
