package com.nd.sdp.android.common.res.utils.optional;

/**
 * 可能为空的值的容器（低版本系统没有 java.util.Optional）
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * @throws NullPointerException value 为 null
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return mValue != null;
    }

    public T get() {
        return mValue;
    }
}
