/*
 * Minimal plugin on the persistence and versioning base: it needs no SQL, declares no extra
 * configurations, returns itself as the plugin instance, lists 1.15 as supported and leaves both
 * enable hooks empty.
 */
package sh99.persistence;

public class ExampleVersionedMain extends PersistenceJavaPlugin implements VersionedPlugin, PersistencePlugin {

    @Override
    public boolean needSql() {
        return false;
    }

    @Override
    public void configDeclarations() {
    }

    @Override
    public PersistenceJavaPlugin definePlugin() {
        return this;
    }

    @Override
    public void versionDeclarations() {
        // use underline for subversions e.g. v1.13_R2
        addSupportedVersion("1.15");
    }

    @Override
    public void onUnversionedEnable() {

    }

    @Override
    public void onVersionedEnable() {

    }
}
