/*
 * Drives the Fabric front-end end to end: each test writes config/airfps.properties with
 * settings(), runs a command script in a new game process through run(), then checks the printed
 * draw calls and the file read by saved(). Entry 0 of a run is the start-up output, and entry n is
 * what the n-th frame command printed. Commands after the last frame still run, so they can change
 * the saved file without adding an entry.
 */
package com.cynotro.airfps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric front-end, driven through the stand-in start (a 640x360 window: the panel's corner is 110,30). */
class FabricJobsTest {
    @TempDir
    Path gameDir;

    private List<String> run(String... commands) throws Exception {
        return GameRun.run("fabric", gameDir, commands);
    }

    /**
     * Replaces any earlier file, so each call sets the whole configuration for the next run.
     */
    private void settings(String... lines) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.write(gameDir.resolve("config/airfps.properties"), List.of(lines));
    }

    private Properties saved() throws Exception {
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(gameDir.resolve("config/airfps.properties"))) {
            saved.load(reader);
        }
        return saved;
    }

    /**
     * Two F8 presses before a tick only queue clicks: frame 2 has no screen, the tick opens it for
     * frame 3, and after Escape frame 4 matches frame 1.
     */
    @Test
    void startReadsTheSettingsAndF8OpensTheScreenOnTheNextTick() throws Exception {
        settings("x=20", "y=30", "showBackground=false");
        List<String> frames = run("fps 60", "frame", "key F8", "key F8", "frame", "tick", "frame", "key ESCAPE", "tick", "frame");
        assertTrue(frames.get(0).contains("key mapping: Open AirFPS Menu (AirFPS): F8\n"));
        assertEquals("text 20,30 #FFFFFFFF shadow FPS: 60\n[chat]\n", frames.get(1));
        assertFalse(frames.get(2).contains("Show with F3"));
        assertTrue(frames.get(3).contains("Show with F3: ON"));
        // Both presses were taken by the one tick, so none reopens the screen.
        assertEquals(frames.get(1), frames.get(4));
    }

    @Test
    void hudDrawsTheSwitchedLinesScaledOverABackground() throws Exception {
        // Scale 3.0 is drawn as 2.0, the position divided by it.
        settings("showPing=true", "showRam=true", "showCoordinates=true", "scale=3.0", "backgroundOpacity=0.25",
                "textShadow=false", "color=" + 0xFF00FF00);
        List<String> frames = run("fps 60", "frame", "player 1.26 64 -3.5", "frame", "ping 42", "frame");
        assertTrue(frames.get(1).startsWith("fill 2,4 -> "));
        assertTrue(frames.get(1).contains(" #40000000\ntext 8,8 #FF00FF00 flat FPS: 60\ntext 8,28 #FF00FF00 flat Ping: --\n"
                + "text 8,48 #FF00FF00 flat RAM: "));
        assertTrue(frames.get(1).endsWith(" MB\n[chat]\n"));
        // Only frames after the player command have the XYZ line, with 1.26 shown as 1.3; only
        // frame 3 comes after the ping command.
        assertTrue(frames.get(2).contains("flat Ping: --\n"));
        assertTrue(frames.get(2).contains("text 8,68 #FF00FF00 flat XYZ: 1.3, 64.0, -3.5\n[chat]\n"));
        assertTrue(frames.get(3).contains("flat Ping: 42 ms\n"));
    }

    /**
     * The values 61, 60, 30 and 29 test both sides of both limits: green above 60, yellow from 60
     * down to 30, red below 30.
     */
    @Test
    void hudColourIsDynamicByFpsAndChromaComesFirst() throws Exception {
        settings("dynamicColors=true", "showBackground=false");
        List<String> frames = run("fps 61", "frame", "fps 60", "frame", "fps 30", "frame", "fps 29", "frame");
        assertTrue(frames.get(1).startsWith("text 8,8 #FF55FF55 "));
        assertTrue(frames.get(2).startsWith("text 8,8 #FFFFFF55 "));
        assertTrue(frames.get(3).startsWith("text 8,8 #FFFFFF55 "));
        assertTrue(frames.get(4).startsWith("text 8,8 #FFFF5555 "));

        settings("dynamicColors=true", "chroma=true", "showBackground=false");
        String chroma = run("fps 29", "frame").get(1);
        assertTrue(chroma.matches("text 8,8 #FF[0-9A-F]{6} shadow FPS: 29\n\\[chat]\n"), chroma);
        assertFalse(chroma.contains("#FFFF5555"));
    }

    @Test
    void hudDrawsNothingUnderF3WhenHiddenThereOrWithNoLine() throws Exception {
        settings("showWithF3=false");
        List<String> frames = run("fps 60", "key F3", "frame", "key F3", "frame");
        assertEquals("[chat]\n", frames.get(1));
        assertTrue(frames.get(2).contains("FPS: 60"));

        // XYZ is on, but without a player it has no line.
        settings("showFps=false", "showCoordinates=true");
        assertEquals("[chat]\n", run("fps 60", "frame").get(1));
    }

    /**
     * The clicks toggle Show Ping, drag transparency to full, pick the swatch outlined at 272,241
     * and snap the counter to 552,8; the run ends with the screen open, so the clicks themselves
     * saved.
     */
    @Test
    void settingsScreenEditsTheCounterAndEachClickSaves() throws Exception {
        List<String> frames = run("fps 60", "key F8", "tick", "click 130 105", "click 197 190", "drag 469 190",
                "release 469 190", "click 280 250", "click 420 280", "frame");
        String screen = frames.get(1);
        assertTrue(screen.contains("Show Ping: ON"));
        assertTrue(screen.contains("Transparency: 100%"));
        assertTrue(screen.contains("outline 272,241 -> 299,268 #FFFFFFFF\n"));
        // The preview is drawn last, over the panel.
        assertTrue(screen.endsWith("text 552,8 #FFFF3333 shadow FPS: 60\ntext 552,18 #FFFF3333 shadow Ping: --\n"));
        Properties saved = saved();
        assertEquals("true", saved.getProperty("showPing"));
        assertEquals("1.0", saved.getProperty("backgroundOpacity"));
        // The colour is stored as a signed int, so 0xFFFF3333 is written as a negative number.
        assertEquals(Integer.toString(0xFFFF3333), saved.getProperty("color"));
        assertEquals("552", saved.getProperty("x"));
        assertEquals("8", saved.getProperty("y"));
    }

    /**
     * Two columns at x 130 and 330, rows at y 80, 105, 132 and 160, with a frame after each click.
     */
    @Test
    void eachToggleFlipsItsOwnSetting() throws Exception {
        List<String> frames = run("key F8", "tick", "click 130 80", "frame", "click 330 80", "frame", "click 130 105", "frame",
                "click 330 105", "frame", "click 130 132", "frame", "click 330 132", "frame", "click 130 160", "frame",
                "click 330 160", "frame");
        String[] flipped = {"Show with F3: OFF", "Chroma RGB: ON", "Show Ping: ON", "Dynamic Colors: ON", "Show RAM: ON",
                "Text Shadow: OFF", "Show XYZ: ON", "Show Background: OFF"};
        GameRun.assertFlippedOneByOne(frames, flipped);
    }

    /**
     * Clicking at 469 gives 2.0x and dragging to 167 gives 0.5x; the clicks at y 305 and 280 then
     * move the counter to bottom left, bottom right and top left. The last two commands, chroma
     * and Reset, add no frame but must still save.
     */
    @Test
    void scaleSliderSnapsAndResetMoveTheCounter() throws Exception {
        List<String> frames = run("fps 60", "key F8", "tick", "click 469 220", "frame", "drag 167 220", "release 167 220",
                "click 150 305", "frame", "click 420 305", "frame", "click 150 280", "frame", "click 330 80", "click 300 280");
        assertTrue(frames.get(1).contains("Scale: 2.0x"));
        assertTrue(frames.get(2).contains("Scale: 0.5x"));
        assertTrue(frames.get(2).endsWith("text 8,343 #FFFFFFFF shadow FPS: 60\n"));
        assertTrue(frames.get(3).endsWith("text 603,343 #FFFFFFFF shadow FPS: 60\n"));
        assertTrue(frames.get(4).endsWith("text 8,8 #FFFFFFFF shadow FPS: 60\n"));
        Properties saved = saved();
        assertEquals("1.0", saved.getProperty("scale"));
        assertEquals("false", saved.getProperty("chroma"));
        assertEquals("8", saved.getProperty("y"));
    }

    /**
     * Grabbing at 10,10 over the counter at 8,8 keeps a 2 px offset, so dragging to 300,200 draws
     * it at 298,198; the drag to 1000,1000 is held inside the window at 590,346.
     */
    @Test
    void draggingTheCounterKeepsItOnScreenAndEscSaves() throws Exception {
        List<String> frames = run("fps 60", "key F8", "tick", "click 10 10", "drag 300 200", "frame", "drag 1000 1000",
                "key ESCAPE");
        assertTrue(frames.get(1).endsWith("text 298,198 #FFFFFFFF shadow FPS: 60\n"));
        assertEquals("590", saved().getProperty("x"));
        assertEquals("346", saved().getProperty("y"));
    }

    /**
     * After the readback, unparseable numbers fall back to 8,8 at scale 1, TRUE counts as true and
     * yes as false, so the background fill, on by default, is missing.
     */
    @Test
    void settingsFileHoldsEveryFieldAndIsReadBack() throws Exception {
        run("key F8", "tick", "click 130 105", "key ESCAPE");
        assertEquals(14, saved().size());
        assertTrue(run("fps 60", "frame").get(1).contains("shadow Ping: --\n"));

        settings("scale=abc", "x=oops", "showPing=TRUE", "showBackground=yes");
        assertEquals("text 8,8 #FFFFFFFF shadow FPS: 60\ntext 8,18 #FFFFFFFF shadow Ping: --\n[chat]\n",
                run("fps 60", "frame").get(1));
    }
}
