/*
 * Runs a stub server tick by tick to test the mod entrypoint named in fabric.mod.json, which every
 * new server starts. Each test sets held items and the shift state, places boats, advances ticks
 * through tick and then asserts on printed lines or on the player's vehicle.
 */
package com.nortavik;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Items;

import org.junit.Before;
import org.junit.Test;

public class NortaVikTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @Before
    public void startServer() throws Exception {
        // The listener list is static, so without clearing it, listeners from servers built in
        // earlier tests would also run.
        ServerTickEvents.END_SERVER_TICK.clear();
        this.server = new MinecraftServer();
        this.player = new ServerPlayer(this.server, "Alex");
    }

    /**
     * Runs one server tick per argument and sets shift before each, so tick(true, false) is a
     * press and release.
     */
    private void tick(boolean... shiftHeld) {
        for (boolean shift : shiftHeld) {
            this.player.shiftKeyDown = shift;
            this.server.tickServer();
        }
    }

    @Test
    public void noticeIsSentOnce() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        this.tick(false, false);
        System.setOut(out);
        assertEquals(1, printed.toString().lines().count());
    }

    @Test
    public void shiftTapSeatsInNearestEmptyBoat() {
        this.player.offhand = Items.SHIELD;
        // Sam's boat, at squared distance 1 from Alex at the origin, is occupied, and the other
        // boat lies at squared distance 32.
        new ServerPlayer(this.server, "Sam").startRiding(new AbstractBoat(this.server.level, 1.0D, 0.0D, 0.0D), true, true);
        new AbstractBoat(this.server.level, 4.0D, 0.0D, 4.0D);
        this.tick(true, false);
        assertEquals(null, this.player.getVehicle());

        AbstractBoat boat = new AbstractBoat(this.server.level, 3.0D, 0.0D, 0.0D);
        this.tick(true);
        // Shift is pressed with the shield but released without it, and then a tick with no press
        // follows, so neither step may seat the player.
        this.player.offhand = Items.AIR;
        this.tick(true, false);
        this.player.offhand = Items.SHIELD;
        this.tick(false);
        assertEquals(null, this.player.getVehicle());

        this.tick(true, false);
        assertEquals(boat, this.player.getVehicle());
    }

    @Test
    public void leavingByShiftWaitsForRelease() {
        this.player.mainHand = Items.OAK_BOAT;
        AbstractBoat boat = new AbstractBoat(this.server.level, 3.0D, 0.0D, 0.0D);
        this.tick(true, false, false);
        assertEquals(boat, this.player.getVehicle());

        // In the stub, each held tick unseats the player, and the release that follows must not
        // seat them again.
        this.tick(true, true, false);
        assertEquals(null, this.player.getVehicle());

        this.tick(true, false);
        assertEquals(boat, this.player.getVehicle());
    }
}
