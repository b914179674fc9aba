package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a command that a plug-in's plugin.yml declares.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor = null;
    private TabCompleter completer = null;

    public PluginCommand(final String usage) {
        super(usage);
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(final TabCompleter completer) {
        this.completer = completer;
    }

    /**
     * Runs the executor; when there is none or it returns false, the sender gets the usage line.
     */
    @Override
    public boolean execute(final CommandSender sender, final String label, final String[] args) {
        final boolean success = null != executor && executor.onCommand(sender, this, label, args);
        if (!success && !usage.isEmpty()) sender.sendMessage(usage.replace("<command>", label));
        return success;
    }

    public List<String> tabComplete(final CommandSender sender, final String label, final String[] args) {
        return completer.onTabComplete(sender, this, label, args);
    }
}
