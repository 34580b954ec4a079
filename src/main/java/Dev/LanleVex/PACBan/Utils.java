/*
 * Keeps the state shared across the plugin in static fields: the chat prefix, the PAC API handle
 * and the punishment mode. It also provides helpers for colour codes, the server version and
 * player ping. GetPing reaches the server's internal player object by reflection, using the
 * package suffix that GetVersion extracts.
 */
package Dev.LanleVex.PACBan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import me.themuhammed2188.pac.api.PACAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Utils implements Listener {

    @SuppressWarnings({"unused"})
    private final Main main;
    
    public static String Prefix;
    public static PACAPI PacApi;
    public static String Mode;
    
    public Utils(Main plugin) {
        this.main = plugin;
    }
    
    /**
     * Returns the first of 1.11, 1.10, 1.9 or 1.8 found anywhere in Bukkit.getVersion(). Otherwise
     * it returns the whole version text, which matches none of the callers' sound cases.
     */
    public static String SpigotVersion() {
        if (Bukkit.getVersion().contains("1.11")) return "1.11";
        else if (Bukkit.getVersion().contains("1.10")) return "1.10";
        else if (Bukkit.getVersion().contains("1.9")) return "1.9";
        else if (Bukkit.getVersion().contains("1.8")) return "1.8";
        return Bukkit.getVersion();
    }
    
    public static String Color(String Text) {
        // Turns '&' codes into the section-sign codes the client renders; for example, "&cKick"
        // becomes red text.
        return ChatColor.translateAlternateColorCodes('&', Text);
    }
    
    public static int GetPing(Player p) {
        try {
            // With a package suffix of v1_8_R3 this loads
            // org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer. Any reflective failure, such as a
            // missing public ping field, is logged to the console and the method returns 0.
            Class<?> craftPlayerClass = Class.forName("org.bukkit.craftbukkit." + GetVersion() + ".entity.CraftPlayer");
            Object craftPlayer = craftPlayerClass.cast(p);
            Method getHandleMethod = craftPlayer.getClass().getMethod("getHandle");
            Object handle = getHandleMethod.invoke(craftPlayer);

            Field pingField = handle.getClass().getField("ping");
            return pingField.getInt(handle);
        }
        catch (Exception ex) {
            Bukkit.getServer().getConsoleSender().sendMessage(Utils.Color("&cGet Player Ping Error&7: " + ex));
        }

        return 0;
    }
    
    public static String GetVersion() {
        // Accepts a package suffix such as "v1_8_R3" or "v1_11_R1". Anything else becomes the
        // empty string, so the lookup in GetPing fails and the ping reads 0.
        final Pattern versionPattern = Pattern.compile("(v|)[0-9][_.][0-9]+[_.][R0-9]*");
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        // Takes the text after the last dot of the server class's package, for example v1_11_R1.
        String version = packageName.substring(packageName.lastIndexOf('.') + 1);
        if (!versionPattern.matcher(version).matches()) {
            version = "";
        }
        
        return version;
    }
}
