// Stand-in for MMOCore's Profession: written from this project's calls only.
package net.Indyuce.mmocore.api.experience;

public class Profession {

	private final String id;

	public Profession(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
