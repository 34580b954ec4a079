// Stand-in for CraftBukkit's player: what reaches the player is printed by the stand-in server, and
// getHandle() gives the object whose public int ping PACBan reads by reflection.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftPlayer implements Player {

    /** Stands in for the server's own player object, which holds the ping. */
    public static class Handle {
        public int ping;
    }

    private final Handle handle = new Handle();
    private final CraftServer server;
    private final String name;
    private final List<String> permissions;
    private Inventory openInventory;

    public CraftPlayer(CraftServer server, String name, int ping, List<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
        handle.ping = ping;
    }

    public Handle getHandle() {
        return handle;
    }

    /**
     * Returns the inventory itself, or null until one is opened, whereas CraftBukkit returns an
     * InventoryView that is never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names given at join count here, with none of Bukkit's permission defaults or
        // operator status.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name, "sound " + sound);
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opened");
    }

    @Override
    public void updateInventory() {
        show("resent");
    }

    private void show(String what) {
        server.print(name, "inventory " + what + ": " + openInventory.getName());
        for (int slot = 0; slot < openInventory.getSize(); slot++) {
            ItemStack item = openInventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String lore = meta.getLore() == null ? "" : " " + meta.getLore();
            server.print(name, "  slot " + slot + ": " + item.getType() + (item.hasItemMeta() ? " \"" + meta.getDisplayName() + "\"" + lore : ""));
        }
    }

    @Override
    public void kickPlayer(String message) {
        server.online.remove(name);
        server.print(name, "kicked: " + message);
    }

    @Override
    public void setBanned(boolean banned) {
        if (banned) {
            server.banned.add(name);
            server.print("Server", name + " banned");
        } else {
            server.banned.remove(name);
        }
    }
}
