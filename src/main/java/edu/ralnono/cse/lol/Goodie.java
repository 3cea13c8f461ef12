package edu.ralnono.cse.lol;

/**
 * Something the hero collects by touching it; it counts as a goodie of type 1
 */
public class Goodie extends PhysicsSprite {
	Goodie(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * A round goodie whose lower left corner is at (x, y); things pass through it
	 */
	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName) {
		Goodie g = new Goodie(width, height, imgName);
		g.setRoundPhysics(x, y);
		g.mBody.getFixtureList().get(0).setSensor(true);
		return g;
	}
}
