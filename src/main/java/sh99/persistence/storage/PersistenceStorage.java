/*
 * Marker type with no methods; the storage classes and Configuration implement or extend it.
 */
package sh99.persistence.storage;

public interface PersistenceStorage {

}
