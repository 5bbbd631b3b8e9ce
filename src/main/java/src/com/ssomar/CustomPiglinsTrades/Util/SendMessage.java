/*
 * Sends one chat message to a player or command sender. Placeholders are filled from this
 * instance's StringPlaceholder first, then the text goes through the shared static
 * StringConverter. Nothing is sent when the result, or its decolored form, is empty. Stored values
 * stay between sends until setSp or resetSp replaces the holder.
 */
package src.com.ssomar.CustomPiglinsTrades.Util;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SendMessage {
	
	private static StringConverter stringConverter = new StringConverter();
	private StringPlaceholder stringPlaceholder = new StringPlaceholder();
	
	public SendMessage() {
		
	}
	
	

	public void sendMessage(Player p, String msg) {
		
		msg = stringPlaceholder.replacePlaceholder(msg);
		
		msg = stringConverter.coloredString(msg);
		
		if(msg.isEmpty()) return;
		if(stringConverter.decoloredString(msg).isEmpty()) return;
		
		p.sendMessage(msg);
	}
	
	public void sendMessage(CommandSender s, String msg) {
		
		msg = stringPlaceholder.replacePlaceholder(msg);	
		
		msg = stringConverter.coloredString(msg);
		
		if(msg.isEmpty()) return;
		if(stringConverter.decoloredString(msg).isEmpty()) return;
		
		
		s.sendMessage(msg);

	}

	public StringPlaceholder getSp() {
		return stringPlaceholder;
	}



	public void setSp(StringPlaceholder stringPlaceholder) {
		this.stringPlaceholder = stringPlaceholder;
	}
	
	/**
	 * Drops every stored value by swapping in a fresh holder whose fields all start empty.
	 */
	public void resetSp() {
		this.stringPlaceholder = new StringPlaceholder();
	}
	
	

}
