package com.solmenex.scribbleBMX;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector3;

import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;

/**
 * The one game all tests play: started once, as the desktop start does, with a host that records
 * the requests it gets. Touches go through the shown screen's own input handling.
 */
public final class TestGame {
	private static final List<Integer> requests = new ArrayList<Integer>();
	public static MyLolGame game;

	private TestGame() {
	}

	public static synchronized void start() throws Exception {
		if (game != null) return;
		// a new player
		new File(System.getProperty("user.home"), ".prefs/lol").delete();
		LwjglApplicationConfiguration config = DesktopStarter.config();
		config.forceExit = false;
		game = new MyLolGame(new IActivityRequestHandler() {
			@Override
			public void showAds(int request) {
				synchronized (requests) {
					requests.add(request);
				}
			}
		});
		new LwjglApplication(game, config);
		// libGDX pauses its timers while the window has no focus, and Xvfb has no window manager
		for (int i = 0; i < 50 && new ProcessBuilder("xdotool", "search", "--name", "^BMX$", "windowfocus").start().waitFor() != 0; i++)
			Thread.sleep(200);
		waitFor(() -> Lol.sGame != null, 10);
	}

	/**
	 * Forget the saved values, and play the Android layout as the game sets it
	 */
	public static void newPlayer() throws Exception {
		gl(() -> {
			Gdx.app.getPreferences("lol").clear();
			MyLolGame.isAndroid = true;
		});
	}

	/**
	 * Run on the game's thread and wait for the result
	 */
	public static <T> T gl(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f.get(10, TimeUnit.SECONDS);
	}

	public static void gl(Runnable r) throws Exception {
		gl(() -> {
			r.run();
			return null;
		});
	}

	public static void waitFor(BooleanSupplier condition, double seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}

	public static void waitSeconds(double seconds) throws Exception {
		Thread.sleep((long) (seconds * 1000));
	}

	/**
	 * Play a level from a clean list of host requests
	 */
	public static void play(int level) throws Exception {
		clearRequests();
		gl(() -> Lol.sGame.doPlayLevel(level));
	}

	public static void clearRequests() {
		synchronized (requests) {
			requests.clear();
		}
	}

	public static List<Integer> requests() {
		synchronized (requests) {
			return new ArrayList<Integer>(requests);
		}
	}

	/**
	 * Press and release at (x, y) in screen pixels of the 480x320 HUD, y up
	 */
	public static void touch(float x, float y) throws Exception {
		gl(() -> Gdx.input.getInputProcessor().touchDown((int) x, 320 - (int) y, 0, 0));
		gl(() -> Gdx.input.getInputProcessor().touchUp((int) x, 320 - (int) y, 0, 0));
	}

	/**
	 * Touch the world of the current level at (x, y) in metres
	 */
	public static void touchWorld(float x, float y) throws Exception {
		Vector3 v = gl(() -> Level.mGameCam.project(new Vector3(x, y, 0)));
		touch(v.x, v.y);
	}
}
