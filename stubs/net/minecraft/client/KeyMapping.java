// Stand-in for the game's key mapping, under both API generations: each press of its key adds a click.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public final String name;
    public final int key;
    public final String category;
    public int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this(name, key, "key.category." + category.id().namespace() + "." + category.id().path());
    }

    /**
     * The conflict context and input type are dropped here, while Forge's key mapping keeps its
     * conflict context.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this(name, key, category);
    }

    private KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public boolean m_90859_() {
        return consumeClick();
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
