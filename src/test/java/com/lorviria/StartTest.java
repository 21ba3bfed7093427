/*
 * Starts the game with a short script and checks that the mod has registered its effects, sounds,
 * entity type and network receivers, and that console commands run.
 */
package com.lorviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startLoadsTheModAndTakesConsoleCommands() throws Exception {
        String out = GameRun.run("status", "summon zombie 5 0 0", "tick 20", "status zombie", "/nosuchcommand");
        for (String effect : new String[] {"ice_blast", "bone_chill", "cold_feet", "cold_feet_stun", "chilling_touch", "ice_vortex"}) {
            assertTrue(out.contains("registered mob_effect lorviria:" + effect + "\n"), effect);
        }
        // Twelve registered sound events in all.
        assertEquals(12, out.split("registered sound_event lorviria:", -1).length - 1);
        assertTrue(out.contains("registered entity_type lorviria:ice_vortex"));
        assertTrue(out.contains("receiver (server) lorviria:auto_release"));
        assertTrue(out.contains("receiver (client) lorviria:ice_blast"));
        assertTrue(out.contains("receiver (client) lorviria:release"));
        assertTrue(out.contains("receiver (client) lorviria:animation_sync"));
        assertTrue(GameRun.after(out, "status").contains("Steve #1 pos 0.00 0.00 0.00 yaw -90.00 pitch 0.00 health 20.00/20.00"));
        // After 20 ticks the zombie, standing at x 5, has turned its yaw to 90 to face Steve at
        // the origin.
        assertTrue(GameRun.after(out, "status zombie").contains("zombie #3 pos 5.00 0.00 0.00 yaw 90.00"), "the zombie turns to face Steve");
        assertTrue(out.contains("command /nosuchcommand failed: Unknown or incomplete command"));
    }
}
