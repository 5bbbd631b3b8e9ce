/*
 * Lets players and dispensers or droppers trade configured items with nearby piglins, and blocks
 * vanilla gold bartering. A matching drop, dispense or right-click picks a piglin without
 * "CPTtrade" metadata and passes it to runCustomDrop. runCustomDrop picks a random Result, freezes
 * the piglin through activeModeTrade, runs the result's commands and schedules resetPiglin. The
 * "CPTtrade" metadata is the shared marker that keeps a busy piglin out of other trades until the
 * reset.
 */
package src.com.ssomar.CustomPiglinsTrades.Events;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import java.util.ArrayList;
import java.util.List;

import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmoitems.api.item.mmoitem.LiveMMOItem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Dropper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitScheduler;

import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.EntityCommandsExecutor;
import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.PlayerCommandsExecutor;
import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import src.com.ssomar.CustomPiglinsTrades.Configs.SsomarDev;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;
import src.com.ssomar.CustomPiglinsTrades.Util.StringPlaceholder;
import src.com.ssomar.CustomPiglinsTrades.cooldowns.CooldownsManager;

public class PiglinsEvent implements Listener{

	private static StringConverter sc = new StringConverter();

	
	@EventHandler
	public void onPiglinsEvent(EntityPickupItemEvent event) {
		SsomarDev.testMsg("DROP PASSE pick cpt");	
		if (event.getEntityType() == EntityType.PIGLIN) {
			Piglin piglin = (Piglin) event.getEntity();
			if(event.getItem().getItemStack().getType() == Material.GOLD_INGOT) {
				event.setCancelled(true);
				piglin.setCanPickupItems(false);				
			}
		}        
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled=true) 
	public void onDropEvent(PlayerDropItemEvent event) {
		SsomarDev.testMsg("DROP PASSE cpt");	

		Player p = event.getPlayer();
		ItemStack item = event.getItemDrop().getItemStack();
		// Items that no result can use are ignored; an item counts when its material is a key in
		// the results map, or when it is an MMOItem or an ExecutableItem.
		if(!(ConfigMain.getInstance().getResultsByMaterial().keySet().contains(item.getType())) && (!isMMOItem(item)) && (!isEI(item))) return;
		
		List<Piglin> piglins = new ArrayList<Piglin>();
		// The search box reaches 3 blocks in each direction from the dropped item.
		for(Entity e : event.getItemDrop().getWorld().getNearbyEntities(event.getItemDrop().getLocation(), 3, 3, 3)) {
			if(e.getType() == EntityType.PIGLIN) {
				Piglin entity = (Piglin) e;
				// Entities tagged with "NPC" metadata are never trade partners, and babies are
				// skipped when only adults may trade.
				if(!entity.hasMetadata("NPC")) {
					if(!(ConfigMain.getInstance().isOnlyAdult() && entity.isBaby())) piglins.add(entity);
				}				
			}
		}
		// i is the 1-based position in the list, so the message goes out only when the last
		// candidate is also busy; with two piglins both trading, i reaches 2 on the second and the
		// player is told.
		int i =1;
		Piglin pg = null;
		if(piglins.size()==0) return;
		for(Piglin entity : piglins) {
			if(entity.getMetadata("CPTtrade").isEmpty()) {
				pg = entity;
				break;
			}
			else {
				if(i==piglins.size()) {
					p.sendMessage(ConfigMain.getInstance().getAlreadyTrade());
					return;
				}	
			}	
			i++;
		}
		
		// With preventOverLimitDrop set, a stack bigger than one cannot be dropped near a piglin;
		// the drop is cancelled and the player is sent the configured message.
		if(item.getAmount() > 1 && ConfigMain.getInstance().isPreventOverLimitDrop()) {
			p.sendMessage(sc.coloredString(ConfigMain.getInstance().getCantDrop().replaceAll("%material%", item.getType()+"").replaceAll("%player%", p.getName())));
			event.setCancelled(true);
			return;
		}
		runCustomDrop(pg, p, item);
		// The stack is emptied when preventOverLimitDrop is set (it holds one item by then);
		// otherwise one item is taken off it for the trade.
		if(ConfigMain.getInstance().isPreventOverLimitDrop()) item.setAmount(0);
		else item.setAmount(item.getAmount()-1);
	}

	@EventHandler
	public void onBlockDropEvent(BlockDispenseEvent event) {
		SsomarDev.testMsg("DROP PASSE2 cpt");
		Player p = null;	
		
		// A clone is kept because the event item is used below as the key for removing the item
		// from the block's inventory.
		ItemStack item = event.getItem().clone();
		
		if(!(ConfigMain.getInstance().getResultsByMaterial().keySet().contains(item.getType())) && (!isMMOItem(item)) && (!isEI(item))) return;
		List<Piglin> piglins = new ArrayList<Piglin>();
		for(Entity e : event.getBlock().getWorld().getNearbyEntities(event.getBlock().getLocation(), 3, 3, 3)) {
			if(e.getType() == EntityType.PIGLIN) {
				Piglin entity = (Piglin) e;
				if(!entity.hasMetadata("NPC")) {
					if(!(ConfigMain.getInstance().isOnlyAdult() && entity.isBaby())) piglins.add(entity);
				}				
			}
		}
		int i =1;
		Piglin pg = null;
		if(piglins.size()==0) return;
		for(Piglin entity : piglins) {
			if(entity.getMetadata("CPTtrade").isEmpty()) {
				pg = entity;
				break;
			}
			else {
				// With no player to notify, a dispense next to piglins that are all busy just goes
				// ahead as usual.
				if(i==piglins.size()) return;
			}	
			i++;
		}
		
		// The event is cancelled and the item is removed from the block's inventory, so the trade
		// takes the item in place of a normal dispense.
		event.setCancelled(true);	
		if (event.getBlock().getState() instanceof Dispenser) {
			((Dispenser) event.getBlock().getState()).getInventory().removeItem(event.getItem());
        } else if (event.getBlock().getState() instanceof Dropper) {
            ((Dropper) event.getBlock().getState()).getInventory().removeItem(event.getItem());
        }			
		
		runCustomDrop(pg, p, item);	
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled=true) 
	public void onClickEvent(PlayerInteractEntityEvent event) {
		SsomarDev.testMsg("DROP PASSE click cpt");	

		Player p = event.getPlayer();
		Entity entity = event.getRightClicked();
        if (entity.getType() == EntityType.PIGLIN) { 
        	// The event fires once per hand; off-hand clicks are cancelled so each click is
        	// handled once, through the main hand.
        	if(event.getHand().equals(EquipmentSlot.OFF_HAND)) {
        		event.setCancelled(true);
        		return;
        	}
        	
            Piglin piglin = (Piglin) entity;  
            
            if(piglin.hasMetadata("NPC")){
            	event.setCancelled(true);
            	return;
            }
            
            if(ConfigMain.getInstance().isOnlyAdult() && piglin.isBaby()) {
            	event.setCancelled(true);
            	return;
            }
            
            ItemStack item = p.getInventory().getItemInMainHand();           
            if(item == null) return;
            // Gold in hand is cancelled to stop vanilla bartering, but the code goes on, so gold
            // still trades if a result is keyed on it.
            if(item.getType() == Material.GOLD_INGOT) {
            	event.setCancelled(true);            	
            }
    		if(ConfigMain.getInstance().getResultsByMaterial().keySet().contains(item.getType()) || (isMMOItem(item)) || (isEI(item))) {
    			if(!piglin.getMetadata("CPTtrade").isEmpty()) {
    				p.sendMessage(ConfigMain.getInstance().getAlreadyTrade());
    				return;
    			}    			
    			runCustomDrop(piglin, p, item);
    			// One item is taken from the main-hand stack for the trade.
    			item.setAmount(item.getAmount()-1);
    		}       	    
        } 

	}
	
	/**
	 * Fills placeholders for the item, the piglin and, when present, the player. It then looks up
	 * a result and either returns the item by dropping it at the piglin (no result, or player on
	 * cooldown) or runs the trade and schedules its end.
	 */
	public void runCustomDrop(Piglin piglin, Player p, ItemStack item) {

		StringPlaceholder sp = new StringPlaceholder();
		if(item.hasItemMeta()) sp.setItem_NAME(item.getItemMeta().getDisplayName());
		sp.setItem_MATERIAL(item.getType()+"");
		Location pigLoc = piglin.getLocation();
		sp.setPiglin(piglin.getName());
		sp.setPiglin_UUID(piglin.getUniqueId()+"");
		sp.setPiglin_X(pigLoc.getBlockX()+"");
		sp.setPiglin_Y(pigLoc.getBlockY()+"");
		sp.setPiglin_Z(pigLoc.getBlockZ()+"");
		sp.setPiglin_WORLD(pigLoc.getWorld().getName());
		if(p!=null) {
			Location pLoc = p.getLocation();
			sp.setPlayer(p.getName());
			sp.setPlayer_UUID(p.getUniqueId()+"");
			sp.setPlayer_X(pLoc.getBlockX()+"");
			sp.setPlayer_Y(pLoc.getBlockY()+"");
			sp.setPlayer_Z(pLoc.getBlockZ()+"");
			sp.setPlayer_WORLD(pLoc.getWorld().getName());
		}
		
		ItemStack newItem = item.clone();
		// Only one item takes part in a trade; this single copy is what the piglin holds or drops
		// back.
		newItem.setAmount(1);
		
		Result result;
		// With MMOCore and a player, the player's PlayerData is passed to the random pick; the
		// lookup tries MMOItem id first, then ExecutableItem id, then material.
		if(CustomPiglinsTrades.hasMMOCORE() && p != null) {
			PlayerData playerData = PlayerData.get(p);
			if(isMMOItem(newItem)) result = ConfigMain.getInstance().getResultSelector(getMMOItemID(newItem), p.getWorld()).getRandomResult(playerData);
			else if(isEI(newItem)) result = ConfigMain.getInstance().getResultSelector(getEIID(newItem), true, p.getWorld()).getRandomResult(playerData);
			else result = ConfigMain.getInstance().getResultSelector(newItem.getType(), p.getWorld()).getRandomResult(playerData);
		}
		else {
			// Dispensers trade without a player, so fall back to the piglin's world
			if(isMMOItem(newItem)) result = ConfigMain.getInstance().getResultSelector(getMMOItemID(newItem), p != null ? p.getWorld() : piglin.getWorld()).getRandomResult();
			else if(isEI(newItem)) result = ConfigMain.getInstance().getResultSelector(getEIID(newItem), true, p != null ? p.getWorld() : piglin.getWorld()).getRandomResult();
			else result = ConfigMain.getInstance().getResultSelector(newItem.getType(), p != null ? p.getWorld() : piglin.getWorld()).getRandomResult();
		}
		// With no result to give, the item goes back to the world at the piglin.
		if(result == null) {
			piglin.getWorld().dropItemNaturally(piglin.getLocation(), newItem);
			return;
		}		
		
		// Only players have cooldowns; the default message is used unless a stored, non-empty
		// custom message exists, and %cooldown% is filled with the time left.
		if(p!=null && CooldownsManager.getInstance().isInCoodown(p)) {		
			String cooldownMsg = "&4&l[CPT] &cYou are currently in cooldown, you can't trade with piglin ! (&6%cooldown% secs&c)";
			if(CooldownsManager.getInstance().hasCoodownMsg(p) && CooldownsManager.getInstance().getCooldownMsg(p).length()>0) cooldownMsg = CooldownsManager.getInstance().getCooldownMsg(p);
			String message = cooldownMsg.replaceAll("%cooldown%", CooldownsManager.getInstance().getCooldown(p)+"");
			p.sendMessage(sc.coloredString(message));
			piglin.getWorld().dropItemNaturally(piglin.getLocation(), newItem);
			return;
		}		
		// The piglin is marked busy before the commands run, and it stays busy until the scheduled
		// reset.
		activeModeTrade(piglin, newItem);
		// Delays are in seconds and are turned into ticks: a delay of 5 gives 100 ticks. A
		// result's own delay takes the place of the global one.
		int delay = ConfigMain.getInstance().getDelay()*20;
		if(result.hasDelayOfTrade())delay = result.getDelayOfTrade()*20;
		if(result.hasPlayerCommands()) {
			List<String> pCmds = new ArrayList<String>();
			for(String command : result.getPlayerCommands()) {
				pCmds.add(sp.replacePlaceholder(command));
			}
			PlayerCommandsExecutor pce = new PlayerCommandsExecutor(pCmds, p , true, p);
			pce.runPlayerCommands();		
		}
		if(result.hasPiglinCommands()) {
			List<String> pCmds = new ArrayList<String>();
			for(String command : result.getPiglinCommands()) {
				pCmds.add(sp.replacePlaceholder(command));
			}
			EntityCommandsExecutor ece = new EntityCommandsExecutor(pCmds, p , true, piglin);
			ece.runEntityCommands();	
		}
		// end the trade after the delay (in ticks)
		Server server = Bukkit.getServer();
		BukkitScheduler scheduler = server.getScheduler();
		// Ends the trade on the main thread after the delay. A piglin that died in the meantime is
		// not reset, and any cooldown begins when the trade ends, not when it starts.
		scheduler.scheduleSyncDelayedTask(CustomPiglinsTrades.getPlugin(), new Runnable() {
			public void run() {
				if(piglin.isDead()) return;
				resetPiglin(piglin);		
				if(result.hasCooldown()) {
					CooldownsManager.getInstance().addCooldown(p, result.getCooldown());
					CooldownsManager.getInstance().addCooldownMsg(p, result.getCooldownMsg());
				}				
			}
		}, delay);
	}
	
	/**
	 * Puts the piglin in trade mode: no AI, "CPTtrade" metadata, the item in its off hand,
	 * invulnerable, glowing if configured, and its pitch set to 47 so it looks down.
	 */
	public void activeModeTrade(Piglin piglin, ItemStack item) {
		piglin.setAI(false);
		piglin.setMetadata("CPTtrade", new FixedMetadataValue(CustomPiglinsTrades.getPlugin(), "yes"));		
		piglin.getEquipment().setItemInOffHand(item);
		piglin.setInvulnerable(true);
		if(ConfigMain.getInstance().isGlowWhenTrade()) piglin.setGlowing(true);
		Location newLoc = piglin.getLocation().clone();
		newLoc.setPitch(47);
		piglin.teleport(newLoc);
	}
	
	/**
	 * Undoes activeModeTrade, apart from the pitch; glowing is cleared only when the glow option
	 * is on.
	 */
	public void resetPiglin(Piglin piglin) {
		piglin.getEquipment().setItemInOffHand(new ItemStack(Material.AIR));		
		piglin.setAI(true);
		piglin.setInvulnerable(false);
		piglin.removeMetadata("CPTtrade", CustomPiglinsTrades.getPlugin());
		if(ConfigMain.getInstance().isGlowWhenTrade()) piglin.setGlowing(false);
	}
	
	/**
	 * Returns true when the MMOItems plugin is present and the item can be wrapped and its
	 * MMOITEMS_ITEM_ID read without an exception.
	 */
	public boolean isMMOItem(ItemStack item) {
		if(!CustomPiglinsTrades.hasMMOITEMS()) return false;
		try {
			LiveMMOItem mmoItem = new LiveMMOItem(item);
			mmoItem.getNBT().getString("MMOITEMS_ITEM_ID");	
			return true;		
		}
		catch(Exception e) {
			return false;
		}
	}
	
	public boolean isEI(ItemStack item) {
		if(!CustomPiglinsTrades.hasExecutableItems()) return false;
		return ExecutableItemsAPI.isExecutableItem(item);
	}
	
	/**
	 * Returns null when reading the id throws.
	 */
	public String getMMOItemID(ItemStack item) {
		try {
			LiveMMOItem mmoItem = new LiveMMOItem(item);
			return mmoItem.getNBT().getString("MMOITEMS_ITEM_ID");		
		}
		catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns null when the ExecutableItems lookup throws.
	 */
	public String getEIID(ItemStack item){
		try {
			return ExecutableItemsAPI.getExecutableItemConfig(item).getIdentification();
		}
		catch(Exception e) {
			return null;
		}
	}

}
