package edu.ralnono.cse.lol;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The help scene, the rider screen, buying with coins and the level chooser
 */
class RiderTest {
	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@BeforeEach
	void startAsANewPlayer() throws Exception {
		newPlayer();
	}

	/**
	 * From the menu's play button through the help scene to the rider screen
	 */
	static void openRiderScreen() throws Exception {
		play(0);
		touchWorld(5, 19);
		assertTrue(gl(() -> Lol.sGame.getScreen() == HelpLevel.sCurrent));
		assertSame(Media.getImage("instructions.png")[0], HelpLevel.sCurrent.mPictures.get(0).mImage);
		touch(240, 160);
		assertEquals(-1, MyLolGame.levelNum);
	}

	@Test
	void helpSceneLeadsToTheRiderScreen() throws Exception {
		openRiderScreen();
		assertEquals(1, MyLolGame.riderNumber);
	}

	@Test
	void nextAndPrevCycleRidersBikesAndSpeedsWithTheirPrices() throws Exception {
		openRiderScreen();
		touch(440, 170); // next rider
		assertEquals(2, MyLolGame.riderNumber);
		assertSame(Media.getImage("head2.png")[0], Truck.head.mImage);
		assertSame(Media.getImage("leg2.png")[0], Truck.leg2.mImage);
		assertTrue(MyLolGame.coinDisplayed);
		assertEquals(1500, MyLolGame.coinAmount);
		touch(350, 170); // prev rider: rider 1 is unlocked, so no price
		assertEquals(1, MyLolGame.riderNumber);
		assertFalse(MyLolGame.coinDisplayed);
		touch(395, 95); // select: on to the bike
		touch(350, 170); // prev bike wraps to bike 10
		assertEquals(10, MyLolGame.sledNumber);
		assertSame(Media.getImage("body101.png")[0], Truck.truck.mImage);
		assertEquals(9000, MyLolGame.coinAmount);
		assertEquals(4, MyLolGame.speedNumber);
		assertSame(Media.getImage("redFlame.png")[0], Controls.flame4.mImage);
		assertSame(Media.getImage("grayFlame.png")[0], Controls.flame5.mImage);
		// a piece still locked shows the lock in place of the price coin
		gl(() -> MyLolGame.makeBuyMessage(3, true));
		assertSame(Media.getImage("lock.png")[0], MyLolGame.buyCoin.mImage);
	}

	@Test
	void lockedRiderIsBoughtWithEnoughCoinsElseTheBankOpens() throws Exception {
		openRiderScreen();
		gl(() -> Score.saveCoins(2000));
		touch(440, 170);
		touchWorld(-3.2f, 16.5f); // the price coin
		assertEquals(500, (int) gl(() -> Score.readCoins()));
		assertEquals(1, (int) gl(() -> Score.readRiderUnlock(2)));
		assertEquals(2, MyLolGame.bodyPartNum);
		touch(440, 170); // bike 2 costs 1000
		touch(395, 95); // select with too few coins
		assertEquals(-2, MyLolGame.levelNum);
		assertEquals(500, (int) gl(() -> Score.readCoins()));
	}

	@Test
	void selectStepsRiderBikeSpeedThenLeavesByLivesAndCoins() throws Exception {
		openRiderScreen();
		for (int i = 0; i < 3; i++)
			touch(395, 95);
		assertTrue(gl(() -> Lol.sGame.getScreen() instanceof Chooser));
		// no lives: 1000 coins buy one and start the highest unlocked level
		openRiderScreen();
		gl(() -> {
			Score.saveLives(0);
			Score.saveCoins(1200);
		});
		for (int i = 0; i < 3; i++)
			touch(395, 95);
		assertEquals(1, MyLolGame.levelNum);
		assertEquals(200, (int) gl(() -> Score.readCoins()));
		assertEquals(1, (int) gl(() -> Score.readLives()));
		// no lives and too few coins: the rider screen again
		openRiderScreen();
		gl(() -> Score.saveLives(0));
		for (int i = 0; i < 3; i++)
			touch(395, 95);
		assertEquals(-1, MyLolGame.levelNum);
		assertEquals(1, MyLolGame.bodyPartNum);
	}

	@Test
	void riderScreenExtrasByLayout() throws Exception {
		openRiderScreen();
		clearRequests();
		touchWorld(12.25f, 21.25f); // offer
		touchWorld(15.5f, 21.25f); // video
		assertEquals(List.of(19, 21), requests());
		touchWorld(-4.65f, 21.5f); // get more
		assertEquals(-2, MyLolGame.levelNum);
		gl(() -> MyLolGame.isAndroid = false);
		play(-1);
		clearRequests();
		touchWorld(-4.4f, 9); // share
		assertEquals(List.of(1), requests());
		touch(458, 14); // back arrow
		assertEquals(0, MyLolGame.levelNum);
	}

	@Test
	void chooserStartsUnlockedLevelsOnlyAndPages() throws Exception {
		gl(() -> {
			Lol.sGame.mCurrLevelNum = 1;
			Lol.sGame.doChooser();
		});
		touch(168, 220); // level 2 is locked
		assertTrue(gl(() -> Lol.sGame.getScreen() instanceof Chooser));
		touch(450, 160); // next page: levels 16 to 30
		gl(() -> Score.save("unlocked", 20));
		touch(168, 220); // level 17
		assertEquals(17, MyLolGame.levelNum);
		gl(() -> {
			Lol.sGame.mCurrLevelNum = 20;
			Lol.sGame.doChooser();
		});
		touch(96, 220); // the chooser opened at the page holding level 20
		assertEquals(16, MyLolGame.levelNum);
		gl(() -> Lol.sGame.doChooser());
		touch(460, 305); // back arrow
		assertEquals(-1, MyLolGame.levelNum);
	}
}
