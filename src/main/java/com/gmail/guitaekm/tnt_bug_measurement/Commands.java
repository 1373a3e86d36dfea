/*
 * Registers, through the Fabric command registration callback, a "tnt" command whose "set" branch
 * writes the angle, endAngle, stepAngle and isOn fields of the shared TNTManager.INSTANCE and
 * whose "get" branch reports them. Each set handler reads the "val" argument, normalizes angles
 * into [0, 360) through getAngle and sanitizeAngle, writes the field only when the new value
 * differs, and reports through sendValue. Set handlers return 1 on a change and 0 when the value
 * was already equal, while get handlers always return 0. PrimedTntMixin reads the same fields in
 * its constructor hook, so a change applies to the next entity it sees.
 */
package com.gmail.guitaekm.tnt_bug_measurement;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class Commands {
    /**
     * Adds a listener to the registration event rather than building the tree right away, so the
     * lambda runs each time the event fires and receives that event's dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register(((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247("tnt")
                            .requires(s -> s.method_9259(2))
                            .then(class_2170.method_9247("set")
                                    .then(class_2170.method_9247("angle")
                                            .then(angleArgument().executes(
                                                    ctx -> {
                                                        // The value is normalized before the comparison, so
                                                        // 370 is treated as 10; if angle is already 10,
                                                        // nothing is written and no message is sent.
                                                        double newAngle = getAngle(ctx);
                                                        // An exact double comparison: an equal value skips
                                                        // both the write and the feedback.
                                                        if (newAngle != TNTManager.INSTANCE.angle) {
                                                            TNTManager.INSTANCE.angle = newAngle;
                                                            return sendValue(ctx, "Set tnt.angle to " + TNTManager.INSTANCE.angle, true);
                                                        }
                                                        // The unchanged case returns 0 and sends no
                                                        // feedback.
                                                        return 0;
                                                    }
                                            ))
                                    )
                                    .then(class_2170.method_9247("endAngle")
                                            .then(angleArgument().executes(
                                                    ctx -> {
                                                        // Same flow as angle: endAngle is stored normalized,
                                                        // so the end test in PrimedTntMixin always compares
                                                        // two values in [0, 360).
                                                        double newEndAngle = getAngle(ctx);
                                                        if (newEndAngle != TNTManager.INSTANCE.endAngle) {
                                                            TNTManager.INSTANCE.endAngle = newEndAngle;
                                                            return sendValue(ctx, "Set tnt.endAngle to " + TNTManager.INSTANCE.endAngle, true);
                                                        }
                                                        return 0;
                                                    }
                                            ))
                                    )
                                    .then(class_2170.method_9247("stepAngle")
                                            .then(angleArgument().executes(
                                                    ctx -> {
                                                        // The step is normalized as well, so a step of -10
                                                        // is stored as 350, and a step of 360 becomes 0,
                                                        // which disables stepping.
                                                        double newStepAngle = getAngle(ctx);
                                                        if (newStepAngle != TNTManager.INSTANCE.stepAngle) {
                                                            TNTManager.INSTANCE.stepAngle = newStepAngle;
                                                            return sendValue(ctx, "Set tnt.stepAngle to " + TNTManager.INSTANCE.stepAngle, true);
                                                        }
                                                        return 0;
                                                    }
                                            ))
                                    )
                                    .then(class_2170.method_9247("isOn")
                                            .then(class_2170.method_9244("val", BoolArgumentType.bool()).executes(
                                                    ctx -> {
                                                        // Booleans need no normalization; only a real change
                                                        // is written and reported.
                                                        boolean newIsOn = BoolArgumentType.getBool(ctx, "val");
                                                        if (newIsOn != TNTManager.INSTANCE.isOn) {
                                                            TNTManager.INSTANCE.isOn = newIsOn;
                                                            return sendValue(ctx, "Set tnt.isOn to " + TNTManager.INSTANCE.isOn, true);
                                                        }
                                                        return 0;
                                                    }
                                            ))
                                    )
                            )
                            .then(class_2170.method_9247("get")
                                    .then(class_2170.method_9247("angle")
                                            .executes(
                                                    ctx -> {
                                                        // Get handlers pass changed = false, so they return
                                                        // 0 and hand false as the second argument of the
                                                        // feedback call.
                                                        return sendValue(ctx, "tnt.angle is " + TNTManager.INSTANCE.angle, false);
                                                    }
                                            )
                                    )
                                    .then(class_2170.method_9247("endAngle")
                                            .executes(
                                                    ctx -> {
                                                        return sendValue(ctx, "tnt.endAngle is " + TNTManager.INSTANCE.endAngle, false);
                                                    }
                                            )
                                    )
                                    .then(class_2170.method_9247("stepAngle")
                                            .executes(
                                                    ctx -> {
                                                        return sendValue(ctx, "tnt.stepAngle is " + TNTManager.INSTANCE.stepAngle, false);
                                                    }
                                            )
                                    )
                                    .then(class_2170.method_9247("isOn")
                                            .executes(
                                                    ctx -> {
                                                        return sendValue(ctx, "tnt.isOn is " + TNTManager.INSTANCE.isOn, false);
                                                    }
                                            )
                                    )
                            )
            );
        }));
    }
    /**
     * Reads the argument named "val", so it only works on nodes built by angleArgument, which uses
     * that same name.
     */
    private static double getAngle(CommandContext<class_2168> ctx) {
        return sanitizeAngle(DoubleArgumentType.getDouble(ctx, "val"));
    }
    /**
     * One builder shared by the three angle setters; its name "val" must stay in step with
     * getAngle.
     */
    private static RequiredArgumentBuilder<class_2168, Double> angleArgument() {
        return class_2170.method_9244("val", DoubleArgumentType.doubleArg());
    }
    /**
     * Java's % keeps the sign of the dividend, hence the extra branch: 725 becomes 5, while -30
     * stays -30 after the remainder and is then raised to 330.
     */
    private static double sanitizeAngle(double val) {
        val %= 360;
        if (val < 0) return val + 360;
        return val;
    }
    private static int sendValue(CommandContext<class_2168> ctx, String value, boolean changed) {
        // The message text is wrapped in a lambda, and the changed flag is passed through as the
        // call's second argument.
        ctx.getSource().method_9226(() -> class_2561.method_43470(value), changed);
        // The 1 or 0 returned here becomes the command's result.
        return changed ? 1 : 0;
    }
}
