package com.cynotro.airfps;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the stand-in game (net.minecraft.client.main.Main) in its own JVM, as the README's start
 * command does, and types the commands into it.
 */
final class GameRun {
    private GameRun() {
    }

    /** The start-up output, then one entry for each frame's lines. */
    static List<String> run(String loader, Path gameDir, String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", loader, gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream input = game.getOutputStream()) {
            input.write((String.join("\n", commands) + "\n").getBytes(UTF_8));
        }
        String output = new String(game.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, game.waitFor(), output);
        return Arrays.asList(output.split("frame \\d+x\\d+\n", -1));
    }

    /** Frame i + 1 shows toggle label i flipped, and label i + 1 not yet, so each toggle flipped its own setting. */
    static void assertFlippedOneByOne(List<String> frames, String... flipped) {
        for (int i = 0; i < flipped.length; i++) {
            assertTrue(frames.get(i + 1).contains(flipped[i]), flipped[i]);
            if (i + 1 < flipped.length) {
                assertFalse(frames.get(i + 1).contains(flipped[i + 1]), flipped[i + 1]);
            }
        }
    }
}
