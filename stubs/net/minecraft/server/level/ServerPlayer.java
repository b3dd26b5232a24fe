// Stand-in for Minecraft's player, joining at the origin.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ServerPlayer extends Entity {
    public boolean shiftKeyDown;
    public Item mainHand = Items.AIR;
    public Item offhand = Items.AIR;
    private final String name;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.level, 0.0D, 0.0D, 0.0D);
        this.name = name;
        server.getPlayerList().add(this);
    }

    public String getScoreboardName() {
        return this.name;
    }

    /**
     * Prints to standard output and ignores overlay, unlike Minecraft, which sends the message to
     * the client.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println(this.name + " <- " + message.getString());
    }

    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    public boolean isCrouching() {
        return this.shiftKeyDown;
    }

    public ItemStack getMainHandItem() {
        return new ItemStack(this.mainHand);
    }

    public ItemStack getOffhandItem() {
        return new ItemStack(this.offhand);
    }
}
