package edu.ralnono.cse.lol;

/**
 * Something in the world that the player defeats by touching it, or drags about
 */
public class Enemy extends PhysicsSprite {
	boolean mCanDrag;
	boolean mDisappearOnTouch;

	Enemy(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * A static round enemy whose lower left corner is at (x, y)
	 */
	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName) {
		Enemy e = new Enemy(width, height, imgName);
		e.setRoundPhysics(x, y);
		return e;
	}

	/**
	 * true: a finger dragged over the world moves the enemy with it
	 */
	public void setCanDrag(boolean canDrag) {
		mCanDrag = canDrag;
	}

	/**
	 * A tap on the enemy defeats it
	 */
	public void setDisappearOnTouch() {
		mDisappearOnTouch = true;
	}

	/**
	 * Take the enemy out of the world and tell the game through onEnemyDefeatTrigger; enemies
	 * carry no trigger id, so it gets 0
	 * @param increaseScore kept for the game's calls; the engine counts no defeated enemies
	 */
	public void defeat(boolean increaseScore) {
		remove(false);
		Lol.sGame.onEnemyDefeatTrigger(0, Lol.sGame.mCurrLevelNum, this);
	}

	@Override
	boolean onTouch() {
		if (mDisappearOnTouch) {
			defeat(true);
			return true;
		}
		return mCanDrag;
	}
}
