package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): a model that stores itself
 * through its table's model adapter.
 */
public abstract class BaseModel implements Model {

    /**
     * The change reported to content observers.
     */
    public enum Action {
        SAVE, INSERT, UPDATE, DELETE
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    public void save(DatabaseWrapper databaseWrapper) {
        getModelAdapter().save(this, databaseWrapper);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    public void delete(DatabaseWrapper databaseWrapper) {
        getModelAdapter().delete(this, databaseWrapper);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    public void update(DatabaseWrapper databaseWrapper) {
        getModelAdapter().update(this, databaseWrapper);
    }

    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    public void insert(DatabaseWrapper databaseWrapper) {
        getModelAdapter().insert(this, databaseWrapper);
    }

    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    public boolean exists(DatabaseWrapper databaseWrapper) {
        return getModelAdapter().exists(this, databaseWrapper);
    }
}
