// Stand-in for MMOCore's ProfessionManager: written from this project's calls only.
package net.Indyuce.mmocore.manager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.Indyuce.mmocore.api.experience.Profession;

public class ProfessionManager {

	// registered professions by id
	private final Map<String, Profession> professions = new LinkedHashMap<String, Profession>();

	public Collection<Profession> getAll() {
		return professions.values();
	}

	/** Makes a profession known (for the example, tests and users); a same id replaces the old one. */
	public void register(Profession profession) {
		professions.put(profession.getId(), profession);
	}
}
