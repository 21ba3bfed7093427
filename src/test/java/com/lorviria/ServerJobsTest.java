/*
 * Drives the game through GameRun scripts and checks its server side in the printed output: the
 * packets sent to each player, the effects added and removed, the damage dealt and the results of
 * commands. The tests cover the ice blast charge and release, bone chill stacking, the ice vortex,
 * cold feet and its stun, chilling touch and the ice blast's hold on healing. Each test reads the
 * output after a chosen echo with GameRun.after, which uses that echo's last occurrence; lines
 * typed more than once are checked with contains or substring over the whole output instead.
 */
package com.lorviria;

import static com.lorviria.GameRun.after;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServerJobsTest {

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Steve at the origin casts first. Far, 100 blocks off, gets only the animation sync; Alex, 10
     * blocks off, gets the blast too.
     */
    @Test
    void lorviriaChargeSyncsPlayersAndNeedsOp() throws Exception {
        String out = GameRun.run("join Far 100 0 0", "join Alex 10 0 0", "/lorviria", "server /lorviria",
                "as Alex /lorviria", "join Op 0 0 5 op", "as Op /lorviria");
        String cast = after(out, "/lorviria");
        assertTrue(cast.contains("packet lorviria:animation_sync -> Far"));
        assertTrue(cast.contains("packet lorviria:animation_sync -> Alex"));
        assertTrue(cast.contains("packet lorviria:ice_blast -> Steve"));
        assertTrue(cast.contains("packet lorviria:ice_blast -> Alex"));
        assertFalse(cast.contains("packet lorviria:ice_blast -> Far"), "Far is 100 blocks away");
        assertTrue(cast.contains("command /lorviria -> 1"));
        // The server console is not a player, so the cast returns 0.
        assertTrue(after(out, "server /lorviria").contains("command /lorviria -> 0"));
        // The non-op Alex does not get the command at all.
        assertTrue(after(out, "as Alex /lorviria").contains("failed: Unknown or incomplete command"));
        assertTrue(after(out, "as Op /lorviria").contains("packet lorviria:ice_blast -> Op"));
        assertTrue(after(out, "as Op /lorviria").contains("command /lorviria -> 1"));
    }

    @Test
    void releaseExplodesAtChargedDistance() throws Exception {
        // a lies on the flight path at x 10, b sits 1 block short of the target at 25, and c
        // stands 10 blocks to the side of it.
        String out = GameRun.run("summon a 10 0 0", "summon b 24 0 0", "summon c 25 0 10", "/release",
                "/lorviria", "tick 50", "/release", "tick 39", "tick 1", "status b");
        // no charge: the clients are told to drop it (a 17 byte removal)
        assertTrue(out.contains("packet lorviria:ice_blast -> Steve (17 bytes)\ncommand /release -> 0"));
        // GameRun.after finds the second "/release", the one after the 50-tick charge.
        assertTrue(after(out, "/release").contains("packet lorviria:release -> Steve"));
        assertTrue(after(out, "/release").contains("command /release -> 1"));
        // The first 39 flight ticks reach a on the path but do not yet explode.
        String flight = after(out, "tick 39");
        assertTrue(flight.contains("effect added a lorviria:ice_blast 0 240"));
        assertFalse(flight.contains("ice_blast_explode"));
        // The 40th flight tick explodes at 50 × 50 / 100 = 25 blocks out.
        String hit = after(out, "tick 1");
        assertTrue(hit.contains("sound lorviria:ice_blast_explode at 25.00 1.62 0.00 (server)"));
        assertTrue(hit.contains("damage b 3.00 (minecraft:magic)"));
        assertTrue(after(out, "status b").contains("effects [lorviria:ice_blast 0 240, lorviria:cold_feet_stun 0 30, lorviria:bone_chill 0 80]"));
        assertFalse(out.contains("damage c"));
        assertFalse(out.contains("effect added c"));
    }

    @Test
    void chargeReleasesItselfUnlessOwnClientAutoReleases() throws Exception {
        // Charging for 100 ticks releases by itself at 50 × 100 / 100 = 50 blocks, and the flight
        // lands 40 ticks later.
        String out = GameRun.run("summon d 41 0 0", "/lorviria", "tick 99", "tick 1", "tick 40",
                "join Alex 10 0 0", "/lorviria", "packet lorviria:auto_release Alex", "tick 2", "/release",
                "/lorviria", "packet lorviria:auto_release Steve", "tick 3", "/release");
        assertFalse(after(out, "tick 99").contains("packet lorviria:release"));
        assertTrue(after(out, "tick 1").contains("packet lorviria:release -> Steve"));
        assertTrue(after(out, "tick 1").contains("sound lorviria:ice_blast_release at 50.00 1.62 0.00 (client)"));
        // d stands 9 blocks from the target: inside the full radius of 10
        assertTrue(after(out, "tick 40").contains("damage d 3.00 (minecraft:magic)"));
        // A packet carrying Alex's UUID leaves Steve's charge in place, so the first later
        // "/release" still releases it.
        assertTrue(out.contains("command /release -> 1"), "another player's UUID is ignored");
        // The packet with Steve's own UUID ends the charge within the 3 ticks, so the last
        // "/release" finds none.
        assertTrue(after(out, "/release").contains("command /release -> 0"));
    }

    @Test
    void boneChillStacksLowersMaxHealthAndSlows() throws Exception {
        // The four "status Steve" lines echo alike, so their output is checked with contains over
        // the whole run.
        String out = GameRun.run("/bonechill", "status Steve", "tick 5", "/bonechill", "status Steve", "/bonechill",
                "status Steve", "/bonechill", "status Steve", "tick 20", "status", "server /bonechill");
        // Speed is 0.1 less 0.02 per level counted from level 0: 0.08, 0.06, 0.04, then 0.02. Each
        // new stack resets the time to 20 even after the 5 ticks.
        assertTrue(out.contains("health 20.00/20.00 speed 0.0800 frozen false effects [lorviria:bone_chill 0 20]"));
        assertTrue(out.contains("health 19.00/19.00 speed 0.0600 frozen false effects [lorviria:bone_chill 1 20]"));
        assertTrue(out.contains("health 18.05/19.00 speed 0.0400 frozen false effects [lorviria:bone_chill 2 20]"));
        assertTrue(out.contains("health 16.24/18.00 speed 0.0200 frozen false effects [lorviria:bone_chill 3 20]"));
        assertTrue(after(out, "tick 20").contains("effect removed Steve lorviria:bone_chill"));
        // After the effect ends, max health is back to 20 while the lost health stays lost.
        assertTrue(after(out, "status").contains("Steve #1 pos 0.00 0.00 0.00 yaw -90.00 pitch 0.00 health 16.24/20.00 speed 0.1000"));
        assertTrue(after(out, "server /bonechill").contains("command /bonechill -> 0"));
    }

    @Test
    void iceVortexChillsDamagesAndAmplifiesDamage() throws Exception {
        // The vortex spawns at a, next to b; tick 1 chills both, and 1 + 19 = 20 ticks brings the
        // first 0.5 damage.
        String out = GameRun.run("summon a 5 0 0", "summon b 5 0 1", "/icevortex a", "tick 1", "tick 19", "tick 11",
                "hurt a 4", "tick 51", "tick 38", "tick 2", "/icevortex nobody", "server /icevortex a");
        String cast = after(out, "/icevortex a");
        assertTrue(cast.contains("spawned ice_vortex"));
        assertTrue(cast.contains("sound lorviria:ice_vortex_loop at 5.00 0.00 0.00 (server)"));
        assertTrue(after(out, "tick 1").contains("effect added a lorviria:bone_chill 0 100"));
        assertTrue(after(out, "tick 1").contains("effect added b lorviria:bone_chill 0 100"));
        assertTrue(after(out, "tick 19").contains("damage a 0.50"));
        assertTrue(after(out, "tick 19").contains("damage b 0.50"));
        assertTrue(after(out, "tick 19").contains("effect added b lorviria:ice_vortex 0 40"));
        // 4 × 1.25 = 5.
        assertTrue(after(out, "hurt a 4").contains("damage a 5.00"), "25% more while in the vortex");
        // tick 82 of the vortex stacks bone chill again
        assertTrue(after(out, "tick 51").contains("effect added a lorviria:bone_chill 1 80"));
        // 1 + 19 + 11 + 51 + 38 = 120 ticks, and the vortex still stands; two more ticks remove
        // it.
        assertFalse(after(out, "tick 38").contains("removed ice_vortex"));
        assertTrue(after(out, "tick 2").contains("removed ice_vortex"));
        // Steve, the caster, gets none of the vortex's effects.
        assertFalse(out.contains("effect added Steve"));
        assertTrue(after(out, "/icevortex nobody").contains("failed: No entity was found"));
        assertTrue(after(out, "server /icevortex a").contains("failed: A player is required to run this command here"));
    }

    @Test
    void coldFeetDamagesThenStunsAndBreaksOnMove() throws Exception {
        // s stays put, while a moves 8 blocks two ticks later. Cold feet lasts 140 ticks, so "tick
        // 40" brings it close to its end.
        String out = GameRun.run("summon s 0 0 8", "summon a 5 0 0", "/coldfeet s", "/coldfeet a", "tick 6",
                "tp a 13 0 0", "tick 2", "tick 72", "tick 1", "tick 40", "tp s 0 0 20", "tick 3", "status s",
                "/coldfeet Steve", "tick 4", "tp Steve 8 0 0", "tick 7");
        assertTrue(after(out, "/coldfeet s").contains("effect added s lorviria:cold_feet 0 140"));
        assertTrue(after(out, "/coldfeet s").contains("sound lorviria:cold_feet_cast at 0.00 0.00 8.00"));
        assertTrue(after(out, "tick 6").contains("effect added s lorviria:bone_chill 0 80"));
        assertTrue(after(out, "tick 2").contains("effect removed a lorviria:cold_feet"), "a moved 8 blocks");
        // ticks 20, 40 and 60 after the first; the 80th comes with the stun
        assertEquals(3, count(after(out, "tick 72"), "damage s 0.50"));
        String stun = after(out, "tick 1");
        assertTrue(stun.contains("damage s 0.50"));
        assertTrue(stun.contains("sound lorviria:cold_feet_stun"));
        // 6 + 2 + 72 + 1 = 81 ticks in, s is stunned for 60 ticks.
        assertTrue(stun.contains("effect added s lorviria:cold_feet_stun 0 60"));
        assertFalse(after(out, "tick 40").contains("damage s"));
        assertTrue(after(out, "tick 3").contains("effect removed s lorviria:cold_feet"));
        // 60 − 40 − 3 = 17 ticks left: moving ends cold feet but not the stun.
        assertTrue(after(out, "status s").contains("effects [lorviria:cold_feet_stun 0 17]"), "moving keeps the stun");
        // Steve's own cold feet breaks on his 8-block move, and the cast sound is stopped for him.
        assertTrue(after(out, "tick 7").contains("packet stop_sound lorviria:cold_feet_cast players -> Steve"));
        assertTrue(after(out, "tick 7").contains("effect removed Steve lorviria:cold_feet"));
    }

    @Test
    void castsWithoutTargetTakeNearestOrNothing() throws Exception {
        // The first pair of casts runs with no mob summoned; the second pair should pick near at x
        // 3 over far at x 9.
        String out = GameRun.run("/icevortex", "/coldfeet", "summon far 9 0 0", "summon near 3 0 0", "/icevortex",
                "/coldfeet");
        // All output before the first summon echo.
        String empty = out.substring(0, out.indexOf("> summon far"));
        assertTrue(empty.contains("command /icevortex -> 1"));
        assertTrue(empty.contains("command /coldfeet -> 1"));
        assertFalse(empty.contains("spawned ice_vortex"));
        assertFalse(empty.contains("effect added"));
        // GameRun.after takes the second "/icevortex", cast once both mobs exist.
        assertTrue(after(out, "/icevortex").contains("at 3.00 0.00 0.00"));
        assertTrue(after(out, "/icevortex").contains("spawned ice_vortex"));
        assertTrue(after(out, "/coldfeet").contains("effect added near lorviria:cold_feet 0 140"));
    }

    @Test
    void effectClearKeepsOnlyIceBlast() throws Exception {
        String out = GameRun.run("effect give Steve lorviria:ice_blast 200", "effect give Steve lorviria:bone_chill 100",
                "effect clear Steve", "effect clear Steve lorviria:ice_blast", "/removeiceblast");
        String clear = after(out, "effect clear Steve");
        assertTrue(clear.contains("effect removed Steve lorviria:bone_chill"));
        assertFalse(clear.contains("effect removed Steve lorviria:ice_blast"));
        // The clear still reports true because bone chill was removed.
        assertTrue(clear.contains("effect clear Steve -> true"));
        // Naming ice blast removes nothing, so it reports false.
        assertTrue(after(out, "effect clear Steve lorviria:ice_blast").contains("effect clear Steve -> false"));
        assertTrue(after(out, "/removeiceblast").contains("effect removed Steve lorviria:ice_blast"));
    }

    @Test
    void iceBlastBlocksHealingTicksDamageAndShattersLowMobs() throws Exception {
        // w is the control without ice blast; z gets ice blast for 600 ticks, and y is left at 3
        // health before it gets ice blast.
        String out = GameRun.run("summon z 5 0 0", "summon y 5 0 3 20", "summon w 5 0 -3", "hurt w 8", "heal w 2",
                "effect give z lorviria:ice_blast 600", "hurt z 2", "heal z 5", "hurt z -5", "tick 20", "status z",
                "hurt w -5", "tick 11", "hurt z 13", "tick 49", "tick 2", "hurt y 17 magic",
                "effect give y lorviria:ice_blast 600", "tick 5");
        // 20 − 8 + 2 = 14.
        assertTrue(after(out, "heal w 2").contains("health 14.00/20.00"));
        assertTrue(after(out, "hurt w -5").contains("health 19.00/20.00"), "without ice blast negative damage heals");
        // 20 − 2 = 18; the heal of 5 is blocked.
        assertTrue(after(out, "heal z 5").contains("health 18.00/20.00"));
        assertTrue(after(out, "hurt z -5").contains("damage z -5.00 (minecraft:generic) refused"));
        // 18 − 0.2 = 17.8 at age 20.
        assertTrue(after(out, "tick 20").contains("damage z 0.20 (minecraft:magic) -> health 17.80/20.00"));
        assertTrue(after(out, "tick 20").contains("sound lorviria:ice_crystal_"));
        assertTrue(after(out, "tick 20").contains("particles (server) minecraft:snowflake"));
        assertTrue(after(out, "status z").contains("frozen true"));
        // 17.8 − 13 = 4.8, which is still above 4.
        assertTrue(after(out, "hurt z 13").contains("health 4.80/20.00"));
        // above 4 (20% of max) the 0.2 ticks go on at ages 40, 60 and 80
        assertEquals(3, count(after(out, "tick 49"), "damage z 0.20"));
        assertFalse(out.contains("(minecraft:freeze)"), "ages 40 and 80 pass while frozen");
        assertTrue(after(out, "tick 2").contains("effect added z lorviria:bone_chill 0 100"));
        // y at 3 health, below 20% of its max of 20, is destroyed by a single huge hit within 5
        // ticks.
        String shatter = after(out, "tick 5");
        assertTrue(shatter.contains("damage y 3000000000.00 (lorviria:ice_blast_damage) -> health 0.00/20.00"));
        assertTrue(shatter.contains("died y"));
        assertTrue(shatter.contains("removed y"));
    }

    @Test
    void chillingTouchSlowsAndBlocksJumping() throws Exception {
        // A 30-tick touch on z; after 30 ticks bone chill's 20 ticks have run out too, so speed
        // returns in full.
        String out = GameRun.run("summon z 5 0 0", "effect give z lorviria:chilling_touch 30", "status z", "jump z",
                "tick 30", "status", "jump z");
        String touch = after(out, "effect give z lorviria:chilling_touch 30");
        assertTrue(touch.contains("sound lorviria:chilling_touch at 5.00 0.00 0.00"));
        assertTrue(touch.contains("damage z 1.00"));
        assertTrue(touch.contains("effect added z lorviria:bone_chill 0 20"));
        // 0.23 * 0.8 (bone chill) * 0.1 (chilling touch)
        assertTrue(after(out, "status z").contains("speed 0.0184"));
        // While the touch lasts, jumping gives z no upward speed.
        assertTrue(out.contains("jump z -> velocity 0.00 0.00 0.00"));
        assertTrue(after(out, "tick 30").contains("effect removed z lorviria:chilling_touch"));
        assertTrue(after(out, "status").contains("health 19.00/20.00 speed 0.2300"));
        // The last jump, after the touch, gives its normal 0.42.
        assertTrue(out.endsWith("jump z -> velocity 0.00 0.42 0.00\n"));
    }

    @Test
    void coldFeetStunFreezesMobsAndPlayers() throws Exception {
        // k is knocked back before its stun. m is jumped, knocked and turned after its own, and
        // Steve's stun covers four actions that are then retried after 100 ticks.
        String out = GameRun.run("summon m 3 0 0", "summon k 3 0 5", "knockback k 1",
                "effect give m lorviria:cold_feet_stun 100", "effect give k lorviria:cold_feet_stun 100", "jump m",
                "knockback m 1", "look m 0 0", "tick 5", "status", "effect give Steve lorviria:cold_feet_stun 100",
                "attack Steve m", "drop Steve", "gamemode Steve creative", "use Steve", "tick 100",
                "attack Steve m", "drop Steve", "gamemode Steve creative", "use Steve");
        assertTrue(out.contains("jump m -> velocity 0.00 0.00 0.00"));
        assertTrue(out.contains("knockback m -> velocity 0.00 0.00 0.00"));
        String status = after(out, "status");
        // The "look m 0 0" left yaw at 0 through 5 ticks.
        assertTrue(status.contains("m #3 pos 3.00 0.00 0.00 yaw 0.00"), "the AI would turn m towards Steve");
        assertTrue(status.contains("k #4 pos 3.00 "), "k's knockback does not carry it along x");
        // From the first attack echo to "tick 100", the actions made while Steve was stunned.
        String stunned = out.substring(out.indexOf("> attack Steve m"), out.indexOf("> tick 100"));
        assertFalse(stunned.contains("damage m"));
        assertTrue(stunned.contains("drop Steve -> false"));
        assertTrue(stunned.contains("gamemode Steve creative -> false"));
        assertTrue(stunned.contains("use Steve -> fail"));
        // GameRun.after picks the last echoes, the retries after 105 ticks, when both stuns have
        // ended.
        assertTrue(after(out, "attack Steve m").contains("damage m 1.00"));
        assertTrue(after(out, "drop Steve").contains("dropped 1 stick by Steve, 15 left\ndrop Steve -> true"));
        assertTrue(after(out, "gamemode Steve creative").contains("-> true"));
        assertTrue(after(out, "use Steve").contains("use Steve -> pass"));
    }

    @Test
    void secondChargeReplacesTheFirst() throws Exception {
        // The second charge starts at tick 50 of the first; by the next "tick 50", the first would
        // have reached 100 ticks.
        String out = GameRun.run("/lorviria", "tick 50", "/lorviria", "tick 50", "/release", "tick 1");
        // the first charge would have released itself at tick 100
        assertFalse(after(out, "tick 50").contains("packet lorviria:release"));
        // The blast lands at 50 × 50 / 100 = 25 blocks out, which fits the second charge.
        assertTrue(after(out, "/release").contains("command /release -> 1"));
        assertTrue(after(out, "tick 1").contains("sound lorviria:ice_blast_release at 25.00 1.62 0.00 (client)"));
    }
}
