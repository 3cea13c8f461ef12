package edu.ralnono.cse.lol;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The base of a game: it starts the splash screen and moves between the levels, the help scenes
 * and the level chooser. A game says what each of them holds through the hooks below.
 */
public abstract class Lol extends Game {
	/**
	 * The running game
	 */
	public static Lol sGame;

	public LolConfiguration mConfig;
	public ChooserConfiguration mChooserConfig;

	/**
	 * The level being played: 0 and below are menus in this game
	 */
	public int mCurrLevelNum;
	int mCurrHelpNum;

	/**
	 * What every screen draws with
	 */
	SpriteBatch mBatch;

	@Override
	public void create() {
		sGame = this;
		mConfig = lolConfig();
		mChooserConfig = chooserConfig();
		mBatch = new SpriteBatch();
		nameResources();
		configureSplash();
		setScreen(new Splash());
	}

	/**
	 * Build level whichLevel through configureLevel and show it
	 */
	public void doPlayLevel(int whichLevel) {
		mCurrLevelNum = whichLevel;
		configureLevel(whichLevel);
		setScreen(Level.sCurrent);
	}

	/**
	 * Build help scene whichScene through configureHelpScene and show it
	 */
	public void doHelpLevel(int whichScene) {
		mCurrHelpNum = whichScene;
		configureHelpScene(whichScene);
		setScreen(HelpLevel.sCurrent);
	}

	/**
	 * Show the level chooser at the page that holds mCurrLevelNum
	 */
	public void doChooser() {
		setScreen(new Chooser());
	}

	public void doQuit() {
		Gdx.app.exit();
	}

	/**
	 * Register every image, sound and piece of music with Media
	 */
	abstract public void nameResources();

	/**
	 * Set the splash screen's picture and what follows it
	 */
	abstract public void configureSplash();

	/**
	 * Build level whichLevel: Level.configure, Physics.configure, then its sprites and controls
	 */
	abstract public void configureLevel(int whichLevel);

	/**
	 * Build help scene whichScene through HelpLevel
	 */
	abstract public void configureHelpScene(int whichScene);

	/**
	 * A sprite with a touch trigger was touched
	 */
	abstract public void onTouchTrigger(int id, int whichLevel, PhysicsSprite obstacle);

	/**
	 * The hero touched an obstacle that carries a hero-collide trigger
	 */
	abstract public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero);

	/**
	 * The time of a Level.setTimerTrigger is up
	 */
	abstract public void onTimerTrigger(int id, int whichLevel);

	abstract public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy);

	/**
	 * An enemy was defeated
	 */
	abstract public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy);

	abstract public void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy);

	abstract public void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile);

	/**
	 * The level ended, won or not
	 */
	abstract public void levelCompleteTrigger(int whichLevel, boolean win);

	/**
	 * A trigger control of the HUD was pressed
	 */
	abstract public void onControlPressTrigger(int id, int whichLevel);

	abstract public void onStrengthChangeTrigger(int whichLevel, Hero h);

	abstract public LolConfiguration lolConfig();

	abstract public ChooserConfiguration chooserConfig();
}
