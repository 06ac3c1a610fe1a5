// Stand-in for the game's start: boots the Fabric or Forge loader stand-in, then takes the player's keys, mouse and frames as typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Drives a mod without the game: main takes fabric or forge and an optional game folder (run by
 * default), starts the chosen loader, prints each registered key mapping with its translated name
 * and category, then reads stdin one command per line until end of input. Each line is split on
 * whitespace and handed to run, which edits the shared Minecraft instance, counts key clicks,
 * posts ticks, feeds mouse events to the open screen or draws the HUD; an unknown or short
 * command, or a bad number, prints the usage text. Unlike the game's own Main, it opens no window
 * and runs no game loop.
 */
public final class Main {
    // GLFW's key codes are compile-time constants, so the GLFW class itself is never loaded.
    private static final Map<String, Integer> KEYS = Map.of("F3", GLFW.GLFW_KEY_F3, "F8", GLFW.GLFW_KEY_F8,
            "F9", GLFW.GLFW_KEY_F9, "ESCAPE", GLFW.GLFW_KEY_ESCAPE);
    private static final String USAGE = "usage: size W H | fps N | player X Y Z | ping MS | key F3|F8|F9|ESCAPE"
            + " | tick | click X Y [BUTTON] | drag X Y | release X Y | frame";
    private static final Map<Mod.EventBusSubscriber.Bus, List<Method>> BUSES = new EnumMap<>(Map.of(
            Mod.EventBusSubscriber.Bus.MOD, new ArrayList<>(), Mod.EventBusSubscriber.Bus.FORGE, new ArrayList<>()));

    private static double mouseX;
    private static double mouseY;
    private static int mouseButton;

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !args[0].matches("fabric|forge")) {
            System.out.println("usage: Main fabric|forge [gameDir]");
            return;
        }
        boolean fabric = args[0].equals("fabric");
        Minecraft client = Minecraft.getInstance();
        client.gameDirectory = Path.of(args.length > 1 ? args[1] : "run").toFile();
        if (fabric) {
            startFabric();
        } else {
            startForge(client.gameDirectory.toPath());
        }
        for (KeyMapping mapping : KeyMapping.REGISTERED) {
            String key = KEYS.entrySet().stream().filter(entry -> entry.getValue() == mapping.key)
                    .map(Map.Entry::getKey).findFirst().orElse(Integer.toString(mapping.key));
            System.out.println("key mapping: " + Component.m_237115_(mapping.name).getString() + " ("
                    + Component.m_237115_(mapping.category).getString() + "): " + key);
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                if (!run(line.trim().split("\\s+"), client, fabric)) {
                    System.out.println(USAGE);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
                System.out.println(USAGE);
            }
        }
    }

    private static boolean run(String[] command, Minecraft client, boolean fabric) throws Exception {
        switch (command[0]) {
            case "size" -> {
                client.width = Integer.parseInt(command[1]);
                client.height = Integer.parseInt(command[2]);
                if (client.screen != null) {
                    client.screen.setup(client.width, client.height);
                }
            }
            case "fps" -> client.fps = Integer.parseInt(command[1]);
            case "player" -> {
                client.player = client.f_91074_ = new LocalPlayer(Double.parseDouble(command[1]),
                        Double.parseDouble(command[2]), Double.parseDouble(command[3]));
                client.connection = new ClientPacketListener();
            }
            case "ping" -> {
                if (client.player == null) {
                    return false;
                }
                client.connection.players.put(client.player.getUUID(), new PlayerInfo(Integer.parseInt(command[1])));
            }
            case "key" -> {
                Integer key = KEYS.get(command[1]);
                if (key == null) {
                    return false;
                }
                if (client.screen != null) {
                    if (key == GLFW.GLFW_KEY_ESCAPE) {
                        client.screen.onClose();
                    }
                } else if (key == GLFW.GLFW_KEY_F3) {
                    client.f_91066_.f_92063_ = !client.f_91066_.f_92063_;
                } else {
                    KeyMapping.REGISTERED.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clicks++);
                }
            }
            case "tick" -> {
                if (fabric) {
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                } else {
                    post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            case "click", "drag", "release" -> {
                double x = Double.parseDouble(command[1]);
                double y = Double.parseDouble(command[2]);
                if (command[0].equals("click")) {
                    mouseButton = command.length > 3 ? Integer.parseInt(command[3]) : 0;
                }
                MouseButtonEvent event = new MouseButtonEvent(x, y, mouseButton);
                if (client.screen != null) {
                    switch (command[0]) {
                        // A click is never a double click here, while the game passes true for a
                        // second click that comes soon after the first.
                        case "click" -> client.screen.mouseClicked(event, false);
                        case "drag" -> client.screen.mouseDragged(event, x - mouseX, y - mouseY);
                        default -> client.screen.mouseReleased(event);
                    }
                }
                mouseX = x;
                mouseY = y;
            }
            case "frame" -> {
                System.out.println("frame " + client.width + "x" + client.height);
                GuiGraphics graphics = new GuiGraphics();
                if (fabric) {
                    for (Map.Entry<?, HudElement> element : HudElementRegistry.ELEMENTS) {
                        element.getValue().extractRenderState(graphics, null);
                    }
                    if (client.screen != null) {
                        client.screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0.0f);
                    }
                } else {
                    for (IGuiOverlay overlay : RegisterGuiOverlaysEvent.OVERLAYS.values()) {
                        // Overlays get a null ForgeGui and a partial tick of 0 here, where Forge
                        // hands them its in-game gui and the frame's partial tick.
                        overlay.render(null, graphics, 0.0f, client.width, client.height);
                    }
                    if (client.screen != null) {
                        client.screen.m_88315_(graphics, (int) mouseX, (int) mouseY, 0.0f);
                    }
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void startFabric() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Component.loadLanguage(mod.get("id").getAsString());
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
    }

    private static void startForge(Path gameDir) throws Exception {
        URL modsToml = Main.class.getResource("/META-INF/mods.toml");
        List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");
        Component.loadLanguage(modId);
        // The mod's classes are those in the folder or jar that holds mods.toml.
        URI uri = modsToml.toURI();
        Path root = (uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent());
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = type;
                }
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    subscribers.add(type);
                }
            }
        }
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> subscriber : subscribers) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
                    BUSES.get(subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus()).add(method);
                }
            }
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(gameDir.resolve("config").resolve(modId + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml"));
            // This Loading event carries no config, unlike Forge's, whose getConfig gives the
            // ModConfig that was just loaded.
            post(Mod.EventBusSubscriber.Bus.MOD, new ModConfigEvent.Loading());
        }
        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterKeyMappingsEvent());
        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterGuiOverlaysEvent());
    }

    private static void post(Mod.EventBusSubscriber.Bus bus, Object event) throws Exception {
        for (Method handler : BUSES.get(bus)) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                handler.invoke(null, event);
            }
        }
    }
}
