package com.nd.sdp.star.starmodule.dao;

/**
 * One piece of background work (usually a REST call through getDao()) whose result goes to a
 * StarCallBack on the main thread.
 */
public abstract class StarRequest<T> {

    private StarHttpDao mDao;

    /**
     * The REST client, made on first use; ${name} placeholders in urls are filled from the params.
     */
    public StarHttpDao getDao() {
        if (mDao == null) {
            mDao = new StarHttpDaoImpl();
        }
        return mDao;
    }

    public abstract T execute() throws Exception;
}
