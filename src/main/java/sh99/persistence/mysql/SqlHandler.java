/*
 * Keeps a JDBC connection, given at construction, for subclasses to use.
 */
package sh99.persistence.mysql;

import com.sun.istack.internal.NotNull;

import java.sql.Connection;

public class SqlHandler {
    protected Connection con;

    public SqlHandler(final @NotNull Connection con) {
        this.con = con;
    }
}
