package com.solmenex.scribbleBMX;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a desktop window of the size its HUD is laid out for; the argument iphone
 * starts it in the layout of the iPhone app
 */
public class DesktopStarter {

	public static void main(String[] args) {
		if (args.length > 0 && args[0].equals("iphone")) MyLolGame.isAndroid = false;
		new LwjglApplication(new MyLolGame(new DesktopRequestHandler()), config());
	}

	static LwjglApplicationConfiguration config() {
		LolConfig lol = new LolConfig();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "BMX";
		config.width = lol.getScreenWidth();
		config.height = lol.getScreenHeight();
		config.resizable = false;
		return config;
	}
}
