/*
 * Checks the client's stats panel and blood post effect by sending the mod's stats packet to the
 * test player and then rendering or ticking the client. Temperature checks render one frame, take
 * the text line that starts with the temperature label, and compare its wording and colour. Shader
 * checks tick once after each packet, read the renderer's current effect, and count loaded effects
 * to see when a choice is loaded again.
 */
package com.raldabex.yosiasminez.client;

import static com.raldabex.yosiasminez.client.ClientPresentationTest.shader;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** Rules of 9.1 and 9.5: temperature bands of the stats panel, blood levels of the post effect. */
class ClientRulesTest extends HostTest {
    /** The server's stats packet as the mod sends it, with the given blood and temperature. */
    void sync(float blood, float temperature) {
        // Only blood and temperature vary; the other packet fields stay fixed at 600, 600 and 0.
        ModMessages.sendToPlayer(new SyncPlayerStatsPacket(blood, 600.0F, 600.0F, temperature, 0), player);
    }

    GuiGraphics.Text temperatureLine(float temperature) {
        sync(5000.0F, temperature);
        // orElseThrow fails the test when no temperature line was drawn.
        return mc().f_91063_.render(1.0F, 0, 0).graphics().texts().stream()
                .filter(t -> t.text().startsWith("Температура")).findFirst().orElseThrow();
    }

    void assertBand(float temperature, String name, int color) {
        GuiGraphics.Text line = temperatureLine(temperature);
        // Locale.ROOT keeps a dot as the decimal separator, so 44.9 prints as "44.9".
        assertEquals(String.format(java.util.Locale.ROOT, "Температура: %.1f °C — %s", temperature, name), line.text());
        assertEquals(color, line.color(), name);
    }

    @Test
    void temperatureBandsAndColours() {
        // Each pair probes a band edge: 45.0 is III but 44.9 is II, 25.1 is hot but 25.0
        // comfortable, and -5.0 is II but -5.1 is III.
        assertBand(45.0F, "Гипертермия III", 0xFF2222);
        assertBand(44.9F, "Гипертермия II", 0xFF5555);
        assertBand(40.0F, "Гипертермия II", 0xFF5555);
        assertBand(35.0F, "Гипертермия I", 0xFF8844);
        assertBand(25.1F, "Жарко", 0xFFCC55);
        assertBand(25.0F, "Комфортно", 0xFFFFFF);
        assertBand(20.0F, "Комфортно", 0xFFFFFF);
        assertBand(19.9F, "Прохладно", 0x77DDFF);
        assertBand(15.0F, "Прохладно", 0x77DDFF);
        assertBand(5.0F, "Гипотермия I", 0x55AAFF);
        assertBand(-5.0F, "Гипотермия II", 0x3388FF);
        assertBand(-5.1F, "Гипотермия III", 0x6666FF);
    }

    /** The post effect after the stats packet and one client tick. */
    ResourceLocation shaderAt(float blood) {
        sync(blood, 22.0F);
        mc().tick();
        return mc().f_91063_.currentEffect();
    }

    @Test
    void bloodShaderLevelsRoundAndClamp() {
        tick(1);
        // 4000 gives no effect, 3980 gives level 01 and 3850 level 02, while 1001 and anything
        // lower (even -200) clamp to level 30.
        assertNull(shaderAt(4000.0F));
        assertEquals(shader("01"), shaderAt(3980.0F));
        assertEquals(shader("02"), shaderAt(3850.0F));
        assertEquals(shader("30"), shaderAt(1001.0F));
        assertEquals(shader("30"), shaderAt(-200.0F));

        // The same choice is not loaded again; a camera change reloads it on four ticks.
        GameRenderer renderer = mc().f_91063_;
        // Baseline load count, so that repeating the same choice can be shown to add no load.
        int loads = renderer.loadedEffects().size();
        assertEquals(shader("30"), shaderAt(900.0F));
        assertEquals(loads, renderer.loadedEffects().size());
        mc().f_91066_.setCameraType(CameraType.THIRD_PERSON_FRONT);
        // Six ticks pass in the third-person front view, yet the assertion below expects exactly
        // four extra loads.
        for (int i = 0; i < 6; i++) {
            shaderAt(900.0F);
        }
        mc().f_91066_.setCameraType(CameraType.FIRST_PERSON);
        assertEquals(loads + 4, renderer.loadedEffects().size());
        assertEquals(shader("30"), renderer.currentEffect());
    }
}
