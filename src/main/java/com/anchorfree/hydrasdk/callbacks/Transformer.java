package com.anchorfree.hydrasdk.callbacks;

/**
 * Generic interface for transforming one type to other
 *
 * @param <T> type to be transformed
 * @param <R> transform result
 */
@SuppressWarnings("unused")
public interface Transformer<T, R> {

    /**
     * Apply some calculation to the input value and return some other value.
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */
    R apply(T t) throws Exception;
}
