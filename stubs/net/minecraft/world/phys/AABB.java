// Stand-in for Minecraft's box, here a cube.
package net.minecraft.world.phys;

import java.util.stream.IntStream;

public record AABB(double[] centre, double halfSize) {
    public AABB inflate(double amount) {
        return new AABB(this.centre, this.halfSize + amount);
    }

    /**
     * Touching boxes count here, while Minecraft's check is strict.
     */
    public boolean intersects(AABB other) {
        return IntStream.range(0, 3).allMatch(i -> Math.abs(this.centre[i] - other.centre[i]) <= this.halfSize + other.halfSize);
    }
}
