/*
 * Checks that the mod comes up through the host: one server is started for the whole class, then
 * three tests read registries, client tables, the creative tab and the stats command against fixed
 * counts and texts. count and cast narrow a Forge registry to the entries whose key namespace is
 * the mod's id, so vanilla entries never affect the totals. All tests share that one server, and
 * only the command test adds a player, under its own name.
 */
package com.raldabex.yosiasminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.raldabex.yosiasminez.block.ModBlocks;
import com.raldabex.yosiasminez.item.ModCreativeTabs;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.menu.ModMenus;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.particle.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** JOBS 1.1-1.3: the mod loads through the host's loader, fills and names its tab, answers its command. */
class ModLoadingTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = MinecraftServer.start();
    }

    /**
     * The registry is typed with a wildcard, so each entry comes out as a captured type; cast
     * hands it back to getKey as the type that call expects.
     */
    private static long count(net.minecraftforge.registries.IForgeRegistry<?> registry) {
        return registry.getValues().stream()
                .filter(entry -> "yosiasminez".equals(registry.getKey(cast(entry)).m_135827_())).count();
    }

    /**
     * An unchecked cast with no runtime check of its own; a value of the wrong type would fail
     * only where it is later used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    @Test
    void loadingRegistersEveryEntry() {
        // These totals must change together with any added or removed registration; a new item,
        // for example, raises 88 here and in creativeTabHoldsEveryItemOnce.
        assertEquals(88, count(ForgeRegistries.ITEMS));
        assertEquals(10, count(ForgeRegistries.MOB_EFFECTS));
        assertEquals(2, count(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(8, count(ForgeRegistries.SOUND_EVENTS));
        assertEquals(9, count(ForgeRegistries.RECIPE_SERIALIZERS));
        assertEquals(2, count(ForgeRegistries.MENU_TYPES));
        assertEquals(1, count(ForgeRegistries.BLOCKS));
        assertEquals(1, count(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(ModBlocks.DEATH_BACKPACK.get(),
                ForgeRegistries.BLOCKS.getValue(new ResourceLocation("yosiasminez", "death_backpack")));
        // The channel must have handed out ids 0 to 8 in order, nine messages with no gaps.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8), ModMessages.CHANNEL.registeredIds());

        Minecraft minecraft = Minecraft.m_91087_();
        assertEquals(2, minecraft.f_91066_.keyMappings.size());
        // Layers are matched by the text prefix of their location, so exactly five model layers
        // under the mod's namespace must reach the client's model set.
        assertEquals(5, minecraft.getEntityModels().roots().keySet().stream()
                .filter(layer -> layer.toString().startsWith("yosiasminez:")).count());
        assertNotNull(MenuScreens.getConstructor(ModMenus.DAYZ_INVENTORY.get()));
        assertEquals(2, MenuScreens.screens().size());
        assertTrue(minecraft.particleEngine.providers().keySet()
                .containsAll(Set.of(ModParticles.VOMIT, ModParticles.BLOOD_DROP)));
    }

    @Test
    void creativeTabHoldsEveryItemOnce() {
        CreativeModeTab tab = ModCreativeTabs.YOSIAS_MINEZ_TAB.get();
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        Set<Item> all = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> "yosiasminez".equals(ForgeRegistries.ITEMS.getKey(item).m_135827_()))
                .collect(Collectors.toSet());
        // Checking both the size and the set means no item is shown twice and none is left out: 88
        // shown with a set equal to the registry's 88.
        assertEquals(88, shown.size());
        assertEquals(all, Set.copyOf(shown));
        assertEquals(ModItems.AI2.get(), tab.getIconItem().m_41720_());
        assertEquals("Wanderer's MineZ", tab.m_40786_().getString());
        for (ItemStack stack : tab.getDisplayItems()) {
            // A displayed name equal to the string m_41778_ returns counts as a missing en_us.json
            // entry, as the failure message states.
            assertNotEquals(stack.m_41778_(), stack.m_41786_().getString(), "no name in en_us.json");
        }
        assertEquals("Рюкзак погибшего", ModBlocks.DEATH_BACKPACK.get().m_49954_().getString());
        assertNotNull(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_)
                .getValue(new ResourceLocation("yosiasminez", "yosias_minez_tab")));
    }

    @Test
    void statsCommandAnswersThePlayer() {
        ServerPlayer player = server.login("Stats");
        // The command must return 1; its reply is the player's last message, and only its start
        // and end are checked, so the water value between them may vary.
        assertEquals(1, server.runCommand(player, "minezstats"));
        List<Component> messages = player.messages();
        String line = messages.get(messages.size() - 1).getString();
        assertTrue(line.startsWith("\u041a\u0440\u043e\u0432\u044c: 5000.0 | \u0412\u043e\u0434\u0430: "), line);
        assertTrue(line.endsWith("\u041a\u0440\u043e\u0432\u043e\u0442\u0435\u0447\u0435\u043d\u0438\u0435: \u041d\u0435\u0442"), line);
    }
}
