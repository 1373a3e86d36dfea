/*
 * Injects at the tail of the class_1541 constructor that takes a level, a position and an optional
 * igniter. While TNTManager.INSTANCE.isOn is true and method_18459 returns a player near the spawn
 * position, it sends that player the current angle, overwrites the entity's velocity from that
 * angle, and then advances the angle by stepAngle toward endAngle.
 */
package com.gmail.guitaekm.tnt_bug_measurement.mixin;

import com.gmail.guitaekm.tnt_bug_measurement.TNTManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class PrimedTntMixin extends class_1297 {
    public PrimedTntMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(
            at = @At("TAIL"),
            method = "<init>(Lnet/minecraft/class_1937;DDDLnet/minecraft/class_1309;)V"
    )
    private void setVelocityTNT(class_1937 level, double x, double y, double z, @Nullable class_1309 igniter, CallbackInfo ci) {
        // When isOn is false, the constructor's own result is left untouched.
        if (!TNTManager.INSTANCE.isOn) return;
        class_1657 player = level.method_18459(x, y, z, 100, false);
        // With no player returned, there is no message, no velocity change and no step.
        if (player == null) {
            return;
        }
        // The angle is reported before stepping, so the message shows the angle this entity is
        // launched with.
        player.method_7353(class_2561.method_43470(String.format("angle: %f", TNTManager.INSTANCE.angle)), false);
        // Degrees are converted to radians, giving horizontal components of -sin and -cos scaled
        // by 0.02 and a fixed vertical 0.2: an angle of 0 gives (0, 0.2, -0.02), and 90 gives
        // (-0.02, 0.2, about 0).
        method_18800(
                -Math.sin(TNTManager.INSTANCE.angle * Math.PI / 180) * 0.02,
                0.2f,
                -Math.cos(TNTManager.INSTANCE.angle * Math.PI / 180) * 0.02
        );
        // A stepAngle of 0 means the sweep has stopped; stepAngle() sets it to 0 once endAngle is
        // reached.
        if (TNTManager.INSTANCE.stepAngle == 0) {
            return;
        }
        stepAngle();
    }
    @Unique
    public void stepAngle() {
        double oldAngle = TNTManager.INSTANCE.angle;
        TNTManager.INSTANCE.angle += TNTManager.INSTANCE.stepAngle;
        // Wraps the angle back into [0, 360) the same way sanitizeAngle does.
        TNTManager.INSTANCE.angle %= 360;
        if (TNTManager.INSTANCE.angle < 0) TNTManager.INSTANCE.angle += 360;
        boolean positiveStep = TNTManager.INSTANCE.stepAngle > 0;
        boolean posDiffNewOld = TNTManager.INSTANCE.angle > oldAngle;
        boolean posDiffNewEnd = TNTManager.INSTANCE.angle > TNTManager.INSTANCE.endAngle;
        boolean posDiffOldEnd = oldAngle > TNTManager.INSTANCE.endAngle;
        // True when the angle moved against the sign of the step, meaning the addition crossed the
        // 0/360 seam.
        boolean wrapping = positiveStep != posDiffNewOld;
        // stop at endAngle once this step has passed it
        if (posDiffNewEnd == posDiffOldEnd == wrapping) {
            TNTManager.INSTANCE.angle = TNTManager.INSTANCE.endAngle;
            TNTManager.INSTANCE.stepAngle = 0;
        }
    }
}
