package sh99.persistence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import sh99.persistence.version.Version;

/**
 * This class is to controll the version over all plugins.
 *
 * Every single plugin could have implemented sub versions.
 */
public abstract class VersionedJavaPlugin extends JavaPlugin implements VersionedPlugin {

    protected Version version = new Version();
    private List<Version> supportedVersions = new ArrayList<Version>();
    private boolean supportedVersion = false;

    /**
     * On enable the versioned javaplugin will controll the versioning.
     * The versioning is controlled by major and minor version.
     */
    @Override
    public void onEnable(){

        // Must run first so supportedVersions is filled before the check below.
        this.versionDeclarations();

        System.out.println("[" + this.getName() + "] \u001b[32m Supported Api-Versions:" + "\u001b[37m");
        for(Version version : supportedVersions){
            System.out.println("[" + this.getName() + "] \u001b[32m Version \u001b[33m" + version.getMinorApiVersion() + "\u001b[37m");
            // A version counts as supported when its API version equals the running minor API
            // version.
            if(!version.getApiVersion().equals(this.version.getMinorApiVersion())) continue;
            supportedVersion = true;
        }

        // Fixed order: unversioned hook, then version dispatch, then versioned hook.
        this.onUnversionedEnable();
        this.onVersioningEnable();
        this.onVersionedEnable();

    }

    @Override
    public void onVersioningEnable(){

        /**
         * check if the methods are overiden in the main plugin class or elsewhere.
         * then call the correct method.
         */
        Method[] methods = this.getClass().getMethods();
        // Every public method with exactly this name is invoked. With no match, nothing is called.
        // An invocation error disables the plugin.
        String name = "v"+ this.getVersion().getDefaultMinorApiVersion();
        for(Method method : methods){
            if(!method.getName().equals(name)) continue;
            try {
                method.invoke(this);
            }catch(IllegalAccessException | InvocationTargetException e){
                e.printStackTrace();
                Bukkit.getPluginManager().disablePlugin(this);
            }
        }
    }

    /**
     * Getting the versionn
     *
     * @see Version
     * @return Version
     */
    public Version getVersion(){
        return this.version;
    }

    /**
     * Adding supported versions which are supported and well tested by the plugin.
     * With this call you add a supported version.
     * This is requered to enable the minor version for the original version enables the plugin.
     *
     * @see Version
     * @param v
     */
    public void addSupportedVersion(String v){
        // Strings with neither "_" nor "." are ignored. Underscores become dots, so "1_15" is
        // stored as "1.15". Duplicates are skipped.
        if(!(v.contains("_") || v.contains("."))) return;
        if(v.contains("_")) v = v.replace("_",".");
        for(Version supportedVersion : supportedVersions){
            if(supportedVersion.getApiVersion().equals(v)){
                return;
            }
        }
        supportedVersions.add(new Version(v));
    }

    /**
     * Return the list of supported versions.
     *
     * @see Version
     * @return List<Version>
     */
    public List<Version> getSupportedVersions(){
        // Returns the list itself, not a copy.
        return this.supportedVersions;
    }

    /**
     * Check if the minor version is compareable with the supported versions list.
     *
     * @see Version
     * @return boolean
     */
    public boolean isSupportedVersion(){
        return this.supportedVersion;
    }

    /**
     * This method override the v1_13 method if this method is ovverriden.
     * It is a little bit deeper because you have to check not only the major version.
     * Here you need also ti check the minor version.
     */
    public void v1_13(){
        // Sub-version 0 or lower goes to R1, anything higher to R2.
        if(this.version.getSubVersion() <= 0){
            this.v1_13_R1();
        }else {
            this.v1_13_R2();
        }
    }

    /**
     * This method override the v1_9 method if this method is ovverriden.
     * It is a little bit deeper because you have to check not only the major version.
     * Here you need also ti check the minor version.
     */
    public void v1_9(){
        // Sub-versions 0 to 3 go to R1, and 4 and up go to R2.
        if(version.getSubVersion() < 4){
            v1_9_R1();
        }else{
            v1_9_R2();
        }
    }
}
