/*
 * Applies a result's piglin command lines to one entity. The shared CommandsExecutor loop walks
 * the lines, handles DELAY, DELAYTICK and RANDOM blocks, and hands every other line to runCommand
 * here. runCommand finds the EntityCommand, checks its arguments with verifArgs, and only then
 * parses them. Any line that names no command goes to the console.
 */
package src.com.ssomar.CustomPiglinsTrades.Commands.runnable;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PiglinAbstract;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;

/**
 * Runs a result's piglin commands on the entity. The player is null for a dispenser trade, and
 * the commands that need one are then skipped. Once the entity is dead or removed, the remaining
 * lines are skipped.
 */
public class EntityCommandsExecutor extends CommandsExecutor {

	// CHANGETO replaces the entity, the later lines act on the new one
	private Entity entity;

	public EntityCommandsExecutor(List<String> commands, Player player, boolean silenceOutput, Entity entity) {
		super(commands, player, silenceOutput);
		this.entity = entity;
	}

	public void runEntityCommands() {
		runCommands();
	}

	@Override
	protected boolean isStopped() {
		// This reads the entity field at every check, including checks in runs scheduled by a
		// DELAY, so after CHANGETO it tests the new entity.
		return entity.isDead();
	}

	// getMaxHealth is deprecated in Bukkit, its attribute replacement is not in the stand-in
	@SuppressWarnings("deprecation")
	@Override
	protected void runCommand(String line) {
		EntityCommand cmd = EntityCommand.getEntityCommand(line);
		if(cmd == null) {
			runConsoleCommand(line);
			return;
		}
		List<String> args = EntityCommand.getECArgs(line);
		// verifArgs has already proven that every number and enum name parses, so the parse calls
		// below do not throw on bad input. A failing line is logged unless silenced, and only that
		// line is skipped.
		if(!checkArgs(EntityCommand.verifArgs(cmd, args), line)) return;
		World world = entity.getWorld();
		// These are taken once, before the switch, so CHANGETO spawns exactly where the old entity
		// stood.
		Location loc = entity.getLocation();
		switch(cmd) {
		case TELEPORT_POSITION:
			entity.teleport(new Location(world, Double.parseDouble(args.get(0)), Double.parseDouble(args.get(1)), Double.parseDouble(args.get(2))));
			break;
		case TELEPORT_ENTITY_TO_PLAYER:
			if(player != null) entity.teleport(player);
			break;
		case TELEPORT_PLAYER_TO_ENTITY:
			if(player != null) player.teleport(entity);
			break;
		case KILL:
			// Once this runs, isDead is true and isStopped skips the remaining lines.
			if(entity instanceof LivingEntity) ((LivingEntity) entity).setHealth(0);
			else entity.remove();
			break;
		case CHANGETO:
			// The new entity is spawned before the old one is removed. The field is then swapped
			// so that later lines act on the new mob.
			Entity changed = world.spawnEntity(loc, EntityType.valueOf(args.get(0).toUpperCase()));
			entity.remove();
			entity = changed;
			break;
		case DROPITEM:
			// For example, "DROPITEM diamond 3" drops one stack of 3 diamonds. An amount of 0
			// passes intError.
			world.dropItem(loc, new ItemStack(Material.valueOf(args.get(0).toUpperCase()), Integer.parseInt(args.get(1))));
			break;
		case DROPEXECUTABLEITEM:
			// If ExecutableItems is absent or the id is unknown, nothing drops and nothing is
			// logged.
			if(CustomPiglinsTrades.hasExecutableItems() && ExecutableItemsAPI.isValidID(args.get(0))) {
				world.dropItem(loc, ExecutableItemsAPI.getExecutableItemConfig(args.get(0)).buildItem(Integer.parseInt(args.get(1))));
			}
			break;
		case HEAL:
			if(entity instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) entity;
				// The result is clamped to between 0 and max health. With health 15 and max 20,
				// HEAL 10 gives min(20, 25) = 20. A negative amount lowers health but never below
				// 0.
				living.setHealth(Math.max(0, Math.min(living.getMaxHealth(), living.getHealth()+Double.parseDouble(args.get(0)))));
			}
			break;
		case DAMAGE:
			if(entity instanceof LivingEntity) ((LivingEntity) entity).damage(Double.parseDouble(args.get(0)));
			break;
		case SETBABY: case SETADULT:
			if(entity instanceof PiglinAbstract) ((PiglinAbstract) entity).setBaby(cmd == EntityCommand.SETBABY);
			break;
		case SETGLOW: case REMOVEGLOW:
			entity.setGlowing(cmd == EntityCommand.SETGLOW);
			break;
		case STRIKELIGHTNING:
			world.strikeLightning(loc);
			break;
		case SETNAME:
			entity.setCustomName(sc.coloredString(args.get(0)));
			entity.setCustomNameVisible(true);
			break;
		case BURN:
			// Seconds become ticks: BURN 3 sets 60 fire ticks.
			entity.setFireTicks(Integer.parseInt(args.get(0))*20);
			break;
		case PARTICLE:
			double offset = Double.parseDouble(args.get(2));
			// The same offset spreads the particles on all three axes, and args[3] is the extra
			// value. "PARTICLE flame 10 0.5 0.1" spawns 10 flames spread 0.5 with extra 0.1.
			world.spawnParticle(Particle.valueOf(args.get(0).toUpperCase()), loc, Integer.parseInt(args.get(1)), offset, offset, offset, Double.parseDouble(args.get(3)));
			break;
		default:
			break;
		}
	}
}
