// Stand-in for the Bukkit API's org.bukkit.Material: the item types PACBan uses.
package org.bukkit;

public enum Material {
    AIR, STAINED_GLASS_PANE, BLAZE_ROD, IRON_SWORD
}
