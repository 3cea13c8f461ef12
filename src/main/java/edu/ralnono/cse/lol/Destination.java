package edu.ralnono.cse.lol;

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
		d.setRoundPhysics(x, y);
		d.mBody.getFixtureList().get(0).setSensor(true);
		return d;
	}
}
