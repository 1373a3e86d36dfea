/*
 * Fabric mod entry point: on initialization it registers the tnt commands, and MOD_ID names the
 * shared SLF4J logger.
 */
package com.gmail.guitaekm.tnt_bug_measurement;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TNTBugMeasurement implements ModInitializer {
	public static final String MOD_ID = "tnt-bug-measurement";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	@Override
	public void onInitialize() {
		Commands.register();
	}
}
