package org.bukkit.command;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a command with its usage line.
 */
public abstract class Command {

    protected final String usage;

    protected Command(final String usage) {
        this.usage = usage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
