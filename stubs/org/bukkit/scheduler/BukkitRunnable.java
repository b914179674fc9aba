package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a task that the scheduler repeats.
 * A tick is 50 ms; tasks run on daemon threads, the synchronous ones on one thread as on a server.
 */
public abstract class BukkitRunnable implements Runnable {

    private static final ThreadFactory DAEMON = runnable -> {
        final Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    };
    private static final ScheduledExecutorService MAIN = Executors.newSingleThreadScheduledExecutor(DAEMON);
    private static final ScheduledExecutorService ASYNC = Executors.newScheduledThreadPool(2, DAEMON);

    public void runTaskTimer(final Plugin plugin, final long delay, final long period) {
        MAIN.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }

    public void runTaskTimerAsynchronously(final Plugin plugin, final long delay, final long period) {
        ASYNC.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
