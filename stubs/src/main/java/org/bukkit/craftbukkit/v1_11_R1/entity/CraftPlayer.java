// Stand-in for CraftBukkit 1.11's player: the 1.8.8 stand-in, in the package a 1.11 server has.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer {

    public CraftPlayer(CraftServer server, String name, int ping, List<String> permissions) {
        super(server, name, ping, permissions);
    }
}
