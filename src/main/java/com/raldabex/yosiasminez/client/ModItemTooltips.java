/*
 * Adds Russian-language, colour-coded lines to item tooltips on the client. The one event handler
 * tests the hovered stack against a fixed chain of item checks from top to bottom. The first
 * branch that matches appends its lines and returns, so an item that could match more than one
 * branch only shows the earlier one. The private helpers each append one or a few styled lines.
 * Most lines are fixed text, but some read the stack's state: the "Uses" tag, canteen sips, or the
 * values from m_41776_ and m_41773_ for durability and remaining uses.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.CanteenItem;
import com.raldabex.yosiasminez.item.MeleeWeaponItem;
import com.raldabex.yosiasminez.item.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public class ModItemTooltips {
    /**
     * Tag key whose integer is the number of uses already spent, not the number left;
     * addAntisepticUses subtracts it from a per-item maximum to get what remains.
     */
    private static final String ANTISEPTIC_USES_KEY = "Uses";

    /**
     * Called for every tooltip the client builds; it only appends lines and never removes or
     * reorders the lines already present.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // When m_41619_ reports true the tooltip is left exactly as the event supplied it.
        if (stack.m_41619_()) {
            return;
        }

        // Every helper appends to this same list, so the order of helper calls in a branch is the
        // order the lines appear on screen.
        List<Component> tooltip = event.getToolTip();

        // Matched by type rather than by a single ModItems entry, so every BackpackItem shares
        // this branch; the slot count comes from the item and the durability percentage from this
        // particular stack.
        if (stack.m_41720_() instanceof BackpackItem backpack) {
            addDescription(tooltip, "Дополнительное переносное хранилище.");
            addPositive(tooltip, "Слотов: " + backpack.getSlotCount());
            addDurabilityPercent(tooltip, stack);
            addInfo(tooltip, "ПКМ: открыть рюкзак.");
            addWarning(
                    tooltip,
                    "Рюкзаки нельзя складывать друг в друга."
            );
            return;
        }

        // From here on, most branches compare the stack with one ModItems entry through m_150930_,
        // so each branch covers exactly one item.
        if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
            addDescription(
                    tooltip,
                    "Используется для шитья, ремонта рюкзаков и лечения ран."
            );
            addPositive(
                    tooltip,
                    "Останавливает лёгкое или среднее кровотечение."
            );
            addWarning(
                    tooltip,
                    "Недезинфицированный набор вызывает сепсис I."
            );
            addInfo(
                    tooltip,
                    "Дезинфекция: йод или перекись водорода."
            );
            addInfo(
                    tooltip,
                    "Ремонт рюкзака: +20% прочности."
            );
            // The seconds are only written into the text; this call does not set how long using
            // the item actually takes.
            addUseTime(tooltip, 10);
            // Shows remaining over maximum computed from the stack's m_41776_ and m_41773_ values,
            // coloured by the remaining fraction.
            addDurabilityUses(tooltip, stack);
            return;
        }

        if (stack.m_150930_(ModItems.FABRIC_SHEET.get())) {
            addDescription(
                    tooltip,
                    "Плотное тканевое полотно для ремонта и крафта."
            );
            addInfo(
                    tooltip,
                    "4 тряпки + набор для шитья = 1 полотно."
            );
            addInfo(
                    tooltip,
                    "Полотно + режущий инструмент = 4 тряпки."
            );
            return;
        }

        if (stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
            addDescription(
                    tooltip,
                    "Инструменты для работы с кожей."
            );
            addInfo(
                    tooltip,
                    "Используется для создания и ремонта кожаного рюкзака."
            );
            addInfo(
                    tooltip,
                    "3 кожи + набор скорняка = кожаный рюкзак."
            );
            addDurabilityUses(tooltip, stack);
            return;
        }

        // The bandage, rag, hemostatic and saline branches share one pattern: a description, an
        // optional green, yellow or red effect line, the use time, and finally the grey single-use
        // marker.
        if (stack.m_150930_(ModItems.UNSTERILE_BANDAGE.get())) {

            addDescription(
                    tooltip,
                    "Останавливает лёгкое кровотечение."
            );

            addWarning(
                    tooltip,
                    "Через 30 секунд вызывает сепсис I."
            );

            addUseTime(tooltip, 4);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.STERILE_BANDAGE.get())) {

            addDescription(
                    tooltip,
                    "Останавливает лёгкое или среднее кровотечение."
            );

            addPositive(
                    tooltip,
                    "Не вызывает сепсис."
            );

            addUseTime(tooltip, 4);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.HEMOSTATIC.get())) {

            addDescription(
                    tooltip,
                    "Останавливает кровотечение любой тяжести."
            );

            addUseTime(tooltip, 8);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.SALINE_BAG.get())) {

            addDescription(
                    tooltip,
                    "Запускает действие физраствора на 60 секунд."
            );

            addDescription(
                    tooltip,
                    "Помогает организму восстанавливать кровь."
            );

            addUseTime(tooltip, 15);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.RAG.get())) {

            addDescription(
                    tooltip,
                    "Останавливает лёгкое кровотечение."
            );

            addWarning(
                    tooltip,
                    "Через 30 секунд вызывает сепсис I."
            );

            addUseTime(tooltip, 10);

            addDisposable(tooltip);
            return;
        }

        // The only rag branch that uses the red danger style, because its sepsis line describes an
        // immediate effect rather than a delayed one.
        if (stack.m_150930_(ModItems.DIRTY_RAG.get())) {

            addDescription(
                    tooltip,
                    "Останавливает лёгкое кровотечение."
            );

            addDanger(
                    tooltip,
                    "Сразу вызывает сепсис II."
            );

            addUseTime(tooltip, 10);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.STERILE_RAG.get())) {

            addDescription(
                    tooltip,
                    "Останавливает лёгкое или среднее кровотечение."
            );

            addPositive(
                    tooltip,
                    "Не вызывает сепсис."
            );

            addUseTime(tooltip, 10);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.IODINE.get())) {
            addDescription(tooltip, "Полностью лечит сепсис I.");
            addWarning(tooltip, "Не действует на сепсис II.");
            addUseTime(tooltip, 5);
            // With a maximum of 10, a stack whose "Uses" tag holds 4 shows 6/10; 6/10 is 0.6,
            // above 0.5, so the line is green.
            addAntisepticUses(tooltip, stack, 10);
            return;
        }

        if (stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
            addDescription(tooltip, "Полностью лечит сепсис I.");
            addWarning(tooltip, "Не действует на сепсис II.");
            addUseTime(tooltip, 5);
            // Same tag key as iodine but a maximum of 30; for example, 25 spent leaves 5/30, a
            // ratio of about 0.17, so the line is red.
            addAntisepticUses(tooltip, stack, 30);
            return;
        }

        // Tetracycline's dosing rules are spread over five separate lines so that the yellow
        // timing warnings stand apart from the grey descriptions.
        if (stack.m_150930_(ModItems.TETRACYCLINE.get())) {
            addDescription(
                    tooltip,
                    "Лечит сепсис II и холеру."
            );

            addDescription(
                    tooltip,
                    "Для полного лечения требуется 5 засчитанных таблеток."
            );

            addWarning(
                    tooltip,
                    "Между засчитываемыми дозами должно пройти 40 секунд."
            );

            addWarning(
                    tooltip,
                    "Ранняя таблетка расходуется, не засчитывается и сбрасывает таймер на 40 секунд."
            );

            addPositive(
                    tooltip,
                    "При двух заболеваниях доза засчитывается сразу для обоих."
            );

            addUseTime(tooltip, 5);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.ACTIVATED_CHARCOAL.get())) {

            addDescription(
                    tooltip,
                    "Сокращает время переполнения желудка."
            );

            addPositive(
                    tooltip,
                    "Уменьшает оставшийся таймер переполнения на 40 секунд."
            );

            addWarning(
                    tooltip,
                    "Работает только при активном переполнении желудка."
            );

            addWarning(
                    tooltip,
                    "Во время рвоты использовать нельзя."
            );

            addUseTime(tooltip, 4);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.MULTIVITAMIN.get())) {

            addDescription(
                    tooltip,
                    "Защищает от заражения холерой."
            );

            addDescription(
                    tooltip,
                    "После 5 таблеток даёт защиту на 1 минуту."
            );

            addUseTime(tooltip, 3);

            addDisposable(tooltip);

            return;
        }

        if (stack.m_150930_(ModItems.SPLINT.get())) {
            addDescription(
                    tooltip,
                    "Лечит один перелом."
            );
            addDescription(
                    tooltip,
                    "Если сломаны рука и нога — сначала лечится нога."
            );
            addPositive(
                    tooltip,
                    "После лечения ноги игрок снова может ходить."
            );
            addUseTime(tooltip, 15);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.MORPHINE.get())) {
            addDescription(
                    tooltip,
                    "На 30 секунд подавляет слабость,"
            );
            addDescription(
                    tooltip,
                    "замедление и усталость от добычи."
            );
            addWarning(
                    tooltip,
                    "Не лечит кровотечение, болезни или переломы."
            );
            addWarning(
                    tooltip,
                    "При переломе ноги игрок продолжает ползти."
            );
            addUseTime(tooltip, 5);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.ADRENALINE.get())) {

            addDescription(
                    tooltip,
                    "На 60 секунд останавливает расход выносливости при спринте."
            );

            addWarning(
                    tooltip,
                    "Не восстанавливает текущий запас выносливости."
            );

            addWarning(
                    tooltip,
                    "Не лечит болезни, кровотечение или переломы."
            );

            addUseTime(tooltip, 5);

            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.AI2.get())) {
            addDescription(
                    tooltip,
                    "Останавливает лёгкое и среднее кровотечение."
            );
            addDescription(tooltip, "Лечит сепсис I.");
            addPositive(
                    tooltip,
                    "Восстанавливает 30 здоровья за 15 секунд."
            );
            addWarning(
                    tooltip,
                    "Не лечит тяжёлое кровотечение и сепсис II."
            );
            addUseTime(tooltip, 8);
            // The cooldown is plain info text shown after the use time; it is not read from the
            // item.
            addInfo(tooltip, "Перезарядка: 5 минут.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.CAN_OPENER.get())) {
            addDescription(
                    tooltip,
                    "Используется для открытия закрытых консервов."
            );
            addDurabilityUses(tooltip, stack);
            return;
        }

        // Every closed can uses the same two-line helper and differs only in its description.
        if (stack.m_150930_(ModItems.CANNED_BEEF_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервы с говядиной.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_BEANS_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервированная фасоль.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_CARROTS_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервированная морковь.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_CORN_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервированная кукуруза.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_DOG_FOOD_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервированный собачий корм.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_FRUIT_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Фруктовые консервы.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_TUNA_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервы с тунцом.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_SARDINES_CLOSED.get())) {
            addClosedCanTooltip(tooltip, "Консервы с сардинами.");
            return;
        }

        // Open cans share addOpenCanTooltip. Only the fruit, tuna and sardine branches append
        // energy and water afterwards, so those two lines appear below the grey single-use marker.
        if (stack.m_150930_(ModItems.CANNED_BEEF_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытые консервы с говядиной.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_BEANS_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытая банка фасоли.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_CARROTS_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытая банка моркови.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_CORN_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытая банка кукурузы.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_DOG_FOOD_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытая банка собачьего корма.");
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_FRUIT_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытые фруктовые консервы.");
            addEnergyValue(tooltip, 600);
            addWaterValue(tooltip, 400);
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_TUNA_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытые консервы с тунцом.");
            addEnergyValue(tooltip, 375);
            addWaterValue(tooltip, 250);
            return;
        }

        if (stack.m_150930_(ModItems.CANNED_SARDINES_OPEN.get())) {
            addOpenCanTooltip(tooltip, "Открытые консервы с сардинами.");
            addEnergyValue(tooltip, 250);
            addWaterValue(tooltip, 100);
            return;
        }

        // addDrinkValues appends energy, water and the cholera warning in that order, so the
        // bottle note and single-use marker follow them.
        if (stack.m_150930_(ModItems.BEER.get())) {
            addDrinkValues(tooltip, 100, 440);
            addInfo(tooltip, "После использования остаётся пустая стеклянная бутылка.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.WHISKEY.get())) {
            // Unlike the other drinks, whiskey does not call addDrinkValues, so it shows no energy
            // or water lines and carries its own cholera warning.
            addDescription(tooltip, "Первая бутылка: Сила II и Сопротивление II на 1 минуту.");
            addDanger(tooltip, "Вторая бутылка в течение 5 минут действует как водка.");
            addInfo(tooltip, "После использования остаётся пустая стеклянная бутылка.");
            addWarning(tooltip, "При холере полезные эффекты не применяются.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.PEACH_JUICE.get())) {
            addDrinkValues(tooltip, 100, 700);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.COLA.get())) {
            addDrinkValues(tooltip, 100, 440);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.ENERGY_DRINK.get())) {
            addDrinkValues(tooltip, 50, 330);
            addPositive(tooltip, "Скорость II на 30 секунд.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.FANTA_ORANGE_SODA.get())) {
            addDrinkValues(tooltip, 14, 88);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.PEPSI.get())) {
            addDrinkValues(tooltip, 100, 440);
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.VODKA.get())) {
            addDrinkValues(tooltip, 150, 100);
            addPositive(tooltip, "Сопротивление III на 1 минуту.");
            addDanger(tooltip, "Тошнота II на 1 минуту.");
            addInfo(tooltip, "После использования остаётся пустая стеклянная бутылка.");
            addDisposable(tooltip);
            return;
        }

        // Must stay before the MeleeWeaponItem check: if this item were also a MeleeWeaponItem,
        // moving that check above would give it the weapon tooltip instead.
        if (stack.m_150930_(ModItems.SHARPENING_STONE.get())) {

            addDescription(
                    tooltip,
                    "Используется для ремонта холодного оружия."
            );

            addPositive(
                    tooltip,
                    "За один крафт восстанавливает 25% прочности."
            );

            addWarning(
                    tooltip,
                    "Не ремонтирует бейсбольную биту."
            );

            addDurabilityUses(tooltip, stack);
            return;
        }

        // Every MeleeWeaponItem that reaches this point gets its tooltip built from the weapon's
        // own numbers, not from per-item text.
        if (stack.m_41720_() instanceof MeleeWeaponItem weapon) {
            addWeaponTooltip(tooltip, stack, weapon);
            return;
        }

        if (stack.m_150930_(ModItems.WATER_BOTTLE.get())) {
            addDescription(tooltip, "Чистая питьевая вода.");
            addWaterValue(tooltip, 1000);
            addInfo(tooltip, "После использования остаётся пустая бутылка.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.DIRTY_WATER_BOTTLE.get())) {
            addDescription(tooltip, "Грязная вода из водоёма.");
            // A negative amount gets no "+" prefix and is drawn in red, so this line reads
            // "Энергия: -100".
            addEnergyValue(tooltip, -100);
            addWaterValue(tooltip, 500);
            addDanger(tooltip, "Может вызвать холеру через 1 минуту.");
            addInfo(tooltip, "После использования остаётся пустая бутылка.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.WATER_BOTTLE_EMPTY.get())) {
            addDescription(tooltip, "Пустая бутылка для воды.");
            addInfo(tooltip, "Можно наполнить водой из водоёма.");
            return;
        }

        if (stack.m_150930_(ModItems.CANTEEN_EMPTY.get())) {
            addDescription(tooltip, "Пустая фляжка.");
            addInfo(tooltip, "Можно наполнить из водоёма за 10 секунд.");
            addWarning(tooltip, "Вода из водоёма будет грязной.");
            return;
        }

        if (stack.m_150930_(ModItems.CANTEEN_CLEAN.get())) {
            addDescription(tooltip, "Фляжка с чистой водой.");
            addWaterValue(tooltip, 550);
            // The sips count is read from the stack each time the tooltip is built; the 550 water
            // value above is fixed text.
            addCanteenSips(tooltip, stack);
            addInfo(tooltip, "После последнего глотка остаётся пустая фляжка.");
            return;
        }

        if (stack.m_150930_(ModItems.CANTEEN_DIRTY.get())) {
            addDescription(tooltip, "Фляжка с грязной водой.");
            addWaterValue(tooltip, 550);
            addCanteenSips(tooltip, stack);
            addDanger(tooltip, "Каждый глоток может запустить заражение холерой.");
            addInfo(tooltip, "Очищается одной хлорной таблеткой.");
            return;
        }

        if (stack.m_150930_(ModItems.CHLORINE_TABLET.get())) {
            addDescription(tooltip, "Используется для очистки грязной воды.");
            addDisposable(tooltip);
            return;
        }

        if (stack.m_150930_(ModItems.EMPTY_GLASS_BOTTLE.get())) {
            addDescription(tooltip, "Пустая стеклянная бутылка из-под алкоголя.");
            return;
        }

        if (stack.m_150930_(ModItems.TIN_SCRAP.get())) {
            addDescription(tooltip, "Кусок жести, полученный из пустой консервной банки.");
            addInfo(tooltip, "Используется для изготовления самодельного ножа.");
            return;
        }

        if (stack.m_150930_(ModItems.EMPTY_CAN.get())) {
            addDescription(tooltip, "Пустая банка, остающаяся после съеденных консервов.");
            return;
        }

        if (stack.m_150930_(ModItems.ROPE.get())) {
            addDescription(tooltip, "Материал для изготовления шины.");
            addInfo(tooltip, "Для крафта шины требуется 2 верёвки и 2 палки.");
            return;
        }

        if (stack.m_150930_(ModItems.DUCT_TAPE.get())) {
            addDescription(tooltip, "Материал для изготовления шины.");
            addInfo(tooltip, "Для крафта шины требуется 1 изолента и 2 палки.");
            return;
        }
    }

    /**
     * Builds the weapon lines from the item's getters: damage, three chance lines that switch
     * between a yellow warning and a grey 0% line, the remaining uses, and a repair line.
     */
    private static void addWeaponTooltip(
            List<Component> tooltip,
            ItemStack stack,
            MeleeWeaponItem weapon
    ) {
        // A whole-number damage is shown without a decimal, so 6.0 becomes "6" while 5.5 stays
        // "5.5". Math.round(float) returns an int, which is promoted back to float for the
        // comparison.
        String damageText = weapon.getCustomDamageHp() == Math.round(weapon.getCustomDamageHp())
                ? Integer.toString(Math.round(weapon.getCustomDamageHp()))
                : Float.toString(weapon.getCustomDamageHp());

        addDanger(
                tooltip,
                "Урон: " + damageText + " HP"
        );

        // Chances are fractions scaled to percent and rounded half up. For example, 0.125 gives
        // 12.5, which becomes 13; 0.004 gives 0.4, which becomes 0, and the branch below then
        // shows that chance as the grey "0%" line.
        int bleedingPercent = Math.round(weapon.getBleedingChance() * 100F);
        int armFracturePercent = Math.round(weapon.getArmFractureChance() * 100F);
        int legFracturePercent = Math.round(weapon.getLegFractureChance() * 100F);

        // A positive chance adds a yellow line plus a grey note that the same roll applies when
        // bleeding escalates. Zero, or a chance that rounds to zero or below, gives a single grey
        // "0%" line.
        if (bleedingPercent > 0) {
            addWarning(
                    tooltip,
                    "Шанс кровотечения: " + bleedingPercent + "%"
            );

            addDescription(
                    tooltip,
                    "Шанс также применяется к повышению стадии кровотечения."
            );
        } else {
            addDescription(
                    tooltip,
                    "Шанс кровотечения: 0%"
            );
        }

        // The arm and leg lines repeat the bleeding rule, and their positive form adds that the
        // chance applies only when that limb is hit.
        if (armFracturePercent > 0) {
            addWarning(
                    tooltip,
                    "Шанс перелома руки: " + armFracturePercent + "% при попадании по руке"
            );
        } else {
            addDescription(
                    tooltip,
                    "Шанс перелома руки: 0%"
            );
        }

        if (legFracturePercent > 0) {
            addWarning(
                    tooltip,
                    "Шанс перелома ноги: " + legFracturePercent + "% при попадании по ноге"
            );
        } else {
            addDescription(
                    tooltip,
                    "Шанс перелома ноги: 0%"
            );
        }

        // Weapons reuse the generic remaining-uses line, so their durability is read from the same
        // stack values as the kits.
        addDurabilityUses(tooltip, stack);

        // Only DUCT_TAPE gets the tape text; every other repair type falls through to the
        // sharpening-stone text.
        if (weapon.getRepairType() == MeleeWeaponItem.RepairType.DUCT_TAPE) {
            addInfo(
                    tooltip,
                    "Ремонт: изолента, +50% прочности."
            );
        } else {
            addInfo(
                    tooltip,
                    "Ремонт: точильный камень, +25% прочности."
            );
        }
    }

    /**
     * The warning always follows the description, so every closed can shows exactly two lines.
     */
    private static void addClosedCanTooltip(List<Component> tooltip, String description) {
        addDescription(tooltip, description);
        addWarning(tooltip, "Сначала необходимо открыть консервным ножом.");
    }

    /**
     * Ends with the single-use marker; callers that need more lines add them after this returns.
     */
    private static void addOpenCanTooltip(List<Component> tooltip, String description) {
        addDescription(tooltip, description);
        addPositive(tooltip, "Готово к употреблению.");
        addInfo(tooltip, "После еды остаётся пустая банка.");
        addDisposable(tooltip);
    }

    /**
     * Used by drinks that restore both stats; the fixed cholera warning always follows the two
     * values.
     */
    private static void addDrinkValues(List<Component> tooltip, int energy, int water) {
        addEnergyValue(tooltip, energy);
        addWaterValue(tooltip, water);
        addWarning(tooltip, "При холере напиток не восстанавливает показатели.");
    }

    /**
     * Zero also gets the "+" prefix and gold colour, so an amount of 0 reads "+0"; only negative
     * amounts switch to red.
     */
    private static void addEnergyValue(List<Component> tooltip, int amount) {
        String prefix = amount >= 0 ? "+" : "";
        tooltip.add(Component.m_237113_("Энергия: " + prefix + amount).m_130940_(amount >= 0 ? ChatFormatting.GOLD : ChatFormatting.RED));
    }

    /**
     * Mirrors addEnergyValue, but non-negative amounts are aqua, the same colour as info lines.
     */
    private static void addWaterValue(List<Component> tooltip, int amount) {
        String prefix = amount >= 0 ? "+" : "";
        tooltip.add(Component.m_237113_("Вода: " + prefix + amount).m_130940_(amount >= 0 ? ChatFormatting.AQUA : ChatFormatting.RED));
    }

    private static void addUseTime(List<Component> tooltip, int seconds) {
        addInfo(tooltip, "Время применения: " + seconds + " сек.");
    }

    private static void addDisposable(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("Одноразовый предмет").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Remaining uses come from the stack's tag, unlike addDurabilityUses, which reads the stack's
     * m_41776_ and m_41773_ values; the maximum is supplied by the caller for each item.
     */
    private static void addAntisepticUses(
            List<Component> tooltip,
            ItemStack stack,
            int maximumUses
    ) {
        CompoundTag tag = stack.m_41783_();
        // Without a compound tag the stack counts as unused and shows the full maximum.
        int usedUses = tag == null ? 0 : tag.m_128451_(ANTISEPTIC_USES_KEY);
        // The floor at zero means a spent count above the maximum shows 0 rather than a negative
        // number.
        int remainingUses = Math.max(0, maximumUses - usedUses);

        tooltip.add(
                Component.m_237113_(
                        "Использований осталось: "
                        + remainingUses
                        + "/"
                        + maximumUses
                ).m_130940_(getUsesColor(remainingUses, maximumUses))
        );
    }

    /**
     * The denominator is fixed at 3. The colour is green at 3 or more, yellow at exactly 2, and
     * red for 1, 0 or anything lower, so a count above 3 would show, for example, 4/3 in green.
     */
    private static void addCanteenSips(List<Component> tooltip, ItemStack stack) {
        int sips = CanteenItem.getSips(stack);

        tooltip.add(
                Component.m_237113_("Глотков осталось: " + sips + "/3")
                        .m_130940_(
                                sips >= 3
                                        ? ChatFormatting.GREEN
                                        : sips == 2
                                        ? ChatFormatting.YELLOW
                                        : ChatFormatting.RED
                        )
        );
    }

    /**
     * Used only for backpacks; it shows a rounded percentage instead of a remaining/maximum count.
     */
    private static void addDurabilityPercent(List<Component> tooltip, ItemStack stack) {
        int maximumDurability = stack.m_41776_();

        // A maximum of zero or below skips the line entirely, which also keeps the division below
        // from dividing by zero.
        if (maximumDurability <= 0) {
            return;
        }

        int remainingDurability = Math.max(
                0,
                maximumDurability - stack.m_41773_()
        );

        // The multiplication is done in float before dividing, so 37 left of 50 gives 74%, and 1
        // left of 300 gives 0.33, which rounds to 0%.
        int percentage = Math.round(
                remainingDurability * 100.0F / maximumDurability
        );

        // Clamping to 0–100 keeps the text and colour in range even if m_41773_ were negative and
        // the remainder exceeded the maximum.
        percentage = Math.max(
                0,
                Math.min(100, percentage)
        );

        tooltip.add(
                Component.m_237113_("Прочность: " + percentage + "%")
                        .m_130940_(getDurabilityColor(percentage))
        );
    }

    /**
     * Thresholds are exclusive: 51 and above is green, 21 to 50 is yellow, and 20 or below is red,
     * so exactly 50% is already yellow.
     */
    private static ChatFormatting getDurabilityColor(int percentage) {
        if (percentage > 50) {
            return ChatFormatting.GREEN;
        }

        if (percentage > 20) {
            return ChatFormatting.YELLOW;
        }

        return ChatFormatting.RED;
    }



    /**
     * This has no guard for a maximum of zero, unlike addDurabilityPercent; such a stack shows
     * "0/0", and getUsesColor turns it grey.
     */
    private static void addDurabilityUses(List<Component> tooltip, ItemStack stack) {
        int maximumUses = stack.m_41776_();
        int remainingUses = Math.max(0, maximumUses - stack.m_41773_());
        tooltip.add(Component.m_237113_("Использований осталось: " + remainingUses + "/" + maximumUses).m_130940_(getUsesColor(remainingUses, maximumUses)));
    }

    /**
     * Works on the remaining fraction so it fits any maximum. For example, 5 of 10 gives exactly
     * 0.5, which is not above the threshold, so it is yellow; 2 of 10 gives 0.2, which is red. The
     * first check keeps the division from running on a zero maximum.
     */
    private static ChatFormatting getUsesColor(int remainingUses, int maximumUses) {
        if (maximumUses <= 0) {
            return ChatFormatting.GRAY;
        }

        float ratio = (float) remainingUses / maximumUses;

        if (ratio > 0.5F) {
            return ChatFormatting.GREEN;
        }

        if (ratio > 0.2F) {
            return ChatFormatting.YELLOW;
        }

        return ChatFormatting.RED;
    }

    /**
     * These five helpers set the tooltip palette: grey for description, green for benefits, yellow
     * for caveats, red for harm, and aqua for practical info. Pick the helper by meaning, not by
     * the colour you want.
     */
    private static void addDescription(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.GRAY));
    }

    private static void addPositive(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.GREEN));
    }

    private static void addWarning(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.YELLOW));
    }

    private static void addDanger(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.RED));
    }

    private static void addInfo(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.AQUA));
    }

    /**
     * The private constructor allows no instances; everything runs through the static event
     * handler.
     */
    private ModItemTooltips() {
    }
}
