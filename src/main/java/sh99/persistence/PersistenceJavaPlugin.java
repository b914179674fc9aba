/*
 * Abstract Bukkit plugin base that, on enable, builds a map of configuration objects keyed by
 * class and fills each from its getters and the stored YAML values. It then optionally opens a
 * MySQL connection, registers the sh99 command and hands over to the versioning life cycle of
 * VersionedJavaPlugin. Every member reads and writes state through the instance returned by
 * definePlugin, so that method must return a non-null plugin and onEnable must run before the
 * other methods. Configurations are declared in configDeclarations, which runs after the
 * persistence configuration is registered and before initialiseConfigs reads values.
 */
package sh99.persistence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;

import sh99.persistence.command.Sh99Command;
import sh99.persistence.configuration.Configuration;
import sh99.persistence.configuration.PersistenceConfiguration;
import sh99.persistence.mysql.connection.SqlConnectionResource;
import sh99.persistence.mysql.connection.SqlResource;
import sh99.persistence.storage.resource.PersistenceResource;
import sh99.persistence.version.Version;

/**
 * This class is a JavaPlugin with persistence controll
 * including mysql/mariadb add versions
 *
 * @see VersionedJavaPlugin
 *
 * over all VersionedPlugins are supported
 * it also introduces the persistence control system of this suite
 * you should declare this in the main file.
 *
 */
public abstract class PersistenceJavaPlugin extends VersionedJavaPlugin implements PersistencePlugin{

    /**
     * Whether failures print stack traces; false until onEnable copies it from the persistence
     * configuration.
     */
    private boolean stacktrace = false;
    /**
     * Open SQL connection, or null when SQL is disabled, connecting failed, or onDisable closed
     * it.
     */
    protected Connection con = null;
    protected PersistenceConfiguration persistenceConfiguration;
    /**
     * Configuration objects keyed by their runtime class, one per class; the map is created anew
     * in each onEnable.
     */
    protected HashMap<Class<? extends Configuration>,Configuration> configs;

    /**
     * Instance from definePlugin; all fields are read and written through it, so when definePlugin
     * returns this it is the object itself.
     */
    private PersistenceJavaPlugin plugin = null;

    @Override
    public void onEnable(){
        /**
         * make a little bit magic.
         */
        plugin = this.definePlugin();
        // A null plugin disables this plugin and stops enabling, since every later step
        // dereferences it.
        if(null == plugin){
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        /**
         * First of all we have to check and register the persistence control system
         */
        plugin.configs = new HashMap<Class<? extends Configuration>,Configuration>();
        // Registered first so initialiseConfigs and getConfig find it; the stacktrace flag passed
        // here is still the default false.
        plugin.configs.put(PersistenceConfiguration.class, new PersistenceConfiguration(new PersistenceResource(), plugin,plugin.isStacktrace()));

        /**
         * Declare configurations before calling anything
         */
        plugin.configDeclarations();

        /**
         * Read configuration from file system
         */
        plugin.initialiseConfigs(false);
        plugin.persistenceConfiguration = (PersistenceConfiguration) plugin.getConfig(PersistenceConfiguration.class);
        // From here on isStacktrace reflects the configured value.
        plugin.stacktrace = plugin.persistenceConfiguration.isStacktrace();

        /**
         * Create a sql connection or not.
         * Currently only mysql/mariadb will be supported.
         */
        if(plugin.persistenceConfiguration.isSqlEnabled()) plugin.con = createSqlConnection();
        // Runs after the connection attempt so setup can see a failed connection as a null con;
        // setup disables the plugin when SQL is required but unavailable.
        if(plugin.needSql()) plugin.setup();

        /**
         * init the sh99 core commands
         */
        Sh99Command sh99Command = new Sh99Command(plugin);
        /**
         * check if the main class is extend 'this' or an extended class.
         * with zero if only 'this' class - if override by main the command will not be registered!
         */
        if(null != plugin.getCommand("sh99")){
            // getCommand returns null when the plugin declares no sh99 command, so registration is
            // skipped rather than failing.
            plugin.getCommand("sh99").setExecutor(sh99Command);
            plugin.getCommand("sh99").setTabCompleter(sh99Command);
        }

        // VersionedJavaPlugin declares versions, sets the supported flag, then calls
        // onUnversionedEnable, the onVersioningEnable override below and onVersionedEnable.
        super.onEnable();
    }

    public void onVersioningEnable(){
        // The supported flag is already computed here; when the server version is not listed and
        // the configuration allows it, the version is replaced by the configured minor so the
        // reflective dispatch in super targets that version's hook.
        if(!plugin.isSupportedVersion() && plugin.persistenceConfiguration.isVersionUnsupportedAllow()){
            plugin.version = new Version(plugin.persistenceConfiguration.getVersionUnsupportedMinor());
        }
        super.onVersioningEnable();
    }

    public void addConfig(Configuration config){
        // Keyed by runtime class; a second config of the same class is ignored and the first
        // stays. The map exists only once onEnable created it, so call this from
        // configDeclarations or later.
        if(plugin.configs.containsKey(config.getClass())) return;
        plugin.configs.put(config.getClass(),config);
    }

    /**
     * Return a configuration object.
     * This function returns you the referenfe of the existing configuration object.
     * If it does not contain a null will be returned.
     *
     * @param config
     * @return Configuration
     */
    public Configuration getConfig(Class<? extends Configuration> config){
        // Linear scan matching the exact runtime class, so passing a superclass or interface
        // returns null even when a subclass instance is registered.
        for(Configuration c : plugin.configs.values()){
            if(!c.getClass().equals(config)) continue;
            return c;
        }

        return null;
    }

    public void onDisable(){
        if(null == plugin.con) return;
        try {
            plugin.con.close();
            // Cleared only after a successful close; on SQLException the reference stays set.
            plugin.con = null;
        }catch (SQLException e){
            // not closed
            if(isStacktrace()) e.printStackTrace();
        }
    }

    private Connection createSqlConnection(){
        try {
            // Loads and instantiates the MySQL JDBC driver so DriverManager can find it; any
            // caught failure makes this method return null.
            Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();
            SqlResource sqlResource = new SqlConnectionResource(
                    plugin.persistenceConfiguration.getSqlHost(),
                    plugin.persistenceConfiguration.getSqlDatabase(),
                    plugin.persistenceConfiguration.getSqlUser(),
                    plugin.persistenceConfiguration.getSqlPasswd()
            );

            String connectionStr = "jdbc:mysql://" + sqlResource.host() + "/" + sqlResource.database() + "?user=" + sqlResource.user() + "&password=" + sqlResource.password();
            return DriverManager.getConnection(connectionStr);
        }catch( InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException | SQLException e){
            if(isStacktrace()) e.printStackTrace();
        }
        return null;
    }

    protected boolean setup(){
        // Returns true without checks when SQL is not required; otherwise both the enabled flag
        // and an open connection are needed.
        if(plugin.needSql()){
            if(!plugin.persistenceConfiguration.isSqlEnabled()){
                System.out.println("[" + plugin.getName() + "] \u001b[31mYou need to enable SQL before starting your server again." + "\u001b[37m");
                System.out.println("[" + plugin.getName() + "] \u001b[31mGo to your server directory: /plugins/stats/config.yml" + "\u001b[37m");
                System.out.println("[" + plugin.getName() + "] \u001b[31mand set \u001b[33mpersistence.sql.enabled\u001b[31m to \u001b[32menabled\u001b[31m." + "\u001b[37m");
                Bukkit.getPluginManager().disablePlugin(this.definePlugin());
                return false;
            }
            // A null connection means the driver load or the connect in createSqlConnection
            // failed.
            if(null == plugin.con){
                System.out.println("[" + plugin.getName() + "] \u001b[31mYou need to configure your SQL connection before you start the server again." + "\u001b[37m");
                System.out.println("[" + plugin.getName() + "] \u001b[31mGo to your server directory: /plugins/stats/config.yml to configure sql credentials." + "\u001b[37m");
                Bukkit.getPluginManager().disablePlugin(this.definePlugin());
                return false;
            }
        }
        return true;
    }

    public boolean isStacktrace(){return plugin.stacktrace;}

    @Override
    public void initialiseConfigs(boolean force){
        // Maps each public getter or is-method of each configuration to a YAML key and syncs both
        // ways: a missing key gets the getter's value, then the matching setter receives the
        // stored value.
        for(Configuration config : plugin.configs.values()) {
            for (Method method : config.getClass().getMethods()) {
                if(!(method.getName().substring(0,3).equals("get") || method.getName().substring(0,2).equals("is"))) continue;
                // Skips the bare get method, which reads values by key.
                if(method.getName().equals("get")) continue;
                // Drops getClass, inherited from Object, and any other method naming Class.
                if(method.getName().contains("Class")) continue;
                String[] namespaceParts = config.getClass().getName().split("\\.");
                // Namespace is the lowercase simple class name without "configuration", e.g.
                // PersistenceConfiguration gives persistence.
                String namespace = namespaceParts[namespaceParts.length-1].toLowerCase();
                if(namespace.contains("configuration")) namespace = namespace.replace("configuration", "");
                String methodname = method.getName();
                if(methodname.substring(0,3).equals("get")) methodname = methodname.substring(3);
                if(methodname.substring(0,2).equals("is")) methodname = methodname.substring(2);
                // Splits before each capital: getSqlHost gives Sql and Host, so the key is
                // persistence.sql.host; isStacktrace gives persistence.stacktrace.
                String[] camelCaseWords = methodname.split("(?=[A-Z])");
                String key = namespace;
                for(String word : camelCaseWords) key+="." + word.toLowerCase();

                Object obj = null;
                if(method.getParameterCount() <= 0) {
                    try {
                        obj = method.invoke(config);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // The method is skipped only when stack traces are on; otherwise obj stays
                        // null and the key handling below continues with it.
                        if (isStacktrace()) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                    // Parsed as not contained OR (differs AND force): absent keys are always
                    // written, existing ones only when force is true, so onEnable's false keeps
                    // the file's values.
                    if(!config.contains(key) || !config.get(key).equals(obj) && force) config.set(key, obj);
                    // The setter name reuses the stripped getter name, e.g. setSqlHost, and
                    // receives the value now stored under the key, so the object ends up holding
                    // the file's value.
                    String setterName = "set" + methodname;
                    // getConfig resolves to config itself for classes registered by onEnable or
                    // addConfig, and every method with the setter name is invoked.
                    for(Method m : plugin.getConfig(config.getClass()).getClass().getMethods()){
                        if(!m.getName().equals(setterName)) continue;
                        try {
                            m.invoke(plugin.getConfig(config.getClass()), config.get(key));
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            if (isStacktrace()) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public HashMap<Class<? extends Configuration>, Configuration> registeredConfigurations(){
        // Returns the live map, so changes by callers affect later getConfig and initialiseConfigs
        // calls.
        return plugin.configs;
    }
}
