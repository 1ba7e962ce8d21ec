/*
 * Bundles an activity instance, activity and session as public fields; it carries no logic.
 */
package com.nd.sdp.android.coursev5.data.model;

public class CatalogNodeRelation {

    public ActivityInstance activity_instance;
    public CatalogNodeActivityVo activity;
    public CatalogActivitySession activity_session;
}
