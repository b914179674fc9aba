/*
 * Handles an operator-only command whose single action, reload configurations, asks the plugin to
 * re-initialise its configurations and then reports each registered one to the sender.
 * onTabComplete offers the same two words in order: reload as the first argument, configurations
 * as the second.
 */
package sh99.persistence.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

import sh99.persistence.PersistencePlugin;
import sh99.persistence.configuration.Configuration;

public class Sh99Command implements CommandExecutor, TabCompleter {
    private PersistencePlugin persistence;

    public Sh99Command(final PersistencePlugin persistence) {
        this.persistence = persistence;
    }

    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Non-operators and calls without arguments get false, which Bukkit answers by showing the
        // command's usage message.
        if (!sender.isOp()) return false;
        if (args.length <= 0) return false;

        // Only exactly two arguments reach the reload branch; any other count falls through to
        // return true without output.
        if (2 == args.length) {
            switch (args[0]) {
                case "reload":
                    switch (args[1]) {
                        case "configurations":
                            persistence.initialiseConfigs(false);
                            for (final Configuration config : persistence.registeredConfigurations().values()) {
                                // The class name is shortened by removing prefixes, e.g.
                                // sh99.persistence.configuration.PersistenceConfiguration becomes
                                // persistence.PersistenceConfiguration.
                                sender.sendMessage("§7Configuration §6§l"
                                        + config.getClass().getName().replace("class ", "")
                                                .replace("sh99.", "")
                                                .replace("configuration.", "")
                                        + "§r§7 reloaded.");
                            }
                            sender.sendMessage("§7Finished reloading configurations for all §6§lSh99 §r§7 plugins. Enjoy your work!");
                            break;
                        default:
                            break;
                    }
                    break;
            }

            return true;
        }

        return true;
    }

    public List<String> onTabComplete(final CommandSender sender, final Command command, final String label, final String[] args) {
        final List<String> completions = new ArrayList<>();

        if (!sender.isOp()) return completions;

        // Zero or one argument means the first word is still being typed.
        if (args.length <= 1) {
            completions.add("reload");
        } else if (args.length <= 2) {
            switch (args[0]) {
                case "reload":
                    completions.add("configurations");
                    break;
            }
        }

        return completions;
    }
}
