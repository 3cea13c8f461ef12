package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The physics world of the current level
 */
public class Physics {
	/**
	 * Set when the rider's head hits the ground, until the game starts the next race
	 */
	public static boolean riderKilled = false;

	private Physics() {/* Just to make sure nobody makes one of these */ }

	/**
	 * Give the current level its world, with this gravity in metres per second squared
	 */
	public static void configure(float gravityX, float gravityY) {
		World world = new World(new Vector2(gravityX, gravityY), true);
		// sprites that share a pass-through id never touch
		world.setContactFilter(new ContactFilter() {
			@Override
			public boolean shouldCollide(Fixture a, Fixture b) {
				PhysicsSprite sa = (PhysicsSprite) a.getBody().getUserData();
				PhysicsSprite sb = (PhysicsSprite) b.getBody().getUserData();
				return sa == null || sb == null || !sa.passesThrough(sb);
			}
		});
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact c) {
				Fixture a = c.getFixtureA(), b = c.getFixtureB();
				PhysicsSprite sa = (PhysicsSprite) a.getBody().getUserData();
				PhysicsSprite sb = (PhysicsSprite) b.getBody().getUserData();
				if (sa == null || sb == null) return;
				sa.onCollide(sb, b);
				sb.onCollide(sa, a);
			}

			@Override
			public void endContact(Contact c) {
			}

			@Override
			public void preSolve(Contact c, Manifold m) {
			}

			@Override
			public void postSolve(Contact c, ContactImpulse i) {
			}
		});
		Level.sCurrent.mWorld = world;
	}
}
