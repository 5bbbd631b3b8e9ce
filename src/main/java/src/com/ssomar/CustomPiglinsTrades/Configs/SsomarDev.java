package src.com.ssomar.CustomPiglinsTrades.Configs;

import org.bukkit.Bukkit;

public class SsomarDev {

    // When true, premium-only options are refused
    private static boolean lotOfWork = false;

    /**
     * ConfigMain checks this before each premium option and to cap loading at 20 results.
     */
    public static boolean isLotOfWork() {
        return lotOfWork;
    }

    // Sends a test message to the developer's player account, if online
    public static void testMsg(String message){
        try {
            Bukkit.getPlayer("DevTester").sendMessage(message);
        } catch (Exception e) {
        }
    }

}
