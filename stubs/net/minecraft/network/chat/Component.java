// Stand-in for the game's text component: literal text and translation keys, resolved through the mod's en_us.json.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final List<Supplier<String>> parts = new ArrayList<>();

    public static void loadLanguage(String modId) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(Component.class.getResourceAsStream(
                "/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    public static Component literal(String text) {
        return new Component().m_130946_(text);
    }

    public static Component m_237115_(String key) {
        Component component = new Component();
        // Only the mod's en_us.json is looked up and no format arguments are taken, while the game
        // resolves keys through its selected language.
        component.parts.add(() -> LANGUAGE.getOrDefault(key, key));
        return component;
    }

    public Component m_130946_(String text) {
        parts.add(() -> text);
        return this;
    }

    public Component m_7220_(Component other) {
        parts.add(other::getString);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder();
        parts.forEach(part -> text.append(part.get()));
        return text.toString();
    }
}
