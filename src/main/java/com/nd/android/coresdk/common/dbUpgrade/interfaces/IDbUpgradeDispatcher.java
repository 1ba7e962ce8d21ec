package com.nd.android.coresdk.common.dbUpgrade.interfaces;

/**
 * Gives a module's upgrade step from a version to the next, or null when the module has nothing
 * to change at that version.
 */
public interface IDbUpgradeDispatcher {
    IDbUpgrade getUpgrade(int oldVersion);
}
