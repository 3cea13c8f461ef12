/*
 * Checks rules the engine rests on: pass-through ids that stop collisions, touch triggers that
 * wait for collected goodies, the defaults read after preferences are cleared, Svg.readPath's
 * parsing, and the size and angle of road pieces laid from road1. The physics checks make bodies
 * inside gl, wait for the world to step, and then read positions.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * The rules the jobs rest on: pass-through, touch triggers' goodie counts, a new player's saved
 * values, and reading and placing a road
 */
class EngineRulesTest {
	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	static Obstacle dropBox(float x, float y) {
		Obstacle o = new Obstacle(1, 1, "");
		o.setBoxPhysics(1, 0, 0, BodyDef.BodyType.DynamicBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	@Test
	void spritesSharingAnyPassThroughIdNeverCollide() throws Exception {
		play(-2);
		Obstacle[] boxes = gl(() -> {
			Obstacle ground = Obstacle.makeAsBox(500, 0, 20, 1, "");
			ground.setPassThrough(5);
			// The ground has id 5, so the box with 7 should land and rest at y 1.5, while the box
			// given 5 through setPassThrough3 falls through below 0.
			Obstacle other = dropBox(502, 3), shared = dropBox(506, 3);
			other.setPassThrough(7);
			shared.setPassThrough3(5);
			return new Obstacle[] { other, shared };
		});
		waitSeconds(1.5);
		assertEquals(1.5f, boxes[0].mBody.getPosition().y, 0.1f);
		assertTrue(boxes[1].mBody.getPosition().y < 0);
	}

	@Test
	void touchTriggerWaitsForItsGoodiesWhichTheHeroCollects() throws Exception {
		play(0);
		waitSeconds(2);
		Obstacle trigger = gl(() -> {
			Obstacle t = Obstacle.makeAsBox(-16, 25, 4, 4, "");
			t.setTouchTrigger(99, 1, 0, 0, 0, true);
			return t;
		});
		// A touch before any goodie is collected leaves the trigger in place; the goodie placed on
		// the hero is collected within 0.2 s, and the same touch then removes the trigger.
		touchWorld(-14, 27);
		assertFalse(trigger.mRemoved);
		Goodie goodie = gl(() -> Goodie.makeAsCircle(Truck.heroTruck.getXPosition() - 1, Truck.heroTruck.mBody.getPosition().y - 1, 2, 2, ""));
		waitSeconds(0.2);
		assertEquals(1, Score.getGoodiesCollected1());
		assertTrue(goodie.mRemoved);
		touchWorld(-14, 27);
		assertTrue(trigger.mRemoved);
	}

	@Test
	void newPlayerHasLevelOneOneLifeAndNothingElse() throws Exception {
		gl(() -> {
			// With preferences cleared, every read falls back to its default: level 1 unlocked,
			// one life, and zero for the rest.
			Score.prefs().clear();
			assertEquals(1, Score.readUnlocked());
			assertEquals(0, Score.readCoins());
			assertEquals(1, Score.readLives());
			assertEquals(0, Score.readAdFree() + Score.readRateAsk() + Score.readShareAsk() + Score.readFinalMessage());
			assertEquals(0, Score.readRiderUnlock(2) + Score.readSledUnlock(2) + Score.readBgUnlock(2));
			assertEquals(0, Score.readColorUnlock(3, 1) + Score.readSpeedUnlock(3, 2));
		});
	}

	@Test
	void svgPathsReadAbsoluteRelativeAndImplicitLines() {
		// l is relative to the pen and each extra pair repeats the last command: (3,4) plus (1,-1)
		// is (4,3), and plus (5,5) is (9,8); after M, the pair 20 20 is a line from (10,10).
		ArrayList<float[]> s = Svg.readPath("M 1,2 L 3,4 l 1 -1 5 5 M10 10 20 20");
		assertEquals(4, s.size());
		assertArrayEquals(new float[] { 1, 2, 3, 4 }, s.get(0));
		assertArrayEquals(new float[] { 3, 4, 4, 3 }, s.get(1));
		assertArrayEquals(new float[] { 4, 3, 9, 8 }, s.get(2));
		assertArrayEquals(new float[] { 10, 10, 20, 20 }, s.get(3));
	}

	@Test
	void roadPointsLandStretchedAndTurnedUpright() throws Exception {
		play(1);
		// road1 starts (0,0) (8,0) (11,-0.56): stretched by 7 and 5.5, moved by (-15,-10)
		float[] first = gl(() -> piece(13, -10)), second = gl(() -> piece(51.5f, -10 + 0.56f * 5.5f / 2));
		assertEquals(56, first[0], 0.01f);
		assertEquals(0, first[1], 0.001f);
		assertEquals(Math.atan2(0.56f * 5.5f, 21), second[1], 0.001f);
	}

	// the width and angle of the piece of ground centred at (x, y)
	static float[] piece(float x, float y) {
		for (PhysicsSprite s : Level.mSprites)
			if (s.mBody.getPosition().dst(x, y) < 0.01f) return new float[] { s.getWidth(), s.mBody.getAngle() };
		// fail always throws, and its generic return type lets it stand as the method's result.
		return fail("no ground at " + x + "," + y);
	}
}
