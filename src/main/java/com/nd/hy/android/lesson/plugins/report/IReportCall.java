package com.nd.hy.android.lesson.plugins.report;

/**
 * Implemented by the report plugins: hands ReportSessionHelper the session its heartbeats go to.
 */
public interface IReportCall {

    /**
     * @return the plugin's current report session (resource id, verify session, user id)
     */
    String getSession(String resourceId, String verifySession, String userId);
}
