// Stand-in for Minecraft's boat item type.
package net.minecraft.world.item;

public class BoatItem extends Item {
}
