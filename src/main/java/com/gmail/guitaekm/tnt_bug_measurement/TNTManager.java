/*
 * Holds the launch settings as public mutable fields on one static INSTANCE, written by Commands
 * and read by PrimedTntMixin.
 */
package com.gmail.guitaekm.tnt_bug_measurement;

public class TNTManager {
    public double angle;
    public double stepAngle;
    public double endAngle = 0;
    public boolean isOn;

    public TNTManager() {
        angle = 0;
        isOn = false;
        stepAngle = 0;
    }

    public static TNTManager INSTANCE = new TNTManager();
}
