// Stand-in for Forge's config events: Loading is posted once a config is read.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
    public static class Loading extends ModConfigEvent {
    }
}
