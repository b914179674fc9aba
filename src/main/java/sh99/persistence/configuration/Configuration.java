/*
 * Key-value contract for configuration stores: read a value, write a value, and test whether a key
 * exists.
 */
package sh99.persistence.configuration;

import sh99.persistence.storage.PersistenceStorage;

public interface Configuration extends PersistenceStorage {
    Object get(final String key);
    void set(final String key, final Object value);
    boolean contains(final String key);
}
