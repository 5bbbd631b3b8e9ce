// Stand-in for MMOCore's PlayerProfessions: written from this project's calls only.
package net.Indyuce.mmocore.api.experience;

import java.util.HashMap;
import java.util.Map;

public class PlayerProfessions {

	private final Map<String, Integer> levels = new HashMap<String, Integer>();

	/** The level in that profession; 1, like a fresh MMOCore profession, when never set. */
	public int getLevel(String profession) {
		Integer level = levels.get(profession);
		return level == null ? 1 : level;
	}

	/** Sets the level (for tests and users). */
	public void setLevel(String profession, int level) {
		levels.put(profession, level);
	}
}
