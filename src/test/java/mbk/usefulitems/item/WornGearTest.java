/*
 * Checks the worn items by equipping them through TestHost, advancing the server a set number of
 * ticks and reading back effect durations, wear on the worn stack, chat messages, velocity and
 * blocks. Most timings are sampled one tick before and at the interval tested, so an off-by-one in
 * an item shows as a failed count. The set helper places blocks at offsets from (0, 64, 0), which
 * these tests treat as the player's own block.
 */
package mbk.usefulitems.item;

import static mbk.usefulitems.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mbk.usefulitems.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WornGearTest {
    private static final class_1294 NV = class_1294.field_5925;
    private static final class_1294 HASTE = class_1294.field_5917;
    private static final class_1304 HEAD = class_1304.field_6169;
    private static final class_1304 FEET = class_1304.field_6166;
    private static final class_1792[] EXO = {MINING_EXOSUIT_HELMET, MINING_EXOSUIT_CHESTPLATE, MINING_EXOSUIT_LEGGINGS,
            MINING_EXOSUIT_BOOTS};

    @Test
    void nightVisionGogglesGiveNightVisionAndWearEach100Ticks() {
        class_3222 p = wear(NIGHT_VISION_GOGGLES);
        p.server().tick(99);
        assertEquals(260, effect(p, NV));
        assertEquals(0, damage(p, HEAD));
        p.server().tick();
        assertEquals(1, damage(p, HEAD));
    }

    @Test
    void miningHelmetGivesNightVisionEvery20TicksAtLight7() {
        class_3222 p = wear(MINING_HELMET);
        light(p, 7);
        // The helmet does nothing before tick 20. At tick 100 the test expects 60 ticks of night
        // vision left and one point of wear.
        p.server().tick(19);
        assertEquals(0, effect(p, NV));
        p.server().tick(81);
        assertEquals(60, effect(p, NV));
        assertEquals(1, damage(p, HEAD));
    }

    @Test
    void miningHelmetIdleAtLight8() {
        class_3222 p = wear(MINING_HELMET);
        light(p, 8);
        p.server().tick(100);
        assertEquals(0, effect(p, NV));
        assertEquals(0, damage(p, HEAD));
    }

    @Test
    void treasureGogglesDetectChest12BlocksAway() {
        class_3222 p = wear(TREASURE_GOGGLES);
        set(p, 12, 0, 0, class_2246.field_10034);
        // Squared distance 144 puts the chest exactly on a 12-block sphere. Nothing is reported
        // until the 100th tick.
        p.server().tick(99);
        assertEquals(List.of(), p.messages());
        p.server().tick();
        assertEquals("Treasure detected nearby", TestHost.lastMessage(p));
        assertEquals(1, damage(p, HEAD));
    }

    @Test
    void treasureGogglesFindEachKindOnlyInsideSphere() {
        for (class_2248 block : List.of(class_2246.field_16328, class_2246.field_10380, class_2246.field_10260)) {
            class_3222 p = wear(TREASURE_GOGGLES);
            set(p, 0, -12, 0, block);
            p.server().tick(100);
            assertEquals(1, damage(p, HEAD));
        }
        // (12, 1, 0) is 145 > 144 away, so there is no message and, unlike a find, no wear.
        class_3222 p = wear(TREASURE_GOGGLES);
        set(p, 12, 1, 0, class_2246.field_10034);
        p.server().tick(100);
        assertEquals(List.of(), p.messages());
        assertEquals(0, damage(p, HEAD));
    }

    @Test
    void exosuitFullSetGivesHasteAndNightVisionAtY48Light7() {
        class_3222 p = wear(EXO);
        p.method_5808(0.5, 48, 0.5, 0, 0);
        light(p, 7);
        p.server().tick(20);
        assertEquals(60, effect(p, HASTE));
        assertEquals(100, effect(p, NV));
    }

    @Test
    void exosuitModifiersPerSlotAndBonusLimits() {
        // These are the armor values from head to feet. Every piece also gives 2.0 toughness and
        // 0.05 knockback resistance with the same operation.
        String[] armor = {"3.0", "8.0", "6.0", "3.0"};
        class_9274[] slots = {class_9274.field_49223, class_9274.field_49222, class_9274.field_49221, class_9274.field_49220};
        Set<class_2960> ids = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            String s = " field_6328 " + slots[i];
            assertEquals(List.of("armor " + armor[i] + s, "armor_toughness 2.0" + s, "knockback_resistance 0.05" + s), mods(EXO[i]));
            modifiers(EXO[i]).forEach(e -> ids.add(e.modifier().id()));
        }
        // Twelve distinct ids for twelve modifiers means no two pieces or attributes share a
        // modifier id.
        assertEquals(12, ids.size());
        // three pieces; the full set at Y 49; the full set at light 8
        for (int k = 0; k < 3; k++) {
            class_3222 p = k == 0 ? wear(EXO[0], EXO[1], EXO[2]) : wear(EXO);
            p.method_5808(0.5, k == 1 ? 49 : 48, 0.5, 0, 0);
            light(p, k == 2 ? 8 : 7);
            p.server().tick(20);
            // Haste needs only the full set, so it appears at Y 49 and at light 8 as well. Night
            // vision needs Y 48 and light 7 together, and three pieces give neither.
            assertEquals(k == 0 ? 0 : 60, effect(p, HASTE));
            assertEquals(0, effect(p, NV));
        }
    }

    @Test
    void stabilizerBootsDampIceAndChargeFallPeakOnLanding() {
        class_3222 p = wear(STABILIZER_BOOTS);
        set(p, 0, -1, 0, class_2246.field_10295);
        // On the ice, horizontal velocity is scaled by 0.65 (0.4 to 0.26, 0.2 to 0.13) while the
        // vertical part is kept.
        p.method_18800(0.4, -0.1, 0.2);
        p.server().tick();
        assertEquals("(0.26, -0.1, 0.13)", p.method_18798().toString());
        assertTrue(p.field_6037);
        p.setOnGround(false);
        // While airborne with a fall distance of 13, the boots store that peak under
        // StabilizerBootsMaxFallDistance.
        p.field_6017 = 13;
        p.server().tick();
        assertEquals(13F, p.method_6118(FEET).method_58695(class_9334.field_49628, class_9279.field_49302).method_57461()
                .method_66563("StabilizerBootsMaxFallDistance", 0F));
        land(p);
        assertEquals(3, damage(p, FEET));
    }

    @Test
    void stabilizerBootsModifiersFreeShortFallsAndIceOnlyWhenGrounded() {
        assertEquals(List.of("knockback_resistance 0.35 field_6328 field_49220",
                "fall_damage_multiplier -0.25 field_6331 field_49220"), mods(STABILIZER_BOOTS));
        class_3222 p = wear(STABILIZER_BOOTS);
        p.setOnGround(false);
        // A fall of 3 costs nothing, a fall of 4 costs one point, and the peak of 13 above cost
        // three.
        p.field_6017 = 3;
        land(p);
        assertEquals(0, damage(p, FEET));
        p.setOnGround(false);
        p.field_6017 = 4;
        land(p);
        assertEquals(1, damage(p, FEET));
        // The x velocity stays 0.4 both on the tick without ice and on the tick where ice is below
        // but the player is airborne.
        p.method_18800(0.4, 0, 0);
        p.server().tick();
        set(p, 0, -1, 0, class_2246.field_10295);
        p.setOnGround(false);
        p.server().tick();
        assertEquals(0.4, p.method_18798().field_1352);
    }

    @Test
    void lavaWalkerBootsMakeMagmaPlusThatRevertsUnlessChanged() {
        class_3222 p = wear(LAVA_WALKER_BOOTS);
        for (int i = 0; i < 9; i++) {
            set(p, i / 3 - 1, -1, i % 3 - 1, class_2246.field_10164);
        }
        class_2338 flowing = new class_2338(0, 63, -1);
        // Overwrites the cell at (0, 63, -1) of the 3 by 3 lava layer with a level-3 variant, so
        // the later revert can be checked for its property.
        p.method_51469().method_8501(flowing, class_2246.field_10164.method_9564().method_11657(class_2741.field_12538, 3));
        p.server().tick(5);
        // After 5 ticks the centre and its four orthogonal neighbours have changed, including the
        // level-3 cell, while the corners have not; this costs one point of wear.
        assertEquals("lmlmmmlml", layer(p));
        assertEquals(1, damage(p, FEET));
        set(p, 1, -1, 0, class_2246.STONE);
        // Tick 20 gives a 60-tick effect but no extra wear.
        p.server().tick(15);
        assertEquals(60, effect(p, class_1294.field_5918));
        assertEquals(1, damage(p, FEET));
        // The player waits 100 blocks away. The cells are still changed at tick 124 and revert at
        // tick 125, except the one replaced by stone.
        p.method_5808(100.5, 64, 0.5, 0, 0);
        p.server().tick(104);
        assertEquals("lmlmmmlsl", layer(p));
        p.server().tick();
        assertEquals("lllllllsl", layer(p));
        // The reverted cell gets back its level 3 property, not just its block.
        assertEquals(3, p.method_51469().method_8320(flowing).get(class_2741.field_12538));
    }

    @Test
    void gearActsOnlyInItsOwnSlot() {
        // Each item is put in a slot the test treats as not its own. Over 100 ticks at light 0,
        // with a chest, ice and lava nearby, none gives an effect, message, damping, layer change
        // or wear.
        class_3222 p = TestHost.player();
        TestHost.holding(p, NIGHT_VISION_GOGGLES);
        p.method_31548().setStack(1, new class_1799(MINING_HELMET));
        p.method_31548().setStack(40, new class_1799(TREASURE_GOGGLES));
        p.method_31548().setStack(39, new class_1799(LAVA_WALKER_BOOTS));
        p.method_31548().setStack(37, new class_1799(STABILIZER_BOOTS));
        light(p, 0);
        set(p, 2, 0, 0, class_2246.field_10034);
        set(p, 0, -1, 0, class_2246.field_10295);
        set(p, 1, -1, 0, class_2246.field_10164);
        p.method_18800(0.4, 0, 0);
        p.server().tick(100);
        assertEquals(0, effect(p, NV) + effect(p, class_1294.field_5918) + p.messages().size());
        assertEquals(0.4, p.method_18798().field_1352);
        assertEquals("l", layer(p).substring(7, 8));
        for (int slot : new int[] {0, 1, 37, 39, 40}) {
            assertEquals(0, p.method_31548().method_5438(slot).getDamage());
        }
    }

    /**
     * Equips each item into the slot named by its own settings.
     */
    private static class_3222 wear(class_1792... items) {
        class_3222 p = TestHost.player();
        for (class_1792 item : items) {
            p.equipStack(item.settings().equipSlot(), new class_1799(item));
        }
        return p;
    }

    /**
     * The first tick is still airborne so the boots see the final fall distance; the second is
     * grounded with the distance cleared, and the landing wear is expected after it.
     */
    private static void land(class_3222 p) {
        p.server().tick();
        p.setOnGround(true);
        p.field_6017 = 0;
        p.server().tick();
    }

    private static int effect(class_3222 p, class_1294 effect) {
        class_1293 instance = p.getStatusEffect(effect);
        return instance == null ? 0 : instance.duration();
    }

    private static int damage(class_3222 p, class_1304 slot) {
        return p.method_6118(slot).getDamage();
    }

    private static void light(class_3222 p, int level) {
        p.method_51469().setLight(p.method_24515(), level);
    }

    private static void set(class_3222 p, int x, int y, int z, class_2248 block) {
        p.method_51469().method_8501(new class_2338(x, 64 + y, z), block.method_9564());
    }

    /**
     * Index i maps to x = i / 3 - 1 and z = i % 3 - 1 at y 63, and each cell is read as the first
     * character of its block's id.
     */
    private static String layer(class_3222 p) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            s.append(p.method_51469().method_8320(new class_2338(i / 3 - 1, 63, i % 3 - 1)).method_26204().id().charAt(0));
        }
        return s.toString();
    }

    private static List<class_9285.Entry> modifiers(class_1792 item) {
        return new class_1799(item).method_58695(class_9334.ATTRIBUTE_MODIFIERS, null).modifiers();
    }

    private static List<String> mods(class_1792 item) {
        return modifiers(item).stream().map(e -> e.attribute().name() + " " + e.modifier().value() + " "
                + e.modifier().operation() + " " + e.slot()).toList();
    }
}
