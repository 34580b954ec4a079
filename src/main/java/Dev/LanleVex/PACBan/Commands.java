/*
 * Handles the PACBan chat command for players. It rereads Config.yml on each call for the prefix
 * and message texts, refuses non-player senders, then branches on permission and the first
 * argument. Holders of PACBan.Admin get a help banner when no argument is given, the settings
 * inventory from Menu.Settings for "Settings", and an unknown-argument message otherwise. Each
 * branch first plays a sound whose enum name is picked from Utils.SpigotVersion, because the 1.8
 * names lack the ENTITY_/BLOCK_ prefixes used on 1.9 to 1.11. The shared Utils.Prefix is filled
 * here only if it is still null.
 */
package Dev.LanleVex.PACBan;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @SuppressWarnings("unused")
    private final Main main;

    public Commands(Main plugin) {
        this.main = plugin;
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The file is read again on every command, so edited message texts apply without a
        // restart. The path is resolved against the server's working directory, whereas Events
        // builds its path from main.getDataFolder().
        File Config = new File("plugins/PACBan/Config.yml");
        YamlConfiguration Cfg = YamlConfiguration.loadConfiguration(Config);
        
        // The trailing " &r" resets formatting, so message text after the prefix does not inherit
        // the prefix's colours.
        if (Utils.Prefix == null) Utils.Prefix = Utils.Color(Cfg.getString("Prefix") + " &r"); 
        
        // Non-player senders get only the Messages.Console text and nothing else runs, since every
        // later branch needs a Player for sounds or inventories.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.Console")));
            return true;
        }
        
        Player p = (Player) sender;
        
        // Only the PACBan command name is handled here; returning false for any other name makes
        // Bukkit show that command's usage text.
        if (cmd.getName().equalsIgnoreCase("PACBan")) {
            if (!p.hasPermission("PACBan.Admin")) {
                // Sounds are looked up by string through Sound.valueOf so that one build can run
                // against differing Sound enums. For example, a version text containing "1.8.8"
                // maps to "1.8" and plays BAT_DEATH; a version matching no case plays nothing and
                // the console gets a notice instead.
                switch (Utils.SpigotVersion()) {
                    case "1.11": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                    case "1.10": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                    case "1.9": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                    case "1.8": p.playSound(p.getLocation(), Sound.valueOf("BAT_DEATH"), 3.0F, 1.0F); break;
                    default: Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("Error While Playing A Sound, Apparently The Version Of Your Server Is Not Supported")); break;
                }
                p.sendMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.NoPermission")));
                return true;
            }
            
            // With no arguments only a banner naming the single sub-command is shown.
            if (args.length == 0) {
                switch (Utils.SpigotVersion()) {
                    case "1.11": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.10": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.9": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.8": p.playSound(p.getLocation(), Sound.valueOf("NOTE_PLING"), 3.0F, 1.0F); break;
                    default: Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("Error While Playing A Sound, Apparently The Version Of Your Server Is Not Supported")); break;
                }
                p.sendMessage(Utils.Color("&7&m-------------------------------------"));
                p.sendMessage(" ");
                p.sendMessage(Utils.Color("&b      /PACBan Settings   "));
                p.sendMessage(" ");
                p.sendMessage(Utils.Color("&7&m-------------------------------------"));
                return true;
            } else if (args[0].equalsIgnoreCase("Settings")) {
                switch (Utils.SpigotVersion()) {
                    case "1.11": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.10": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.9": p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 3.0F, 1.0F); break;
                    case "1.8": p.playSound(p.getLocation(), Sound.valueOf("NOTE_PLING"), 3.0F, 1.0F); break;
                    default: Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("Error While Playing A Sound, Apparently The Version Of Your Server Is Not Supported")); break;
                }
                Menu.Settings(p);
                return true;
            }
            
            // Reached for any first argument other than Settings; arguments after the first are
            // never examined.
            switch (Utils.SpigotVersion()) {
                case "1.11": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                case "1.10": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                case "1.9": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_BAT_DEATH"), 3.0F, 1.0F); break;
                case "1.8": p.playSound(p.getLocation(), Sound.valueOf("BAT_DEATH"), 3.0F, 1.0F); break;
                default: Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("Error While Playing A Sound, Apparently The Version Of Your Server Is Not Supported")); break;
            }
            p.sendMessage(Utils.Prefix + Utils.Color(Cfg.getString("Messages.Unknown")));
            return true;
        }
        return false;
    }
}
