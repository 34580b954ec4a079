/*
 * Runs the plugin end to end on the CraftServer from the stubs. Before each test the copied config
 * is deleted, the static Utils.Mode is cleared and a 1.8.8 server is started, which loads the
 * plugin from the test class loader through its plugin.yml and enables it. Tests then feed console
 * lines through run and assert on the text the server and its players print. Every server in a
 * test writes to one buffer: run resets it before each batch, so its result holds only that batch,
 * while direct reads of output also see what start printed. Calling start again inside a test
 * swaps in a new server on another version, with a freshly enabled plugin.
 */
package Dev.LanleVex.PACBan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plugin in the stand-in server, loaded by its plugin.yml, and types console lines. */
class PACBanTest {

    /**
     * Relative to the working directory, and the same file the plugin's data folder (plugins plus
     * its plugin.yml name) resolves to, so deleting it makes the next enable copy the default
     * config.
     */
    private static final Path CONFIG = Paths.get("plugins/PACBan/Config.yml");
    /**
     * One buffer for every server a test starts: start wraps it in a new autoflushing PrintStream
     * each time, so it still holds setUp's enable lines when a test body begins.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    @BeforeEach
    void startWithFreshPlugin() throws Exception {
        Files.deleteIfExists(CONFIG);
        // One JVM runs every test: forget the mode as a new server start would.
        Utils.Mode = null;
        start("1.8.8");
    }

    private void start(String version) throws Exception {
        // Versions starting with 1.11 get the v1_11_R1 server class; anything else, 1.12.2
        // included, gets the v1_8_R3 one.
        server = CraftServer.of(version, new PrintStream(output, true));
        // The plugin's plugin.yml and main class come from the test classpath rather than a jar,
        // and load enables the plugin before returning.
        server.load(getClass().getClassLoader());
    }

    private String run(String... lines) {
        output.reset();
        // The server prints exceptions raised inside a line instead of throwing them, so a failing
        // handler shows up as text in the result rather than failing the test at that point.
        for (String line : lines) server.line(line);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void enableCopiesConfigConsoleCommandAndDisable() throws Exception {
        assertTrue(output.toString().contains("[Console] [PACBan] Enabled!"));
        // The indented key shows that the copied default nests OnVL in a section; its 20 is the
        // level at which the AutoBan test first sees a ban.
        assertTrue(Files.readAllLines(CONFIG).contains("  OnVL: 20"));
        assertTrue(run("/PACBan").contains("[Console] [PACBan] Only players can use this command."));
        output.reset();
        // stop calls onDisable on each loaded plugin, so after the reset only the disable line is
        // left.
        server.stop();
        assertEquals("[Console] [PACBan] Disabled!", output.toString().trim());
    }

    @Test
    void editedConfigIsKeptAndItsPrefixUsed() throws Exception {
        // The colour code is swapped along with the text, and the server strips the translated
        // section-sign code, so the console shows plain [Edited].
        String edited = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8).replace("&9[PACBan]", "&6[Edited]");
        Files.write(CONFIG, edited.getBytes(StandardCharsets.UTF_8));
        output.reset();
        start("1.8.8");
        assertTrue(output.toString().contains("[Console] [Edited] Enabled!"));
        assertEquals(edited, new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8));
    }

    @Test
    void playerCommands() {
        String denied = run("join Sam 40", "Sam /PACBan");
        assertTrue(denied.contains("[Sam] sound BAT_DEATH\n[Sam] [PACBan] You do not have permission to do that."));
        // The words after the ping are permission names, and hasPermission matches them exactly.
        run("join Alex 30 PACBan.Admin");
        assertTrue(run("Alex /PACBan").contains("[Alex] sound NOTE_PLING\n[Alex] -----"));
        String menu = run("Alex /PACBan Settings");
        assertTrue(menu.startsWith("[Alex] sound NOTE_PLING\n[Alex] inventory opened: PACBan\n"));
        assertTrue(menu.contains("slot 13: BLAZE_ROD \"Mode: Kick\" [Click To Toggle]\n"));
        assertTrue(menu.contains("slot 0: STAINED_GLASS_PANE \" \"\n") && menu.contains("slot 26: STAINED_GLASS_PANE \" \"\n"));
        String unknown = run("Alex /PACBan foo");
        assertTrue(unknown.contains("[Alex] sound BAT_DEATH\n[Alex] [PACBan] Unknown argument. Type /PACBan for help."));
    }

    @Test
    void menuClicks() {
        run("join Alex 30 PACBan.Admin", "Alex /PACBan Settings");
        String toAutoBan = run("click Alex 13");
        assertTrue(toAutoBan.contains("[Alex] sound SUCCESSFUL_HIT\n[Alex] inventory resent: PACBan"));
        // The server prints the cancel state after every handler has run, so it is always the last
        // line.
        assertTrue(toAutoBan.contains("slot 13: IRON_SWORD \"Mode: AutoBan\"") && toAutoBan.endsWith("InventoryClickEvent cancelled\n"));
        assertTrue(run("click Alex 13").contains("slot 13: BLAZE_ROD \"Mode: Kick\""));
        // Slot 2 holds a filler pane: the click still sounds and is cancelled, but the menu is not
        // resent, and the two earlier toggles have brought the static mode back to Kick.
        assertEquals("[Alex] sound SUCCESSFUL_HIT\n[Server] InventoryClickEvent cancelled\n", run("click Alex 2"));
        assertEquals("Kick", Utils.Mode);

        // This inventory is opened straight on the player object: the plugin neither plays a sound
        // nor cancels a click in it.
        server.online.get("Alex").openInventory(Bukkit.createInventory(null, 9, "Chest"));
        assertEquals("[Server] InventoryClickEvent not cancelled\n", run("click Alex 4"));
    }

    @Test
    void soundsFollowTheServerVersion() throws Exception {
        start("1.11.2");
        String sounds = run("join Sam 40", "join Alex 30 PACBan.Admin", "Sam /PACBan", "Alex /PACBan Settings", "click Alex 13");
        assertTrue(sounds.contains("[Sam] sound ENTITY_BAT_DEATH") && sounds.contains("[Alex] sound BLOCK_NOTE_PLING"));
        assertTrue(sounds.contains("[Alex] sound ENTITY_ARROW_HIT_PLAYER") && sounds.contains("slot 13: IRON_SWORD"));
        // 1.12.2 runs on the v1_8_R3 class with a 1.12.2 version string; the plugin then plays no
        // sound and reports the error on the console.
        start("1.12.2");
        String unsupported = run("join Sam 40", "Sam /PACBan");
        assertFalse(unsupported.contains("sound"));
        assertTrue(unsupported.contains("[Console] [PACBan] Error While Playing A Sound"));
    }

    @Test
    void violationNoticeReachesStaffOnly() throws Exception {
        run("join Alex 30 PACBan.Admin", "join Nora 10 PACBan.Notify", "join Bob 20", "join Cheater 85");
        String notice = run("violation Cheater Speed 5");
        assertTrue(notice.contains("[Alex] [PACBan] Cheater failed Speed (VL 5, Ping 85)"));
        assertTrue(notice.contains("[Nora] [PACBan] Cheater failed Speed (VL 5, Ping 85)"));
        // At VL 5 nobody is kicked, the ping is read without error, and Bob sees nothing.
        assertFalse(notice.contains("[Bob]") || notice.contains("kicked") || notice.contains("Ping Error"));
        assertTrue(notice.endsWith("PlayerViolationEvent cancelled\n"));
        start("1.11.2");
        assertTrue(run("join Alex 30 PACBan.Admin", "join Cheater 85", "violation Cheater Speed 5").contains("(VL 5, Ping 85)"));
    }

    @Test
    void kickModeKicksAndNeverBans() {
        run("join Bob 20", "join Cheater 85");
        assertFalse(run("violation Cheater Speed 9").contains("kicked"));
        String kick = run("violation Cheater Speed 10");
        assertTrue(kick.contains("[Cheater] kicked: [PACBan] Kicked for Speed (VL 10)"));
        // Bob has no permission yet still sees the kick, so this message goes to the console and
        // every online player.
        assertTrue(kick.contains("[Console] [PACBan] Cheater was kicked for Speed") && kick.contains("[Bob] [PACBan] Cheater was kicked for Speed"));
        // kickPlayer removed Cheater from the online map, so he must rejoin before another
        // violation.
        run("join Cheater 85");
        String high = run("violation Cheater Fly 25");
        assertTrue(high.contains("kicked: [PACBan] Kicked for Fly") && !high.contains("banned"));
        assertEquals("[Server] Cheater joined\n", run("join Cheater 85"));
    }

    @Test
    void autoBanModeBansAtTheThreshold() {
        run("join Alex 30 PACBan.Admin", "join Cheater 85", "Alex /PACBan Settings", "click Alex 13");
        assertFalse(run("violation Cheater Reach 19").contains("kicked"));
        String ban = run("violation Cheater Reach 20");
        // The server prints the ban before the kick, so the plugin bans the player first and then
        // kicks him.
        assertTrue(ban.contains("[Server] Cheater banned\n[Cheater] kicked: [PACBan] Banned for Reach (VL 20)"));
        assertTrue(ban.contains("[Console] [PACBan] Cheater was banned for Reach") && ban.contains("[Alex] [PACBan] Cheater was banned for Reach"));
        assertEquals("[Server] Cheater is banned from this server and cannot join\n", run("join Cheater 85"));
    }
}
