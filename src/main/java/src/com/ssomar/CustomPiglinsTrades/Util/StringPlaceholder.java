/*
 * Holds the text values for a message's player, item and piglin placeholders and substitutes them
 * into a string. Every value starts empty. Callers fill the ones they know through the setters,
 * then replacePlaceholder swaps in each non-empty value for its token and leaves the tokens of
 * empty values in the text. The has methods are the emptiness test that gates each replacement.
 */
package src.com.ssomar.CustomPiglinsTrades.Util;

public class StringPlaceholder {

	private String player;
	private String player_UUID;
	/**
	 * Coordinates are kept as text and inserted exactly as set, with no rounding or formatting.
	 */
	private String player_X;
	private String player_Y;
	private String player_Z;
	private String player_WORLD;
	private String item_NAME;
	private String item_MATERIAL;
	private String piglin;
	private String piglin_UUID;
	private String piglin_X;
	private String piglin_Y;
	private String piglin_Z;
	private String piglin_WORLD;
	
	/**
	 * Starting with empty strings rather than null lets the has checks call length on every field
	 * of a fresh instance.
	 */
	public StringPlaceholder(){
		player = "";
		player_UUID = "";
		player_X = "";
		player_Y = "";
		player_Z = "";
		player_WORLD = "";
		item_NAME = "";
		item_MATERIAL = "";
		piglin = "";
		piglin_UUID = "";
		piglin_X = "";
		piglin_Y = "";
		piglin_Z = "";
		piglin_WORLD = "";
	}
	
	
	
	/**
	 * Runs the replacements one after another over the same string, so text inserted by an earlier
	 * step is also searched by later steps. Most tokens match in two spellings, all lowercase or
	 * with the suffix in capitals; other mixes such as %Player_x% stay as written. Example: with
	 * player "Steve", player_X "12" and player_Y empty, "%player% at %player_X%, %player_y%"
	 * becomes "Steve at 12, %player_y%".
	 */
	public String replacePlaceholder(String input) {
		
		// replace copies each value literally, so a "$" or "\" in a name or world stays as it is.
		if(this.hasPlayer()) input = input.replace("%player%", getPlayer());
		if(this.hasPlayer_UUID()) {
			input = input.replace("%player_uuid%", getPlayer_UUID());
			input = input.replace("%player_UUID%", getPlayer_UUID());
		}
		if(this.hasPlayer_X()) {
			input = input.replace("%player_x%", getPlayer_X());
			input = input.replace("%player_X%", getPlayer_X());
		}
		if(this.hasPlayer_Y()) {
			input = input.replace("%player_y%", getPlayer_Y());
			input = input.replace("%player_Y%", getPlayer_Y());
		}
		if(this.hasPlayer_Z()) {
			input = input.replace("%player_z%", getPlayer_Z());
			input = input.replace("%player_Z%", getPlayer_Z());
		}
		if(this.hasPlayer_WORLD()) {
			input = input.replace("%player_world%", getPlayer_WORLD());
			input = input.replace("%player_WORLD%", getPlayer_WORLD());
		}
		if(this.hasItem_NAME()) {
			input = input.replace("%item_name%", getItem_NAME());
			input = input.replace("%item_NAME%", getItem_NAME());
		}
		if(this.hasItem_MATERIAL()) {
			input = input.replace("%item_material%", getItem_MATERIAL());
			input = input.replace("%item_MATERIAL%", getItem_MATERIAL());
		}

		// The closing percent sign keeps %piglin% from matching inside %piglin_uuid% or the other
		// piglin tokens, and %player% behaves the same way.
		if(this.hasPiglin()) input = input.replace("%piglin%", getPiglin());

		if(this.hasPiglin_UUID()) {
			input = input.replace("%piglin_uuid%", getPiglin_UUID());
			input = input.replace("%piglin_UUID%", getPiglin_UUID());
		}
		if(this.hasPiglin_X()) {
			input = input.replace("%piglin_x%", getPiglin_X());
			input = input.replace("%piglin_X%", getPiglin_X());
		}
		if(this.hasPiglin_Y()) {
			input = input.replace("%piglin_y%", getPiglin_Y());
			input = input.replace("%piglin_Y%", getPiglin_Y());
		}
		if(this.hasPiglin_Z()) {
			input = input.replace("%piglin_z%", getPiglin_Z());
			input = input.replace("%piglin_Z%", getPiglin_Z());
		}
		if(this.hasPiglin_WORLD()) {
			input = input.replace("%piglin_world%", getPiglin_WORLD());
			input = input.replace("%piglin_WORLD%", getPiglin_WORLD());
		}
		
		// When every value is empty, no step runs and the input comes back unchanged.
		return input;
	
	}
	
	

	
	/**
	 * Accepts anything Double.parseDouble can read, so "12", "-3.5" and "1e3" give true, while
	 * null and "abc" give false.
	 */
	public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            double d = Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
	}



	public String getPlayer() {
		return player;
	}



	public void setPlayer(String player) {
		this.player = player;
	}

	/**
	 * A value counts as set only when it has at least one character, and each has method below
	 * applies the same rule to its own field.
	 */
	public boolean hasPlayer() {
		if(player.length() == 0) return false;
		return true;
	}



	public String getPlayer_UUID() {
		return player_UUID;
	}



	public void setPlayer_UUID(String player_UUID) {
		this.player_UUID = player_UUID;
	}

	public boolean hasPlayer_UUID() {
		if(player_UUID.length() == 0) return false;
		return true;
	}
	


	
	public String getPlayer_X() {
		return player_X;
	}

	public void setPlayer_X(String player_X) {
		this.player_X = player_X;
	}
	
	public boolean hasPlayer_X() {
		if(player_X.length() == 0) return false;
		return true;
	}



	public String getPlayer_Y() {
		return player_Y;
	}



	public void setPlayer_Y(String player_Y) {
		this.player_Y = player_Y;
	}
	
	public boolean hasPlayer_Y() {
		if(player_Y.length() == 0) return false;
		return true;
	}




	public String getPlayer_Z() {
		return player_Z;
	}



	public void setPlayer_Z(String player_Z) {
		this.player_Z = player_Z;
	}
	
	public boolean hasPlayer_Z() {
		if(player_Z.length() == 0) return false;
		return true;
	}



	public String getPlayer_WORLD() {
		return player_WORLD;
	}



	public void setPlayer_WORLD(String player_WORLD) {
		this.player_WORLD = player_WORLD;
	}

	public boolean hasPlayer_WORLD() {
		if(player_WORLD.length() == 0) return false;
		return true;
	}

	public String getItem_NAME() {
		return item_NAME;
	}

	/**
	 * The name is inserted as given, and SendMessage colours the text only after replacement, so
	 * the name passes through the same colouring step as the rest of the message.
	 */
	public void setItem_NAME(String item_NAME) {
		this.item_NAME = item_NAME;
	}

	public boolean hasItem_NAME() {
		if(item_NAME.length() == 0) return false;
		return true;
	}

	public String getItem_MATERIAL() {
		return item_MATERIAL;
	}

	public void setItem_MATERIAL(String item_MATERIAL) {
		this.item_MATERIAL = item_MATERIAL;
	}

	public boolean hasItem_MATERIAL() {
		if(item_MATERIAL.length() == 0) return false;
		return true;
	}

	public String getPiglin() {
		return piglin;
	}

	/**
	 * The piglin values mirror the player ones, and replacePlaceholder handles their tokens after
	 * the player and item tokens.
	 */
	public void setPiglin(String piglin) {
		this.piglin = piglin;
	}

	public boolean hasPiglin() {
		if(piglin.length() == 0) return false;
		return true;
	}

	public String getPiglin_UUID() {
		return piglin_UUID;
	}

	public void setPiglin_UUID(String piglin_UUID) {
		this.piglin_UUID = piglin_UUID;
	}

	public boolean hasPiglin_UUID() {
		if(piglin_UUID.length() == 0) return false;
		return true;
	}

	public String getPiglin_X() {
		return piglin_X;
	}

	public void setPiglin_X(String piglin_X) {
		this.piglin_X = piglin_X;
	}

	public boolean hasPiglin_X() {
		if(piglin_X.length() == 0) return false;
		return true;
	}

	public String getPiglin_Y() {
		return piglin_Y;
	}

	public void setPiglin_Y(String piglin_Y) {
		this.piglin_Y = piglin_Y;
	}

	public boolean hasPiglin_Y() {
		if(piglin_Y.length() == 0) return false;
		return true;
	}

	public String getPiglin_Z() {
		return piglin_Z;
	}

	public void setPiglin_Z(String piglin_Z) {
		this.piglin_Z = piglin_Z;
	}

	public boolean hasPiglin_Z() {
		if(piglin_Z.length() == 0) return false;
		return true;
	}

	public String getPiglin_WORLD() {
		return piglin_WORLD;
	}

	public void setPiglin_WORLD(String piglin_WORLD) {
		this.piglin_WORLD = piglin_WORLD;
	}

	/**
	 * This is the last gate in replacePlaceholder; its two world tokens are the final replacements
	 * before the string is returned.
	 */
	public boolean hasPiglin_WORLD() {
		if(piglin_WORLD.length() == 0) return false;
		return true;
	}
	
}
