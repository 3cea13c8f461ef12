package edu.ralnono.cse.lol;

/**
 * Something that a hero throws. The game only reacts when one hits an obstacle, so the engine
 * gives no way of throwing them.
 */
public class Projectile extends PhysicsSprite {
	Projectile(float width, float height, String imgName) {
		super(width, height, imgName);
	}
}
