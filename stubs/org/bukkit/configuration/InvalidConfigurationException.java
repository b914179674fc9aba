package org.bukkit.configuration;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a configuration file that can't be read.
 */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
