package com.torridex.commonlibrary.utils.cache;

/**
 * A key-value store of strings that keeps what is put until it is removed.
 */
public interface ICache {

    /**
     * Stores the value under the key, replacing any earlier one. A null value removes the key.
     */
    void put(String key, String value);

    /**
     * @return the value stored under the key, or null if there is none
     */
    String getAsString(String key);

    /**
     * Removes the key and its value.
     *
     * @return true if a value was removed
     */
    boolean remove(String key);
}
