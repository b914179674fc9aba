/*
 * Carries host, database, user and password for a database connection, set once in the constructor
 * and read back through the SqlResource accessors.
 */
package sh99.persistence.mysql.connection;

import com.sun.istack.internal.NotNull;

public class SqlConnectionResource implements SqlResource {
    private String host;
    private String database;
    private String user;
    private String password;

    /**
     * The NotNull marks are annotations only; no null check runs here.
     */
    public SqlConnectionResource(final @NotNull String host, final @NotNull String database, final @NotNull String user, final @NotNull String password) {
        this.host = host;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    public String host() { return host; }
    public String database() { return database; }
    public String user() { return user; }
    public String password() { return password; }
}
