/*
 * Names the persistence.yml file at a plugin's data folder root.
 */
package sh99.persistence.storage.resource;

public class PersistenceResource implements YmlResource {

    @Override
    public String path() {
        return "/persistence.yml";
    }

}
