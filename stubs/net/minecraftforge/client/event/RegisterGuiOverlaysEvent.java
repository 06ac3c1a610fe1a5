// Stand-in for Forge's overlay registration: the HUD overlays by name in drawing order, the game's chat among them.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent {
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>(Map.of(
            "chat", (gui, graphics, partialTick, width, height) -> System.out.println("[chat]")));

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        OVERLAYS.put(id, overlay);
    }
}
