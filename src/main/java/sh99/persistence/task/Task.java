/*
 * Lets an implementor repeat its definition() body on the Bukkit scheduler, on the main server
 * thread or asynchronously.
 */
package sh99.persistence.task;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public interface Task {

    public abstract void definition();

    /**
     * Delay and period are server ticks; each call schedules another independent repeating task.
     */
    public default void run(Plugin plugin,int delay,int period){
        
        BukkitRunnable runnable = new BukkitRunnable(){
            @Override
            public void run() {
                definition();
            }
        };

        runnable.runTaskTimer(plugin, delay, period);

    }

    /**
     * Here definition() runs off the main thread.
     */
    public default void runAsync(Plugin plugin,int delay,int period){
        
        BukkitRunnable runnable = new BukkitRunnable(){
            @Override
            public void run() {
                definition();
            }
        };

        runnable.runTaskTimerAsynchronously(plugin, delay, period);

    }

}
