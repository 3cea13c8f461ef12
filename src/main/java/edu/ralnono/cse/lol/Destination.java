package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * A place that finishes the race when the hero reaches it, as the flag does
 */
public class Destination extends PhysicsSprite {
	Destination(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * A round destination whose lower left corner is at (x, y); things pass through it
	 */
	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName) {
		Destination d = new Destination(width, height, imgName);
		d.setCirclePhysics(0, 0, 0, BodyDef.BodyType.StaticBody, false, x + width / 2, y + height / 2, Math.max(width, height) / 2);
		d.mBody.getFixtureList().get(0).setSensor(true);
		Level.sCurrent.addSprite(d, 0);
		return d;
	}
}
