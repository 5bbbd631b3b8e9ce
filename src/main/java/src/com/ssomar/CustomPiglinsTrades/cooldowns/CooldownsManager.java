/*
 * Tracks per-player cooldowns as absolute expiry times in milliseconds, plus an optional stored
 * message per player. addCooldown sets the expiry, and isInCoodown and getCooldown compare it with
 * the current time, removing an expired entry when they find one. setup must run before
 * getInstance returns the shared manager; until then, each call gives a fresh, unshared instance.
 */
package src.com.ssomar.CustomPiglinsTrades.cooldowns;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;

public class CooldownsManager {
	
	private static CooldownsManager instance;
	private CustomPiglinsTrades main;
	private Map<Player, Long> cooldowns = new HashMap<Player, Long>();
	private Map<Player, String> cooldownsMsg = new HashMap<Player, String>();

	
	public void setup(CustomPiglinsTrades main){
		this.main = main;
		
		instance = this;
	}
	
	public void addCooldown(Player p, int secondsCooldown) {
		// secondsCooldown * 1000L is long arithmetic, so long cooldowns do not overflow.
		Long ms = new Date().getTime() + (secondsCooldown * 1000L);
		cooldowns.put(p, ms);
	}
	
	public void addCooldownMsg(Player p, String msg) {
		cooldownsMsg.put(p, msg);
	}
	
	public boolean isInCoodown(Player p){
		if(cooldowns.containsKey(p)){
			Date d = new Date();
			if(cooldowns.get(p) > d.getTime())
				return true;
			else
				cooldowns.remove(p);
				return false;
			}
		return false;
	}
	
	public boolean hasCoodownMsg(Player p) {
		if(cooldownsMsg.containsKey(p))return true;
		else return false;
	}
	
	public int getCooldown(Player p) {
		if(cooldowns.containsKey(p)) {
			Date d = new Date();
			if(cooldowns.get(p) > d.getTime()) {
				// The division rounds down, so one is added: 1500 ms left gives 1 then 2, and 200
				// ms gives 1, so any remaining time reads at least one second.
				int s = (int) (cooldowns.get(p) - d.getTime()) / 1000;
				s++;
				return s;
			}
			else {
				cooldowns.remove(p);
				return 0;
			}
		}
		return 0;
	}
	
	public String getCooldownMsg(Player p) {
		if(cooldownsMsg.containsKey(p))return cooldownsMsg.get(p);
		return "";
	}
	
	public static CooldownsManager getInstance() {
		if(instance == null) return new CooldownsManager();
		else return instance;
	}
	

}
