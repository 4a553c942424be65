// Plain stand-in of the host class net.minecraft.world.item.crafting.RecipeManager, written from the mod's calls.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** The loaded recipes, found by type and container contents. */
public class RecipeManager {
    private static final ResourceLocation CRAFTING_SHAPELESS = new ResourceLocation("minecraft", "crafting_shapeless");
    /**
     * The game keeps one manager per server's reloadable resources; this stub has a single static
     * instance that every Level returns and that loadAll clears and refills.
     */
    private static final RecipeManager CURRENT = new RecipeManager();

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** The recipe manager of the running game (empty until loadAll). */
    public static RecipeManager current() {
        return CURRENT;
    }

    /**
     * Reads every data/<namespace>/recipes/**.json on the classpath into the current manager. The
     * "type" id picks the serializer: minecraft:crafting_shapeless, or one registered in
     * ForgeRegistries.RECIPE_SERIALIZERS. A file that cannot be read is reported and skipped.
     */
    public static RecipeManager loadAll() {
        Map<ResourceLocation, Recipe<?>> loaded = new LinkedHashMap<>();
        // Recipes are read from data folders and jars on the classpath, not from data packs
        // through a resource manager as in the game, and errors go to standard error instead of
        // the game's log.
        for (Path dataRoot : dataRoots()) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(dataRoot)) {
                files = walk.filter(Files::isRegularFile).sorted().toList();
            } catch (IOException e) {
                System.err.println("Could not list recipes in " + dataRoot + ": " + e);
                continue;
            }
            for (Path file : files) {
                // data/<namespace>/recipes/<path>.json
                Path relative = dataRoot.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("recipes")
                        || !file.toString().endsWith(".json")) {
                    continue;
                }
                String namespace = relative.getName(0).toString();
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(namespace, path.substring(0, path.length() - ".json".length()));
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    loaded.put(id, fromJson(id, json));
                } catch (Exception e) {
                    System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
                }
            }
        }
        CURRENT.recipes.clear();
        CURRENT.recipes.putAll(loaded);
        return CURRENT;
    }

    /** Builds one recipe from its JSON through the serializer its "type" names. */
    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        if (!json.has("type")) {
            throw new IllegalArgumentException("Recipe " + id + " has no type");
        }
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        // The game looks every type up in its recipe serializer registry; here crafting_shapeless
        // is the one type mapped directly, and every other type is looked up in
        // ForgeRegistries.RECIPE_SERIALIZERS.
        RecipeSerializer<?> serializer = type.equals(CRAFTING_SHAPELESS)
                ? RecipeSerializer.SHAPELESS_RECIPE
                : ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) {
            throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.fromJson(id, json);
    }

    /** Every "data" directory on the classpath, in folders and in jars. */
    private static List<Path> dataRoots() {
        List<Path> roots = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = RecipeManager.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = loader.getResources("data");
            while (urls.hasMoreElements()) {
                URI uri = urls.nextElement().toURI();
                if (uri.getScheme().equals("jar")) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(uri);
                    }
                    roots.add(fs.getPath("/data"));
                } else {
                    roots.add(Paths.get(uri));
                }
            }
        } catch (IOException | URISyntaxException e) {
            System.err.println("Could not find recipe data on the classpath: " + e);
        }
        return roots;
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.getType() == type && recipe.m_5818_(container, level)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }

    /**
     * What crafting leaves in each slot: the matching recipe's remainders, or, without a match,
     * the slots' own stacks.
     */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> type, C container, Level level) {
        Optional<T> recipe = m_44015_(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().m_7457_(container);
        }
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < remainders.size(); slot++) {
            remainders.set(slot, container.m_8020_(slot));
        }
        return remainders;
    }
}
