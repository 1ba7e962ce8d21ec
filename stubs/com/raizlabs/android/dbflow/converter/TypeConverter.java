package com.raizlabs.android.dbflow.converter;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): converts a model field to the
 * value stored in its column and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
