/*
 * Runs a sneak-to-board feature on every end-of-server-tick event, stepping each online player
 * through a small state machine kept as UUID sets. A player holding one of the listed items or any
 * boat item arms by sneaking within 5 blocks of an unoccupied boat, and is seated in the nearest
 * such boat when sneak is released. After leaving a boat, sneak must be let go before arming is
 * possible again. This keeps the sneak used to dismount from causing an instant remount.
 */
package com.nortavik;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NortaVik implements ModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("NortaVik");

    private static final double SEARCH_RADIUS = 5.0D;
    private static final double SEARCH_RADIUS_SQUARED = SEARCH_RADIUS * SEARCH_RADIUS;
    private static final Set<Item> TRIGGER_ITEMS = Set.of(
        Items.TOTEM_OF_UNDYING,
        Items.SHIELD,
        Items.BOW,
        Items.CROSSBOW,
        Items.COMPASS
    );

    /**
     * Holds the players seen in a boat on their last tick, so that the first tick out of a boat
     * can be detected.
     */
    private final Set<UUID> playersRidingBoat = new HashSet<UUID>();
    private final Set<UUID> playersReadyToMount = new HashSet<UUID>();
    private final Set<UUID> playersWaitingForSneakRelease = new HashSet<UUID>();
    /**
     * Entries are only ever added, so each UUID gets the welcome message once for the life of this
     * instance.
     */
    private final Set<UUID> playersNotified = new HashSet<UUID>();

    @Override
    public void onInitialize() {
        LOGGER.info("NortaVik loaded");

        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                this.tickPlayer(player);
            }
        });
    }

    private void tickPlayer(ServerPlayer player) {
        UUID playerId = player.getUUID();

        if (this.playersNotified.add(playerId)) {
            player.sendSystemMessage(Component.literal("NortaVik loaded: hold a supported item, tap Shift within 5 blocks of an empty boat, then release it."), false);
        }

        // Being seated drops any armed state, and the early return skips the other checks.
        if (player.getVehicle() instanceof AbstractBoat) {
            this.playersRidingBoat.add(playerId);
            this.playersReadyToMount.remove(playerId);
            return;
        }

        // After leaving a boat (usually by sneaking), wait for Shift to be released before arming again
        if (this.playersRidingBoat.remove(playerId)) {
            this.playersReadyToMount.remove(playerId);
            this.playersWaitingForSneakRelease.add(playerId);
        }

        boolean sneaking = isSneaking(player);
        // The return also covers the tick on which the release is seen, so arming needs a fresh
        // sneak press on a later tick.
        if (this.playersWaitingForSneakRelease.contains(playerId)) {
            if (!sneaking) {
                this.playersWaitingForSneakRelease.remove(playerId);
            }
            return;
        }

        // Riding any other vehicle also disarms the player.
        if (player.isPassenger() || !holdsTriggerItem(player)) {
            this.playersReadyToMount.remove(playerId);
            return;
        }

        // Pressing Shift near a free boat arms the mount; releasing it performs the mount
        if (sneaking) {
            // A boat only has to exist when sneak is pressed. It is looked up again on release, so
            // it may then be a different boat, or none.
            if (findNearestEmptyBoat(player) != null) {
                this.playersReadyToMount.add(playerId);
            }
            return;
        }

        // remove returns true only for an armed player, so one press and release mounts once. For
        // example, a press on tick 10 arms the player, and a release on tick 13 mounts them.
        if (this.playersReadyToMount.remove(playerId)) {
            tryMountNearestBoat(player);
        }
    }

    private static boolean isSneaking(ServerPlayer player) {
        // Either signal counts, so holding the key or being in the crouch pose both read as
        // sneaking.
        return player.isShiftKeyDown() || player.isCrouching();
    }

    private static boolean holdsTriggerItem(ServerPlayer player) {
        return isTriggerItem(player.getMainHandItem()) || isTriggerItem(player.getOffhandItem());
    }

    private static boolean isTriggerItem(ItemStack stack) {
        Item item = stack.getItem();
        return TRIGGER_ITEMS.contains(item) || item instanceof BoatItem;
    }

    private static boolean tryMountNearestBoat(ServerPlayer player) {
        Entity nearestBoat = findNearestEmptyBoat(player);
        if (nearestBoat == null) {
            return false;
        }

        boolean mounted = player.startRiding(nearestBoat, true, true);
        if (mounted) {
            LOGGER.info("Mounted {} into boat {}", player.getScoreboardName(), nearestBoat.getStringUUID());
        } else {
            LOGGER.warn("Could not mount {} into boat {}", player.getScoreboardName(), nearestBoat.getStringUUID());
        }
        return mounted;
    }

    private static Entity findNearestEmptyBoat(ServerPlayer player) {
        // The box, grown by 5 on each side, is a coarse filter that the squared-distance test then
        // trims. For example, an offset of (4, 4, 0) lies inside the box but gives 32 > 25, so it
        // is rejected.
        AABB box = player.getBoundingBox().inflate(SEARCH_RADIUS);
        Entity nearestBoat = null;
        double nearestDistance = Double.MAX_VALUE;

        // The player is excluded from the results, and only boats with no passengers pass the
        // filter.
        for (Entity entity : player.level().getEntities(player, box, NortaVik::isEmptyBoat)) {
            double distance = player.distanceToSqr(entity);
            // The strict comparison keeps the first boat found when two are equally close.
            if (distance <= SEARCH_RADIUS_SQUARED && distance < nearestDistance) {
                nearestBoat = entity;
                nearestDistance = distance;
            }
        }

        return nearestBoat;
    }

    private static boolean isEmptyBoat(Entity entity) {
        // A boat carrying any passenger, a mob included, is not offered.
        return entity instanceof AbstractBoat && entity.getPassengers().isEmpty();
    }
}
