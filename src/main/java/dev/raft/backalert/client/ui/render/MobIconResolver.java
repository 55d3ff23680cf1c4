/*
 * Maps an entity type to a HUD icon texture in the backalert namespace. It tries a file for that
 * type first, then a shared alias icon, then a generic danger icon. Results are cached per entity
 * type for the life of the class, so each type is checked against loaded resources only on its
 * first request.
 */
package dev.raft.backalert.client.ui.render;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class MobIconResolver {
    private static final class_2960 DANGER = id("textures/gui/mob_icons/danger.png");
    private static final class_2960 ZOMBIE = id("textures/gui/mob_icons/zombie.png");
    private static final class_2960 SKELETON = id("textures/gui/mob_icons/skeleton.png");
    private static final class_2960 SPIDER = id("textures/gui/mob_icons/spider.png");
    /**
     * Also holds the fallback: a type whose resources could not be found on its first request
     * keeps DANGER from then on.
     */
    private static final Map<class_1299<?>, class_2960> CACHE = new HashMap<>();
    /**
     * Filled once in the static block; several entity types can share one icon.
     */
    private static final Map<class_1299<?>, class_2960> ALIASES = new HashMap<>();

    static {
        alias(ZOMBIE, class_1299.field_6071);
        alias(SKELETON, class_1299.field_6098, class_1299.field_6076, class_1299.field_49148);
        alias(SPIDER, class_1299.field_6084);
    }

    private MobIconResolver() {
    }

    public static class_2960 resolve(class_1299<?> entityType) {
        return CACHE.computeIfAbsent(entityType, MobIconResolver::resolveUncached);
    }

    private static class_2960 resolveUncached(class_1299<?> entityType) {
        class_2960 directIcon = directIcon(entityType);
        // A file for this type, if present, wins over any alias.
        if (hasResource(directIcon)) {
            return directIcon;
        }

        class_2960 aliasIcon = ALIASES.get(entityType);
        if (aliasIcon != null && hasResource(aliasIcon)) {
            return aliasIcon;
        }

        return DANGER;
    }

    private static class_2960 directIcon(class_1299<?> entityType) {
        class_2960 entityId = class_7923.field_41177.method_10221(entityType);
        // With no id, the direct candidate is DANGER itself, which is returned if that file
        // exists.
        if (entityId == null) {
            return DANGER;
        }
        return id("textures/gui/mob_icons/" + entityId.method_12832() + ".png");
    }

    private static boolean hasResource(class_2960 icon) {
        class_310 client = class_310.method_1551();
        // With no client instance nothing counts as present, so the lookup falls through to
        // DANGER.
        return client != null && client.method_1478().method_14486(icon).isPresent();
    }

    private static void alias(class_2960 icon, class_1299<?>... entityTypes) {
        for (class_1299<?> entityType : entityTypes) {
            ALIASES.put(entityType, icon);
        }
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("backalert", path);
    }
}
