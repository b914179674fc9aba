/*
 * Contract for a persistence-enabled plugin: whether it requires SQL, registering and fetching
 * configurations by class, naming its plugin instance and loading configuration values;
 * isPersistence defaults to true.
 */
package sh99.persistence;

import java.util.HashMap;

import sh99.persistence.configuration.Configuration;

public interface PersistencePlugin {
    public boolean needSql();
    public void configDeclarations();
    public void addConfig(Configuration config);
    public Configuration getConfig(Class<? extends Configuration> config);
    public PersistenceJavaPlugin definePlugin();
    public void initialiseConfigs(boolean force);
    public HashMap<Class<? extends Configuration>, Configuration> registeredConfigurations();
    public default boolean isPersistence(){ return true;}
}
