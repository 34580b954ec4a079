// Stand-in for the Minecraft server (CraftBukkit 1.8.8, whose package name PACBan reads; a 1.11
// server sits in v1_11_R1 as a real one does). It loads plugins/*.jar by their plugin.yml, enables
// them, then reads console lines until "stop":
//   join NAME PING [PERMISSION ...] | /LABEL [ARGS] | NAME /LABEL [ARGS] | click NAME SLOT
//   violation NAME HACK VL | stop
// What reaches the console or a player is printed behind [Console] or [NAME], colour codes left out.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.themuhammed2188.pac.api.PlayerViolationEvent;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    public final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    public final Set<String> banned = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> print("Console", message);
    private final String version;
    private final PrintStream out;

    public CraftServer(String version, PrintStream out) {
        this.version = version;
        this.out = out;
        // Each new server replaces the one Bukkit hands out, which lets tests start several;
        // Bukkit's own setServer throws once a server has been set.
        Bukkit.setServer(this);
    }

    /** Started in the server folder; the optional argument is the Minecraft version, 1.8.8 by default. */
    public static void main(String[] args) throws Exception {
        CraftServer server = of(args.length > 0 ? args[0] : "1.8.8", System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
            } catch (Exception e) {
                server.print("Server", "Could not load " + jar + ": " + e);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.line(line);
        }
        server.stop();
    }

    /** A server of this version, in the package that a real one of it reads from. */
    public static CraftServer of(String version, PrintStream out) {
        return version.startsWith("1.11") ? new org.bukkit.craftbukkit.v1_11_R1.CraftServer(version, out) : new CraftServer(version, out);
    }

    protected CraftPlayer newPlayer(String name, int ping, List<String> permissions) {
        return new CraftPlayer(this, name, ping, permissions);
    }

    /** Loads the plugin that plugin.yml in this class loader names, and enables it. */
    public void load(ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), commands == null ? Collections.emptySet() : commands.keySet());
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Runs one console line; an exception from a plugin is printed and the server goes on. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                command(console, words, 0);
            } else if (words[0].equals("join")) {
                if (banned.contains(words[1])) {
                    print("Server", words[1] + " is banned from this server and cannot join");
                } else {
                    online.put(words[1], newPlayer(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length)));
                    print("Server", words[1] + " joined");
                }
            } else if (words[0].equals("click")) {
                CraftPlayer player = player(words[1]);
                if (player.getOpenInventory() == null) throw new IllegalArgumentException(words[1] + " has no inventory open");
                call(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]), player));
            } else if (words[0].equals("violation")) {
                call(new PlayerViolationEvent(player(words[1]), words[2], Integer.parseInt(words[3])));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                command(player(words[0]), words, 1);
            } else if (!words[0].isEmpty()) {
                print("Server", "Unknown line: " + line);
            }
        } catch (IllegalArgumentException e) {
            print("Server", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = online.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + label);
    }

    private void call(Event event) throws IllegalAccessException {
        pluginManager.callEvent(event);
        print("Server", event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
    }

    public void print(String who, String message) {
        // Drops each section sign and the character after it, so colours never show, unlike a real
        // client, which renders them.
        out.println("[" + who + "] " + message.replaceAll("\u00a7.", ""));
    }

    @Override
    public String getVersion() {
        // Only the "(MC: version)" part follows CraftBukkit's format; the text before it is fixed
        // in this stub.
        return "CraftBukkit stand-in (MC: " + version + ")";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Returns a new list of the players on each call, whereas CraftBukkit returns an
        // unmodifiable view that follows joins and quits.
        return new ArrayList<>(online.values());
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void broadcastMessage(String message) {
        // Every online player and the console get the message here, without the
        // bukkit.broadcast.user permission check that Bukkit applies.
        console.sendMessage(message);
        for (Player player : online.values()) {
            player.sendMessage(message);
        }
    }
}
