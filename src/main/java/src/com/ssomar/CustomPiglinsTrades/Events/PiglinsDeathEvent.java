/*
 * Clears the drops of a piglin that dies while it still carries "CPTtrade" metadata, so a piglin
 * killed mid-trade drops nothing.
 */
package src.com.ssomar.CustomPiglinsTrades.Events;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Piglin;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import src.com.ssomar.CustomPiglinsTrades.Configs.SsomarDev;

public class PiglinsDeathEvent implements Listener{

	@EventHandler
	public void onEntityDeathEvent(EntityDeathEvent event) {
		LivingEntity lentity = event.getEntity();
		if (lentity instanceof Piglin) {
			Piglin piglin = (Piglin) lentity;
			if(!piglin.getMetadata("CPTtrade").isEmpty()) {				
				event.getDrops().clear();
				SsomarDev.testMsg("passe deathh");
			}
		}
	}
	
}
