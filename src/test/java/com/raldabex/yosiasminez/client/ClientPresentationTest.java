/*
 * Drives the client through HostTest's ticks and inspects what GameRenderer.render records for one
 * frame: texts, blits, vanilla overlays, per-player model buffers, camera roll and pitch, and the
 * current post effect. Each test sets stats or gear on the server player, ticks so the state
 * reaches the client, then reads one or more frames. Two tests switch to a third-person camera so
 * the local player's own model is drawn, and firstPerson puts the camera back after every test.
 */
package com.raldabex.yosiasminez.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** JOBS 9.1-9.6: what the client draws and chooses from the synced state, frame by frame. */
class ClientPresentationTest extends HostTest {
    static final String NS = "yosiasminez";

    /**
     * Renders at partial tick 1.0 and returns the record the host keeps of that frame.
     */
    static GameRenderer.Frame frame() {
        return mc().f_91063_.render(1.0F, 0, 0);
    }

    /**
     * The first text with the prefix wins, and orElseThrow fails the test when none is drawn, so
     * each prefix used must be unique within a frame.
     */
    static GuiGraphics.Text text(GameRenderer.Frame frame, String start) {
        return frame.graphics().texts().stream().filter(t -> t.text().startsWith(start)).findFirst().orElseThrow();
    }

    /**
     * The camera type lives in the client options of the single Minecraft instance, so without
     * this reset a third-person test would leave later tests drawing the local player's model.
     */
    @AfterEach
    void firstPerson() {
        mc().f_91066_.setCameraType(CameraType.FIRST_PERSON);
    }

    @Test
    void hudHidesVanillaBarsAndShowsSyncedStats() {
        PlayerStats stats = stats(player);
        stats.setBlood(3200.0F);
        player.setHealth(14.0F);
        // Twenty ticks let the server's values sync to the client before the frame is read.
        tick(20);

        GameRenderer.Frame frame = frame();
        // Of the vanilla overlays only the hotbar is still drawn.
        assertEquals(List.of(VanillaGuiOverlay.HOTBAR.type()), frame.vanillaOverlays());
        GuiGraphics.Text health = text(frame, "Здоровье");
        // Health 14 of a maximum 20 is shown as a percentage: 14 / 20 × 100 = 70.0.
        assertEquals("Здоровье: 70.0", health.text());
        // On a 427×240 GUI the health line sits 230 pixels left of the right edge and 70 above the
        // bottom; the stamina line is checked 50 pixels below it.
        assertEquals(427 - 230, health.x());
        assertEquals(240 - 70, health.y());
        GuiGraphics.Text blood = text(frame, "Кровь");
        assertEquals("Кровь: " + Math.round(stats.getBlood()), blood.text());
        assertEquals(0xFF5555, blood.color());
        assertEquals(String.format(Locale.ROOT, "Вода: %.1f", stats.getWater()), text(frame, "Вода").text());
        // The temperature line is split at " — " so only its number and unit are compared,
        // whatever follows.
        assertEquals(String.format(Locale.ROOT, "Температура: %.1f °C", stats.getTemperature()),
                text(frame, "Температура").text().split(" — ")[0]);
        assertEquals(240 - 70 + 50, text(frame, "Выносливость").y());
    }

    @Test
    void useProgressIconFollowsTheUse() {
        stats(player).setBleedingLevel(1);
        hold(player, ModItems.STERILE_BANDAGE.get(), 1);
        tick(1);
        player.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        // The 32×32 icon is centred across the width: 427 / 2 = 213 in integer division, minus 16
        // gives 197.
        assertEquals(List.of(new GuiGraphics.Blit(new ResourceLocation(NS, "textures/gui/use_progress_0.png"),
                197, 129, 0.0F, 0.0F, 32, 32, 32, 32)), frame().graphics().blits());

        // 80 ticks in all: 30 used is 0.375, 60 used is 0.75.
        tick(29);
        // One tick plus 29 gives 30 ticks of use, leaving 50 of the 80; the icon checks fit an
        // index of floor(fraction × 4), where 0.375 gives 1 and 0.75 gives 3.
        assertEquals(50, local().m_21212_());
        assertEquals(new ResourceLocation(NS, "textures/gui/use_progress_1.png"), frame().graphics().blits().get(0).texture());
        tick(30);
        assertEquals(new ResourceLocation(NS, "textures/gui/use_progress_3.png"), frame().graphics().blits().get(0).texture());
        tick(20);
        // After 1 + 29 + 30 + 20 = 80 ticks the use is over and no icon is drawn.
        assertTrue(frame().graphics().blits().isEmpty());
    }

    @Test
    void treatmentPromptOverTheLookedAtPlayer() {
        ServerPlayer patient = server.login("Patient");
        stats(patient).setBleedingLevel(2);
        tick(20);
        // The bleeding patient logs in again beside the medic: the medic's client gets its effects.
        server.logout(patient);
        patient = server.login("Patient");
        // The patient stands two blocks ahead on z, in the medic's line of sight with the default
        // rotation.
        patient.setPos(0.5D, 64.0D, 2.5D);
        hold(player, ModItems.STERILE_BANDAGE.get(), 1);
        tick(1);

        GuiGraphics.Text prompt = frame().graphics().texts().stream()
                .filter(t -> t.text().equals("Перевязать игрока Patient — зажмите ПКМ")).findFirst().orElseThrow();
        // The prompt is drawn 18 pixels below the screen's vertical centre of 120.
        assertEquals(240 / 2 + 18, prompt.y());

        // Turning to yaw 180 faces away from the patient, and one tick later the prompt is gone.
        local().setYRot(180.0F);
        tick(1);
        assertTrue(frame().graphics().texts().stream().noneMatch(t -> t.text().contains("Patient")));
    }

    @Test
    void pickupHintOverTheItemInView() {
        ItemStack rope = stack(ModItems.ROPE.get());
        player.m_284548_().m_7967_(new ItemEntity(player.m_284548_(), 0.5D, 65.5D, 1.5D, rope));
        tick(1);

        GameRenderer.Frame frame = frame();
        String name = "Верёвка";
        GuiGraphics.Text nameText = text(frame, name);
        // The name is centred: half the screen width minus half its width in the client's font.
        assertEquals(427 / 2 - mc().f_91062_.m_92895_(name) / 2, nameText.x());
        assertEquals(154, nameText.y());
        GuiGraphics.Text hint = text(frame, "[Shift + F]");
        // The hint line sits 11 pixels below the name, at 165 against 154.
        assertEquals(165, hint.y());
        assertEquals(0xFFCC55, hint.color());

        // No tick follows the turn, so the hint disappears in the very next frame; what is looked
        // at is read from the client's current rotation at render time.
        local().setYRot(180.0F);
        assertTrue(frame().graphics().texts().stream().noneMatch(t -> t.text().startsWith("[Shift")));
    }

    @Test
    void tooltipsAddProtectionAndDescriptionLines() {
        ItemStack helmet = stack(ModItems.BLACK_COMBAT_HELMET.get());
        // With damage 40 the durability line reads (max − 40)/max, and it comes last after a blank
        // line and the three head protection lines.
        helmet.m_41721_(40);
        List<String> lines = helmet.m_41651_(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        int max = helmet.m_41776_();
        assertEquals(List.of("", "Защита головы от урона: 60%", "Защита головы от взрывов: 50%",
                "Защита головы от кровотечения: 40%", "Прочность: " + (max - 40) + "/" + max),
                lines.subList(lines.size() - 5, lines.size()));

        List<String> beret = stack(ModItems.RED_MILITARY_BERET.get()).m_41651_(player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertTrue(beret.contains("Защитных свойств нет"));
        assertFalse(beret.stream().anyMatch(l -> l.startsWith("Защита головы от взрывов")));

        List<String> backpack = stack(ModItems.SMALL_BACKPACK_BLACK.get()).m_41651_(player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        // The description comes straight after the item name, at index 1.
        assertEquals("Дополнительное переносное хранилище.", backpack.get(1));
        assertTrue(backpack.contains("ПКМ: открыть рюкзак."));

        // The item's own line comes first, then the description the event adds.
        List<String> kit = stack(ModItems.SEWING_KIT.get()).m_41651_(player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Не продезинфицирован", "Используется для шитья, ремонта рюкзаков и лечения ран."),
                kit.subList(1, 3));
        assertEquals("Использований осталось: 8/8", kit.get(kit.size() - 1));

        List<String> kevlar = stack(ModItems.KEVLAR_FABRIC.get()).m_41651_(player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Кевларовая ткань",
                "Ремонт плитоноски с набором для шитья: +10% прочности, вместе с бронепластиной +50%."), kevlar);
    }

    static Map<String, List<String>> drawn(GameRenderer.Frame frame) {
        // Maps each buffer's texture path to the names of the parts drawn into it, in draw order;
        // Collectors.toMap throws on a repeated key, so each texture must be drawn into one buffer
        // only.
        return frame.players().get(local()).buffers().entrySet().stream().collect(Collectors.toMap(
                e -> e.getKey().texture().m_135815_(),
                e -> e.getValue().parts().stream().map(p -> p.part().name()).toList()));
    }

    @Test
    void gearIsDrawnOnThePlayerByItsLayers() {
        player.setItemSlot(EquipmentSlot.CHEST, stack(ModItems.DUBOK_JACKET.get()));
        player.setItemSlot(EquipmentSlot.LEGS, stack(ModItems.DUBOK_PANTS.get()));
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.OLIVE_COMBAT_HELMET.get()));
        // Plate carrier, backpack and gas mask go into inventory slots 27, 28 and 31, not
        // equipment slots, and the checks below show they are drawn from there.
        player.m_150109_().m_6836_(27, stack(ModItems.OLIVE_PLATE_CARRIER.get()));
        player.m_150109_().m_6836_(28, stack(ModItems.SMALL_BACKPACK_BLACK.get()));
        player.m_150109_().m_6836_(31, stack(ModItems.PMK_40_GAS_MASK.get()));
        tick(10);
        // Clears what the item renderer recorded so rendered() holds only the items of the next
        // frames.
        mc().m_91291_().clear();

        // In first person the local player's own model is not drawn, so no player entry exists.
        assertTrue(frame().players().isEmpty());
        mc().f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        Map<String, List<String>> drawn = drawn(frame());
        // No boots are worn, so each leg gives only its pants; the legs themselves are empty
        // pivots in MilitaryClothingModel, so only their named children appear.
        assertEquals(List.of("body", "right_arm", "left_arm", "pants", "pants"),
                drawn.get("textures/entity/clothing/desert_military_armor.png"));
        // front_mount is drawn through head as its child, so it follows head in the list.
        assertEquals(List.of("head", "front_mount"), drawn.get("textures/entity/headgear/olive_combat_helmet.png"));
        assertEquals(List.of("head", "left_filter", "right_filter", "center_filter"),
                drawn.get("textures/entity/headgear/pmk_40_gas_mask.png"));
        assertEquals(List.of("vest", "front_center", "front_right", "front_left", "side_right", "side_left"),
                drawn.get("textures/entity/clothing/olive_plate_carrier.png"));
        // Five textures in all, one of which is not checked by name here.
        assertEquals(5, drawn.size());
        // The backpack is drawn through the item renderer, not as a model layer.
        assertTrue(mc().m_91291_().rendered().get(0).stack().m_150930_(ModItems.SMALL_BACKPACK_BLACK.get()));

        // Boots and a beret instead; the vest and the backpack taken off.
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.f_41583_);
        player.setItemSlot(EquipmentSlot.FEET, stack(ModItems.DUBOK_BOOTS.get()));
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.VDV_MILITARY_BERET.get()));
        player.m_150109_().m_6836_(27, ItemStack.f_41583_);
        player.m_150109_().m_6836_(28, ItemStack.f_41583_);
        tick(10);
        mc().m_91291_().clear();
        drawn = drawn(frame());
        // With the jacket gone, body and arms are hidden, and each leg now gives its pants and
        // then its boot.
        assertEquals(List.of("pants", "boot", "pants", "boot"), drawn.get("textures/entity/clothing/desert_military_armor.png"));
        assertEquals(List.of("beret"), drawn.get("textures/entity/headgear/un_military_beret.png"));
        assertEquals(4, drawn.size());
        assertTrue(mc().m_91291_().rendered().isEmpty());
    }

    @Test
    void cameraSwaysAtLowBlood() {
        stats(player).setBlood(800.0F);
        tick(20);
        float roll = 0.0F;
        for (int i = 0; i < 30; i++) {
            GameRenderer.Frame frame = frame();
            roll = Math.max(roll, Math.abs(frame.roll()));
            // Over 30 frames each roll stays within 2.5 degrees, and at least one is non-zero, so
            // the camera does sway at 800 blood.
            assertTrue(Math.abs(frame.roll()) <= 2.5F);
        }
        assertTrue(roll > 0.0F);

        mc().f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        GameRenderer.Frame frame = frame();
        // In third person both roll and pitch are left at zero.
        assertEquals(0.0F, frame.roll());
        assertEquals(0.0F, frame.pitch());
    }

    @Test
    void sepsisWaveBlursThenClears() {
        // A fresh join resets the client's post effect state, so the wave starts from its first
        // stage.
        rejoin();
        stats(player).setSepsisLevel(2);
        int ticks = 0;
        // Waits at most 40 ticks for the effect to reach the client.
        while (!local().m_21023_(ModEffects.SEPSIS_STAGE_TWO.get()) && ticks++ < 40) {
            tick(1);
        }
        assertEquals(shader("00_sepsis_1"), mc().f_91063_.currentEffect());
        StringBuilder levels = new StringBuilder("1");
        for (int i = 1; i < 60; i++) {
            tick(1);
            String name = mc().f_91063_.currentEffect().m_135815_();
            // Paths end in the stage digit and ".json", so the character six from the end is the
            // digit: "..._sepsis_1.json" gives '1'.
            levels.append(name.charAt(name.length() - 6));
        }
        // Stage 1 holds for 8 ticks, 2 and 3 for 4 each, 4 for 28, then 3 for 8, 2 for 4 and 1 for
        // 4: 60 ticks in all.
        assertEquals("111111112222333344444444444444444444444444443333333322221111", levels.toString());
        tick(1);
        assertEquals(null, mc().f_91063_.currentEffect());
        // The next wave starts 600 ticks after the first.
        tick(539);
        assertEquals(null, mc().f_91063_.currentEffect());
        tick(1);
        assertEquals(shader("00_sepsis_1"), mc().f_91063_.currentEffect());
    }

    /** Leaves the world and joins again: the client's post effect state starts afresh. */
    void rejoin() {
        server.logout(player);
        // One client tick after logout lets the client leave the world before the player logs in
        // again.
        mc().tick();
        player = server.login("Player");
        tick(1);
    }

    static ResourceLocation shader(String suffix) {
        return new ResourceLocation(NS, "shaders/post/survival_blood_" + suffix + ".json");
    }

    @Test
    void particlesAreBuiltByTheirProviders() {
        // Particles already alive are kept aside so only those spawned from here on are checked.
        List<Particle> before = List.copyOf(mc().particleEngine.particles());
        stats(player).setBleedingLevel(3);
        tick(4);
        List<Particle> drops = mc().particleEngine.particles().stream()
                .filter(p -> p instanceof BloodDropParticle && !before.contains(p)).toList();
        assertFalse(drops.isEmpty());
        // The last new drop is read; its lifetime and gravity are the 30 and 0.6 its constructor
        // sets.
        BloodDropParticle drop = (BloodDropParticle) drops.get(drops.size() - 1);
        assertEquals(30, drop.getLifetime());
        assertEquals(0.6F, drop.getGravity());
        assertEquals(new ResourceLocation(NS, "blood_drop"), drop.getSprite().name());

        stats(player).setBleedingLevel(0);
        stats(player).setVomitingTicksRemaining(10);
        tick(2);
        List<Particle> vomit = mc().particleEngine.particles().stream()
                .filter(p -> p instanceof VomitParticle && !before.contains(p)).toList();
        // Exactly four vomit particles come from two ticks of vomiting.
        assertEquals(4, vomit.size());
        TextureSheetParticle splash = (TextureSheetParticle) vomit.get(0);
        assertEquals(20, splash.getLifetime());
        assertEquals(0.9F, splash.getGravity());
        assertEquals(new ResourceLocation(NS, "vomit"), splash.getSprite().name());
        // The particle uses the four-argument parent and copies its speed from the provider's
        // arguments, so a non-zero z speed shows that the speed sent with the particle was kept.
        assertNotEquals(0.0D, splash.zd());
    }
}
