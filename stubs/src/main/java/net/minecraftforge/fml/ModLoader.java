// Plain stand-in of the host class net.minecraftforge.fml.ModLoader, written from the mod's calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;

/**
 * Loads the mods on the classpath once per JVM, as Forge does: each directory or jar holding a
 * META-INF/mods.toml is a mod file; for each mod id in it, the @Mod class of that file is
 * constructed with its own mod bus and every @Mod.EventBusSubscriber class under the @Mod class's
 * package is registered on its bus and its language file is read; then the registry, client and
 * recipe loading.
 */
public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    /** Packages of the host (the stand-in itself), never part of a mod. */
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.");

    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);

        for (URL modsToml : resources(loader, MODS_TOML)) {
            List<String> classNames = classNames(rootOf(modsToml, MODS_TOML));
            for (String modId : readModIds(modsToml)) {
                Class<?> modClass = findModClass(loader, classNames, modId);
                construct(modClass);
                Language.load(loader, modId);
                registerSubscribers(loader, classNames, modClass, modId, modBus);
            }
        }

        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.registries()) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
        ForgeHooksClient.loadClient(modBus);
        RecipeManager.loadAll();
    }

    /** The modId of every [[mods]] entry of one mods.toml. */
    private static Set<String> readModIds(URL url) {
        Set<String> ids = new LinkedHashSet<>();
        try (InputStream in = url.openStream()) {
            TomlParseResult toml = Toml.parse(in);
            if (toml.hasErrors()) {
                throw new IllegalStateException("Bad " + url + ": " + toml.errors());
            }
            TomlArray mods = toml.getArray("mods");
            for (int i = 0; mods != null && i < mods.size(); i++) {
                ids.add(mods.getTable(i).getString("modId"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    /** The class annotated @Mod(modId) among the mod file's classes. */
    private static Class<?> findModClass(ClassLoader loader, List<String> classNames, String modId) {
        for (String name : classNames) {
            Class<?> type = load(loader, name);
            if (type != null) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    return type;
                }
            }
        }
        throw new IllegalStateException("No @Mod class for mod id " + modId);
    }

    private static void construct(Class<?> modClass) {
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("Could not construct mod " + modClass.getName(), cause);
        }
    }

    /**
     * Registers each @Mod.EventBusSubscriber class of the mod file under the @Mod class's package
     * on the MOD or FORGE bus. Subscribers for the CLIENT side load: the stand-in plays the client
     * with its integrated server.
     */
    private static void registerSubscribers(ClassLoader loader, List<String> classNames, Class<?> modClass,
                                            String modId, IEventBus modBus) {
        String prefix = modClass.getPackageName() + ".";
        for (String name : classNames) {
            if (!name.startsWith(prefix)) {
                continue;
            }
            Class<?> type = load(loader, name);
            Mod.EventBusSubscriber subscriber = type == null ? null : type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) {
                continue;
            }
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) {
                continue;
            }
            if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                continue;
            }
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(type);
        }
    }

    /** The directory or jar file a resource was found in. */
    private static Path rootOf(URL url, String resource) {
        try {
            if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                return Paths.get(connection.getJarFileURL().toURI());
            }
            Path path = Paths.get(url.toURI());
            for (int i = 0; i < resource.split("/").length; i++) {
                path = path.getParent();
            }
            return path.toAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names of the classes in a directory or jar, sorted, leaving out the host's packages. */
    private static List<String> classNames(Path root) {
        List<String> names = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(file -> file.toString().endsWith(".class"))
                            .forEach(file -> names.add(className(root.relativize(file).toString().replace(java.io.File.separatorChar, '/'))));
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.endsWith(".class")) {
                            names.add(className(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        names.removeIf(name -> name.endsWith("module-info") || name.endsWith("package-info")
                || HOST_PACKAGES.stream().anyMatch(name::startsWith));
        names.sort(null);
        return names;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    /** Loads a class without initialising it; null if it cannot be loaded. */
    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static List<URL> resources(ClassLoader loader, String name) {
        try {
            return java.util.Collections.list(loader.getResources(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
