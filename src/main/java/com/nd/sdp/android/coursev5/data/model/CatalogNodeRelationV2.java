/*
 * Wraps one activity object in a public field; it carries no logic.
 */
package com.nd.sdp.android.coursev5.data.model;

public class CatalogNodeRelationV2 {

    /**
     * activity 信息
     */
    public CatalogNodeActivityVoV2 activity;
}
