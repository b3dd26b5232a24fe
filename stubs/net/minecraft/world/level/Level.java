// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft's Level, this stub keeps its entities as its own list elements.
 */
public class Level extends ArrayList<Entity> {
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return this.stream().filter(entity -> entity != except && box.intersects(entity.getBoundingBox())).filter(filter).toList();
    }
}
