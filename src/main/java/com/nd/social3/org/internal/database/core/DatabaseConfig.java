/*
 * Abstract settings for a database: subclasses give its name and version, and the folder defaults
 * to null.
 */
package com.nd.social3.org.internal.database.core;

public abstract class DatabaseConfig {

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public String getDatabaseFolder() {
        return null;
    }
}
