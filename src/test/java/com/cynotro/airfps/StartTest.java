/*
 * Starts each loader once with fps 60 and one frame, and checks only that the frame prints an FPS:
 * 60 line.
 */
package com.cynotro.airfps;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StartTest {
    @TempDir
    Path gameDir;

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge"})
    void eachLoaderStartsAndDrawsTheFpsLine(String loader) throws Exception {
        assertTrue(GameRun.run(loader, gameDir, "fps 60", "frame").get(1).contains(" FPS: 60\n"));
    }
}
