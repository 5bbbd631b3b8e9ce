// Stand-in for MMOCore's PlayerData: written from this project's calls only.
package net.Indyuce.mmocore.api.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.Indyuce.mmocore.api.experience.PlayerProfessions;

import org.bukkit.OfflinePlayer;

public class PlayerData {

	// one PlayerData per player
	private static final Map<UUID, PlayerData> data = new HashMap<UUID, PlayerData>();

	private final PlayerProfessions collectionSkills = new PlayerProfessions();

	private PlayerData() {
	}

	public static PlayerData get(OfflinePlayer player) {
		PlayerData playerData = data.get(player.getUniqueId());
		if(playerData == null) {
			playerData = new PlayerData();
			data.put(player.getUniqueId(), playerData);
		}
		return playerData;
	}

	public PlayerProfessions getCollectionSkills() {
		return collectionSkills;
	}
}
