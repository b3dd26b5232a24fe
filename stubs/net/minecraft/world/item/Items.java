// Stand-in for Minecraft's items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();
    public static final Item TOTEM_OF_UNDYING = new Item();
    /**
     * Minecraft gives these four their own Item subclasses.
     */
    public static final Item SHIELD = new Item();
    public static final Item BOW = new Item();
    public static final Item CROSSBOW = new Item();
    public static final Item COMPASS = new Item();
    public static final Item OAK_BOAT = new BoatItem();
}
