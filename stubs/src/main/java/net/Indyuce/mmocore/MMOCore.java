// Stand-in for MMOCore's main class: only the fields this project reads.
package net.Indyuce.mmocore;

import net.Indyuce.mmocore.manager.ProfessionManager;

public class MMOCore {

	public static MMOCore plugin = new MMOCore();

	public final ProfessionManager professionManager = new ProfessionManager();
}
