/*
 * Declares the version life cycle and empty default hooks, one per game API version.
 * VersionedJavaPlugin calls versionDeclarations, onUnversionedEnable, onVersioningEnable and
 * onVersionedEnable in that order; onVersioningEnable reflectively invokes the public method named
 * "v" plus the default minor API version, so a plugin overrides only the hooks it needs.
 */
package sh99.persistence;

import java.util.List;

import sh99.persistence.version.Version;

/**
 * This class is to controll the version over all plugins.
 *
 * Every single plugin could have implemented sub versions.
 */

public interface VersionedPlugin {

    public Version getVersion();

    public void addSupportedVersion(String v);

    public List<Version> getSupportedVersions();

    public void versionDeclarations();

    public void onUnversionedEnable();
    public void onVersioningEnable();
    public void onVersionedEnable();

    public default void v1_15(){

    }

    public default void v1_14(){

    }

    public default void v1_13(){

    }

    public default void v1_12(){

    }

    public default void v1_11(){

    }

    public default void v1_10(){

    }

    public default void v1_9(){

    }

    public default void v1_8(){

    }

    public default void v1_7(){

    }

    public default void v1_6(){

    }

    public default void v1_5(){

    }

    public default void v1_4(){

    }

    public default void v1_3(){

    }

    public default void v1_2(){

    }

    public default void v1_1(){

    }

    /**
     * VersionedJavaPlugin's v1_13 calls v1_13_R1 for a sub version of zero or less, otherwise
     * v1_13_R2.
     */
    public default void v1_13_R2(){

    }

    public default void v1_13_R1(){

    }

    /**
     * VersionedJavaPlugin's v1_9 calls v1_9_R1 for a sub version below 4, otherwise v1_9_R2.
     */
    public default void v1_9_R2(){

    }

    public default void v1_9_R1(){

    }
}
