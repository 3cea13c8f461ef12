package com.solmenex.scribbleBMX;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;

import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Truck;

/**
 * The start, the main menu and its buttons, and the bank
 */
@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {
	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@Test
	@Order(1)
	void startShowsTheSplashThenTheMenu() throws Exception {
		assertTrue(gl(() -> Lol.sGame.getScreen() instanceof Splash));
		assertEquals(480, Gdx.graphics.getWidth());
		assertEquals(320, Gdx.graphics.getHeight());
		long shown = System.currentTimeMillis();
		waitFor(() -> Lol.sGame.getScreen() instanceof Level, 5);
		assertTrue(System.currentTimeMillis() - shown > 2000);
		assertEquals(0, (int) gl(() -> MyLolGame.levelNum));
	}

	@Test
	void menuDropsTheRiderOnHisBikeOntoTheGround() throws Exception {
		play(0);
		waitSeconds(3);
		assertEquals(2, Background.mLayers.size());
		// the full-screen picture reaches the top edge: no band of the black clear colour there
		byte[] top = gl(() -> {
			Lol.sGame.render();
			return ScreenUtils.getFrameBufferPixels(2, 318, 1, 1, false);
		});
		assertTrue(top[0] != 0 || top[1] != 0 || top[2] != 0);
		assertTrue(Splash.mMusicPlaying);
		float[] truck = gl(() -> new float[] { Truck.heroTruck.mBody.getPosition().y, Truck.heroTruck.mBody.getLinearVelocity().y,
				Truck.heroHead.mBody.getPosition().y });
		// the ground's top is at 5 and the bike came down from 14
		assertTrue(truck[0] > 5 && truck[0] < 11, "bike at " + truck[0]);
		assertEquals(0, truck[1], 0.5);
		assertTrue(truck[2] > truck[0] + 2 && truck[2] < truck[0] + 8, "head at " + truck[2]);
		assertEquals(8, requests().get(0));
	}

	@Test
	void menuButtonsSendTheirRequestsAndOpenTheBank() throws Exception {
		play(0);
		clearRequests();
		touchWorld(25.5f, 19.5f); // share
		touchWorld(-13, 18); // more games
		assertFalse(Splash.mMusicPlaying);
		touchWorld(25.5f, 13.5f); // rate
		touchWorld(28, 30); // music
		assertEquals(java.util.List.of(1, 2, 3, 5), requests());
		touchWorld(-13, 8); // no ads
		assertEquals(-2, MyLolGame.levelNum);
	}

	@Test
	void playAndRacesSendTheirHostRequests() throws Exception {
		play(0);
		clearRequests();
		touchWorld(5, 19); // play: the offer-wall check, then the help scene
		assertEquals(java.util.List.of(20), requests());
		play(1);
		assertEquals(java.util.List.of(7), requests());
		play(2);
		assertEquals(java.util.List.of(18, 7), requests());
	}

	@Test
	void bankPackAsksToBuyOnceAndShowsTheWaitPicture() throws Exception {
		play(-2);
		int controls = Level.sCurrent.mControls.size();
		touchWorld(20, 22); // the first pack
		touchWorld(20, 12); // the third: nothing while the wait picture shows
		// the banner request of the menus, then the purchase
		assertEquals(java.util.List.of(8, 4), requests());
		assertEquals(controls + 1, Level.sCurrent.mControls.size());
		touchWorld(27, 29); // back arrow
		assertEquals(-1, MyLolGame.levelNum);
	}
}
