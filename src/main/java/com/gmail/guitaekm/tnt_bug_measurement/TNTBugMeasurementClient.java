/*
 * Client-side entry point, restricted to the client environment by its annotation, whose
 * initializer does nothing.
 */
package com.gmail.guitaekm.tnt_bug_measurement;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TNTBugMeasurementClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
