package com.activeandroid.serializer;

/**
 * Stand-in for ActiveAndroid's type serializer (not served by any registry).
 */
public abstract class TypeSerializer {

    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
