// Stand-in for the anticheat's API handle, me.themuhammed2188.pac.api.PACAPI: PACBan only creates it
// with its plugin, and calls nothing on it.
package me.themuhammed2188.pac.api;

import org.bukkit.plugin.java.JavaPlugin;

public class PACAPI {

    public PACAPI(JavaPlugin plugin) {
    }
}
