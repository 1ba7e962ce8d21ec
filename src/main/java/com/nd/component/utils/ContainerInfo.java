/*
 * Keeps a static registry of container descriptions that is searched by page name. Entries can
 * only be created through newInstance, which appends each one to sList. Lookups return copies, so
 * callers cannot change the registered data.
 */
package com.nd.component.utils;

import java.util.ArrayList;

public class ContainerInfo {
    final static int INIT_COUNT = 8;
    static ArrayList<ContainerInfo> sList = new ArrayList<ContainerInfo>(INIT_COUNT);

    public String className;
    public String pageName;
    @Deprecated
    public String subClassName;

    public static ContainerInfo newInstance() {
        ContainerInfo containerInfo = new ContainerInfo();
        sList.add(containerInfo);
        return containerInfo;
    }

    /**
     * A linear search in registration order: the first matching page name wins, and no match
     * returns null.
     */
    public static ContainerInfo getInfoByPageName(String pageName) {
        for (ContainerInfo info: sList) {
            if (info.pageName.equals(pageName)) {
                return info.getCopy();
            }
        }
        return null;
    }

    private ContainerInfo() {

    }

    private ContainerInfo(ContainerInfo info) {
        this.className = info.className;
        this.pageName = info.pageName;
        this.subClassName = info.subClassName;
    }

    public ContainerInfo getCopy() {
        return new ContainerInfo(this);
    }
}
