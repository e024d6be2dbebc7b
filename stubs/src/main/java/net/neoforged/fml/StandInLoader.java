// Stand-in for FML's mod loading: the start of the mod, doing the host's part as shared/HOST.md lays out.
package net.neoforged.fml;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerType;
import com.cyberday1.neoorigins.power.registry.PowerTypes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.Registry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class StandInLoader {
    public record Loaded(Object mod, IEventBus modBus, List<Class<?>> subscribers, Registry<PowerType<?>> powerTypes,
                         List<String> mixins, Map<PlayerSkin.Model, PlayerRenderer> playerRenderers) {}

    private static final Map<String, List<Method>> HEAD_INJECTIONS = new HashMap<>();
    private static final Map<String, String> MOD_PACKAGES = Map.of("neoorigins", "com.cyberday1.neoorigins.",
            "irons_spellbooks", "io.redspace.ironsspellbooks.", "iceandfire", "com.iafenvoy.iceandfire.",
            "legendarysurvivaloverhaul", "sfiomn.legendarysurvivaloverhaul.");

    private StandInLoader() {}

    public static Loaded load(Dist dist, String... otherModIds) throws Exception {
        // 1. Fresh buses and the mod list.
        NeoForge.EVENT_BUS = BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " belongs on a mod bus");
        }).build();
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        Set<String> modIds = new HashSet<>(List.of(otherModIds));
        modIds.add("warbornorigins");
        ModList.current = new ModList(modIds);

        // 2. The mod's classes beside META-INF/neoforge.mods.toml, and its @Mod class. When a mod is missing, the
        // mod's classes are loaded apart, where the missing mods' classes can't be found, as in the game.
        List<String> missingPackages = MOD_PACKAGES.entrySet().stream().filter(e -> !modIds.contains(e.getKey())).map(Map.Entry::getValue).toList();
        ClassLoader loader = missingPackages.isEmpty() ? StandInLoader.class.getClassLoader() : new ModClassLoader(missingPackages);
        URL toml = StandInLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // As FML does, the annotations are read from the class file, so that only annotated classes are loaded.
                ClassNode node = new ClassNode();
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                if (node.visibleAnnotations == null || node.visibleAnnotations.stream().noneMatch(a -> a.desc.equals(Type.getDescriptor(Mod.class))
                        || a.desc.equals(Type.getDescriptor(EventBusSubscriber.class)))) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Object mod = null;
        for (Class<?> c : classes) {
            Mod annotation = c.getAnnotation(Mod.class);
            // The @Mod class must have a public (IEventBus, ModContainer) constructor here; FML
            // also accepts constructors taking any of IEventBus, ModContainer and Dist, or none.
            if (annotation != null) mod = c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(annotation.value()));
        }

        // 3. @EventBusSubscriber classes for this side, on the bus that their events belong to.
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            subscribers.add(c);
        }

        // 4. The mixins of the config that neoforge.mods.toml names.
        List<String> mixins = applyMixins(Files.readString(Path.of(toml.toURI())), loader);

        // 5. Registries, then payload handlers.
        Registry<PowerType<?>> powerTypes = new Registry<>();
        if (modIds.contains("neoorigins")) {
            // A RegisterEvent is posted only for the power type registry, and only when neoorigins
            // is loaded; FML posts one for every registry.
            modBus.post(new RegisterEvent(PowerTypes.REGISTRY_KEY, powerTypes));
            NeoForge.EVENT_BUS.addListener(NeoOriginsAPI::onEntityTick);
        }
        PayloadRegistrar.REGISTERED.clear();
        modBus.post(new RegisterPayloadHandlersEvent());

        // 6. Client: standalone models, then the layers of the player renderers.
        Map<PlayerSkin.Model, PlayerRenderer> renderers = new EnumMap<>(PlayerSkin.Model.class);
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = new Minecraft();
            minecraft.getModelManager().bake(modBus.post(new ModelEvent.RegisterAdditional()).getModels());
            for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
                renderers.put(skin, new PlayerRenderer(new ItemInHandRenderer(minecraft.getItemRenderer())));
            }
            modBus.post(new EntityRenderersEvent.AddLayers(renderers));
        }
        return new Loaded(mod, modBus, subscribers, powerTypes, mixins, renderers);
    }

    @SuppressWarnings("unchecked")
    private static List<String> applyMixins(String toml, ClassLoader loader) throws Exception {
        HEAD_INJECTIONS.clear();
        List<String> applied = new ArrayList<>();
        Matcher config = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        while (config.find()) {
            JsonObject json;
            try (InputStream in = StandInLoader.class.getClassLoader().getResourceAsStream(config.group(1))) {
                json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            for (JsonElement entry : json.getAsJsonArray("mixins")) {
                String name = json.get("package").getAsString() + "." + entry.getAsString();
                // @Mixin is kept in the class file only, so its targets are read with ASM.
                ClassNode node = new ClassNode();
                try (InputStream in = StandInLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                List<Type> targets = new ArrayList<>();
                for (AnnotationNode a : node.invisibleAnnotations) {
                    if (a.desc.equals(Type.getDescriptor(Mixin.class))) targets = (List<Type>) a.values.get(a.values.indexOf("value") + 1);
                }
                for (Method method : Class.forName(name, true, loader).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                    method.setAccessible(true);
                    for (Type target : targets) {
                        HEAD_INJECTIONS.computeIfAbsent(target.getClassName() + "#" + inject.method()[0], k -> new ArrayList<>()).add(method);
                        applied.add(name + " -> " + target.getClassName() + "." + inject.method()[0]);
                    }
                }
            }
        }
        return applied;
    }

    /**
     * Injections run only where code calls this, not woven into the target as Mixin does; each
     * injector is invoked as a static method with a CallbackInfoReturnable appended, even for
     * targets returning void, where Mixin passes a CallbackInfo.
     */
    public static Object runHeadInjections(Class<?> target, String method, Object... args) {
        for (Method injection : HEAD_INJECTIONS.getOrDefault(target.getName() + "#" + method, List.of())) {
            CallbackInfoReturnable<Object> cir = new CallbackInfoReturnable<>(method, true);
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = cir;
            try {
                injection.invoke(null, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin " + injection + " failed", e);
            }
            if (cir.isCancelled()) return cir.getReturnValue();
        }
        return null;
    }

    private static final class ModClassLoader extends ClassLoader {
        private final List<String> missingPackages;

        ModClassLoader(List<String> missingPackages) {
            super(StandInLoader.class.getClassLoader());
            this.missingPackages = missingPackages;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (missingPackages.stream().anyMatch(name::startsWith)) throw new ClassNotFoundException(name);
            if (!name.startsWith("com.quavebex.")) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Loaded loaded = load(Dist.CLIENT, "neoorigins", "irons_spellbooks", "iceandfire", "legendarysurvivaloverhaul");
        System.out.println("Mod constructed: " + loaded.mod().getClass().getName());
        loaded.subscribers().forEach(c -> System.out.println("Event subscriber: " + c.getName()));
        System.out.println("Power types in neoorigins' registry: " + loaded.powerTypes().entries);
        PayloadRegistrar.REGISTERED.forEach((type, r) -> System.out.println("Payload registered: " + type.id() + " (version " + r.version() + ")"));
        Minecraft.getInstance().getModelManager().models.forEach((location, model) ->
                System.out.println("Model baked: " + location.id() + " with texture " + model.texture()));
        loaded.playerRenderers().forEach((skin, renderer) -> System.out.println("Layers of the " + skin + " player renderer: "
                + renderer.layers.stream().map(layer -> layer.getClass().getSimpleName()).toList()));
        loaded.mixins().forEach(m -> System.out.println("Mixin applied: " + m));
    }
}
