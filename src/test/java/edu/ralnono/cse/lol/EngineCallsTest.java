/*
 * Runs engine calls against one live game and checks their effects. It covers timer triggers that
 * pause the level, dragged and tapped enemies, destinations, a hero made by Truck2, trucks made in
 * a row, and the HUD entries and buttons that Controls adds. Each test picks a level with play,
 * makes sprites or controls inside gl, and then reads state such as PauseScene.sShowing, body
 * positions or MyLolGame's counters.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The engine calls that the game's other handlers, Truck2 and Controls' other public calls make
 */
class EngineCallsTest {
	/**
	 * Runs start once for the class, so every test shares one game and sets up its own level
	 * through play.
	 */
	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	static float truckX() throws Exception {
		return gl(() -> Truck.heroTruck.getXPosition());
	}

	// press and release at a world point within one frame, while the camera chases the bike
	static void tapWorld(float x, float y) throws Exception {
		gl(() -> {
			Vector3 v = Level.mGameCam.project(new Vector3(x, y, 0));
			// Camera.project gives pixels counted up from the bottom, while touch events count
			// down from the top, so 320 minus y flips it for a 320-pixel-high screen.
			Gdx.input.getInputProcessor().touchDown((int) v.x, 320 - (int) v.y, 0, 0);
			Gdx.input.getInputProcessor().touchUp((int) v.x, 320 - (int) v.y, 0, 0);
		});
	}

	@Test
	void timerTriggerShowsAPauseSceneThatStopsTheLevelUntilATouch() throws Exception {
		play(62);
		waitSeconds(1.5);
		// On level 62 this trigger is expected to show a one-line pause scene and add an Enemy
		// within the one second waited for below.
		gl(() -> Level.setTimerTrigger(0, 0.2f));
		waitFor(() -> PauseScene.sShowing, 1);
		assertEquals(1, PauseScene.sLines.size());
		assertTrue(gl(() -> Level.mSprites.stream().anyMatch(s -> s instanceof Enemy)));
		float x = truckX();
		waitSeconds(0.5);
		// An exact match after half a second shows the level does not step while the pause scene
		// is up.
		assertEquals(x, truckX());
		touch(240, 160);
		assertFalse(PauseScene.sShowing);
		waitSeconds(0.3);
		assertTrue(truckX() > x);
		gl(() -> PauseScene.reset());
		assertTrue(PauseScene.sLines.isEmpty());
	}

	@Test
	void draggedEnemyFollowsTheFingerAndATappedOneIsDefeated() throws Exception {
		play(-2);
		Enemy dragged = gl(() -> {
			Enemy e = Enemy.makeAsCircle(-16, 2, 2, 2, "");
			e.setCanDrag(true);
			return e;
		});
		// The finger goes down at (-15, 3) over the enemy and is dragged to (-10, 6), and the body
		// centre must end within 0.2 of that point.
		Vector3 from = gl(() -> Level.mGameCam.project(new Vector3(-15, 3, 0)));
		Vector3 to = gl(() -> Level.mGameCam.project(new Vector3(-10, 6, 0)));
		gl(() -> {
			Gdx.input.getInputProcessor().touchDown((int) from.x, 320 - (int) from.y, 0, 0);
			Gdx.input.getInputProcessor().touchDragged((int) to.x, 320 - (int) to.y, 0);
			Gdx.input.getInputProcessor().touchUp((int) to.x, 320 - (int) to.y, 0, 0);
		});
		assertEquals(-10, dragged.mBody.getPosition().x, 0.2f);
		assertEquals(6, dragged.mBody.getPosition().y, 0.2f);
		// on level 65 a defeated enemy gives a prize
		play(65);
		Enemy tapped = gl(() -> {
			Enemy e = Enemy.makeAsCircle(0, 10, 2, 2, "");
			e.setDisappearOnTouch();
			return e;
		});
		// Tapping the body's own position hits the enemy; on level 65 its removal is expected to
		// bring a pause scene and a Goodie.
		tapWorld(tapped.mBody.getPosition().x, tapped.mBody.getPosition().y);
		assertTrue(tapped.mRemoved);
		assertTrue(PauseScene.sShowing);
		assertTrue(gl(() -> Level.mSprites.stream().anyMatch(s -> s instanceof Goodie)));
	}

	@Test
	void heroReachingADestinationFinishesTheRace() throws Exception {
		play(1);
		gl(() -> {
			MyLolGame.playerPoints = 100;
			// The destination is placed about the hero's position, so they touch at once; with 100
			// points the race should end in the post scene in first place.
			Destination.makeAsCircle(Truck.heroTruck.getXPosition() - 1, Truck.heroTruck.mBody.getPosition().y - 1, 2, 2, "");
		});
		waitFor(() -> MyLolGame.isPostScene && MyLolGame.levelNum == -1, 2);
		assertEquals(1, MyLolGame.finishPlace);
	}

	@Test
	void plainHeroOfTruck2JumpsCrawlsAndDrivesOnTheGround() throws Exception {
		play(-2);
		Hero car = gl(() -> {
			// The long box gives the car ground to land on; after two seconds its body should rest
			// near y 3.5 and then move more than 1 in a second.
			Obstacle.makeAsBox(400, 0, 200, 2, "").setPhysics(1, 0, 1);
			return Truck2.make(500, 4, 8, 2, 0, true, 5);
		});
		waitSeconds(2);
		float x = gl(() -> car.getXPosition());
		assertEquals(3.5f, car.mBody.getPosition().y, 1.5f);
		waitSeconds(1);
		assertTrue(Math.abs(gl(() -> car.getXPosition()) - x) > 1);
		gl(() -> {
			// jump sets the upward speed to 10 and stopJump zeroes it; crawlOn turns the body a
			// quarter turn, PI/2, and crawlOff turns it back to 0.
			car.jump();
			assertEquals(10, car.mBody.getLinearVelocity().y, 0.01f);
			car.stopJump();
			assertEquals(0, car.mBody.getLinearVelocity().y, 0.01f);
			car.crawlOn();
			assertEquals(MathUtils.PI / 2, car.mBody.getAngle(), 0.01f);
			car.crawlOff();
			assertEquals(0, car.mBody.getAngle(), 0.01f);
			assertEquals(1, car.getStrength());
		});
	}

	@Test
	void everyTruckMadeInARowLosesItsStartingDamping() throws Exception {
		play(-2);
		Truck hero = gl(() -> {
			// The check is on the first truck, so making the second one right after must not leave
			// the first with its starting damping.
			Truck first = Truck.make(500, 14, 10, 5, 0, true);
			Truck.make(530, 14, 10, 5, 1, false);
			return first;
		});
		waitSeconds(2);
		assertEquals(Truck.truckDamp, (float) gl(() -> hero.mBody.getAngularDamping()));
	}

	@Test
	void controlsCallsAddTheirControlsToTheRace() throws Exception {
		play(1);
		int before = Level.sCurrent.mControls.size();
		gl(() -> {
			Controls.addFPS(5, 5, "Halogen.ttf", 255, 255, 0, 12);
			Controls.addPositionIndicator(5, 30, "Halogen.ttf", 255, 255, 0, 12);
			Controls.hudTimer();
			Controls.addLevelInfo("Go!", 150, "Halogen.ttf", 255, 255, 0, 20, true);
			Controls.addDistanceMeter("m", 5, 60, "Halogen.ttf", 255, 255, 0, 12, Truck.heroTruck);
			Controls.addImage(200, 200, 20, 20, "gas.png");
			Controls.addLoadingImage(62, 71, 356, 178, "loading.png");
		});
		// Seven calls are expected to add six entries to mControls.
		assertEquals(before + 6, Level.sCurrent.mControls.size());
		waitSeconds(1.2);
		assertEquals(3, Controls.placeNumber);
		assertTrue(Controls.numberOfFPS > 0);
		assertEquals((int) truckX(), Level.sCurrent.mScore.mDistance, 2);
	}

	@Test
	void jumpAndCrawlButtonsRunAndBrakeTheRacesTruck() throws Exception {
		play(1);
		gl(() -> {
			Controls.addJumpButton(200, 0, 50, 50, "gas.png", Truck.heroTruck);
			Controls.addCrawlButton(260, 0, 50, 50, "brake.png", Truck.heroTruck);
			// The jump button spans x 200 to 250, and a touch y of 295 is 25 up from the bottom,
			// its centre; x 285 is the crawl button's centre. Jump runs the motor with gas, crawl
			// runs it without, and each release stops it.
			Gdx.input.getInputProcessor().touchDown(225, 295, 0, 0);
			assertTrue(Truck.runMotor && Truck.gas);
			Gdx.input.getInputProcessor().touchUp(225, 295, 0, 0);
			assertFalse(Truck.runMotor);
			Gdx.input.getInputProcessor().touchDown(285, 295, 0, 0);
			assertTrue(Truck.runMotor);
			assertFalse(Truck.gas);
			Gdx.input.getInputProcessor().touchUp(285, 295, 0, 0);
			assertFalse(Truck.runMotor);
		});
	}

	@Test
	void triggerControlReachesTheGameAndCoinTimerOpensTheBank() throws Exception {
		play(79);
		// (240, 190) is the centre of this 80-square control made at (200, 150); level 79 answers
		// id 747 with a one-line pause scene, and coinTimer then sets levelNum to -2.
		gl(() -> Controls.addTriggerControl(200, 150, 80, 80, "", 747));
		touch(240, 190);
		assertTrue(PauseScene.sShowing);
		assertEquals(1, PauseScene.sLines.size());
		gl(() -> Controls.coinTimer());
		assertEquals(-2, MyLolGame.levelNum);
	}
}
