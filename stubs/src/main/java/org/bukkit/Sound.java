// Stand-in for the Bukkit API's org.bukkit.Sound: the 1.8 names and the 1.9 to 1.11 names PACBan asks for.
package org.bukkit;

public enum Sound {
    BAT_DEATH, NOTE_PLING, SUCCESSFUL_HIT, ENTITY_BAT_DEATH, BLOCK_NOTE_PLING, ENTITY_ARROW_HIT_PLAYER
}
