/*
 * Drives the game through GameRun scripts and checks what its client side prints: the ice blast as
 * it is drawn, the animation layers of casts, the hearts drawn under ice blast, the shaking view,
 * and the input that a cold feet stun holds back. Each test types one script and then reads the
 * stretch of output after a chosen echoed line with GameRun.after, which uses that line's last
 * echo. Repeated steps therefore carry a "#tag" suffix so that each echo is unique. The helpers
 * build scripts and pull counts and Steve's yaw and pitch out of that text.
 */
package com.lorviria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ClientJobsTest {

    /**
     * Console lines that each press one local key or mouse input; the tests type all of them in a
     * row.
     */
    private static final String[] INPUTS = {"key forward down", "key attack", "key use", "key pickblock",
        "key inventory", "mouse click left", "mouse scroll 1", "mouse move 100 0"};
    /**
     * Text the game prints when the inputs above take effect: stunned output must hold none of it,
     * free output all of it.
     */
    private static final String[] ACTIONS = {"hotbar slot", "look Steve", "inventory opened", "attack Steve",
        "use Steve", "pick block"};
    /**
     * Prefix of a heart drawn from the mod's ice sprites; the sprite name (container, full or
     * half) and the position follow it.
     */
    private static final String ICE = "hud lorviria:textures/gui/sprites/hud/ice_heart_";
    /**
     * Prefix of a heart drawn from the game's own icon sheet, so counting it counts the vanilla
     * heart draws in a frame.
     */
    private static final String ICONS = "hud minecraft:textures/gui/icons.png at ";
    /**
     * Matches Steve's status line and captures only yaw and pitch; the three position fields are
     * skipped.
     */
    private static final Pattern ROTATION = Pattern.compile("Steve #1 pos \\S+ \\S+ \\S+ yaw (\\S+) pitch (\\S+)");

    /**
     * The limit of -1 keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
     * split on "," gives 3 pieces, so 2 matches.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Flattens single lines and String[] groups such as INPUTS into one script in the given order;
     * any other argument type fails the String cast.
     */
    private static String[] script(Object... parts) {
        List<String> lines = new ArrayList<>();
        for (Object part : parts) {
            lines.addAll(part instanceof String[] array ? Arrays.asList(array) : List.of((String) part));
        }
        return lines.toArray(new String[0]);
    }

    /**
     * With n = 2 this gives "tick 1 #1", "status Steve #1", "tick 1 #2", "status Steve #2"; the
     * numbers keep every echo unique for GameRun.after.
     */
    private static String[] ticksWithStatus(int n) {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            lines.addAll(List.of("tick 1 #" + i, "status Steve #" + i));
        }
        return lines.toArray(new String[0]);
    }

    /** Steve's yaw and pitch as printed by "status Steve #i". */
    private static double[] rotation(String out, int i) {
        Matcher m = ROTATION.matcher(GameRun.after(out, "status Steve #" + i));
        // Fails with the whole output as the message when the status line is missing or has
        // another form.
        assertTrue(m.find(), out);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    /**
     * Charges for 20 + 30 = 50 ticks and then releases; at half a block per tick of charge the
     * target lies 25 blocks out along x.
     */
    @Test
    void iceBlastIsDrawnFromChargeToLanding() throws Exception {
        String out = GameRun.run("/lorviria", "tick 20", "frame #charge", "tick 30", "/release", "tick 1",
                "frame #flight", "tick 38", "tick 1 #land", "frame #landed", "tick 40", "status Steve #80",
                "tick 1 #81", "status Steve #81");
        assertTrue(out.contains("renderer built for lorviria:ice_vortex\n"));
        // The launch sound is placed at Steve's eyes, 1.62 above his feet at the origin.
        assertTrue(GameRun.after(out, "tick 20").contains("sound lorviria:ice_blast_launch at 0.00 1.62 0.00 (client)\n"));
        // eyes + look x 50 x 20/100 ticks, drawn 0.3 higher
        String charge = GameRun.after(out, "frame #charge");
        // 50 × 20 / 100 = 10 blocks along x, and 1.62 + 0.3 = 1.92 high.
        assertTrue(charge.contains("draw TRIANGLES 3072 vertices at 10.00 1.92 -0.00\n"), charge);
        assertTrue(charge.contains("draw QUADS 1920 vertices at 10.00 1.92 -0.00\n"), charge);
        // 6.5 × 25 = 162.5, which gives 162 dots, and 162 × 24 = 3888 vertices; x is 25 / 40 =
        // 0.625, and y is 1.62 / 40 + 0.3 ≈ 0.34.
        String flight = GameRun.after(out, "frame #flight");
        // radius 6.5 x 25 dots x 24 vertices
        assertTrue(flight.contains("draw QUADS 3888 vertices at 25.00 1.92 -0.00\n"), flight);
        // 1 of 40 ticks from the owner's feet (0 0 0) to 25 1.62 0
        assertTrue(flight.contains("draw TRIANGLES 3072 vertices at 0.63 0.34 -0.00\n"), flight);
        assertTrue(flight.contains("draw QUADS 1920 vertices at 0.63 0.34 -0.00\n"), flight);
        // Release, 1, 38 and then this tick make the 40 ticks of flight, so the explosion falls on
        // this tick.
        String land = GameRun.after(out, "tick 1 #land");
        assertTrue(land.contains("sound lorviria:ice_blast_explode at 25.00 1.62 0.00 (client)\n"), land);
        // snowflake 6.5 x 15, end_rod 6.5 x 8, cloud 6.5 x 5
        assertTrue(land.contains("particles (client) minecraft:flash x20 minecraft:snowflake x97"
                + " minecraft:end_rod x52 minecraft:cloud x32\n"), land);
        // The explosion sound and the particles appear once in the whole run, not again on later
        // ticks.
        assertEquals(1, count(out, "ice_blast_explode at 25.00 1.62 0.00 (client)"));
        assertEquals(1, count(out, "particles (client)"));
        // Once the blast has landed, later frames draw none of its parts.
        assertFalse(GameRun.after(out, "frame #landed").contains("draw "));
        // the entry goes once more than 80 ticks have passed since the release
        assertTrue(GameRun.after(out, "status Steve #80").contains("client render entry Steve active=true"));
        // Release, 1 + 38 + 1 + 40 = 80 ticks at #80; the next tick pushes past 80 and drops the
        // entry.
        assertFalse(GameRun.after(out, "status Steve #81").contains("client render entry"));
    }

    /**
     * Steve casts three spells and Op casts one on Steve. Each caster gets a layer only for its
     * own casts, kept in cast order.
     */
    @Test
    void castsPlayTheirAnimationOnTheCastersClient() throws Exception {
        String out = GameRun.run("summon zombie 5 0 0", "join Op 3 0 0 op", "/lorviria", "/icevortex zombie",
                "/coldfeet zombie", "as Op /coldfeet Steve", "tick 1 #cast", "status Steve #cast", "@wait 2000",
                "tick 1 #gone", "status Steve #gone");
        assertTrue(GameRun.after(out, "tick 1 #cast").contains("animation layer added to Steve\n"));
        assertTrue(GameRun.after(out, "tick 1 #cast").contains("animation layer added to Op\n"));
        // each layer is removed on the client thread, so it is still there right after the tick that added it
        String cast = GameRun.after(out, "status Steve #cast");
        assertTrue(cast.contains("client layers Steve [lorviria, icevortex, coldfeet]\n"), cast);
        assertTrue(cast.contains("client layers Op [coldfeet]\n"), cast);
        // Only the first layer's removal is checked for Steve, but the status below requires his
        // list to be empty.
        String gone = GameRun.after(out, "tick 1 #gone");
        assertTrue(gone.contains("animation layer removed from Steve: lorviria\n"), gone);
        assertTrue(gone.contains("animation layer removed from Op: coldfeet\n"), gone);
        assertTrue(GameRun.after(out, "status Steve #gone").contains("client layers Steve []\n"));
    }

    /**
     * Full health draws ten hearts, 8 pixels apart from x 122 to 194; under ice blast the first
     * two, worth 4 health, turn to ice.
     */
    @Test
    void iceBlastDrawsTheCriticalHeartsAsIce() throws Exception {
        String out = GameRun.run("frame #plain", "effect give Steve lorviria:ice_blast 200", "tick 1", "frame #ice");
        // 10 hearts × (container + full) = 20 vanilla draws without the effect.
        assertEquals(20, count(GameRun.after(out, "frame #plain"), ICONS));
        String ice = GameRun.after(out, "frame #ice");
        for (int x : new int[] {122, 130}) {
            assertTrue(ice.contains(ICE + "container.png at " + x + " 201 uv 0 0\n"), ice);
            assertTrue(ice.contains(ICE + "full.png at " + x + " 201 uv 0 0\n"), ice);
        }
        // The other 8 hearts keep their vanilla pair: 8 containers at uv 16 0 and 8 fills at uv 52
        // 0, which makes 16.
        assertEquals(16, count(ice, ICONS));
        assertEquals(8, count(ice, " uv 16 0\n"));
        assertEquals(8, count(ice, " uv 52 0\n"));
        assertFalse(ice.contains(ICONS + "130 "));
        assertFalse(out.contains("texture missing"));
    }

    /**
     * The 10 ticks let time pass between the two hits before health drops from 19 to 3.
     */
    @Test
    void halfHeartsKeepTheirKindUnderIceBlast() throws Exception {
        // 19 health: the last heart is half; 3 health: the second (critical) heart is half
        String out = GameRun.run("effect give Steve lorviria:ice_blast 200", "hurt Steve 1 magic", "tick 1",
                "frame #19", "tick 10", "hurt Steve 16 magic", "tick 1 #3", "frame #3");
        String nineteen = GameRun.after(out, "frame #19");
        // At 19 health the last vanilla heart is drawn half (uv 61 0), while both ice hearts stay
        // full.
        assertTrue(nineteen.contains(ICONS + "194 201 uv 61 0\n"), nineteen);
        assertTrue(nineteen.contains(ICE + "full.png at 130 201 uv 0 0\n"), nineteen);
        String three = GameRun.after(out, "frame #3");
        assertTrue(three.contains(ICE + "full.png at 122 201 uv 0 0\n"), three);
        assertTrue(three.contains(ICE + "half.png at 130 201 uv 0 0\n"), three);
        assertFalse(three.contains(ICE + "full.png at 130"), three);
        // At 3 health the 8 vanilla hearts are empty, so each draws only its container: 8 draws.
        assertEquals(8, count(three, ICONS));
        assertFalse(out.contains("texture missing"));
    }

    @Test
    void iceBlastShakesTheView() throws Exception {
        // Five ticks without the effect set the baseline, and then each of 8 ticks is compared
        // with the one before it.
        String out = GameRun.run(script("tick 5 #0", "status Steve #0", "effect give Steve lorviria:ice_blast 200",
                ticksWithStatus(8)));
        double[] last = rotation(out, 0);
        // Exact equality holds because nothing has turned the view yet: -90 and 0 as printed.
        assertTrue(last[0] == -90 && last[1] == 0, Arrays.toString(last));
        boolean yawMoved = false;
        boolean pitchMoved = false;
        for (int i = 1; i <= 8; i++) {
            double[] now = rotation(out, i);
            // up to 0.3 degrees a tick, plus rounding to 2 decimals
            assertTrue(Math.abs(now[0] - last[0]) <= 0.31 && Math.abs(now[1] - last[1]) <= 0.31, Arrays.toString(now));
            yawMoved |= now[0] != last[0];
            pitchMoved |= now[1] != last[1];
            last = now;
        }
        assertTrue(yawMoved && pitchMoved, out);
    }

    @Test
    void theStunPutsTheShakenViewBackEachTick() throws Exception {
        // a blast hit gives both effects; without the stun's hold the shake would add up
        String out = GameRun.run(script("effect give Steve lorviria:cold_feet_stun 400",
                "effect give Steve lorviria:ice_blast 400", ticksWithStatus(20)));
        // Each reading is compared with the fixed start (-90, 0), not with the previous tick, so
        // any drift beyond one tick's shake fails.
        for (int i = 1; i <= 20; i++) {
            double[] now = rotation(out, i);
            assertTrue(Math.abs(now[0] + 90) <= 0.31 && Math.abs(now[1]) <= 0.31, Arrays.toString(now));
        }
    }

    @Test
    void coldFeetStunBlocksTheLocalInputUntilItEnds() throws Exception {
        // The stun lasts 40 ticks; two ticks pass under it, and "tick 40" outlasts the rest so the
        // second INPUTS run is free.
        String out = GameRun.run(script("effect give Steve lorviria:cold_feet_stun 40", "tick 1", INPUTS,
                "tick 1 #stunned", "status Steve #stunned", "tick 40", INPUTS, "tick 1 #free", "status Steve #free"));
        // Both halves split at the first echo of "tick 40", which separates the stunned inputs
        // from the free ones.
        String stunned = out.substring(0, out.indexOf("> tick 40\n"));
        String free = out.substring(out.indexOf("> tick 40\n"));
        for (String action : ACTIONS) {
            assertFalse(stunned.contains(action), action);
            assertTrue(free.contains(action), action);
        }
        String still = GameRun.after(out, "status Steve #stunned");
        // The held forward key has not moved Steve or turned him.
        assertTrue(still.contains("Steve #1 pos 0.00 0.00 0.00 yaw -90.00 pitch 0.00 "), still);
        assertTrue(still.contains("client input forward 0.0 sideways 0.0 jumping false sneaking false moving false\n"), still);
        // the cursor moved 100 while stunned; the first move after turns by its own 100 alone
        assertTrue(free.contains("look Steve yaw -75.00 pitch 0.00\n"), free);
        String moving = GameRun.after(out, "status Steve #free");
        // The forward key from the second INPUTS run is still down, so Steve has left the origin.
        assertFalse(moving.contains("pos 0.00 0.00 0.00"), moving);
        assertTrue(moving.contains("client input forward 1.0 sideways 0.0 jumping false sneaking false moving true\n"), moving);
    }

    @Test
    void aDeadPlayerIsNotHeldByTheStun() throws Exception {
        String out = GameRun.run(script("effect give Steve lorviria:cold_feet_stun 400", "hurt Steve 100 magic",
                "tick 1", INPUTS, "tick 1 #dead", "status Steve #dead"));
        // The first forward key press comes after the lethal hit, so the search starts at the
        // inputs that follow death.
        String dead = out.substring(out.indexOf("> key forward down\n"));
        for (String action : ACTIONS) {
            assertTrue(dead.contains(action), action);
        }
        assertTrue(GameRun.after(out, "status Steve #dead").contains("client input forward 1.0 sideways 0.0"));
    }

    /**
     * Bob's charge packet never reaches Steve. Steve knows Bob's blast only from its release, and
     * only Alex's charge entry exists.
     */
    @Test
    void otherPlayersBlastsShowOnlyTheirFlight() throws Exception {
        // Bob launches 100 blocks away, so Steve only gets his release
        String out = GameRun.run("join Alex 0 0 3 op", "as Alex /lorviria", "join Bob 100 0 0 op", "as Bob /lorviria",
                "tp Bob 0 0 -4", "tick 20", "frame #charging", "status Steve #charging", "as Bob /release",
                "tick 1 #flight", "frame #flight", "status Steve #flight");
        // Alex's charge has an entry but draws nothing on Steve's client; only the local player's
        // charge is drawn.
        assertFalse(GameRun.after(out, "frame #charging").contains("draw "));
        String charging = GameRun.after(out, "status Steve #charging");
        assertTrue(charging.contains("client render entry Alex active=true"), charging);
        assertFalse(charging.contains("client render entry Bob"), charging);
        // 1 of 40 ticks from Bob's feet (0 0 -4) to 110 1.62 0; no radius marker
        String flight = GameRun.after(out, "frame #flight");
        assertTrue(flight.contains("draw TRIANGLES 3072 vertices at 2.75 0.34 -3.90\n"), flight);
        assertTrue(flight.contains("draw QUADS 1920 vertices at 2.75 0.34 -3.90\n"), flight);
        // Two draws only: the sphere and its quads, with no 3888-vertex radius ring.
        assertEquals(2, count(flight, "draw "), flight);
        // The charge fields stay empty because only the release filled this entry.
        assertTrue(GameRun.after(out, "status Steve #flight").contains("client render entry Bob active=false startPos=null"
                + " direction=null maxDistance=50.0 launchTick=0 ownerPos=0.00 0.00 -4.00 exploded=false released=true"
                + " targetPos=110.00 1.62 0.00 explosionRadius=4.4 releaseTick=20\n"));
    }

    @Test
    void aNewLaunchResetsTheEntryAndAnEmptyReleaseDropsIt() throws Exception {
        // The first blast lands after 40 ticks of flight; the second launch then starts the charge
        // again from zero.
        String out = GameRun.run("/lorviria", "tick 50", "/release", "tick 40", "as Steve /lorviria", "tick 1 #again",
                "frame #again", "status Steve #again", "as Steve /release", "tick 1 #released", "/release",
                "tick 1 #none", "frame #none", "status Steve #none");
        // 1 of 100 ticks into the new charge
        String again = GameRun.after(out, "frame #again");
        // 50 × 1 / 100 = 0.5 blocks out after one tick of the new charge.
        assertTrue(again.contains("draw TRIANGLES 3072 vertices at 0.50 1.92 -0.00\n"), again);
        assertEquals(2, count(again, "draw "), again);
        assertTrue(GameRun.after(out, "status Steve #again").contains(" exploded=false released=false "));
        // GameRun.after takes the last bare "/release", the third one, which finds no charge after
        // Steve's own release.
        assertTrue(GameRun.after(out, "/release").contains("command /release -> 0\n"));
        assertFalse(GameRun.after(out, "frame #none").contains("draw "));
        assertFalse(GameRun.after(out, "status Steve #none").contains("client render entry"));
    }
}
