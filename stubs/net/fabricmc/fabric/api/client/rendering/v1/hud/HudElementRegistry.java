// Stand-in for Fabric API's HUD element registry: the HUD elements in drawing order, the game's chat element among them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.CHAT, (graphics, deltaTracker) -> System.out.println("[chat]"))));

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        int index = ELEMENTS.stream().map(Map.Entry::getKey).toList().indexOf(before);
        ELEMENTS.add(index, Map.entry(id, element));
    }
}
