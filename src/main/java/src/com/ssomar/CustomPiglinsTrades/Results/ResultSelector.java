package src.com.ssomar.CustomPiglinsTrades.Results;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Keeps the results that match what was given to the piglin, and draws one of them at random,
 * each weighted by its chance.
 */
public class ResultSelector {

	private static Random random = new Random();
	private List<Result> results = new ArrayList<Result>();

	public ResultSelector(List<Result> results) {
		// The list is copied, so later changes to it don't change this selector.
		this.results.addAll(results);
	}

	public ResultSelector(List<Result> results, Material material, World world) {
		for(Result result : results) {
			if(result.getRequiredObject() == RequiredObject.REQUIRED_MATERIAL && result.getMaterial() == material && isAccepted(result, world)) this.results.add(result);
		}
	}

	public ResultSelector(List<Result> results, String mmoItemId, World world) {
		for(Result result : results) {
			// Every REQUIRED_MMOITEM result needs a non-null requiredMMOItem, because equals is
			// called on it.
			if(result.getRequiredObject() == RequiredObject.REQUIRED_MMOITEM && result.getRequiredMMOItem().equals(mmoItemId) && isAccepted(result, world)) this.results.add(result);
		}
	}

	/**
	 * The boolean only sets this constructor apart from the MMOItems one, which takes the same
	 * types.
	 */
	public ResultSelector(List<Result> results, String eiId, boolean ei, World world) {
		for(Result result : results) {
			if(result.getRequiredObject() == RequiredObject.REQUIRED_EXECUTABLEITEM && result.getRequiredEI().equals(eiId) && isAccepted(result, world)) this.results.add(result);
		}
	}

	/**
	 * A result that lists no world is accepted everywhere.
	 */
	private boolean isAccepted(Result result, World world) {
		return !result.hasAcceptedWorlds() || result.getAcceptedWorlds().contains(world.getName());
	}

	/**
	 * Null when no result matches.
	 */
	public Result getRandomResult() {
		return draw(results);
	}

	/**
	 * Only the results whose MMOCore professions the player has at the named level or higher.
	 */
	public Result getRandomResult(PlayerData playerData) {
		List<Result> reachable = new ArrayList<Result>();
		for(Result result : results) {
			boolean levelsReached = true;
			for(Map.Entry<String, Integer> profession : result.getMMOCoreProfessions().entrySet()) {
				// Every listed profession must be reached; a result with none is always reachable.
				if(playerData.getCollectionSkills().getLevel(profession.getKey()) < profession.getValue()) levelsReached = false;
			}
			if(levelsReached) reachable.add(result);
		}
		return draw(reachable);
	}

	/**
	 * A result with chance 40 is drawn twice as often as one with chance 20.
	 */
	private Result draw(List<Result> candidates) {
		int total = 0;
		for(Result result : candidates) total += result.getChance();
		if(total <= 0) return null;
		// Worked example: with chances 20 and 40, total is 60. A roll of 0 to 19 returns the first
		// result and 20 to 59 the second.
		int roll = random.nextInt(total);
		for(Result result : candidates) {
			roll -= result.getChance();
			if(roll < 0) return result;
		}
		return null;
	}

}
