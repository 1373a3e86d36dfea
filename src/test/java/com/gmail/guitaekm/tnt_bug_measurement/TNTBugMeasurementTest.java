/*
 * Drives the TNT mod through the stubbed game in two ways. play feeds console lines to Main and
 * returns what Main printed. run sends one command straight to a dedicated-server dispatcher and
 * collects its feedback in the list. The assertions then read the TNTManager fields that the test
 * installs.
 */
package com.gmail.guitaekm.tnt_bug_measurement;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import java.io.*;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class TNTBugMeasurementTest {
    private final List<String> feedback = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so every test replaces TNTManager.INSTANCE with a
     * fresh manager and no field values carry over between tests.
     */
    private final TNTManager tnt = TNTManager.INSTANCE = new TNTManager();

    private static String play(String side, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[] {side});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private int run(String command, int permissionLevel) throws Exception {
        // The entrypoints run first so that their listeners are registered before class_2170 fires
        // the command registration event.
        Loader.runEntrypoints(EnvType.SERVER);
        return new class_2170(class_2170.class_5364.DEDICATED).method_9235().execute(command, new class_2168(text -> feedback.add(text.getString()), permissionLevel));
    }

    @Test
    void serverStartRegistersTntAndIgnitedTntTakesTheAngle() throws Exception {
        // The expected velocity is class_1541's formula at 90 degrees: -sin(90°) × 0.02 = -0.02 in
        // x and -cos(90°) × 0.02 = -0.0 in z. Near, 3 blocks away, gets the message instead of
        // Far.
        assertEquals("Set tnt.isOn to true\nSet tnt.angle to 90.0\nSet tnt.stepAngle to 30.0\n[Near] angle: 90.000000\nTNT velocity (-0.020000, 0.200000, -0.000000)\n",
                play("server", "tnt set isOn true", "tnt set angle 90", "tnt set stepAngle 30", "player Far 0 0 50", "player Near 0 0 3", "ignite 0 0 0"));
        // One ignition moves the angle on by stepAngle: 90 + 30 = 120.
        assertEquals(120, tnt.angle);
    }

    @Test
    void clientStartRunsTheGameToo() throws Exception {
        assertEquals("tnt.isOn is false\n", play("client", "tnt get isOn"));
    }

    @Test
    void commandsSetAndGetForOperatorsOnly() throws Exception {
        // Angles wrap modulo 360, so 370 is stored as 10 and -30 as 330. A set that leaves the
        // value unchanged returns 0 and sends no feedback, as the list at the end shows.
        assertEquals(List.of(1, 0, 1, 0), List.of(run("tnt set angle 370", 2), run("tnt set angle 10", 2), run("tnt set stepAngle -30", 2), run("tnt get stepAngle", 2)));
        for (String command : List.of("tnt set angle abc", "tnt set isOn maybe", "tnt set angle")) {
            assertThrows(CommandSyntaxException.class, () -> run(command, 2), command);
        }
        // At level 1 the tnt node's requirement fails, so the very first word finds no command.
        assertEquals("Unknown command at 'tnt'", assertThrows(CommandSyntaxException.class, () -> run("tnt get angle", 1)).getMessage());
        assertEquals(List.of("Set tnt.angle to 10.0", "Set tnt.stepAngle to 330.0", "tnt.stepAngle is 330.0"), feedback);
    }

    @Test
    void sweepStopsAtEndAngleAcrossZeroAndNeedsIsOnAndAPlayerNear() throws Exception {
        tnt.isOn = true;
        tnt.angle = 350;
        tnt.stepAngle = 20;
        tnt.endAngle = 5;
        assertFalse(play("server", "player P 0 0 150", "ignite 0 0 0").contains("angle"));
        // 350 + 20 would wrap to 10, which is past endAngle 5, so the sweep stops at 5 and
        // stepAngle becomes 0. Each play starts a new world, which is why the player line is given
        // again.
        assertTrue(play("server", "player P 0 0 0", "ignite 0 0 0", "ignite 0 0 0").contains("angle: 5.0"));
        assertEquals(0, tnt.stepAngle);
        tnt.isOn = false;
        // With isOn false no angle message is sent, and the angle stays at 5.
        assertFalse(play("server", "player P 0 0 0", "ignite 0 0 0").contains("angle"));
        assertEquals(5, tnt.angle);
    }
}
