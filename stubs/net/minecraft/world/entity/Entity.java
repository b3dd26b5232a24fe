// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final double[] position;
    private Entity vehicle;

    public Entity(Level level, double... position) {
        this.level = level;
        this.position = position;
        level.add(this);
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public String getStringUUID() {
        return this.uuid.toString();
    }

    public Level level() {
        return this.level;
    }

    /**
     * A point-sized box at a fixed position, unlike Minecraft's sized and moving one.
     */
    public AABB getBoundingBox() {
        return new AABB(this.position, 0.0D);
    }

    public double distanceToSqr(Entity other) {
        return IntStream.range(0, 3).mapToDouble(i -> Math.pow(this.position[i] - other.position[i], 2.0D)).sum();
    }

    public Entity getVehicle() {
        return this.vehicle;
    }

    public boolean isPassenger() {
        return this.vehicle != null;
    }

    public List<Entity> getPassengers() {
        return this.level.stream().filter(entity -> entity.vehicle == this).toList();
    }

    /**
     * Always succeeds and ignores both flags, while Minecraft's version can refuse and return
     * false.
     */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEvent) {
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        this.vehicle = null;
    }
}
