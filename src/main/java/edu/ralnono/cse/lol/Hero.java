package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The player's sprite: it collects goodies and finishes the race at the flag or a destination
 */
public class Hero extends PhysicsSprite {
	/**
	 * The place the hero gets at the finish without enough points
	 */
	public static int racePlace = 2;

	/**
	 * Set when the hero reaches the finish of the current race
	 */
	public static boolean finished = false;

	int mStrength = 1;

	protected Hero(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * Push the hero upwards
	 */
	public void jump() {
		mBody.setLinearVelocity(mBody.getLinearVelocity().x, 10);
	}

	/**
	 * End the jump: the hero stops rising
	 */
	public void stopJump() {
		if (mBody.getLinearVelocity().y > 0) mBody.setLinearVelocity(mBody.getLinearVelocity().x, 0);
	}

	/**
	 * Lay the hero on its side
	 */
	public void crawlOn() {
		mBody.setTransform(mBody.getPosition(), MathUtils.PI / 2);
	}

	/**
	 * Stand the hero up again
	 */
	void crawlOff() {
		mBody.setTransform(mBody.getPosition(), 0);
	}

	public int getStrength() {
		return mStrength;
	}

	@Override
	void onCollide(PhysicsSprite other, Fixture otherFixture) {
		if (other instanceof Goodie) {
			Score.sGoodiesCollected[0]++;
			other.remove(false);
		} else if (other instanceof Destination) {
			finish();
		} else if (other instanceof Obstacle && ((Obstacle) other).mHeroTriggerId != 0 && !finished && !Physics.riderKilled) {
			Lol.sGame.onHeroCollideTrigger(((Obstacle) other).mHeroTriggerId, Lol.sGame.mCurrLevelNum, (Obstacle) other, this);
			finish();
		}
	}

	/**
	 * Finish the race: first place with enough points, else racePlace. The level ends after the
	 * world step.
	 */
	void finish() {
		if (finished || Physics.riderKilled) return;
		finished = true;
		final int place = MyLolGame.playerPoints >= MyLolGame.passPoints ? 1 : racePlace;
		MyLolGame.finishPlace = place;
		MyLolGame.lostRace = place > 1;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Score.endLevel(place == 1);
			}
		});
	}
}
