/*
 * Read-only view of the four values needed to open a database connection.
 */
package sh99.persistence.mysql.connection;

public interface SqlResource {
    String host();
    String database();
    String user();
    String password();
}
