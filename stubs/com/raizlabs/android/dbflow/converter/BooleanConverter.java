package com.raizlabs.android.dbflow.converter;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): stores a Boolean as 1 or 0.
 */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : model ? 1 : 0;
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data != 0;
    }
}
