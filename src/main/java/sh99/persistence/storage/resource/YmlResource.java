/*
 * Marker subtype of Resource for YAML files, adding no methods.
 */
package sh99.persistence.storage.resource;

public interface YmlResource extends Resource {
    
}
