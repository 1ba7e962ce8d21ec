package com.nd.android.coresdk.dbAction.interfaceDeclare;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * A database write queued on a received-message package; all actions of a package run in one
 * transaction. An action equal to one already queued is merged into it (combine) instead.
 */
public interface IDbAction {
    void execute() throws DbException;

    void combine(IDbAction that);
}
