// Stand-in for Minecraft's stack of items.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public Item getItem() {
        return this.item;
    }
}
