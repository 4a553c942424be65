/*
 * Holds one player's survival state: blood, water, energy, body temperature, stamina, bleeding
 * with up to two wound sites, staged sepsis, cholera, fractures, timed drug effects and a stomach
 * intake window. Setters clamp each value into its range, and several also reset related fields so
 * that a level and its timers stay consistent. Apart from tickTetracyclineDoseCooldown, nothing in
 * this class counts a timer down, so every countdown changes only through its setter or its start
 * method. Sepsis and cholera share one tetracycline cooldown, and each cure or activation clears
 * it only when the other disease is not using it. saveNBT writes every field under a key equal to
 * its name, and loadNBT reads them back through the same clamps.
 */
package com.raldabex.yosiasminez.player;

import net.minecraft.nbt.CompoundTag;

public class PlayerStats {
    /**
     * Blood volume; setBlood keeps it in 0..5000, so the default is also the maximum.
     */
    private float blood = 5000.0f;
    /**
     * Water and energy start at 600, but their setters allow anything up to 5000.
     */
    private float water = 600.0f;
    private float energy = 600.0f;
    /**
     * The default of 22 falls in the Комфортно band (20..25), and loadNBT uses it when the saved
     * tag has no temperature.
     */
    private float temperature = 22.0f;
    private float stamina = 100.0f;
    /**
     * Set when stamina reaches 0 and cleared only once stamina is back at 10 or more; while it is
     * set, canSprintWithStamina returns false.
     */
    private boolean staminaExhausted = false;
    /**
     * Drug timers in seconds; each activate or start method sets a fixed length instead of adding
     * to the time left.
     */
    private int morphineSecondsRemaining = 0;
    private int adrenalineSecondsRemaining = 0;
    private int whiskeyWindowSecondsRemaining = 0;

    // 0 = нет кровотечения, 1 = лёгкое, 2 = среднее, 3 = тяжёлое.
    private int bleedingLevel = 0;

    // id части тела — источника кровотечения.
    private int bleedingSource = 0;

    // Вторичная точка кровотечения используется только при среднем или тяжёлом кровотечении.
    private int bleedingSourceSecondary = 0;

    // Секунды эффекта физраствора.
    private int salineSecondsRemaining = 0;

    // 0 = нет сепсиса, 1 = первая стадия, 2 = вторая стадия.
    private int sepsisLevel = 0;

    // Отсчёт до начала первой стадии сепсиса.
    private int pendingSepsisSeconds = 0;

    // Оставшееся время первой стадии сепсиса.
    private int sepsisStageOneSecondsRemaining = 0;

    // Таймер урона от сепсиса.
    private int sepsisDamageSeconds = 30;

    /**
     * Seconds left of the effect begun by startAi2Healing.
     */
    private int ai2HealingSecondsRemaining = 0;

    /**
     * Plain flags with no timer; only their setters and loadNBT change them.
     */
    private boolean legFracture = false;
    private boolean armFracture = false;

    /**
     * Doses counted toward curing sepsis, 0..5; the cooldown below is shared with the cholera dose
     * counter.
     */
    private int tetracyclineDoses = 0;
    /**
     * One counter serves both diseases: restartTetracyclineDoseCooldown sets it to 40 (2 * 20),
     * and each tick call lowers it by one, so 40 calls pass before the next dose can count.
     */
    private int tetracyclineDoseCooldownSeconds = 0;

    private boolean cholera = false;

    /**
     * Countdown set by exposeToCholera; zero means no infection is pending.
     */
    private int pendingCholeraSeconds = 0;

    /**
     * Tetracycline doses counted toward cholera, capped at 5 and zeroed by both activateCholera
     * and cureCholera.
     */
    private int choleraTetracyclineDoses = 0;

    /**
     * Counted up to 5 and set back to 0 when activateCholeraResistance grants resistance.
     */
    private int multivitaminDoses = 0;

    /**
     * While this is positive, exposeToCholera does nothing.
     */
    private int choleraResistanceSeconds = 0;

    /**
     * Energy and water taken in during the current window; hasReachedStomachLimit compares each
     * total against 2000.
     */
    private float stomachEnergy = 0.0f;
    private float stomachWater = 0.0f;

    private int stomachWindowSecondsRemaining = 0;
    private int stomachOverloadSecondsRemaining = 0;
    /**
     * Counted in ticks, not seconds: startVomiting sets it to 160 (8 * 20).
     */
    private int vomitingTicksRemaining = 0;

    public float getStamina() {
        return stamina;
    }

    /**
     * Clamps to 0..100, then applies the exhaustion hysteresis: stamina falling to 0 sets the
     * flag, a later value of 5 leaves it set, and 12 clears it.
     */
    public void setStamina(float stamina) {
        this.stamina = clamp(stamina, 0.0f, 100.0f);

        if (this.stamina <= 0.0f) {
            this.staminaExhausted = true;
        } else if (this.staminaExhausted && this.stamina >= 10.0f) {
            this.staminaExhausted = false;
        }
    }

    public boolean isStaminaExhausted() {
        return staminaExhausted;
    }

    /**
     * Writes the flag directly and skips the hysteresis in setStamina.
     */
    public void setStaminaExhausted(boolean staminaExhausted) {
        this.staminaExhausted = staminaExhausted;
    }

    /**
     * Checks stamina as well, because the flag can be cleared through setStaminaExhausted while
     * stamina is still 0.
     */
    public boolean canSprintWithStamina() {
        return !staminaExhausted && stamina > 0.0f;
    }

    public float getBlood() {
        return blood;
    }

    public void setBlood(float blood) {
        this.blood = clamp(blood, 0.0f, 5000.0f);
    }

    public float getWater() {
        return water;
    }

    /**
     * Clamped to 0..5000, the same bound as blood and energy.
     */
    public void setWater(float water) {
        this.water = clamp(water, 0.0f, 5000.0f);
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = clamp(energy, 0.0f, 5000.0f);
    }

    public float getTemperature() {
        return temperature;
    }

    /**
     * Температура тела ограничена диапазоном -15..50.
     */
    public void setTemperature(float temperature) {
        this.temperature = clamp(temperature, -15.0f, 50.0f);
    }

    /**
     * Checks bands from hottest downward and returns the first match; only the Жарко band uses a
     * strict bound, so 25.0 reads Комфортно, 35.0 already reads Гипертермия I, and anything below
     * -5 falls through to Гипотермия III.
     */
    public String getTemperatureName() {
        if (temperature >= 45.0f) return "Гипертермия III";
        if (temperature >= 40.0f) return "Гипертермия II";
        if (temperature >= 35.0f) return "Гипертермия I";
        if (temperature > 25.0f) return "Жарко";
        if (temperature >= 20.0f) return "Комфортно";
        if (temperature >= 15.0f) return "Прохладно";
        if (temperature >= 5.0f) return "Гипотермия I";
        if (temperature >= -5.0f) return "Гипотермия II";
        return "Гипотермия III";
    }

    public int getBleedingLevel() {
        return bleedingLevel;
    }

    /**
     * Clamps to 0..3, then drops the wound sites the new level cannot hold: 0 clears both and 1
     * clears only the secondary, so lowering 3 to 1 keeps the primary site.
     */
    public void setBleedingLevel(int bleedingLevel) {
        this.bleedingLevel = Math.max(0, Math.min(3, bleedingLevel));

        if (this.bleedingLevel == 0) {
            bleedingSource = 0;
            bleedingSourceSecondary = 0;
        } else if (this.bleedingLevel < 2) {
            bleedingSourceSecondary = 0;
        }
    }

    public int getBleedingSource() {
        return bleedingSource;
    }

    public void setBleedingSource(int bleedingSource) {
        // Ids are clamped to 0..6, where 0 means no site; hasBleedingSource treats only 1..6 as
        // set.
        this.bleedingSource = Math.max(0, Math.min(6, bleedingSource));
    }

    public void setBleedingSource(BodyPart bodyPart) {
        // A null part maps to id 0, which clears the site.
        setBleedingSource(bodyPart == null ? 0 : bodyPart.getId());
    }

    public boolean hasBleedingSource() {
        return bleedingSource >= 1 && bleedingSource <= 6;
    }

    public int getBleedingSourceSecondary() {
        return bleedingSourceSecondary;
    }

    public void setBleedingSourceSecondary(int bleedingSourceSecondary) {
        this.bleedingSourceSecondary = Math.max(0, Math.min(6, bleedingSourceSecondary));
    }

    public void setBleedingSourceSecondary(BodyPart bodyPart) {
        setBleedingSourceSecondary(bodyPart == null ? 0 : bodyPart.getId());
    }

    public boolean hasBleedingSourceSecondary() {
        return bleedingSourceSecondary >= 1 && bleedingSourceSecondary <= 6;
    }

    /**
     * Фиксирует часть тела для нового кровотечения.
     * Если кровотечение уже было активно и теперь среднее или сильнее,
     * прежний источник остаётся, а новая часть тела попадает
     * в secondary-слот.
     */
    public void registerBleedingWound(BodyPart bodyPart, int previousBleedingLevel) {
        // Null and UNKNOWN both fall back to TORSO, so the part stored here is never either of
        // them.
        BodyPart safePart = bodyPart == null || bodyPart == BodyPart.UNKNOWN
                ? BodyPart.TORSO
                : bodyPart;

        // Первое кровотечение задаёт основной источник.
        if (previousBleedingLevel <= 0 || !hasBleedingSource()) {
            // A previous level of 0, or a level with no valid primary site, overwrites the primary
            // site even when a secondary is already set.
            setBleedingSource(safePart);
            return;
        }

        // Вторую точку даёт только среднее или тяжёлое кровотечение.
        if (getBleedingLevel() >= 2) {
            // getBleedingLevel reads the level already stored, so the caller has to raise it
            // before this call: previous 1 with the level now 2 records the new part as secondary,
            // while previous 1 with the level still 1 drops the new part.
            setBleedingSourceSecondary(safePart);
        }
    }

    /**
     * Aliases for bleedingLevel; setBleedingWounds goes through setBleedingLevel, so the same
     * clamping and site clearing apply.
     */
    public int getBleedingWounds() {
        return bleedingLevel;
    }

    public void setBleedingWounds(int bleedingWounds) {
        setBleedingLevel(bleedingWounds);
    }

    public boolean hasBleeding() {
        return bleedingLevel > 0;
    }

    public String getBleedingName() {
        return switch (bleedingLevel) {
            case 1 -> "Лёгкое";
            case 2 -> "Среднее";
            case 3 -> "Тяжёлое";
            default -> "Нет";
        };
    }

    /**
     * Blood units lost per second for levels 1..3; at 50 per second a full 5000 lasts 100 seconds.
     */
    public float getBleedingBloodLossPerSecond() {
        return switch (bleedingLevel) {
            case 1 -> 15.0f;
            case 2 -> 25.0f;
            case 3 -> 50.0f;
            default -> 0.0f;
        };
    }

    public int getSalineSecondsRemaining() {
        return salineSecondsRemaining;
    }

    public void setSalineSecondsRemaining(int salineSecondsRemaining) {
        this.salineSecondsRemaining = Math.max(0, salineSecondsRemaining);
    }

    public boolean hasActiveSaline() {
        return salineSecondsRemaining > 0;
    }

    public int getSepsisLevel() {
        return sepsisLevel;
    }

    public void setSepsisLevel(int sepsisLevel) {
        // Clamps to 0..2, and the checks below adjust the related fields for the resulting level.
        this.sepsisLevel = Math.max(0, Math.min(2, sepsisLevel));

        // Level 0 resets the sepsis course but leaves pendingSepsisSeconds alone, and the shared
        // cooldown keeps running while cholera is active.
        if (this.sepsisLevel == 0) {
            sepsisStageOneSecondsRemaining = 0;
            sepsisDamageSeconds = 30;
            tetracyclineDoses = 0;
            if (!cholera) tetracyclineDoseCooldownSeconds = 0;
        }
        // Stage one starts its 180-second timer only when none is running, so setting level 1
        // again does not restart it.
        if (this.sepsisLevel == 1 && sepsisStageOneSecondsRemaining <= 0) {
            sepsisStageOneSecondsRemaining = 180;
        }
        // Stage two drops the pending countdown and the stage-one timer and restarts the 30-second
        // damage timer.
        if (this.sepsisLevel == 2) {
            pendingSepsisSeconds = 0;
            sepsisStageOneSecondsRemaining = 0;
            sepsisDamageSeconds = 30;
            // Пока активна холера, КД тетрациклина не сбрасывается.
            if (tetracyclineDoses <= 0 && !cholera) tetracyclineDoseCooldownSeconds = 0;
        }
    }

    public boolean hasSepsis() {
        return sepsisLevel > 0;
    }

    public String getSepsisName() {
        return switch (sepsisLevel) {
            case 1 -> "Сепсис I";
            case 2 -> "Сепсис II";
            default -> "Нет";
        };
    }

    public int getPendingSepsisSeconds() {
        return pendingSepsisSeconds;
    }

    public void setPendingSepsisSeconds(int pendingSepsisSeconds) {
        this.pendingSepsisSeconds = Math.max(0, pendingSepsisSeconds);
    }

    public void scheduleStageOneSepsis() {
        // Starts a 30-second countdown only when no sepsis is active; calling it again at level 0
        // restarts it from 30.
        if (sepsisLevel == 0) {
            pendingSepsisSeconds = 30;
        }
    }

    public void startImmediateStageTwoSepsis() {
        pendingSepsisSeconds = 0;
        // setSepsisLevel(2) runs before the doses are zeroed, so its cooldown check sees the old
        // count: with 3 doses already counted, the shared cooldown keeps running.
        setSepsisLevel(2);
        tetracyclineDoses = 0;
    }

    public int getSepsisStageOneSecondsRemaining() {
        return sepsisStageOneSecondsRemaining;
    }

    public void setSepsisStageOneSecondsRemaining(int sepsisStageOneSecondsRemaining) {
        this.sepsisStageOneSecondsRemaining = Math.max(0, sepsisStageOneSecondsRemaining);
    }

    public int getSepsisDamageSeconds() {
        return sepsisDamageSeconds;
    }

    public void setSepsisDamageSeconds(int sepsisDamageSeconds) {
        this.sepsisDamageSeconds = Math.max(0, sepsisDamageSeconds);
    }

    public int getTetracyclineDoses() {
        return tetracyclineDoses;
    }

    public void setTetracyclineDoses(int tetracyclineDoses) {
        this.tetracyclineDoses = Math.max(0, Math.min(5, tetracyclineDoses));
    }

    public int addTetracyclineDose() {
        // Adds one dose and returns the new count, which stays at 5 once reached.
        this.tetracyclineDoses = Math.max(0, Math.min(5, this.tetracyclineDoses + 1));
        return this.tetracyclineDoses;
    }

    public int getTetracyclineDoseCooldownSeconds() {
        return tetracyclineDoseCooldownSeconds;
    }

    public void setTetracyclineDoseCooldownSeconds(int tetracyclineDoseCooldownSeconds) {
        this.tetracyclineDoseCooldownSeconds = Math.max(0, tetracyclineDoseCooldownSeconds);
    }

    public boolean canCountNextTetracyclineDose() {
        // The one counter serves both diseases, so a cooldown started for one also blocks counting
        // a dose for the other.
        return tetracyclineDoseCooldownSeconds <= 0;
    }

    public void restartTetracyclineDoseCooldown() {
        tetracyclineDoseCooldownSeconds = 2 * 20;
    }

    public void tickTetracyclineDoseCooldown() {
        // Lowers the counter by one per call and stops at 0.
        if (tetracyclineDoseCooldownSeconds > 0) tetracyclineDoseCooldownSeconds--;
    }

    public void cureSepsis() {
        // Sets the fields directly instead of calling setSepsisLevel(0), and also clears the
        // pending countdown, which setSepsisLevel(0) leaves as it is.
        sepsisLevel = 0;
        pendingSepsisSeconds = 0;
        sepsisStageOneSecondsRemaining = 0;
        sepsisDamageSeconds = 30;
        tetracyclineDoses = 0;
        // КД не сбрасывается, если одновременно активна холера.
        if (!cholera) tetracyclineDoseCooldownSeconds = 0;
    }

    public boolean hasLegFracture() {
        return legFracture;
    }

    public void setLegFracture(boolean legFracture) {
        this.legFracture = legFracture;
    }

    public boolean hasArmFracture() {
        return armFracture;
    }

    public void setArmFracture(boolean armFracture) {
        this.armFracture = armFracture;
    }

    public boolean hasAnyFracture() {
        return legFracture || armFracture;
    }

    public int getAdrenalineSecondsRemaining() {
        return adrenalineSecondsRemaining;
    }

    public void setAdrenalineSecondsRemaining(int adrenalineSecondsRemaining) {
        this.adrenalineSecondsRemaining = Math.max(0, adrenalineSecondsRemaining);
    }

    public boolean hasActiveAdrenaline() {
        return adrenalineSecondsRemaining > 0;
    }

    public void activateAdrenaline() {
        // Every call restarts the full 60 seconds rather than adding to the time left.
        adrenalineSecondsRemaining = 60;
    }

    public int getMorphineSecondsRemaining() {
        return morphineSecondsRemaining;
    }

    public void setMorphineSecondsRemaining(int morphineSecondsRemaining) {
        this.morphineSecondsRemaining = Math.max(0, morphineSecondsRemaining);
    }

    public boolean hasActiveMorphine() {
        return morphineSecondsRemaining > 0;
    }

    public void activateMorphine() {
        // Restarts at 30 seconds on each call, in the same way as activateAdrenaline.
        morphineSecondsRemaining = 30;
    }

    public int getWhiskeyWindowSecondsRemaining() {
        return whiskeyWindowSecondsRemaining;
    }

    public void setWhiskeyWindowSecondsRemaining(int whiskeyWindowSecondsRemaining) {
        this.whiskeyWindowSecondsRemaining = Math.max(0, whiskeyWindowSecondsRemaining);
    }

    public boolean hasActiveWhiskeyWindow() {
        return whiskeyWindowSecondsRemaining > 0;
    }

    public void startWhiskeyWindow() {
        // Opens a 300-second (5 * 60) window; clearWhiskeyWindow closes it early.
        whiskeyWindowSecondsRemaining = 5 * 60;
    }

    public void clearWhiskeyWindow() {
        whiskeyWindowSecondsRemaining = 0;
    }

    public int getAi2HealingSecondsRemaining() {
        return ai2HealingSecondsRemaining;
    }

    public void setAi2HealingSecondsRemaining(int ai2HealingSecondsRemaining) {
        this.ai2HealingSecondsRemaining = Math.max(0, ai2HealingSecondsRemaining);
    }

    public boolean hasActiveAi2Healing() {
        return ai2HealingSecondsRemaining > 0;
    }

    public void startAi2Healing() {
        // Restarts the effect at 15 seconds on each call.
        ai2HealingSecondsRemaining = 15;
    }

    public boolean hasCholera() {
        return cholera;
    }

    public int getPendingCholeraSeconds() {
        return pendingCholeraSeconds;
    }

    public void setPendingCholeraSeconds(int pendingCholeraSeconds) {
        this.pendingCholeraSeconds = Math.max(0, pendingCholeraSeconds);
    }

    public void exposeToCholera() {
        // Does nothing while cholera or resistance is active; otherwise each call resets the
        // countdown to 60.
        if (!cholera && !hasCholeraResistance())
            pendingCholeraSeconds = 60;
    }

    public void activateCholera() {
        cholera = true;
        pendingCholeraSeconds = 0;
        choleraTetracyclineDoses = 0;
        // The shared cooldown is cleared unless stage-two sepsis already has doses counted, so in
        // that case it keeps running for sepsis.
        if (sepsisLevel != 2 || tetracyclineDoses <= 0) tetracyclineDoseCooldownSeconds = 0;
    }

    public void cureCholera() {
        cholera = false;
        pendingCholeraSeconds = 0;
        choleraTetracyclineDoses = 0;
        // При второй стадии сепсиса КД тетрациклина сохраняется.
        if (sepsisLevel != 2) tetracyclineDoseCooldownSeconds = 0;
    }

    public int addCholeraTetracyclineDose() {
        // Returns the new count, capped at 5 with no lower bound needed because it only grows
        // here.
        choleraTetracyclineDoses = Math.min(5, choleraTetracyclineDoses + 1);
        return choleraTetracyclineDoses;
    }

    public int getMultivitaminDoses() {
        return multivitaminDoses;
    }

    public int addMultivitaminDose() {
        // Returns the new count, capped at 5; activateCholeraResistance sets it back to 0.
        multivitaminDoses = Math.min(5, multivitaminDoses + 1);
        return multivitaminDoses;
    }

    public int getCholeraResistanceSeconds() {
        return choleraResistanceSeconds;
    }

    public void setCholeraResistanceSeconds(int choleraResistanceSeconds) {
        this.choleraResistanceSeconds = Math.max(0, choleraResistanceSeconds);
    }

    public boolean hasCholeraResistance() {
        return choleraResistanceSeconds > 0;
    }

    public void activateCholeraResistance() {
        // Grants 60 seconds of resistance and cancels a pending infection, but leaves an active
        // case as it is, since the cholera flag is not touched.
        choleraResistanceSeconds = 60;
        // Счётчик доз мультивитамина сбрасывается при получении иммунитета.
        multivitaminDoses = 0;
        pendingCholeraSeconds = 0;
    }

    public float getStomachEnergy() { return stomachEnergy; }
    public void setStomachEnergy(float stomachEnergy) { this.stomachEnergy = Math.max(0f, stomachEnergy); }
    public float getStomachWater() { return stomachWater; }
    public void setStomachWater(float stomachWater) { this.stomachWater = Math.max(0f, stomachWater); }
    public int getStomachWindowSecondsRemaining() { return stomachWindowSecondsRemaining; }
    public void setStomachWindowSecondsRemaining(int stomachWindowSecondsRemaining) { this.stomachWindowSecondsRemaining = Math.max(0, stomachWindowSecondsRemaining); }
    public int getStomachOverloadSecondsRemaining() { return stomachOverloadSecondsRemaining; }
    public void setStomachOverloadSecondsRemaining(int stomachOverloadSecondsRemaining) { this.stomachOverloadSecondsRemaining = Math.max(0, stomachOverloadSecondsRemaining); }
    public boolean hasStomachOverload() { return stomachOverloadSecondsRemaining > 0; }
    public int getVomitingTicksRemaining() { return vomitingTicksRemaining; }
    public void setVomitingTicksRemaining(int vomitingTicksRemaining) { this.vomitingTicksRemaining = Math.max(0, vomitingTicksRemaining); }
    public boolean isVomiting() { return vomitingTicksRemaining > 0; }
    /**
     * Zeroes intake, window, overload and vomiting; resetStomachIntake below leaves the overload
     * and vomiting timers running.
     */
    public void clearStomachState() { stomachEnergy = 0f; stomachWater = 0f; stomachWindowSecondsRemaining = 0; stomachOverloadSecondsRemaining = 0; vomitingTicksRemaining = 0; }
    /**
     * Amounts of zero or less are ignored, so intake only grows here: adding (-50, 300) raises
     * water by 300 and leaves energy unchanged.
     */
    public void addStomachIntake(float energy, float water) { if (energy > 0f) stomachEnergy += energy; if (water > 0f) stomachWater += water; }
    /**
     * Either total reaching 2000 is enough, for example 1500 energy with 2000 water.
     */
    public boolean hasReachedStomachLimit() { return stomachEnergy >= 2000f || stomachWater >= 2000f; }
    public void resetStomachIntake() { stomachEnergy = 0f; stomachWater = 0f; stomachWindowSecondsRemaining = 0; }
    /**
     * Return the same fields as getStomachEnergy and getStomachWater.
     */
    public float getStomachEnergyIntake() { return stomachEnergy; }
    public float getStomachWaterIntake() { return stomachWater; }
    public void restartStomachWindow() { stomachWindowSecondsRemaining = 60; }
    public void startVomiting() { vomitingTicksRemaining = 8 * 20; }

    public CompoundTag saveNBT() {
        // Each key equals its field name, and loadNBT reads the same keys, so renaming a key here
        // needs the same change there.
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("blood", blood);
        tag.m_128350_("water", water);
        tag.m_128350_("energy", energy);
        tag.m_128350_("temperature", temperature);
        tag.m_128350_("stamina", stamina);
        tag.m_128379_("staminaExhausted", staminaExhausted);
        tag.m_128405_("morphineSecondsRemaining", morphineSecondsRemaining);
        tag.m_128405_("adrenalineSecondsRemaining", adrenalineSecondsRemaining);
        tag.m_128405_("whiskeyWindowSecondsRemaining", whiskeyWindowSecondsRemaining);
        tag.m_128405_("ai2HealingSecondsRemaining", ai2HealingSecondsRemaining);
        tag.m_128379_("legFracture", legFracture);
        tag.m_128379_("armFracture", armFracture);
        tag.m_128405_("bleedingLevel", bleedingLevel);
        tag.m_128405_("bleedingSource", bleedingSource);
        tag.m_128405_("bleedingSourceSecondary", bleedingSourceSecondary);
        tag.m_128405_("salineSecondsRemaining", salineSecondsRemaining);
        tag.m_128405_("sepsisLevel", sepsisLevel);
        tag.m_128405_("pendingSepsisSeconds", pendingSepsisSeconds);
        tag.m_128405_("sepsisStageOneSecondsRemaining", sepsisStageOneSecondsRemaining);
        tag.m_128405_("sepsisDamageSeconds", sepsisDamageSeconds);
        tag.m_128405_("tetracyclineDoses", tetracyclineDoses);
        tag.m_128405_("tetracyclineDoseCooldownSeconds", tetracyclineDoseCooldownSeconds);
        tag.m_128379_("cholera", cholera);
        tag.m_128405_("pendingCholeraSeconds", pendingCholeraSeconds);
        tag.m_128405_("choleraTetracyclineDoses", choleraTetracyclineDoses);
        tag.m_128405_("multivitaminDoses", multivitaminDoses);
        tag.m_128405_("choleraResistanceSeconds", choleraResistanceSeconds);
        tag.m_128350_("stomachEnergy", stomachEnergy);
        tag.m_128350_("stomachWater", stomachWater);
        tag.m_128405_("stomachWindowSecondsRemaining", stomachWindowSecondsRemaining);
        tag.m_128405_("stomachOverloadSecondsRemaining", stomachOverloadSecondsRemaining);
        tag.m_128405_("vomitingTicksRemaining", vomitingTicksRemaining);
        return tag;
    }

    public void loadNBT(CompoundTag tag) {
        // Reads back the keys written by saveNBT and clamps each value to the range its setter
        // uses; only temperature, stamina, bleedingLevel, sepsisDamageSeconds and the stomach
        // totals are checked for presence, each with a default or an alternate key.
        setBlood(tag.m_128457_("blood"));
        setWater(tag.m_128457_("water"));
        setEnergy(tag.m_128457_("energy"));
        setTemperature(tag.m_128441_("temperature") ? tag.m_128457_("temperature") : 22.0f);

        // Rebuilds the exhaustion flag: a stored 0 forces it on, 10 or more forces it off, and
        // values in between keep the saved flag, the same rule as setStamina.
        if (tag.m_128441_("stamina")) {
            this.stamina = clamp(tag.m_128457_("stamina"), 0.0f, 100.0f);
            this.staminaExhausted = tag.m_128471_("staminaExhausted");
            if (this.stamina <= 0.0f) this.staminaExhausted = true;
            else if (this.stamina >= 10.0f) this.staminaExhausted = false;
        } else {
            // Without a saved stamina value the player loads with full stamina and is not
            // exhausted.
            this.stamina = 100.0f;
            this.staminaExhausted = false;
        }

        setMorphineSecondsRemaining(tag.m_128451_("morphineSecondsRemaining"));
        setAdrenalineSecondsRemaining(tag.m_128451_("adrenalineSecondsRemaining"));
        setWhiskeyWindowSecondsRemaining(tag.m_128451_("whiskeyWindowSecondsRemaining"));
        setAi2HealingSecondsRemaining(tag.m_128451_("ai2HealingSecondsRemaining"));

        legFracture = tag.m_128471_("legFracture");
        armFracture = tag.m_128471_("armFracture");

        // The level is loaded first, so the site reads below can depend on it.
        if (tag.m_128441_("bleedingLevel")) {
            setBleedingLevel(tag.m_128451_("bleedingLevel"));
        } else {
            // Старые сохранения содержали только счётчик ран.
            setBleedingLevel(tag.m_128451_("bleedingWounds"));
        }

        // Sites are read only as far as the loaded level allows, as in setBleedingLevel: level 1
        // loads just the primary site.
        if (bleedingLevel > 0) {
            setBleedingSource(tag.m_128451_("bleedingSource"));
            if (bleedingLevel >= 2) setBleedingSourceSecondary(tag.m_128451_("bleedingSourceSecondary"));
            else bleedingSourceSecondary = 0;
        } else {
            bleedingSource = 0;
            bleedingSourceSecondary = 0;
        }

        setSalineSecondsRemaining(tag.m_128451_("salineSecondsRemaining"));
        // The sepsis and cholera fields are assigned directly, so none of setSepsisLevel's side
        // effects run and every loaded timer and dose count is kept as saved.
        this.sepsisLevel = Math.max(0, Math.min(2, tag.m_128451_("sepsisLevel")));
        this.pendingSepsisSeconds = Math.max(0, tag.m_128451_("pendingSepsisSeconds"));
        this.sepsisStageOneSecondsRemaining = Math.max(0, tag.m_128451_("sepsisStageOneSecondsRemaining"));
        // A missing key gives 30, the same as the field's default.
        this.sepsisDamageSeconds = tag.m_128441_("sepsisDamageSeconds") ? Math.max(0, tag.m_128451_("sepsisDamageSeconds")) : 30;
        this.tetracyclineDoses = Math.max(0, Math.min(5, tag.m_128451_("tetracyclineDoses")));
        this.tetracyclineDoseCooldownSeconds = Math.max(0, tag.m_128451_("tetracyclineDoseCooldownSeconds"));
        this.cholera = tag.m_128471_("cholera");
        this.pendingCholeraSeconds = Math.max(0, tag.m_128451_("pendingCholeraSeconds"));
        this.choleraTetracyclineDoses = Math.max(0, Math.min(5, tag.m_128451_("choleraTetracyclineDoses")));
        this.multivitaminDoses = Math.max(0, Math.min(5, tag.m_128451_("multivitaminDoses")));
        this.choleraResistanceSeconds = Math.max(0, tag.m_128451_("choleraResistanceSeconds"));
        // Falls back to the stomachEnergyIntake key when stomachEnergy is absent; saveNBT writes
        // only the stomachEnergy form, and the water total below works the same way.
        if (tag.m_128441_("stomachEnergy")) this.stomachEnergy = Math.max(0f, tag.m_128457_("stomachEnergy"));
        else this.stomachEnergy = Math.max(0f, tag.m_128457_("stomachEnergyIntake"));
        if (tag.m_128441_("stomachWater")) this.stomachWater = Math.max(0f, tag.m_128457_("stomachWater"));
        else this.stomachWater = Math.max(0f, tag.m_128457_("stomachWaterIntake"));
        this.stomachWindowSecondsRemaining = Math.max(0, tag.m_128451_("stomachWindowSecondsRemaining"));
        this.stomachOverloadSecondsRemaining = Math.max(0, tag.m_128451_("stomachOverloadSecondsRemaining"));
        this.vomitingTicksRemaining = Math.max(0, tag.m_128451_("vomitingTicksRemaining"));
    }

    private float clamp(float value, float min, float max) {
        // Returns min when the value is below it and max when above, for example clamp(5200, 0,
        // 5000) gives 5000.
        return Math.max(min, Math.min(max, value));
    }
}
