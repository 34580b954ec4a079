/*
 * Reacts to violation events from the PAC API. Each event is cancelled, every online player
 * holding PACBan.Notify or PACBan.Admin gets the Messages.Notify text, and then the shared
 * Utils.Mode picks the punishment. In Kick mode a player whose VL reaches Kicks.OnVL is kicked; in
 * AutoBan mode one reaching Bans.OnVL is banned and kicked. Config.yml is reloaded on each event,
 * and all message texts share the {Player}, {Hack}, {VL} and {Ping} placeholders.
 */
package Dev.LanleVex.PACBan;

import java.io.File;

import me.themuhammed2188.pac.api.PlayerViolationEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Events implements Listener {

    private final Main main;

    public Events(Main plugin) {
        this.main = plugin;
    }

    @SuppressWarnings({"deprecation"})
    @EventHandler
    public void onViolation(PlayerViolationEvent e) {
        // The event is cancelled before anything else, so this happens even when no punishment
        // follows.
        e.setCancelled(true);
        Player p = e.getPlayer();
        String Hack = e.getHackType();
        int VL = e.getVL();
        
        File Config = new File(main.getDataFolder() + "/Config.yml");
        YamlConfiguration Cfg = YamlConfiguration.loadConfiguration(Config);
        
        if (Utils.Prefix == null) Utils.Prefix = Utils.Color(Cfg.getString("Prefix") + " &r");
        
        // Admins are notified even without PACBan.Notify, and the flagged player also sees the
        // notice if they hold either permission.
        for (Player All : Bukkit.getOnlinePlayers()) {
            if (All.hasPermission("PACBan.Notify") || (All.hasPermission("PACBan.Admin"))) {
                All.sendMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.Notify").replace("{Player}", p.getName()).replace("{Hack}", Hack).replace("{VL}", String.valueOf(VL)).replace("{Ping}", String.valueOf(Utils.GetPing(p)))));
            }
        }
        
        // Kick mode ends after its kick step, AutoBan goes on to the ban check below, and an
        // unknown mode returns early.
        switch (Utils.Mode) {
            case "Kick": {
                // The comparison is >=, so with Kicks.OnVL set to 5 a VL of 5 already kicks. A
                // missing key reads as 0 and kicks on every violation.
                if (VL >= Cfg.getInt("Kicks.OnVL")) {
                    p.kickPlayer(Utils.Prefix + Utils.Color(Cfg.getString("Messages.Kick").replace("{Player}", p.getName()).replace("{Hack}", Hack).replace("{VL}", String.valueOf(VL)).replace("{Ping}", String.valueOf(Utils.GetPing(p)))));
                    if (Cfg.getBoolean("Kicks.Broadcast")) {
                        Bukkit.getServer().broadcastMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.KickBroadcast").replace("{Player}", p.getName()).replace("{Hack}", Hack).replace("{VL}", String.valueOf(VL)).replace("{Ping}", String.valueOf(Utils.GetPing(p)))));
                    }
            } return; }
            case "AutoBan": break;
            default: return;
        }
        
        try {
            if (VL >= Cfg.getInt("Bans.OnVL")) {
                // The ban is recorded before the kick, so it is already in place when the player
                // is disconnected.
                p.setBanned(true);
                p.kickPlayer(Utils.Prefix + Utils.Color(Cfg.getString("Messages.Ban").replace("{Player}", p.getName()).replace("{Hack}", Hack).replace("{VL}", String.valueOf(VL)).replace("{Ping}", String.valueOf(Utils.GetPing(p)))));
                if (Cfg.getBoolean("Bans.Broadcast")) {
                    Bukkit.getServer().broadcastMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.BanBroadcast").replace("{Player}", p.getName()).replace("{Hack}", Hack).replace("{VL}", String.valueOf(VL)).replace("{Ping}", String.valueOf(Utils.GetPing(p)))));
                }
            }
        }
        catch (Exception ex) {
            // Any failure in the ban step is broadcast to the whole server with the exception's
            // text instead of propagating out of the listener.
            Bukkit.getServer().broadcastMessage(Utils.Prefix + Utils.Color("&cBan Exeption Catched! &4") + ex);
        }
    }
}
