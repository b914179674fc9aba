/*
 * Parses the running Bukkit version into a dotted API version, a major.minor pair and an integer
 * patch number.
 */
package sh99.persistence.version;

import org.bukkit.Bukkit;

public class Version {

    private String apiVersion;
    /**
     * Stays 0 for the string constructor, which parses nothing.
     */
    private int subVersion = 0;

    public Version(String apiVersion){
        this.apiVersion = apiVersion;
    }

    public Version(){

        // For example "1.16.5-R0.1-SNAPSHOT" gives "1.16.5" and subVersion 5.
        apiVersion = Bukkit.getBukkitVersion().split("-")[0];
        String[] vParts = apiVersion.split("\\.");

        if(vParts.length <= 2) return;

        subVersion = Integer.parseInt(vParts[2]);

    }

    public String getApiVersion(){
        return apiVersion;
    }

    public String getMinorApiVersion(){

        String apiVersion = this.apiVersion.replace(".", "_");
        String[] apiParts = apiVersion.split("_");

        String major = apiParts[0];
        String minor = apiParts[1];

        return major+"."+minor;

    }

    /**
     * Same pair joined by an underscore, e.g. "1_16".
     */
    public String getDefaultMinorApiVersion(){
        return getMinorApiVersion().replace(".", "_");
    }

    public int getSubVersion(){
        return subVersion;
    }

}
