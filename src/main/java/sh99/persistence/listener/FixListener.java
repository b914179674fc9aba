/*
 * Replaces each entity explosion: at highest priority it cancels the event, removes the exploding
 * entity and, when the entity's world is known, creates a new explosion at the event location with
 * the original yield.
 */
package sh99.persistence.listener;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class FixListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityExplode(final EntityExplodeEvent event) {
        // Read before cancelling so the replacement explosion keeps the same power.
        final float yield = event.getYield();
        event.setCancelled(true);
        final Entity entity = event.getEntity();
        event.getEntity().remove();
        if (null == entity.getLocation().getWorld()) return;
        entity.getLocation().getWorld().createExplosion(event.getLocation().clone(), yield);
    }
}
