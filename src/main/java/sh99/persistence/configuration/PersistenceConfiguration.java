/*
 * Holds plugin settings as plain fields with built-in defaults: an overall enabled flag,
 * stack-trace printing, SQL connection details, a YAML switch and a setting about unsupported
 * versions. The getters and setters touch only these fields; nothing here reads them from or
 * writes them to the YAML file, which stays reachable through the inherited get and set by key.
 */
package sh99.persistence.configuration;

import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.YmlResource;

public class PersistenceConfiguration extends AbstractConfiguration {

    private boolean enabled = true;
    private boolean stacktrace = false;
    private boolean sqlEnabled = false;
    private String sqlHost = "localhost";
    private String sqlUser = "root";
    private String sqlPasswd = "";
    private String sqlDatabase = "database";
    private int sqlPort = 3306;
    private boolean ymlEnabled = false;
    private boolean versionUnsupportedAllow = false;
    /**
     * Kept as a version string; within this class only its getter and setter use it.
     */
    private String versionUnsupportedMinor = "1.15";

    public PersistenceConfiguration(final YmlResource resource, final Plugin plugin, final boolean create) {
        // The create argument is not forwarded and false is passed, so construction itself makes
        // no file; the file is instead created on the first inherited get, set or contains,
        // because their lookup through getSpecificFile calls create.
        super(resource, plugin, false);
    }

    public boolean isEnabled() { return enabled; }

    public boolean isStacktrace() {
        return stacktrace;
    }

    public boolean isSqlEnabled() {
        return sqlEnabled;
    }

    public String getSqlHost() {
        return sqlHost;
    }

    public String getSqlUser() {
        return sqlUser;
    }

    public String getSqlPasswd() {
        return sqlPasswd;
    }

    public String getSqlDatabase() {
        return sqlDatabase;
    }

    public int getSqlPort() {
        return sqlPort;
    }

    public boolean isYmlEnabled() {
        return ymlEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStacktrace(boolean stacktrace) {
        this.stacktrace = stacktrace;
    }

    public void setSqlEnabled(boolean sqlEnabled) {
        this.sqlEnabled = sqlEnabled;
    }

    public void setSqlHost(String sqlHost) {
        this.sqlHost = sqlHost;
    }

    public void setSqlUser(String sqlUser) {
        this.sqlUser = sqlUser;
    }

    public void setSqlPasswd(String sqlPasswd) {
        this.sqlPasswd = sqlPasswd;
    }

    public void setSqlDatabase(String sqlDatabase) {
        this.sqlDatabase = sqlDatabase;
    }

    public void setSqlPort(int sqlPort) {
        this.sqlPort = sqlPort;
    }

    public void setYmlEnabled(boolean ymlEnabled) {
        this.ymlEnabled = ymlEnabled;
    }

    public boolean isVersionUnsupportedAllow() {
        return versionUnsupportedAllow;
    }

    public void setVersionUnsupportedAllow(boolean versionUnsupportedAllow) {
        this.versionUnsupportedAllow = versionUnsupportedAllow;
    }

    public String getVersionUnsupportedMinor() {
        return versionUnsupportedMinor;
    }

    public void setVersionUnsupportedMinor(String versionUnsupportedMinor) {
        this.versionUnsupportedMinor = versionUnsupportedMinor;
    }
}
