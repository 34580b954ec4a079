/*
 * Builds and drives a 27-slot settings inventory whose only control is the mode item in slot 13,
 * surrounded by glass panes. Settings creates the inventory, keeps it and the mode item in static
 * fields, and opens it. onInventoryClick recognises the menu by its coloured title, cancels every
 * click in it, and toggles Utils.Mode between Kick and AutoBan when slot 13 is clicked, swapping
 * the item to match. Because Gui is static, each call to Settings replaces it, and a click always
 * rewrites the most recently built inventory.
 */
package Dev.LanleVex.PACBan;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Menu implements Listener {

    private final Main main;

    public Menu(Main plugin) {
        this.main = plugin;
    }
    
    /**
     * Shared by every viewer of the menu and updated in place at slot 13 by onInventoryClick.
     */
    static Inventory Gui;
    static ItemStack PMode;
    static ItemMeta PModeM;

    @SuppressWarnings("deprecation")
    public static void Settings(Player p) {
        File Config = new File(JavaPlugin.getPlugin(Main.class).getDataFolder() + "/Config.yml");
        YamlConfiguration.loadConfiguration(Config);
        
        Gui = Bukkit.createInventory(null, 27, Utils.Color("&9&lPACBan"));
        
        ItemStack Glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
        ItemMeta GlassM = Glass.getItemMeta();
        GlassM.setDisplayName(" ");
        Glass.setItemMeta(GlassM);
        
        // Any mode other than Kick or AutoBan is reset to Kick here, so the item shown matches
        // what Events will act on.
        switch (Utils.Mode) {
            case "Kick": {
                PMode = new ItemStack(Material.BLAZE_ROD, 1, (short) 0);
                PModeM = PMode.getItemMeta();
                PModeM.setDisplayName(Utils.Color("&dMode&7: &cKick")); 
                PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                PMode.setItemMeta(PModeM);
                break;
            }
            case "AutoBan": {
                PMode = new ItemStack(Material.IRON_SWORD, 1, (short) 0);
                PModeM = PMode.getItemMeta();
                PModeM.setDisplayName(Utils.Color("&dMode&7: &cAutoBan")); 
                PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                PMode.setItemMeta(PModeM);
                break;
            }
            default: {
                Utils.Mode = "Kick";
                PMode = new ItemStack(Material.BLAZE_ROD, 1, (short) 0);
                PModeM = PMode.getItemMeta();
                PModeM.setDisplayName(Utils.Color("&dMode&7: &cKick")); 
                PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                PMode.setItemMeta(PModeM);
                break;
            }
        }
        
        // Slots 0 to 12 and 14 to 26 get glass, which leaves 13, the centre of the three-by-nine
        // grid, for the mode item.
        for (int x = 0; x < 13; x++) {
            Gui.setItem(x, Glass);
        }
        
        Gui.setItem(13, PMode);
        
        for (int x = 14; x < 27; x++) {
            Gui.setItem(x, Glass);
        }
        
        p.openInventory(Gui);
    }

    @EventHandler
    @SuppressWarnings("deprecation")
    public void onInventoryClick(InventoryClickEvent e) {
        // The menu is recognised only by its title, so this string must equal the one passed to
        // createInventory in Settings, and any inventory with the same title is treated as this
        // menu.
        if (!e.getInventory().getName().equalsIgnoreCase(Utils.Color("&9&lPACBan"))) return;
        // Cancelled for every click while the menu is open, including empty slots, so no item can
        // be moved into or out of it.
        e.setCancelled(true);
        Player p = (Player)e.getWhoClicked();
        
        // Clicks on empty slots or on items without meta stop here, so the click sound plays only
        // for the glass and the mode item.
        if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR) || (!e.getCurrentItem().hasItemMeta())) return;
        
        switch (Utils.SpigotVersion()) {
            case "1.11": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_ARROW_HIT_PLAYER"), 3.0F, 1.0F); break;
            case "1.10": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_ARROW_HIT_PLAYER"), 3.0F, 1.0F); break;
            case "1.9": p.playSound(p.getLocation(), Sound.valueOf("ENTITY_ARROW_HIT_PLAYER"), 3.0F, 1.0F); break;
            case "1.8": p.playSound(p.getLocation(), Sound.valueOf("SUCCESSFUL_HIT"), 3.0F, 1.0F); break;
            default: Bukkit.getServer().getConsoleSender().sendMessage(Utils.Prefix + Utils.Color("Error While Playing A Sound, Apparently The Version Of Your Server Is Not Supported")); break;
        }
        
        // getRawSlot counts from the top inventory, so 13 is the menu's centre slot and never a
        // slot of the player's own inventory below it.
        if (e.getRawSlot() == 13) {
            // Kick turns into AutoBan and AutoBan back into Kick, and any other value falls back
            // to Kick. The new item matches the new mode: an iron sword for AutoBan, a blaze rod
            // for Kick.
            switch (Utils.Mode) {
                case "Kick": {
                    Utils.Mode = "AutoBan";
                    PMode = new ItemStack(Material.IRON_SWORD, 1, (short) 0);
                    PModeM = PMode.getItemMeta();
                    PModeM.setDisplayName(Utils.Color("&dMode&7: &cAutoBan")); 
                    PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                    PMode.setItemMeta(PModeM);                    
                    break;
                }
                case "AutoBan": {
                    Utils.Mode = "Kick";
                    PMode = new ItemStack(Material.BLAZE_ROD, 1, (short) 0);
                    PModeM = PMode.getItemMeta();
                    PModeM.setDisplayName(Utils.Color("&dMode&7: &cKick")); 
                    PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                    PMode.setItemMeta(PModeM);
                    break;
                }
                default: {
                    Utils.Mode = "Kick";
                    PMode = new ItemStack(Material.BLAZE_ROD, 1, (short) 0);
                    PModeM = PMode.getItemMeta();
                    PModeM.setDisplayName(Utils.Color("&dMode&7: &cKick")); 
                    PModeM.setLore(Arrays.asList(Utils.Color("&eClick To Toggle"))); 
                    PMode.setItemMeta(PModeM);
                    break;
                }
            }
            
            // Writes into the static Gui rather than e.getInventory(); updateInventory then
            // resends the contents to the clicking player's client.
            Gui.setItem(13, PMode);
            p.updateInventory();
        }
    }
}
