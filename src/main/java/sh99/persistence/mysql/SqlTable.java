/*
 * Immutable holder of one table name.
 */
package sh99.persistence.mysql;

public class SqlTable {
    private String name;

    public SqlTable(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
