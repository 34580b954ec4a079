// Stand-in for the Bukkit API's org.bukkit.entity.Player: the members PACBan calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Extends only CommandSender; Bukkit's Player also extends HumanEntity and OfflinePlayer, among
 * others.
 */
public interface Player extends CommandSender {

    String getName();

    boolean hasPermission(String name);

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void openInventory(Inventory inventory);

    void updateInventory();

    void kickPlayer(String message);

    void setBanned(boolean banned);
}
