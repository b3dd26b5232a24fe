// Stand-in for Minecraft's server and Fabric Loader.
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Level level = new Level();
    private final PlayerList playerList = new PlayerList();

    /**
     * Stands in for Fabric Loader by starting the entrypoint listed under main in fabric.mod.json.
     */
    public MinecraftServer() throws Exception {
        String modJson = new String(this.getClass().getResourceAsStream("/fabric.mod.json").readAllBytes());
        ((ModInitializer) Class.forName(modJson.replaceAll("(?s).*\"main\": \\[\"([^\"]+)\".*", "$1")).getDeclaredConstructor().newInstance()).onInitialize();
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    /**
     * A tick here only unseats shift-held players and then runs end-tick listeners, while
     * Minecraft's tick does far more.
     */
    public void tickServer() {
        this.playerList.stream().filter(ServerPlayer::isShiftKeyDown).forEach(ServerPlayer::stopRiding);
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, "Alex");
        player.mainHand = Items.SHIELD;
        new AbstractBoat(server.level, 3.0D, 0.0D, 0.0D);
        player.shiftKeyDown = true;
        server.tickServer();
        player.shiftKeyDown = false;
        server.tickServer();
    }
}
