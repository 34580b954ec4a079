// Stand-in for the Minecraft 1.11 server: the 1.8.8 stand-in, in the package a 1.11 server has.
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

public class CraftServer extends org.bukkit.craftbukkit.v1_8_R3.CraftServer {

    public CraftServer(String version, PrintStream out) {
        super(version, out);
    }

    @Override
    protected CraftPlayer newPlayer(String name, int ping, List<String> permissions) {
        return new CraftPlayer(this, name, ping, permissions);
    }
}
