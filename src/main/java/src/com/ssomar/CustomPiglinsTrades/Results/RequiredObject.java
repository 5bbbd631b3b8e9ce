package src.com.ssomar.CustomPiglinsTrades.Results;

import java.util.Arrays;
import java.util.List;

/**
 * What a player has to give the piglin for a result. The editor cycles through them in this order.
 */
public enum RequiredObject {

	REQUIRED_MATERIAL,
	REQUIRED_EXECUTABLEITEM,
	REQUIRED_MMOITEM;

	/**
	 * The next one in declaration order; the last one wraps to the first.
	 */
	public RequiredObject getNext() {
		// Worked example: REQUIRED_MMOITEM is ordinal 2, and (2 + 1) % 3 = 0 gives
		// REQUIRED_MATERIAL. A new constant joins the cycle at its declared position.
		return values()[(ordinal() + 1) % values().length];
	}

	/**
	 * The options only the premium version offers.
	 */
	public static List<RequiredObject> getPremiumRequiredObject() {
		return Arrays.asList(REQUIRED_EXECUTABLEITEM, REQUIRED_MMOITEM);
	}

}
