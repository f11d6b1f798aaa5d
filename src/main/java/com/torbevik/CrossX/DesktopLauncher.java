/*
 * Desktop entry point: opens an LWJGL3 window titled CrossX at the world size times SCALE, which
 * is 640x480, and hands every frame to CXGame.
 */
package com.torbevik.CrossX;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("CrossX");
		cfg.setWindowedMode(CXGame.V_WIDTH * CXGame.SCALE, CXGame.V_HEIGHT * CXGame.SCALE);
		new Lwjgl3Application(new CXGame(), cfg);
	}
	
}
