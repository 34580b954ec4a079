// Stand-in for the Bukkit API's org.bukkit.Server: the members PACBan calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    String getVersion();

    Collection<? extends Player> getOnlinePlayers();

    PluginManager getPluginManager();

    CommandSender getConsoleSender();

    void broadcastMessage(String message);
}
