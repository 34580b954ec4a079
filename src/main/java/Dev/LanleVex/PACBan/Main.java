/*
 * Starts the plugin. It registers Events and Menu as listeners, copies the bundled Config.yml into
 * the data folder when none exists, binds the PACBan command to Commands, and fills the shared
 * Utils fields. Mode becomes Kick only while it is still null, so a value already set in the same
 * JVM survives.
 */
package Dev.LanleVex.PACBan;

import java.io.File;

import me.themuhammed2188.pac.api.PACAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @SuppressWarnings({"deprecation"})
    @Override
    public void onEnable() {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new Events(this), this);
        pm.registerEvents(new Menu(this), this);
        
        File Config = new File(getDataFolder() + "/Config.yml");
        if (!Config.exists()) saveResource("Config.yml", false);
        YamlConfiguration Cfg = YamlConfiguration.loadConfiguration(Config);
        
        getCommand("PACBan").setExecutor(new Commands(this));
        if (Utils.Mode == null) Utils.Mode = "Kick";
        Utils.PacApi = new PACAPI(this);
        // Set on every enable, so a changed Prefix in Config.yml applies after a reload; Commands
        // and Events fill it only when it is null.
        Utils.Prefix = Utils.Color(Cfg.getString("Prefix") + " &r");
        if (Utils.Prefix == null) Utils.Prefix = Utils.Color(Cfg.getString("Prefix") + " &r");
        Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("&aEnabled!"));
    }
    
    @Override
    @SuppressWarnings({"deprecation"})
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("&cDisabled!"));
    }
  
    
}
