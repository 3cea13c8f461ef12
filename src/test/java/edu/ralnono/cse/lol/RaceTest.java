/*
 * Plays races from a fresh player and checks how the race and the post-race screen change points,
 * coins, the unlocked level and the level number. The helpers stage events rather than steering:
 * flip fakes a full turn through mFlipStart, driveToTheFlag moves every dynamic body near the
 * flag, and crash holds a flip area until Physics.riderKilled. Coin and unlock amounts count from
 * what newPlayer leaves before each test.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * Races and the post-race screen: road, flips, feet, scribbling, crash, finish, restart
 */
class RaceTest {
	// where road1.svg ends, and its flag
	static final float FLAG_X = 50 * 7 - 15, FLAG_Y = -10;

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	@BeforeEach
	void startAsANewPlayer() throws Exception {
		newPlayer();
	}

	static float truckX() throws Exception {
		return gl(() -> Truck.heroTruck.mBody.getPosition().x);
	}

	/**
	 * Count one forward flip of the bike as if it had turned a full turn
	 */
	static void flip() throws Exception {
		gl(() -> {
			// 7 radians is more than a full turn of about 6.28, so countFlips sees one flip, while
			// a gap of 6 counts none.
			Level.sCurrent.mFlipStart = Truck.heroTruck.mBody.getAngle() - 7;
			Level.sCurrent.countFlips();
		});
	}

	/**
	 * Move the whole bike to the road's last flat stretch, from where it rolls into the flag
	 */
	static void driveToTheFlag() throws Exception {
		gl(() -> {
			// Every dynamic body moves by the same dx, so the rider and wheels keep their places
			// on the bike as it lands 8 short of FLAG_X, which is 50 * 7 - 15 = 335.
			float dx = FLAG_X - 8 - Truck.heroTruck.mBody.getPosition().x;
			Array<Body> bodies = new Array<Body>();
			Level.sCurrent.mWorld.getBodies(bodies);
			for (Body b : bodies)
				if (b.getType() == BodyDef.BodyType.DynamicBody) b.setTransform(b.getPosition().x + dx, b.getPosition().y, b.getAngle());
		});
		waitFor(() -> MyLolGame.isPostScene && MyLolGame.levelNum == -1, 3);
	}

	/**
	 * Hold the front flip area on flat ground until the rider's head hits it
	 */
	static void crash() throws Exception {
		// The touch sits 210 up from the bottom; it is held until the head hits and then released
		// so the hold does not run on.
		gl(() -> Gdx.input.getInputProcessor().touchDown(50, 320 - 210, 0, 0));
		waitFor(() -> Physics.riderKilled, 3);
		gl(() -> Gdx.input.getInputProcessor().touchUp(50, 320 - 210, 0, 0));
	}

	@Test
	void roadIsLaidAndTheBikeDrivesItWithTheCameraFollowing() throws Exception {
		play(1);
		// road1 is expected to lay 17 ground pieces with x1.png and to put the flag obstacle, hero
		// trigger id 1, at FLAG_X.
		assertEquals(17L, (long) gl(() -> Level.mSprites.stream().filter(s -> s.mImage == Media.getImage("x1.png")[0]).count()));
		assertTrue(gl(() -> Level.mSprites.stream().anyMatch(s -> s instanceof Obstacle && ((Obstacle) s).mHeroTriggerId == 1
				&& Math.abs(s.getXPosition() - FLAG_X) < 0.01f)));
		float x = truckX();
		waitFor(() -> Truck.heroTruck.mBody.getPosition().x > x + 10, 3);
		float cam = gl(() -> Level.mGameCam.position.x - Truck.heroTruck.mBody.getPosition().x);
		assertEquals(MyLolGame.camOffsetX, cam, 1);
	}

	@Test
	void holdingARotateAreaInTheAirFlipsTheBikeForPointsAndCoins() throws Exception {
		play(1);
		waitFor(() -> Truck.heroTruck.mBody.getPosition().y > -3, 10);
		// Above y -3 the bike is airborne; holding the area 70 up from the bottom turns it until
		// one flip scores 100 points and 10 coins.
		gl(() -> Gdx.input.getInputProcessor().touchDown(50, 320 - 70, 0, 0));
		waitFor(() -> MyLolGame.playerPoints == 100, 3);
		gl(() -> Gdx.input.getInputProcessor().touchUp(50, 320 - 70, 0, 0));
		assertEquals(10, (int) gl(() -> Score.readCoins()));
		assertEquals(10, Level.flipCoins);
		assertFalse(Physics.riderKilled);
	}

	@Test
	void everyFullTurnEitherWayIsAFlipAndFeetOffDoubleIt() throws Exception {
		play(1);
		gl(() -> {
			Level l = Level.sCurrent;
			float angle = Truck.heroTruck.mBody.getAngle();
			// A gap of 6 scores nothing; 7 either way scores 100, and feet off doubles that to
			// 200. Coins come at a tenth of the points, 30 in all, and a killed rider scores
			// nothing.
			l.mFlipStart = angle - 6;
			l.countFlips();
			assertEquals(0, MyLolGame.playerPoints);
			l.mFlipStart = angle + 7;
			l.countFlips();
			assertEquals(100, MyLolGame.playerPoints);
			Truck.feetAreOn = false;
			l.mFlipStart = angle - 7;
			l.countFlips();
			assertEquals(300, MyLolGame.playerPoints);
			assertEquals(30, Score.readCoins());
			assertEquals(30, Level.flipCoins);
			Physics.riderKilled = true;
			l.mFlipStart = angle - 7;
			l.countFlips();
			assertEquals(300, MyLolGame.playerPoints);
			Physics.riderKilled = false;
		});
	}

	@Test
	void feetButtonTakesTheFeetOffAndPutsThemBack() throws Exception {
		play(1);
		// The first tap takes the feet off and shows feetOnButton.png; the second puts them back
		// and fills Truck.jljd[0] within 0.1 s.
		touch(430, 50);
		assertFalse(Truck.feetAreOn);
		assertSame(Media.getImage("feetOnButton.png")[0], gl(() -> Level.sCurrent.mControls.stream().filter(c -> c.mRange != null
				&& c.mRange.contains(430, 50)).findFirst().get().mImage));
		touch(430, 50);
		assertTrue(Truck.feetAreOn);
		waitSeconds(0.1);
		assertNotNull(Truck.jljd[0]);
	}

	@Test
	void draggingOnTheWorldLaysBeansThatGoAwayAfterTheirTime() throws Exception {
		play(1);
		waitFor(() -> Level.scribbleTime, 4);
		gl(() -> {
			// Nine drags, 10 apart, from x 240 to 330 should lay at least five beans with
			// pass-through id 5, and 7.5 s later none is left.
			Gdx.input.getInputProcessor().touchDown(240, 200, 0, 0);
			for (int x = 250; x <= 330; x += 10)
				Gdx.input.getInputProcessor().touchDragged(x, 200, 0);
			Gdx.input.getInputProcessor().touchUp(330, 200, 0, 0);
		});
		long beans = gl(() -> Level.mSprites.stream().filter(s -> s.mPassThrough == 5 && s.mImage == Media.getImage("bean1.png")[0]).count());
		assertTrue(beans >= 5, beans + " beans");
		waitSeconds(7.5);
		assertEquals(0L, (long) gl(() -> Level.mSprites.stream().filter(s -> s.mPassThrough == 5).count()));
	}

	@Test
	void headHittingTheGroundCrashesAndTakesBackTheFlipCoins() throws Exception {
		play(1);
		gl(() -> Score.saveCoins(100));
		flip();
		assertEquals(110, (int) gl(() -> Score.readCoins()));
		// The flip lifts 100 coins to 110; the crash returns them to 100, keeps the post scene
		// away for at least 3 s, and steps messageNum by one, wrapping at 6.
		int message = MyLolGame.messageNum;
		crash();
		assertTrue(MyLolGame.crashed);
		waitSeconds(3);
		assertFalse(MyLolGame.isPostScene);
		waitFor(() -> MyLolGame.isPostScene && MyLolGame.levelNum == -1, 2);
		assertEquals(100, (int) gl(() -> Score.readCoins()));
		assertEquals((message + 1) % 6, MyLolGame.messageNum);
	}

	@Test
	void reachingTheFlagWithEnoughPointsWinsThePrizeAndTheNextLevel() throws Exception {
		play(1);
		gl(() -> MyLolGame.playerPoints = 150);
		driveToTheFlag();
		assertEquals(1, MyLolGame.finishPlace);
		assertEquals(2, (int) gl(() -> Score.readUnlocked()));
		assertEquals(500 + 30, (int) gl(() -> Score.readCoins()));
	}

	@Test
	void reachingTheFlagWithoutEnoughPointsLosesWithItsCoins() throws Exception {
		play(1);
		// Without points the race is lost, level 1 stays unlocked and 300 coins are saved; with
		// level 3 unlocked, the same loss leaves 400.
		driveToTheFlag();
		assertTrue(MyLolGame.lostRace);
		assertEquals(1, (int) gl(() -> Score.readUnlocked()));
		assertEquals(300, (int) gl(() -> Score.readCoins()));
		gl(() -> Score.save("unlocked", 3));
		play(1);
		driveToTheFlag();
		assertEquals(400, (int) gl(() -> Score.readCoins()));
	}

	@Test
	void backArrowRestartsTheSameLevelWithoutItsFlipCoins() throws Exception {
		play(1);
		Level race = Level.sCurrent;
		flip();
		// (460, 305) is the back arrow: it builds a new Level with the same number and drops the
		// flip's 10 coins; on level 150 it keeps randomLev and clears restartLevel.
		touch(460, 305);
		assertEquals(1, MyLolGame.levelNum);
		assertNotSame(race, Level.sCurrent);
		assertEquals(0, (int) gl(() -> Score.readCoins()));
		play(150);
		int road = MyLolGame.randomLev;
		touch(460, 305);
		assertEquals(150, MyLolGame.levelNum);
		assertEquals(road, MyLolGame.randomLev);
		assertFalse(Controls.restartLevel);
	}

	@Test
	void endLevelRunsOnceAndNeverLowersTheUnlockedLevel() throws Exception {
		gl(() -> Score.save("unlocked", 5));
		play(2);
		gl(() -> {
			// With mGameOver set, endLevel does nothing; once it is cleared, endLevel goes to the
			// post scene, and the saved unlocked level stays 5.
			Score.mGameOver = true;
			Score.endLevel(true);
		});
		assertEquals(2, MyLolGame.levelNum);
		gl(() -> {
			Score.mGameOver = false;
			Score.endLevel(true);
		});
		assertEquals(-1, MyLolGame.levelNum);
		assertEquals(5, (int) gl(() -> Score.readUnlocked()));
	}

	@Test
	void postRaceScreenSharesTheWinsScreenshotShowsTheAdAndGoesOn() throws Exception {
		play(1);
		gl(() -> {
			MyLolGame.playerPoints = 100;
			// With adTime at 0 an ad is due: after the finish the screenshot tap sends request 17
			// and writes screenshot.png, and the ad goes out as request 0.
			MyLolGame.adTime = 0;
		});
		driveToTheFlag();
		clearRequests();
		Gdx.files.local("screenshot.png").delete();
		waitSeconds(2.2);
		touch(457, 294); // screenshot
		assertTrue(requests().contains(17));
		assertTrue(Gdx.files.local("screenshot.png").exists());
		assertTrue(requests().contains(0));
		touchWorld(13.5f, 17.25f); // next race
		assertEquals(2, MyLolGame.levelNum);
		play(1);
		gl(() -> MyLolGame.isPostScene = true);
		play(-1);
		touchWorld(-4.25f, 17.25f); // choose rider
		assertEquals(-1, MyLolGame.levelNum);
		assertFalse(MyLolGame.isPostScene);
	}

	@Test
	void adsComeAtMostOnceAMinute() throws Exception {
		play(-1);
		gl(() -> {
			// With adTime 61 s back, the first delayAd sends request 0; the second, within the
			// minute, sends none.
			MyLolGame.adTime = System.currentTimeMillis() - 61000;
			MyLolGame.delayAd();
		});
		waitSeconds(1.2);
		gl(() -> MyLolGame.delayAd());
		waitSeconds(1.2);
		assertEquals(1, requests().stream().filter(r -> r == 0).count());
	}
}
