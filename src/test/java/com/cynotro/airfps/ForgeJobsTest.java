/*
 * Drives the Forge front-end through GameRun, writing config/airfps-client.toml as key = value
 * lines, with saved() returning its raw text so checks match whole lines. Unlike the Fabric run,
 * each frame prints [chat] before the overlay.
 */
package com.cynotro.airfps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Forge front-end, driven through the stand-in start (a 640x360 window: the screen's centre is 320,180). */
class ForgeJobsTest {
    @TempDir
    Path gameDir;

    private List<String> run(String... commands) throws Exception {
        return GameRun.run("forge", gameDir, commands);
    }

    private void config(String... lines) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.write(gameDir.resolve("config/airfps-client.toml"), List.of(lines));
    }

    private String saved() throws Exception {
        return Files.readString(gameDir.resolve("config/airfps-client.toml"));
    }

    /**
     * The fill extends 4 px around the text: 7 characters of 6 px make 42, and adding 8 gives the
     * width of 50 from 36 to 86. The start writes the file back with the corrected alpha and the
     * missing keys.
     */
    @Test
    void startLoadsTheConfigFileBeforeTheFirstFrame() throws Exception {
        // bgAlpha 2.0 is out of range and takes its default, 0.5.
        config("posX = 40", "posY = 50", "bgAlpha = 2.0", "textColor = " + 0xFF00FF00);
        assertEquals("[chat]\nfill 36,46 -> 86,61 #7F808080\ntext 40,50 #FF00FF00 shadow FPS: 60\n", run("fps 60", "frame").get(1));
        assertTrue(saved().contains("bgAlpha = 0.5\n"));
        assertTrue(saved().contains("showWithF3 = true\n"));
    }

    /**
     * Frame 1 comes before the tick, so it has no screen; with the screen open, F9 and Escape
     * before one tick leave frame 3 without it. The value -1 is 0xFFFFFFFF as a signed int.
     */
    @Test
    void f9OpensTheConfigScreenOnTheNextTickButNotFromAScreen() throws Exception {
        List<String> frames = run("key F9", "frame", "tick", "frame", "key F9", "key ESCAPE", "tick", "frame");
        assertTrue(frames.get(0).contains("key mapping: Open AirFPS Menu (AirFPS): F9\n"));
        assertFalse(frames.get(1).contains("Show Ping"));
        assertTrue(frames.get(2).contains("Show Ping: OFF"));
        assertFalse(frames.get(3).contains("Show Ping"));
        // The missing file was written with the defaults.
        assertTrue(saved().contains("posX = 5\n"));
        assertTrue(saved().contains("textColor = -1\n"));
    }

    /**
     * The position is not scaled here: the text stays at 20,10 while lines move 18 px, twice the 9
     * px line height. With no connection Ping reads 0ms, and 1.6 and -3.5 round to 2 and -4.
     */
    @Test
    void overlayDrawsTheSwitchedLinesScaled() throws Exception {
        config("showPing = true", "showRam = true", "showCoords = true", "scale = 2.0", "showBg = false",
                "textShadow = false", "posX = 20", "posY = 10");
        List<String> frames = run("fps 60", "player 1.6 64 -3.5", "frame", "ping 42", "frame");
        assertTrue(frames.get(1).startsWith("[chat]\ntext 20,10 #FFFFFFFF flat FPS: 60\ntext 20,28 #FFFFFFFF flat Ping: 0ms\n"
                + "text 20,46 #FFFFFFFF flat RAM: "));
        assertTrue(frames.get(1).endsWith("MB\ntext 20,64 #FFFFFFFF flat XYZ: 2, 64, -4\n"));
        assertTrue(frames.get(2).contains("flat Ping: 42ms\n"));
    }

    /**
     * Green starts at 60 here, not above it as on Fabric: 60 and 59 straddle that limit, and 30
     * and 29 the red one. F3 with showWithF3 off leaves only [chat].
     */
    @Test
    void overlayColourAndF3Rules() throws Exception {
        config("dynamicColor = true", "showBg = false", "showWithF3 = false");
        List<String> frames = run("fps 60", "frame", "fps 59", "frame", "fps 30", "frame", "fps 29", "frame", "key F3", "frame");
        assertTrue(frames.get(1).contains("text 5,5 #FF55FF55 "));
        assertTrue(frames.get(2).contains("text 5,5 #FFFFFF55 "));
        assertTrue(frames.get(3).contains("text 5,5 #FFFFFF55 "));
        assertTrue(frames.get(4).contains("text 5,5 #FFFF5555 "));
        assertEquals("[chat]\n", frames.get(5));

        config("dynamicColor = true", "chroma = true", "showBg = false");
        String chroma = run("fps 29", "frame").get(1);
        assertTrue(chroma.matches("\\[chat]\ntext 5,5 #FF[0-9A-F]{6} shadow FPS: 29\n"), chroma);
        assertFalse(chroma.contains("#FFFF5555"));
    }

    /**
     * The clicks toggle Show Ping, set transparency to 25% and scale to 1.5x, and pick red,
     * underlined from 277 to 297; Escape saves, and the next start draws the counter in red.
     */
    @Test
    void configScreenEditsAndEscSavesForTheNextStart() throws Exception {
        List<String> frames = run("fps 60", "key F9", "tick", "click 170 130", "click 270 205", "click 300 230",
                "click 280 255", "frame", "key ESCAPE");
        String screen = frames.get(1);
        assertTrue(screen.contains("shadow Show Ping: ON\n"));
        assertTrue(screen.contains("shadow Transparency: 25%\n"));
        assertTrue(screen.contains("shadow Scale: 1.5x\n"));
        assertTrue(screen.contains("fill 277,250 -> 297,252 #FFFFFFFF\n"));
        String saved = saved();
        assertTrue(saved.contains("showPing = true\n"));
        assertTrue(saved.contains("bgAlpha = 0.25\n"));
        assertTrue(saved.contains("scale = 1.5\n"));
        assertTrue(saved.contains("textColor = " + 0xFFFF0000 + "\n"));
        assertTrue(run("fps 60", "frame").get(1).contains("#FFFF0000 shadow FPS: 60\n"));
    }

    /**
     * Left column at x 170, right column at x 330, rows from y 105 to 180, 25 px apart.
     */
    @Test
    void eachToggleFlipsItsOwnSettingAndRelabels() throws Exception {
        List<String> frames = run("key F9", "tick", "click 170 105", "frame", "click 170 130", "frame", "click 170 155", "frame",
                "click 170 180", "frame", "click 330 105", "frame", "click 330 130", "frame", "click 330 155", "frame",
                "click 330 180", "frame");
        String[] flipped = {"Show with F3: OFF", "Show Ping: ON", "Show RAM: ON", "Show XYZ: ON", "Chroma RGB: ON",
                "Dynamic Colors: ON", "Text Shadow: OFF", "Show Background: OFF"};
        GameRun.assertFlippedOneByOne(frames, flipped);
    }

    /**
     * The four clicks snap the preview to top right, bottom right, bottom left and top left;
     * grabbing at 10,10 over 5,5 keeps a 5 px offset, so dragging to 200,150 gives 195,145.
     */
    @Test
    void snapsAndDraggingPlaceTheHudBox() throws Exception {
        List<String> frames = run("key F9", "tick", "click 380 280", "frame", "click 380 305", "frame", "click 230 305", "frame",
                "click 230 280", "frame", "click 10 10", "drag 200 150", "frame", "release 200 150", "key ESCAPE");
        assertTrue(frames.get(1).endsWith("text 535,5 #00FFFFFF shadow HUD\n"));
        assertTrue(frames.get(2).endsWith("text 535,315 #00FFFFFF shadow HUD\n"));
        assertTrue(frames.get(3).endsWith("text 5,315 #00FFFFFF shadow HUD\n"));
        assertTrue(frames.get(4).endsWith("text 5,5 #00FFFFFF shadow HUD\n"));
        assertTrue(frames.get(5).endsWith("text 195,145 #00FFFFFF shadow HUD\n"));
        assertTrue(saved().contains("posX = 195\n"));
    }

    /**
     * posX and chroma start away from their defaults, so the file shows the effect of Reset.
     */
    @Test
    void resetRestoresTheDefaultsAndSavesAtOnce() throws Exception {
        config("posX = 40", "chroma = true");
        // The input ends with the screen still open, so only Reset itself can have saved.
        run("key F9", "tick", "click 300 280");
        assertTrue(saved().contains("posX = 5\n"));
        assertTrue(saved().contains("chroma = false\n"));
    }
}
