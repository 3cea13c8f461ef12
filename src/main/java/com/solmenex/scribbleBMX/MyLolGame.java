/*
 * A BMX-style racing game built on the Lol framework: it registers the game's media, shows a
 * splash screen that opens the main menu after three seconds, then builds a scene for each level
 * number configureLevel receives. Level 0 is the menu, -1 is the rider-choice screen or the
 * post-race results (chosen by isPostScene), -2 is the coin bank, and any other number is a race
 * built by addObstacles. Touch callbacks move between scenes by calling doPlayLevel with those
 * numbers. Requests for ads, sharing, rating and purchases go to the host through
 * myRequestHandler.showAds with integer codes. The scenes share static state such as the chosen
 * rider, sled and speed, the last race number, the pending price and whether flip coins were
 * already taken back.
 */
package com.solmenex.scribbleBMX;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Animation;
import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Util;

/**
 * Nearly every field is static, so its value survives each level reload and is shared by the scene
 * builders and the framework callbacks below.
 */
public class MyLolGame extends Lol implements ApplicationListener {

	/**
	 * Handles to the menu and scene buttons. Most are set to null once their scene is built; after
	 * that the buttons are reached only through their touch ids.
	 */
	public static Obstacle play;
	public static Obstacle music;
	public static Obstacle quit;
	public static Obstacle share;
	public static Obstacle rate;
	public static Obstacle moreGames;
	public static Obstacle noAds;
	public static Obstacle getMore;
	static Obstacle chooseRider;
	public static Obstacle barrier;
	public static Obstacle video;
	public static Obstacle offer;
	public static Obstacle bankCoin;
	public static Obstacle coin;
	public static Obstacle buyCoin;
	static Obstacle pack1;
	static Obstacle pack2;
	static Obstacle pack3;
	static Obstacle pack4;
	

	/**
	 * The hero each scene creates with Truck.make. levelCompleteTrigger removes it and sets this
	 * field to null.
	 */
	public static Hero h;
	/**
	 * Decides which button layout each scene builds and whether the Android-only host requests are
	 * sent.
	 */
	public static boolean isAndroid = true;
	public static boolean pastSplashScreen = false;
	public static boolean isPostScene = false;
	/**
	 * Read after a race to pick the "race again" path in makeRiderChoice, and by touch id 33 to
	 * choose between replaying the race and moving to the next one.
	 */
	public static boolean lostRace = false;
	/**
	 * Coin balance read from Score each time the main menu is built.
	 */
	public static int initialMoney = 0;

	
	public static int cameraTimer = 0;
	/**
	 * After a lost race, this chooses the consolation coins. In configureLevel, any value above 2
	 * also causes the race's flip coins to be taken back.
	 */
	public static int finishPlace = 0;
    /**
     * Index 0 to 5 of the crash message shown after a fall. makeMenu draws it at random once more
     * than two levels are unlocked, and each crash moves it forward, wrapping from 5 back to 0.
     */
    public static int messageNum = 0;
	
    /**
     * coinDisplayed tells makeBuyMessage and buySomething that buyCoin and Controls.buyAmount are
     * on screen and must be removed. coinAmount is the price the touch handler checks against the
     * player's coins. pieceIsLocked records whether the last piece shown was locked.
     */
    public static boolean coinDisplayed = false;
	public static int coinAmount = 0;
	public static boolean pieceIsLocked = false;
	
    /**
     * configureLevel resets this to 1. buySomething uses it to pick which unlock to save, then
     * moves it from 1 to 2 and from 2 to 3.
     */
    public static int bodyPartNum = 1; // 1 = rider  2 = sled  3 = speed  4 = background
		
	/**
	 * Current selection and upper bound for each choosable part. maxSpeedNumber bounds the unlock
	 * scan in makeRiderChoice. maxRiderNumber rises to 11 once more than 50 levels are unlocked.
	 */
	public static int sledNumber = 1;
	public static int maxSledNumber = 10;
	public static int riderNumber = 1;
	public static int maxRiderNumber = 10;
	public static int colorNumber = 1;
	public static int maxColorNumber = 1;
	public static int speedNumber = 1;
	public static int maxSpeedNumber = 6;
	public static int backgroundNumber = 1;
	public static int maxBackgroundNumber = 5;
	
	/**
	 * Opponent choices. configureLevel sets the sled and rider numbers to 0 for every negative
	 * (non-race) level.
	 */
	public static int opponent1sledNum = 3;
	public static int opponent1colorNum = 1;
	public static int opponent1riderNum = 3;
	
	public static int opponent2sledNum = 5;
	public static int opponent2colorNum = 1;
	public static int opponent2riderNum = 5;

	public static int opponent3sledNum = 7;
	public static int opponent3colorNum = 1;
	public static int opponent3riderNum = 7;
	
    /**
     * Passed to setCameraOffset for the racing hero, so the chasing camera is offset from the
     * truck by these amounts.
     */
    public static float camOffsetX = 12.0f;
	public static float camOffsetY = 5.0f;
	public static int levelStartMoney = 0;
	/**
	 * Road index used for levels above 100. It is kept when the level is restarted, so a retry
	 * replays the same random road.
	 */
	public static int randomLev = 1;
    /**
     * Set by addObstacles to the race just built. Touch id 33 plays lastLevelNum + 1 after a win
     * and lastLevelNum otherwise.
     */
    public static int lastLevelNum = 1;
	
	/**
	 * addObstacles sets passPoints to the level number times 100, so level 7 needs 700.
	 * playerPoints starts each race at 0, and a fifth of it, rounded down, is paid as the win
	 * bonus.
	 */
	public static int passPoints = 100;
	public static int playerPoints = 0;
	public static int levelNum = 1;

	public static boolean soundOn = true;
	/**
	 * Makes sure flip coins are taken back at most once per race. configureLevel sets it after
	 * deducting, and addObstacles clears it for the next race.
	 */
	public static boolean flipsDeducted = false;
	public static boolean crashed = false;
	public static boolean inCloud = false;
	public static boolean hitShark = false;
	public static boolean hitShark2 = false;
	/**
	 * delayAd sets this; a new race or a new rider-choice scene clears it.
	 */
	public static boolean adJustShown = false;
	public static boolean waitIsShowing = false;
	public static int touchCount = 0;

	
    /**
     * Stores the handler in a static field so the static helpers can reach it. Each helper that
     * calls showAds depends on this constructor having run; constructing again replaces the
     * handler for all of them.
     */
    public MyLolGame(IActivityRequestHandler handler) {
        myRequestHandler = handler;
    }

    /**
     * Ads, sharing, rating, network checks and coin purchases all go through showAds with a
     * different integer code.
     */
    public static IActivityRequestHandler myRequestHandler; // a variable to request an ad
   
    /**
     * Sends code 10 to the host.
     */
    public static void houseAd() {
        myRequestHandler.showAds(10);
    }
    
    
    // Register all images, sounds and music used by the game
    
    @Override
    public void nameResources() {
        // Other methods look these assets up by these exact names, for example
        // Media.getSound("buttonSound.mp3"), so renaming a file means changing both places. The bg
        // and front images 1 to 5 match the five cases in addBackground. Head, torso, arm, thigh
        // and leg images exist for indices 1 to 11; body images exist for 10.
        Media.registerImage("play.png");
        Media.registerImage("quit.png");
        Media.registerImage("share.png");
        Media.registerImage("sharePicture.png");
        Media.registerImage("moreGames.png");
        Media.registerImage("rate.png");
        Media.registerImage("musicNote.png");
        Media.registerImage("offerwallButton.png");
        Media.registerImage("videoButton.png");
        Media.registerImage("noAds.png");
        Media.registerImage("select.png");
        Media.registerImage("race.png");
        Media.registerImage("nextRace.png");
        Media.registerImage("raceAgain.png");
        Media.registerImage("chooseRider.png");
        Media.registerImage("getMore.png");
        Media.registerImage("lock.png");
        Media.registerImage("wait.png");
        Media.registerImage("backarrow.png");
        Media.registerImage("gas.png");
        Media.registerImage("brake.png");
        Media.registerImage("back.png");
        Media.registerImage("next.png");
        Media.registerImage("frontFlip.png");
        Media.registerImage("backFlip.png");
        Media.registerImage("wheel1.png");
        Media.registerImage("redFlame.png");
        Media.registerImage("grayFlame.png");        
        Media.registerImage("x1.png");
        Media.registerImage("x2.png");
        Media.registerImage("x3.png");
        Media.registerImage("x4.png");
        Media.registerImage("x5.png");
        Media.registerImage("flag.png");
        Media.registerImage("feetOffButton.png");
        Media.registerImage("feetOnButton.png");
        Media.registerImage("bean1.png");
        Media.registerImage("bean2.png");
        Media.registerImage("bean3.png");
        Media.registerImage("bean4.png");
        Media.registerImage("bean5.png");
        Media.registerImage("pedal.png");
        Media.registerImage("leveltile.png");
        Media.registerImage("head1.png");
        Media.registerImage("head2.png");
        Media.registerImage("head3.png");
        Media.registerImage("head4.png");
        Media.registerImage("head5.png");
        Media.registerImage("head6.png");
        Media.registerImage("head7.png");
        Media.registerImage("head8.png");
        Media.registerImage("head9.png");
        Media.registerImage("head10.png");
        Media.registerImage("head11.png");
        Media.registerImage("torso1.png");
        Media.registerImage("torso2.png");
        Media.registerImage("torso3.png");
        Media.registerImage("torso4.png");
        Media.registerImage("torso5.png");
        Media.registerImage("torso6.png");
        Media.registerImage("torso7.png");
        Media.registerImage("torso8.png");
        Media.registerImage("torso9.png");
        Media.registerImage("torso10.png");
        Media.registerImage("torso11.png");
        Media.registerImage("upperArm1.png");
        Media.registerImage("upperArm2.png");
        Media.registerImage("upperArm3.png");
        Media.registerImage("upperArm4.png");
        Media.registerImage("upperArm5.png");
        Media.registerImage("upperArm6.png");
        Media.registerImage("upperArm7.png");
        Media.registerImage("upperArm8.png");
        Media.registerImage("upperArm9.png");
        Media.registerImage("upperArm10.png");
        Media.registerImage("upperArm11.png");
        Media.registerImage("lowerArm1.png");
        Media.registerImage("lowerArm2.png");
        Media.registerImage("lowerArm3.png");
        Media.registerImage("lowerArm4.png");
        Media.registerImage("lowerArm5.png");
        Media.registerImage("lowerArm6.png");
        Media.registerImage("lowerArm7.png");
        Media.registerImage("lowerArm8.png");
        Media.registerImage("lowerArm9.png");
        Media.registerImage("lowerArm10.png");
        Media.registerImage("lowerArm11.png");
        Media.registerImage("thigh1.png");
        Media.registerImage("thigh2.png");
        Media.registerImage("thigh3.png");
        Media.registerImage("thigh4.png");
        Media.registerImage("thigh5.png");
        Media.registerImage("thigh6.png");
        Media.registerImage("thigh7.png");
        Media.registerImage("thigh8.png");
        Media.registerImage("thigh9.png");
        Media.registerImage("thigh10.png");
        Media.registerImage("thigh11.png");
        Media.registerImage("leg1.png");
        Media.registerImage("leg2.png");
        Media.registerImage("leg3.png");
        Media.registerImage("leg4.png");
        Media.registerImage("leg5.png");
        Media.registerImage("leg6.png");
        Media.registerImage("leg7.png");
        Media.registerImage("leg8.png");
        Media.registerImage("leg9.png");
        Media.registerImage("leg10.png");
        Media.registerImage("leg11.png");
        Media.registerImage("body11.png");
        Media.registerImage("body21.png");
        Media.registerImage("body31.png");
        Media.registerImage("body41.png");
        Media.registerImage("body51.png");
        Media.registerImage("body61.png");
        Media.registerImage("body71.png");
        Media.registerImage("body81.png");
        Media.registerImage("body91.png");
        Media.registerImage("body101.png");
        Media.registerImage("loading.png");
        Media.registerImage("studyhallSplash.png");
        Media.registerImage("bankScene.png");
        Media.registerImage("instructions.png");
	    Media.registerImage("bg1.png");
	    Media.registerImage("bg2.png");
	    Media.registerImage("bg3.png");
	    Media.registerImage("bg4.png");
	    Media.registerImage("bg5.png");
	    Media.registerImage("front1.png");
	    Media.registerImage("front2.png");
	    Media.registerImage("front3.png");
	    Media.registerImage("front4.png");
	    Media.registerImage("front5.png");
	    


        // A 2 by 4 sheet gives eight cells, which matches the eight-frame Animation (cells 0 to 7)
        // that the coin displays build from this image.
        Media.registerAnimatableImage("coinAnimation.png", 2, 4);
        Media.registerSound("ufoSound.mp3");
        Media.registerSound("cheer.mp3");
        Media.registerSound("chaChing.mp3");
        Media.registerSound("buzzer.mp3");
        Media.registerSound("buttonSound.mp3");

        // The only music track here. makeMenu, makeRiderChoice and makeBank each pass it to
        // Splash.setMusic.
        Media.registerMusic("menuMusic.mp3", true);


    }
   

    // Show the Studyhall Splash Screen
    
    @Override
    public void configureSplash() {
    	
        // Sends code 7 here only when the stored ad-free value equals 23. configureLevel does the
        // reverse for race levels: it sends code 7 only when the value is not 23.
        if (Score.readAdFree() == 23) myRequestHandler.showAds(7);
        Splash.setBackground("studyhallSplash.png");
        // Schedules the switch from the splash to the main menu.
        splashTimer();	
    	}
    
    
    /**
     * Runs one task after 3 seconds. The task clears every pending task on the shared Timer, sets
     * pastSplashScreen, and plays level 0, which configureLevel builds as the main menu.
     */
    public static void splashTimer() {
    	
        Timer.schedule(new Timer.Task() {

            @Override
            public void run() {
            	
                Timer.instance().clear();
                pastSplashScreen = true;
        	    Lol.sGame.doPlayLevel(0);

            }
        }, 3f); 

     }
    
    /**
     * Plays the purchase sound on its own, outside buySomething.
     */
    public static void playChaching() {
        
    	Media.getSound("chaChing.mp3").play();
        
	}
 
    // Make the main menu
    
    public static boolean onMenu = true;
    
    /**
     * Builds level 0 in this order: music, camera and start position, coin read, background,
     * walls, buttons, a random-looking hero, the default unlocks, and finally clearing the static
     * handles.
     */
    public void makeMenu() {
    	
    	// Cleared on every visit to the menu.
    	exitClicked = false;
    	
        Splash.setMusic("menuMusic.mp3");
    		// Music starts only when the user has not chosen their own music and nothing is
    		// already playing, so returning to the menu does not restart a track that is still
    		// running.
    		if (!Splash.userMusic && !Splash.mMusicPlaying) {
    			Splash.playMusic();
    		}
 
        
       
    	Level.initialX = 6f;
    	Level.initialY = 16f;
    	Level.mGameCam.zoom = 1.0f;
    	
    	
    	// Read again on every menu visit, so it reflects coins earned or spent in earlier scenes.
    	initialMoney = Score.readCoins(); 
    	
    	isPostScene = false;
    	

    	// Takes the value from Util.getRandom(4) and adds one, so the menu scenery changes from
    	// visit to visit. addBackground then reads it.
    	backgroundNumber = Util.getRandom(4)+1;
    	addBackground();
    	
        // Make the ground
    	barrier = Obstacle.makeAsBox(-9, -3, 30, 8, "");
    	barrier.setPhysics(1f, 0f, 1f);
    	barrier = Obstacle.makeAsBox(-5, 0, 3, 15, "");
    	barrier.setPhysics(1.5f, 0f, 0f);
    	barrier = Obstacle.makeAsBox(13, 0, 3, 15, "");
    	barrier.setPhysics(1.5f, 0f, 0f);
    	
    	// Add the play and quit buttons
    	
    	play = Obstacle.makeAsBox(-1, 16, 12, 6, "play.png");
    	// The first argument of setTouchTrigger is the id that onTouchTrigger matches in its level
    	// 0 branch. Here 1 is play, 2 is quit, 7 is music, 3 is share, 4 is more games, 5 is rate
    	// and 6 is no ads.
    	play.setTouchTrigger(1, 0, 0, 0, 0, false);
    	play.setPhysics(0f, 0f, 0f);
    	play.setPassThrough(39);
    	play.setPassThrough2(39);
    	
    	quit = Obstacle.makeAsBox(21.5f, 4, 8, 4, "quit.png");
    	quit.setTouchTrigger(2, 0, 0, 0, 0, false);
    	quit.setPhysics(0f, 0f, 0f);
    	quit.setPassThrough(39);
    	quit.setPassThrough2(39);
    	
    	// add the music button
    	
    	music = Obstacle.makeAsBox(26, 28, 4, 4, "musicNote.png");
    	music.setTouchTrigger(7, 0, 0, 0, 0, false);
    	music.setPhysics(0f, 0f, 0f);
    	music.setPassThrough(39);
    	music.setPassThrough2(39);
    	
    	// add the share and no ads buttons, plus more games and rate on Android
    	
    	  if (isAndroid) {  	
    		  
      	share = Obstacle.makeAsBox(21.5f, 17.5f, 8, 4, "share.png");
      	share.setTouchTrigger(3, 0, 0, 0, 0, false);
      	share.setPhysics(0f, 0f, 0f);
      	share.setPassThrough(39);
      	share.setPassThrough2(32);
      	
      	
      	moreGames = Obstacle.makeAsBox(-17, 14, 8, 8, "moreGames.png");
      	moreGames.setTouchTrigger(4, 0, 0, 0, 0, false);
      	moreGames.setPhysics(0f, 0f, 0f);
      	moreGames.setPassThrough(39);
      	moreGames.setPassThrough2(32);

      	rate = Obstacle.makeAsBox(21.5f, 11.5f, 8, 4, "rate.png");
      	rate.setTouchTrigger(5, 0, 0, 0, 0, false);
      	rate.setPhysics(0f, 0f, 0f);
      	rate.setPassThrough(39);
      	rate.setPassThrough2(32);
    	    		
      	noAds = Obstacle.makeAsBox(-17, 4, 8, 8, "noAds.png");
       	noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
       	noAds.setPhysics(0f, 0f, 0f);
       	noAds.setPassThrough(39);
       	noAds.setPassThrough2(32);
    	    		
       } else {
 	  
    	  	share = Obstacle.makeAsBox(21.5f, 10, 8, 4, "share.png");
        	share.setTouchTrigger(3, 0, 0, 0, 0, false);
        	share.setPhysics(0f, 0f, 0f);
        	share.setPassThrough(39);
        	share.setPassThrough2(32);
    	     
    	    
        	noAds = Obstacle.makeAsBox(-17, 5, 8, 8, "noAds.png");
         	noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
         	noAds.setPhysics(0f, 0f, 0f);
         	noAds.setPassThrough(39);
         	noAds.setPassThrough2(32);
      	
       }
    	
    	// get a random looking character for the menu
    	
       	riderNumber = Util.getRandom(10)+1;   
       	
    	sledNumber = Util.getRandom(maxSledNumber)+1;

    	colorNumber = 1;

        h = Truck.make(0.5f, 14, 10, 5, 0, true);
    	
        // make sure the starting pieces are always unlocked
     	
    	Score.saveHeadUnlock(1);
    	Score.saveShirtUnlock(1);
    	Score.saveArmUnlock(1);
    	Score.savePantsUnlock(1);
    	Score.saveShoesUnlock(1);
    	Score.saveSledUnlock(1);
    	Score.saveBgUnlock(1);
    	Score.saveRiderUnlock(1);
    	
    	Score.saveColorUnlock(1, 1);
    	Score.saveColorUnlock(2, 1);
    	Score.saveColorUnlock(3, 1);
    	Score.saveColorUnlock(4, 1);
    	Score.saveColorUnlock(5, 1);
    	Score.saveColorUnlock(6, 1);
    	Score.saveColorUnlock(7, 1);
    	Score.saveColorUnlock(8, 1);
    	Score.saveColorUnlock(9, 1);
    	Score.saveColorUnlock(10, 1);
    	
    	Score.saveSpeedUnlock(1, 1);
    	Score.saveSpeedUnlock(2, 1);
    	Score.saveSpeedUnlock(3, 1);
    	Score.saveSpeedUnlock(4, 1);
    	Score.saveSpeedUnlock(4, 2);
    	Score.saveSpeedUnlock(5, 1);
    	Score.saveSpeedUnlock(5, 2);
    	Score.saveSpeedUnlock(6, 1);
    	Score.saveSpeedUnlock(6, 2);
    	Score.saveSpeedUnlock(7, 1);
    	Score.saveSpeedUnlock(7, 2);
    	Score.saveSpeedUnlock(7, 3);
    	Score.saveSpeedUnlock(8, 1);
    	Score.saveSpeedUnlock(8, 2);
    	Score.saveSpeedUnlock(8, 3);
    	Score.saveSpeedUnlock(9, 1);
    	Score.saveSpeedUnlock(9, 2);
    	Score.saveSpeedUnlock(9, 3);
    	Score.saveSpeedUnlock(10, 1);
    	Score.saveSpeedUnlock(10, 2);
    	Score.saveSpeedUnlock(10, 3);
    	Score.saveSpeedUnlock(10, 4);
    	
	      // Until more than two levels are unlocked, messageNum keeps its current value.
	      if (Score.readUnlocked() > 2) messageNum = Util.getRandom(6);
    	
	      // Lets the selector reach rider 11, the rider that is unlocked when the player first
	      // passes 50 levels.
	      if (Score.readUnlocked() > 50) maxRiderNumber = 11;
    		
		
    	// Only the static handles are dropped. The buttons stay in the scene and are reached
    	// through their touch ids.
    	play = null;
		quit = null;
		music = null;
		
		barrier = null;
		share = null;
		noAds = null;
		

    	if (isAndroid) {
    		
    		moreGames = null;
    	
    		rate = null;
    	}
    	
    	   	} 
    		
  // add the background
    		
    	public static void addBackground() {

    			// Clears the layers so the previous scene's layers are not kept under the new
    			// ones.
    			Background.mLayers.clear();
    			
    			if (backgroundNumber == 1) {
    				
    				Background.addHorizontalLayer(0, 0, "bg1.png", -16, 480, 320);
    	    		
    				if (levelNum < 1)Background.addHorizontalLayer(4, 0, "front1.png", -16, 1200, 290);	
    	    		else Background.addHorizontalLayer(0.3f, 0, "front1.png", -16, 1200, 290);	
    		
    	    		} else if (backgroundNumber == 2) {
   		    				
        				Background.addHorizontalLayer(0, 0, "bg2.png", -16, 480, 320);
        	    		
        				
        				Background.addHorizontalLayer(0.3f, 0, "front2.png", -16, 1200, 290);	
        		        				    	    		} else if (backgroundNumber == 3) {
	    				
    				Background.addHorizontalLayer(0, 0, "bg3.png", -16, 480, 320);
    	    		
    				if (levelNum < 1) Background.addHorizontalLayer(5.3f, 0, "front3.png", -16, 900, 290);	
    	    	else Background.addHorizontalLayer(0.3f, 0, "front3.png", -16, 900, 290);	
    		
        		        		
    				} else if (backgroundNumber == 4) {
					    				
    	    				Background.addHorizontalLayer(0, 0, "bg4.png", -16, 480, 320);
    	    	    		
    	    	    		Background.addHorizontalLayer(0.3f, 0, "front4.png", -16, 1200, 290);	
    	    		        	
        		
    				} else {

					                    	            				
    	    				// Set 5 differs from the others: its back layer has a nonzero first
    	    				// argument, a -18 offset and a 575 by 340 size.
    	    				Background.addHorizontalLayer(0.2f, 0, "bg5.png", -18, 575, 340);
    	    	    		if (levelNum < 1) Background.addHorizontalLayer(5.5f, 0, "front5.png", -18, 1200, 290);	
    	    	    	else Background.addHorizontalLayer(0.5f, 0, "front5.png", -18, 1200, 290);	
    	    	
        		
    			}

    	}

  
    // The rider choice menu
    
    public void makeRiderChoice() {
    	
    	// Builds level -1 in one of two forms. If isPostScene is false, it is the rider, bike and
    	// speed selection screen. If isPostScene is true, it is the results screen after a race,
    	// which pays rewards and offers the next race.
    	adJustShown = false;

    	if (sGame.mCurrLevelNum > 50) sGame.mCurrLevelNum = 50;
    	
    	
    	// Unlike makeMenu, this stops the music and sets the track again before playing it.
    	if (!Splash.userMusic && !Splash.mMusicPlaying) {
    		Splash.stopMusic();
    		Splash.setMusic("menuMusic.mp3");
    		    		
    		Splash.playMusic();
    	}
    	
    	// The results screen uses a slightly wider zoom, a different start x and a ground 0.5
    	// units lower than the selection screen.
    	if (isPostScene) {
    		
    		Level.mGameCam.zoom = 0.6f;
        	Level.initialX = 4.5f;
        	// Make the ground
        	barrier = Obstacle.makeAsBox(-2, 5, 25, 5, "");
        	barrier.setPhysics(1.5f, 0f, 1f);
    	} else {
    		
    		Level.mGameCam.zoom = 0.5f;
    		Level.initialX = 6f;
        	// Make the ground
        	barrier = Obstacle.makeAsBox(-2, 5.5f, 25, 5, "");
        	barrier.setPhysics(1.5f, 0f, 1f);
    	}
    	  
    	
    	// Reset to 0 each time this scene is built.
    	cameraTimer = 0;
       	
    	Level.initialY = 16f;
    	
    	addBackground();  	
    	
        // Make the side walls
    	barrier = Obstacle.makeAsBox(-2, 11, 0.25f, 100, "");
    	barrier.setPhysics(1.5f, 0f, 0f);
    	
    	      barrier = Obstacle.makeAsBox(10, 11, 0.25f, 100, "");
    	      barrier.setPhysics(1.5f, 0f, 0f);
    	
    
    	
    	// Selection screen branch.
    	if (!isPostScene) {

        	
    	if (!isAndroid) Controls.addPauseButton(440, 2, 36, 25, "backarrow.png");
    	
    	// add the settings buttons for iPhone
    	
    	if (!isAndroid) {
    	// On non-Android builds, touch id 90 calls shareClicked and id 31 opens the bank.
    	share = Obstacle.makeAsBox(-6f, 8, 3.25f, 2, "share.png");
    	share.setTouchTrigger(90, 0, 0, 0, 0, false);
    	share.setPhysics(0f, 0f, 0f);
    	share.setPassThrough(39);
    	share.setPassThrough2(32);
    	share.setZIndex(2);
  	  	share.setCollisionEffect(false);
    	share = null;
    	
    	getMore = Obstacle.makeAsBox(12.5f, 20.25f, 3, 3, "getMore.png");
    	getMore.setPhysics(0f, 0f, 0f);
    	getMore.setPassThrough(39);
    	getMore.setPassThrough2(32);
    	getMore.setTouchTrigger(31, 0, 0, 0, 0, false);
    	getMore.setCollisionEffect(false);
    	
    	} else {
    		
    		
        	// On Android, offer sends id 91 (code 19), video sends id 92 (code 21), and getMore
        	// sends id 31 (the bank).
        	offer = Obstacle.makeAsBox(11f, 20, 2.5f, 2.5f, "offerwallButton.png");
        	offer.setTouchTrigger(91, 0, 0, 0, 0, false);
        	offer.setPhysics(0f, 0f, 0f);
        	offer.setPassThrough(39);
        	offer.setPassThrough2(32);
      	    offer.setCollisionEffect(false);
    	
    		
    		 		    			 
        	video = Obstacle.makeAsBox(14f, 19.75f, 3, 3, "videoButton.png");
        	video.setTouchTrigger(92, 0, 0, 0, 0, false);
        	video.setPhysics(0f, 0f, 0f);
        	video.setPassThrough(39);
        	video.setPassThrough2(32);
        	video.setCollisionEffect(false);
        	
        	
        	getMore = Obstacle.makeAsBox(-5.9f, 20.25f, 2.5f, 2.5f, "getMore.png");
        	getMore.setPhysics(0f, 0f, 0f);
        	getMore.setPassThrough(39);
        	getMore.setPassThrough2(32);
        	getMore.setTouchTrigger(31, 0, 0, 0, 0, false);
        	getMore.setCollisionEffect(false);
		     		
    	}
    		    	
    	// find the highest unlocked speed for this sled, then show the speed info
    	
       for (int i = 1; i < maxSpeedNumber + 2; i++) {
    		
    		if (i == maxSpeedNumber + 1) Controls.displaySpeedInfo();
    		
    		else {
    			
    			if (Score.readSpeedUnlock(sledNumber, i) > 0) speedNumber = i;
    		}
    	}
    	
    	// add text that says CHOOSE THE RIDER
    	
    	Controls.addTextInfo("CHOOSE THE RIDER", 80, 275, "Halogen.ttf", 180, 100, 255, 25, false);
    	
    	Controls.checkRider();
    	
    	// add the on screen buttons necessary
    	
    	Controls.addNextChoiceButton(415, 135, 50, 75, "gas.png", h);
    	Controls.addPrevChoiceButton(325, 135, 50, 75, "brake.png", h);
    	
    	Controls.nextTimer();	
    	
    	Controls.addSelectButton(335, 65, 120, 60, "select.png", h, 1);

        
    	// Add the number of coins you have in a nice spot on the screen

        coin = Obstacle.makeAsBox(-5.9f, 22.95f, 1f, 1f, "coinAnimation.png");
        coin.setPhysics(0f, 0f, 0f);
        coin.setPassThrough(39);
        coin.setPassThrough2(39);
        coin.setDefaultAnimation(
                new Animation("coinAnimation.png", 8, true)
                        .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
                        .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
    	
        	
        	Controls.addCoinTotal(25, 302, "Halogen.ttf", 0, 255, 0, 20);
   				
    	// The display hero is created after the buttons and the coin display.
    	h = Truck.make(0, 14, 10, 5, 0, true);
	
    	} else {
    		
    		// the scene shown after a race
    		
    		if (Score.readUnlocked() != 2 && Score.readUnlocked() != 15 || !isAndroid) {
    			
    			coin = Obstacle.makeAsBox(-9.8f, 24.1f, 1.2f, 1.2f, "coinAnimation.png");
    			coin.setPhysics(0f, 0f, 0f);
    			coin.setPassThrough(39);
    			coin.setPassThrough2(39);
    			coin.setDefaultAnimation(
    					new Animation("coinAnimation.png", 8, true)
    							.to(0, 100).to(1, 100).to(2, 100).to(3, 100)
    							.to(4, 100).to(5, 100).to(6, 100).to(7, 100));
    			coin = null;
    			
    			Controls.addCoinTotal(23, 298, "Halogen.ttf", 0, 255, 0, 20);
    		}
    		
    		Obstacle chooseRiderButton = Obstacle.makeAsBox(-6.75f, 15, 5, 4.5f, "chooseRider.png");
    		chooseRiderButton.setPhysics(0f, 0f, 0f);
    		chooseRiderButton.setPassThrough(39);
    		chooseRiderButton.setPassThrough2(39);
    		chooseRiderButton.setTouchTrigger(32, 0, 0, 0, 0, false);
    		
    		// Stays "raceAgain" after a crash or a loss; only a win changes it to "nextRace".
    		String raceButtonName = "raceAgain.png";
    		
    		// Three outcomes: the rider crashed, the race was won, or the race was lost.
    		if (Physics.riderKilled) {
    			
    			delayAd();
    			
    			if (messageNum == 0) {
    				Controls.addTextInfo("You fell down!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
    			} else if (messageNum == 1) {
    				Controls.addTextInfo("Wrecked!", 5, 273, "Halogen.ttf", 255, 0, 0, 22, true);
    				Controls.addTextInfo("Upgrade speed to get bigger air!", 5, 248, "Halogen.ttf", 255, 0, 0, 22, true);
    			} else if (messageNum == 2) {
    				Controls.addTextInfo("Gettin' squirrely!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
    			} else if (messageNum == 3) {
    				Controls.addTextInfo("Beat level 50 to unlock a", 5, 273, "Halogen.ttf", 255, 0, 0, 22, true);
    				Controls.addTextInfo("SECRET CHARACTER!", 5, 248, "Halogen.ttf", 255, 0, 0, 22, true);
    			} else if (messageNum == 4) {
    				Controls.addTextInfo("That one's gonna hurt in the morning!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
    			} else if (messageNum == 5) {
    				Controls.addTextInfo("Doing no feet flips is worth", 5, 273, "Halogen.ttf", 255, 0, 0, 22, true);
    				Controls.addTextInfo("double the points!", 5, 248, "Halogen.ttf", 255, 0, 0, 22, true);
    			}
    			
    			// cycle through the crash messages
    			if (messageNum < 5) messageNum++;
    			else messageNum = 0;
    			
    		} else if (!lostRace) {
    			
    			raceButtonName = "nextRace.png";
    			
    			// After a win the unlocked count is one past the level just beaten, so unlocked 8
    			// shows "You beat level 7!". The bonus uses integer division: 1234 points gives
    			// 246, and 500 + 246 = 746 coins are added.
    			int levelBeat = Score.readUnlocked() - 1;
    			int bonus = playerPoints / 5;
    			
    			// readFinalMessage is 0 only until saveFinalMessage(1) runs, so this message and
    			// the rider 11 unlock happen once. The 500 plus bonus is paid at the next step in
    			// either branch.
    			if (Score.readUnlocked() >= 51 && Score.readFinalMessage() == 0) {
    				
    				Controls.addTextInfo("You beat the game!", 5, 277, "Halogen.ttf", 255, 0, 0, 24, true);
    				Controls.addTextInfo("You unlocked SK8ER PUNK!", 5, 248, "Halogen.ttf", 0, 220, 0, 24, true);
    				riderNumber = 11;
    				maxRiderNumber = 11;
    				Score.saveRiderUnlock(11);
    				Score.saveFinalMessage(1);
    				
    			} else {
    				
    				Controls.addTextInfo("You beat level " + levelBeat + "!", 5, 273, "Halogen.ttf", 255, 0, 0, 24, true);
    				Controls.addTextInfo("Prize = 500  Bonus = " + bonus, 5, 248, "Halogen.ttf", 0, 220, 0, 24, true);
    			}
    			
    			Score.saveCoins(Score.readCoins() + 500 + bonus);
    			
    			if (isAndroid) {
    				Controls.addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
    				Controls.screenshotBlinkTimer();
    			}
    			
    			// ask to rate or share at certain levels, otherwise show an ad
    			if (Score.readUnlocked() != 7 && Score.readUnlocked() != 26 && Score.readUnlocked() != 45
    					|| Score.readRateAsk() != 0) {
    				
    				if (Score.readUnlocked() != 3 && Score.readUnlocked() != 16 && Score.readUnlocked() != 36
    						|| Score.readShareAsk() != 0) {
    					delayAd();
    				} else {
    					showShareAsk();
    				}
    				
    			} else {
    				showRateAsk();
    			}
    			
    		} else {
    			
    			// Loss branch. Past the first level, only finishPlace 2 earns 100 coins. On the
    			// first level, places 2, 3 and any other place earn 300, 200 and 100.
    			delayAd();
    			
    			if (Score.readUnlocked() > 1) {
    				
    				if (finishPlace == 2) {
    					Controls.addTextInfo("Ooooo, not enough points :-(", 5, 273, "Halogen.ttf", 255, 0, 0, 24, true);
    					Controls.addTextInfo("But here's 100 coins for trying ;-)", 5, 248, "Halogen.ttf", 0, 220, 0, 24, true);
    					Score.saveCoins(Score.readCoins() + 100);
    				}
    				
    			} else {
    				
    				Controls.addTextInfo("Do flips for points to pass the level!", 5, 265, "Halogen.ttf", 255, 0, 0, 22, true);
    				
    				if (finishPlace == 2) Score.saveCoins(Score.readCoins() + 300);
    				else if (finishPlace == 3) Score.saveCoins(Score.readCoins() + 200);
    				else Score.saveCoins(Score.readCoins() + 100);
    			}
    		}
    		
    		// Touch id 33 makes onTouchTrigger either replay lastLevelNum or play the level after
    		// it.
    		Obstacle raceAgainButton = Obstacle.makeAsBox(11, 15, 5, 4.5f, raceButtonName);
    		raceAgainButton.setPhysics(0f, 0f, 0f);
    		raceAgainButton.setPassThrough(39);
    		raceAgainButton.setPassThrough2(39);
    		raceAgainButton.setTouchTrigger(33, 0, 0, 0, 0, false);
    		
    		h = Truck.make(0, 14, 10, 5, 0, true);
    		
    		// The share button on the results screen is added only on non-Android builds.
    		if (!isAndroid) {
    			share = Obstacle.makeAsBox(-7f, 8, 3.25f, 2, "share.png");
    			share.setTouchTrigger(90, 0, 0, 0, 0, false);
    			share.setPhysics(0f, 0f, 0f);
    			share.setPassThrough(39);
    			share.setPassThrough2(39);
    			share = null;
    		}
    	}
    	
    	// Clears the static wall handle after the last box has been built.
    	barrier = null;
        
    } // end of makeRiderChoice
    
  /**
   * Shows the price or the lock for the piece now selected. When coinDisplayed is true, it first
   * removes the previous buyCoin and amount text so repeated calls do not pile up. coinAmount is
   * stored for the touch handler.
   */
  public static void makeBuyMessage(int amount, boolean isLocked) {
	  
	  if (isLocked) pieceIsLocked = true;
	  else pieceIsLocked = false;
	
	  
	  coinAmount = amount;
		
	  if (coinDisplayed) {
		  
		  buyCoin.remove(true);
		  coinDisplayed = false;
		  Level.sCurrent.mControls.remove(Controls.buyAmount);
   
	  }
	  
	  
	  // A locked piece gets a lock image with no touch trigger, so it cannot be bought here. An
	  // unlocked piece gets a coin with touch id 7. In level -1, id 7 matches none of the named
	  // cases, so it falls to the purchase branch of onTouchTrigger.
	  if (isLocked) {
		  
		  buyCoin = Obstacle.makeAsBox(-5.7f, 15.5f, 4.5f, 5, "lock.png");
		  buyCoin.setPhysics(0f, 0f, 0f);
		  buyCoin.setPassThrough(39);
		  buyCoin.setPassThrough2(39);
	        
		  coinDisplayed = true;
		  Controls.addLockedMessage(amount, 16, 146, "Halogen.ttf", 255, 0, 0, 20);
	        
	        
	  } else {
	        buyCoin = Obstacle.makeAsBox(-5.7f, 14f, 5, 5, "coinAnimation.png");
	        buyCoin.setPhysics(0f, 0f, 0f);
	        buyCoin.setPassThrough(39);
	        buyCoin.setPassThrough2(39);
	        buyCoin.setDefaultAnimation(
	                new Animation("coinAnimation.png", 8, true)
	                        .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
	                        .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
	        buyCoin.setTouchTrigger(7, 0, 0, 0, 0, false);
	        
	        coinDisplayed = true;
	        
	        // The text starts further left as the number gets longer: 750 is drawn at x 30, 2500
	        // at x 18, and 10000 or more at x 10.
	        if (amount < 1000) Controls.addBuyAmount(amount, 30, 160, "Halogen.ttf", 0, 255, 0, 30);
	        else if (amount < 10000) Controls.addBuyAmount(amount, 18, 160, "Halogen.ttf", 0, 255, 0, 30);
	        else Controls.addBuyAmount(amount, 10, 160, "Halogen.ttf", 0, 255, 0, 30);
	             
	  }  
	  
  } // end of makeBuyMessage
  
    // The bank
    
    public void makeBank() {
    	    	
    	Splash.setMusic("menuMusic.mp3");
    	if (!Splash.userMusic && !Splash.mMusicPlaying) {
    		Splash.playMusic();
    	}
    	
    	Level.initialX = 6f;
    	Level.initialY = 16f;
    	Level.mGameCam.zoom = 1.0f;
    	    	
    	// Make the background
    	
    	Background.setColor(255, 255, 255);

    	Background.addHorizontalLayer(0, 0, "bankScene.png", -16, 480, 320);
    	
      // add the purchase items
 
        pack1 = Obstacle.makeAsBox(0, 20.75f, 40.0f, 4, "");
        pack1.setPhysics(0f, 0f, 0f);
        pack1.setPassThrough(39);
        pack1.setPassThrough2(39);
        pack1.setTouchTrigger(42, 0, 0, 0, 0, false);
        
        pack2 = Obstacle.makeAsBox(0, 16f, 40.0f, 4, "");
        pack2.setPhysics(0f, 0f, 0f);
        pack2.setPassThrough(39);
        pack2.setPassThrough2(39);
        pack2.setTouchTrigger(43, 0, 0, 0, 0, false);

        pack3 = Obstacle.makeAsBox(0, 10f, 40.0f, 4, "");
        pack3.setPhysics(0f, 0f, 0f);
        pack3.setPassThrough(39);
        pack3.setPassThrough2(39);
        pack3.setTouchTrigger(44, 0, 0, 0, 0, false);
        
        pack4 = Obstacle.makeAsBox(0, 4f, 40.0f, 4, "");
        pack4.setPhysics(0f, 0f, 0f);
        pack4.setPassThrough(39);
        pack4.setPassThrough2(39);
        pack4.setTouchTrigger(45, 0, 0, 0, 0, false);
        
    	// add the button to return to the choose rider screen
    	
    	chooseRider = Obstacle.makeAsBox(25, 28f, 5f, 3.5f, "backarrow.png");
    	chooseRider.setTouchTrigger(41, 0, 0, 0, 0, false);
    	chooseRider.setPhysics(0f, 0f, 0f);
    	chooseRider.setPassThrough(39);
    	chooseRider.setPassThrough2(39);
    	
    	// The back button is then reached only through touch id 41.
    	chooseRider = null;
    	
    	// Add the number of coins you have in a nice spot on the screen
    	
    	coin = Obstacle.makeAsBox(-17.5f, 29.5f, 2.0f, 2.0f, "coinAnimation.png");
        coin.setPhysics(0f, 0f, 0f);
        coin.setPassThrough(39);
        coin.setPassThrough2(39);
        coin.setDefaultAnimation(
                new Animation("coinAnimation.png", 8, true)
                        .to(0, 100).to(1, 100).to(2, 100).to(3, 100)
                        .to(4, 100).to(5, 100).to(6, 100).to(7, 100));
        coin = null;
        
        Controls.addCoinTotal(26, 298, "Halogen.ttf", 0, 255, 0, 20);
	
	}
   	   	
    // add everything needed to play the level
    
    public void addObstacles(int whichLevel) {
    	
    	Level.initialX = 0f;
    	Level.initialY = -7f;
    	
    	lastLevelNum = whichLevel;
    	
    	// Tiers of ten levels. For example, level 35 is above 30, so it uses x2.png and bean2.png;
    	// the image numbers do not follow the tier order.
    	if (whichLevel > 40) {
    	
    		Svg.groundName = "x5.png";
    		Level.scribImg = "bean5.png";
    	
    	} else if (whichLevel > 30) {
    		
    		Svg.groundName = "x2.png";
    		Level.scribImg = "bean2.png";
    		
    	} else if (whichLevel > 20) {
    		
    		Svg.groundName = "x3.png";
    		Level.scribImg = "bean3.png";
        
    	} else if (whichLevel > 10) {
    		
    		Svg.groundName = "x4.png";
    		Level.scribImg = "bean4.png";
    		
    	} else {
    		
    		Svg.groundName = "x1.png";
    		Level.scribImg = "bean1.png";
    	}
    	  	
    	// Zoomed out wider than the menu and selection scenes.
    	Level.mGameCam.zoom = 1.25f;
            
      	Physics.riderKilled = false;
      	adJustShown = false;
      	flipsDeducted = false;
    
   	    Level.scribbleTime = false;
      	Level.flipCoins = 0;
      	
      	playerPoints = 0;
      	
      	 // For example, level 12 needs 1200 points.
      	 passPoints = whichLevel * 100;
	    	
    	// The same tiers pick the scenery, so level 35 gets background set 4.
    	if (whichLevel > 40) {
    	    
    		backgroundNumber = 5;
    	
    	} else if (whichLevel > 30) {
    	    
    		backgroundNumber = 4;	
    	
    	} else if (whichLevel > 20) {
    	    
    		backgroundNumber = 3;	
    	
    	} else if (whichLevel > 10) {
    	    
    		backgroundNumber = 2;	
    	
    	} else {
    	    
    		backgroundNumber = 1;
    	}
    	
	      
      	// configureLevel has already set levelNum to this race, which is positive, so
      	// addBackground uses the small front-layer values.
      	addBackground();
    	
       // Levels 1 to 10, 11 to 37 and 38 to 50 load road N with growing scale arguments. Levels 51
       // to 87 and 88 to 100 reuse road N - 50, so level 63 loads road13.svg. Above 100, for
       // example the 700000 sent by touch id 73, a road from randomLev is used.
       if (levelNum < 11) Svg.importLineDrawing("road" + levelNum + ".svg", 1.0f, 0f, 0.75f, 7f, 5.5f, -15f, -10f);
       else if (levelNum < 38) Svg.importLineDrawing("road" + levelNum + ".svg", 1.0f, 0f, 0.75f, 7f, 6.0f, -15f, -10f);
       else if (levelNum < 51) Svg.importLineDrawing("road" + levelNum + ".svg", 1.0f, 0f, 0.75f, 12f, 9.0f, -15f, -10f);
       else if (levelNum < 88) {
        Svg.importLineDrawing("road" + (levelNum - 50) + ".svg", 1.0f, 0f, 0.75f, 8f, 6.5f, -15f, -10f);
       }
       else if (levelNum < 101) {
        Svg.importLineDrawing("road" + (levelNum - 50) + ".svg", 1.0f, 0f, 0.75f, 12f, 11.0f, -15f, -10f);
      }
       else {
    	   
    	   // pick a new random road unless the level is being restarted
    	   if (!Controls.restartLevel) {
    	    	    		      			  				       	   randomLev = Util.getRandom(50)+1;
    	   }
    	   
        Svg.importLineDrawing("road" + randomLev + ".svg", 1.0f, 0f, 0.75f, 12.0f, 11.0f, -15f, -10f);

       }
       
       // Cleared only after the road choice, so just the load that follows a restart keeps the
       // random road. configureLevel reads this flag for the flip-coin deduction before it calls
       // this method.
       Controls.restartLevel = false;
        
      	Level.rateIncrease = 0.1f;
      	Level.regularDamp = 15.0f;
      	Truck.truckDamp = 6.0f;
      	
      	Controls.maxRotationRate = 5;

        // Put a big curtain at the -15x coordinate to make sure the truck doesn't go off screen
      	
      	Obstacle.makeAsBox(-15, -20, 5, 100, "").setPhysics(1.5f, 0.25f, 0.9f);
    								
      	Hero.racePlace = 2;
      			
	    // Placed at the initialY of -7 set at the top of this method, which replaces the 0 that
	    // configureLevel set.
	    h = Truck.make(0, Level.initialY, 10, 5, 0, true);
	    h.setInfoText("player");
        h.setCameraOffset(camOffsetX, camOffsetY);
        
        // The camera follows this hero using the offset set just above.
        Level.setCameraChase(h);
        
        // The two rotate buttons spin the hero in opposite directions (+1.5 and -1.5). The flip
        // images are drawn inside their 100 by 100 regions at y 45 and y 180.
        Controls.addRotateButton(0, 20, 100, 100, "", 1.5f, h);
        Controls.addRotateButton(0, 160, 100, 100, "", -1.5f, h);
               	
        Controls.addFeetButton(380, 0, 100, 100, "feetOffButton.png");
                        
        Controls.addImage(0, 45, 60, 60, "backFlip.png");
        Controls.addImage(0, 180, 60, 60, "frontFlip.png");
        
        Controls.addPauseButton(440, 290, 40, 30, "backarrow.png");
        
        // Set after the controls are added; configureLevel sets it back to false for every scene.
        Level.isRacing = true;
        
        Controls.addPointsIndicator(5, 275, "Halogen.ttf", 149, 55, 109, 20);
             
        // Uses the scribble image picked by the level tier at the top of this method.
        Level.setScribbleMode(Level.scribImg, 7f, 1.0f, 1.0f, 0.10f, 0.0f, 2.0f, false, 3.0f);   
        
    	Level.delayScribble();
        
	} 
    
    // Configure the contents of each level: 0 = menu, -1 = choose rider, -2 = bank, otherwise a race
    
	@Override
	public void configureLevel(int whichLevel) {
		
		// Cancels every pending Timer task, including a delayAd check scheduled less than a second
		// earlier, so no task from the old scene fires in the new one.
		Timer.instance().clear();
		Level.mSprites.clear();
		
		levelNum = whichLevel;
		Level.prevX = 0f;
		
		// Only level -1 keeps isPostScene, so makeRiderChoice can tell the results screen apart
		// from the selection screen.
		if (levelNum != -1) isPostScene = false;
		
		// On Android, a network check (code 18) is sent for race levels above 1.
		if (whichLevel > 1 && isAndroid) checkNetwork();
		
		// Race levels send code 7 unless the ad-free value is 23. The menu and the other negative
		// scenes request the banner instead.
		if (whichLevel > 0) {
			if (Score.readAdFree() != 23) myRequestHandler.showAds(7);
		} else {
			showBannerAd();
		}
		
		if (whichLevel < 0) {
			opponent1sledNum = 0;
			opponent1riderNum = 0;
			opponent2sledNum = 0;
			opponent2riderNum = 0;
			opponent3sledNum = 0;
			opponent3riderNum = 0;
		}
		
		// take back the coins earned from flips if the race was not completed
		if ((Physics.riderKilled || Controls.restartLevel || finishPlace > 2) && !flipsDeducted) {
			Score.saveCoins(Score.readCoins() - Level.flipCoins);
			flipsDeducted = true;
		}
		
		// Per-race and per-scene flags are reset here so the builder that follows starts from a
		// known state.
		Controls.numberOfFPS = 0;
		Controls.totalFPS = 0f;
		Truck.feetAreOn = true;
		Hero.finished = false;
		Controls.blinking = true;
		Truck.turbo = false;
		Controls.turboNum = 2;
		bodyPartNum = 1;
		Level.flipTimer = 0;
		Level.flipped = false;
		PostScene.goToMenu = false;
		PostScene.riderChoice = false;
		PostScene.goToRace = false;
		coinDisplayed = false;
		Level.isRacing = false;
		crashed = false;
		Score.mGameOver = false;
		Controls.prevPlaceNumber = 4;
		Controls.levelInfoTimerOn = false;
		
		// Races get a first argument of (level + 1) * 400, so level 5 gets 2400; the other scenes
		// use 400. Even level 700000 gives 280,000,400, which fits in an int.
		if (whichLevel > 0) Level.configure((whichLevel + 1) * 400, 100);
		else Level.configure(400, 100);
		
		Physics.configure(0f, -8f);
		
		// Default start point; each builder replaces it with its own values.
		Level.initialX = 300f;
		Level.initialY = 0f;
		
		// Any number other than 0, -1 and -2 is built as a race.
		if (whichLevel == 0) makeMenu();
		else if (whichLevel == -1) makeRiderChoice();
		else if (whichLevel == -2) makeBank();
		else addObstacles(whichLevel);
		
	}
    
	/**
	 * Every help scene shows the same full-screen instructions picture.
	 */
	@Override
	public void configureHelpScene(int whichScene) {
		   
		HelpLevel.configure(0,0,0); // No Physics constants needed, the help scene has no physics
		HelpLevel.drawPicture(0,0,480,320,"instructions.png");
				    	    	
	} // end configureHelpScene

	/**
	 * Only trigger id 1 does something: it raises the truck body's angular damping to 50. Other
	 * ids are ignored.
	 */
	@Override
	public void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero) {

		if (id == 1) Truck.truck.mBody.setAngularDamping(50.0f);
		
		
	}
    
	/**
	 * Time in milliseconds when the last ad was shown. It starts at 0, so the first check passes.
	 */
	public static long adTime = 0;
			
	public static int timeAdjust = 0;
	
	/**
	 * The if only governs the loading image. The one-second timer is scheduled on every call, and
	 * it removes that image and decides whether to show the ad.
	 */
	public static void delayAd() {
		
        // adTime is when the last ad was requested, so ads come at most once a minute.
        long now = System.currentTimeMillis();
        
        	// Set on every call, whether or not an ad follows.
        	adJustShown = true;
   	
        if (Score.readAdFree() != 23 && now > adTime + 59000)
        	
        	 Controls.addLoadingImage(62, 71, 356, 178, "loading.png");

        	Timer.schedule(new Timer.Task() {

           @Override
        	   public void run() {
        	   
        	   long now = System.currentTimeMillis();
        	   
        	  	   if (Score.readAdFree() != 23 && Controls.loadingImage != null) Level.sCurrent.mControls.remove(Controls.loadingImage);
        	  	   // The window is 60000 ms here but 59000 ms above, as this runs a second after
        	  	   // the call.
        	  	   if (Score.readAdFree() != 23 && now > adTime + 60000) {
        	  		 
            	  		// For example, with adTime 100000 and a call at 159500, the loading image
            	  		// appears (159500 > 159000). The task runs at about 160500, which is more
            	  		// than 160000, so the ad is requested and adTime becomes 160500.
            	  		myRequestHandler.showAds(0);
            	  		adTime = now;
        	           	  	     
        	        }
       	
       	}
       }, 1.0f);		
		
	}
	
	/**
	 * Dispatches on the level first and then on the button's touch id. Most branches play the
	 * button sound after starting their action.
	 */
	@Override
	public void onTouchTrigger(int id, int whichLevel, PhysicsSprite obstacle) {
	
	   if (whichLevel == 0) { // for main menu
    	
    	// Resets the selections to 1 and picks the starting scenery from the unlocked count in
    	// tiers of ten; for example, unlocked 25 gives set 3. It then sends the Android Tapjoy
    	// check and opens help scene 1.
    	if (id == 1) {  	   // play button on the main menu
    		    		
    		riderNumber = 1;
    		sledNumber = 1;
    		colorNumber = 1;
    		backgroundNumber = 1;
    		onMenu = false;
    	
      	    if (Score.readUnlocked() > 40) {
      	    
      	    	backgroundNumber = 5;
      	    	
      	    } else if (Score.readUnlocked() > 30) {
      	    	
      	    	backgroundNumber = 4;
      	    
      	    } else if (Score.readUnlocked() > 20) {
      	    	
      	    	backgroundNumber = 3;
      	       
      	    } else if (Score.readUnlocked() > 10) {
      	    	
      	    	backgroundNumber = 2;
      	    	
      	    } else {
      	    	
      	    	backgroundNumber = 1;
      	    }
    			    	    	
    	    checkTapjoy();
    	    Lol.sGame.doHelpLevel(1); 
    	    Media.getSound("buttonSound.mp3").play();
    		
  	} else if (id == 2) {       // exit button on the main menu
    		
  		// Stops the music before asking the framework to quit.
  		Splash.stopMusic();
  		Lol.sGame.doQuit();
  		Media.getSound("buttonSound.mp3").play();
  		
    	} else if (id == 3) {       // share with a friend button on the main menu
    	    	       		
    		myRequestHandler.showAds(1);
    		Media.getSound("buttonSound.mp3").play();
        	      		
    	}	else if (id == 4) {     // more apps button on the main menu
    	
    		// Music is paused before the more-games (code 2) and rate (code 3) requests.
    		Splash.pauseMusic();
    	
    		myRequestHandler.showAds(2);
    	
    		Media.getSound("buttonSound.mp3").play();
    		
    	} else if (id == 5) {       // rate this app button on the main menu
    	
    		
    		Splash.pauseMusic();
    		myRequestHandler.showAds(3);
    	
    		Media.getSound("buttonSound.mp3").play();
    	
    	} else if (id == 6) {        // no ads button on the main menu
    	    		
      		// The no-ads button opens the bank, level -2.
      		Lol.sGame.doPlayLevel(-2);
      		Media.getSound("buttonSound.mp3").play();
      		
        } else if (id == 7)  {       // select your music
      		      		
      		myRequestHandler.showAds(5);
      		Media.getSound("buttonSound.mp3").play();
      		
          } else if (id == 8)  {
      		
      		myRequestHandler.showAds(19);
      		Media.getSound("buttonSound.mp3").play();
      		
        } // end if id
    	
    } else if (whichLevel == -1) { // for choose rider menu
	    	    	    		
     	if (id == 35) {
        		        		
        	Media.getSound("buttonSound.mp3").play();	
        	isPostScene = false;
        	// Goes to level -1 when more than 10 levels are unlocked, and to level -6 otherwise.
        	if (Score.readUnlocked() > 10) Lol.sGame.doPlayLevel(-1); // -1 = the choose rider scene
        	else Lol.sGame.doPlayLevel(-6);

        	
        } else if (id == 90) {        
        	shareClicked();
    	} else if (id == 91) {        
    		
    		myRequestHandler.showAds(19);
    		Media.getSound("buttonSound.mp3").play();
    		
    	} else if (id == 92) {        // get more free points button on the menu
    		
    		myRequestHandler.showAds(21);
    		Media.getSound("buttonSound.mp3").play();
    		
    	} else if (id == 31 || id == 32 || id == 33 || id == 73) {        // leave the scene: bank, choose rider or race
    		
    		getMore = null;
    		bankCoin = null;
    		coin = null; 	
    		Truck.head = null;
    		Truck.truck = null;
    		Truck.wheel[0] = null;    		
    		Truck.wheel[1] = null;
    		
    		Level.sCurrent.mControls.clear();	
			Timer.instance().clear();
    		Level.mSprites.clear();
    		
    		if (id == 31) {
    			
    			Lol.sGame.doPlayLevel(-2); // -2 goes to the makebank scene method
    			
    		} else if (id == 32) {
    			
    			isPostScene = false;
    			Lol.sGame.doPlayLevel(-1);
    			
    		} else if (id == 73) {
    			
    			isPostScene = false;
    			// A level number above 100 makes addObstacles load a random road.
    			Lol.sGame.doPlayLevel(700000);
    			
    		} else {
    			
    			// go to the next level after a win, otherwise replay this one
    			isPostScene = false;
    			if (!lostRace && !Physics.riderKilled) Lol.sGame.doPlayLevel(lastLevelNum + 1);
    			else Lol.sGame.doPlayLevel(lastLevelNum);
    		}
    		
    		Media.getSound("buttonSound.mp3").play();
    		
    	} else {     
    		    		
    		if (Score.readCoins() >= coinAmount) {  // the player has enough money to purchase it
             
    			buySomething();
    			Media.getSound("buttonSound.mp3").play();
    		
    		} else {        // the player does not have enough money to purchase it
    	    		    			
    			Media.getSound("buzzer.mp3").play();
    		
    			Lol.sGame.doPlayLevel(-2); // -2 goes to the makebank scene method
     	        
    		} 
   
      } // end if id 
     	
        
    } else if (whichLevel == -2) { // for the make bank level
    
    	// The back button sets the sled, background and color to 1 before returning to the choice
    	// screen.
    	if (id == 41) {            // player clicked the button to return to choose rider version of the -1 level
        		
    	
    		pack1 = null;
    		pack2 = null;
    		pack3 = null;
    	    
    		
    		chooseRider = null;
    		
    		sledNumber = 1;
    		backgroundNumber = 1;
        	colorNumber = 1;
    		                 	      	    	
    		Lol.sGame.doPlayLevel(-1); // -1 = the choose rider scene
    		Media.getSound("buttonSound.mp3").play();
    		
        } else {     // player clicked on one of the purchase packs
    		
    		// waitIsShowing keeps a second tap from stacking the wait image and starting another
    		// purchase request; the host resets it when it answers the request.
    		if (!waitIsShowing) {
    			
    			Controls.addImage(140, 71, 200, 177, "wait.png");
    			waitIsShowing = true;
    				
      		
    		// The four rows send codes 4, 11, 12 and 16 for ids 42 to 45.
    		if (id == 42) myRequestHandler.showAds(4);
    		else if (id == 43) myRequestHandler.showAds(11);
    		else if (id == 44) myRequestHandler.showAds(12);
    		else if (id == 45) myRequestHandler.showAds(16);
    		} // end if not is showing
        
    	} // end if id 
    	 
    } // end if whichlevel = 
    		
	} // end on touch trigger
	
	// buy the selected piece, then move on to choosing the next part
	
	public static void buySomething() {
		
		coinDisplayed = false;
		buyCoin.remove(true);
		Level.sCurrent.mControls.remove(Controls.buyAmount);
		
		Score.saveCoins(Score.readCoins() - coinAmount);
		Media.getSound("chaChing.mp3").play();
		
		if (bodyPartNum == 1) {
			Score.saveRiderUnlock(riderNumber);
		} else if (bodyPartNum == 2) {
			Score.saveSledUnlock(sledNumber);
		} else if (bodyPartNum == 3) {
			for (int i = 1; i <= speedNumber; i++) {
				Score.saveSpeedUnlock(sledNumber, i);
			}
		} else if (bodyPartNum == 4) {
			Score.saveBgUnlock(backgroundNumber);
		}
		
		if (bodyPartNum == 1) {
			
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE BIKE", 84, 275, "Halogen.ttf", 255, 255, 255, 25, false);
			bodyPartNum++;
			Controls.checkSled();
			
		} else if (bodyPartNum == 2) {
			
			Level.sCurrent.mControls.remove(Controls.textInfo);
			Controls.addTextInfo("CHOOSE THE SPEED", 84, 275, "Halogen.ttf", 255, 0, 0, 25, false);
			bodyPartNum++;
			Controls.displaySpeedInfo();
			Controls.checkSpeed();
		}
		
	}
	
	public static boolean adShowing = false;
	
	/**
	 * The banner (code 8) is requested only on Android and only when the ad-free value is not 23.
	 */
	public static void showBannerAd() {
		
		if (Score.readAdFree() != 23 && isAndroid) myRequestHandler.showAds(8);

		
	}

	/**
	 * The post-race scene calls showRateAsk and showShareAsk; touch id 90 calls this one.
	 */
	public static void shareClicked() {
		
	    myRequestHandler.showAds(1);
		
	}
	
	public static void showRateAsk() {
    
	    myRequestHandler.showAds(9);
		
	}
	
	public static void showShareAsk() {
	    
	    myRequestHandler.showAds(13);
		
	}



	public static void shareScreenshot() {
	  
	    myRequestHandler.showAds(17);
		
	}
	
	/**
	 * configureLevel calls this for race levels above 1.
	 */
	public static void checkNetwork() {
	    if (Score.readAdFree() != 23 && isAndroid) myRequestHandler.showAds(18);
		
	}


	/**
	 * The main menu's play button calls this before opening help.
	 */
	public static void checkTapjoy() {

	    if (isAndroid) myRequestHandler.showAds(20);
		
	}
  
	/**
	 * Only level 62 does anything here. Step 0 schedules step 1 after 3 seconds, and step 1
	 * schedules step 2. Each step shows a pause message and adds more objects.
	 */
	@Override
	public void onTimerTrigger(int id, int whichLevel) {
		    if (whichLevel == 62) {
		        if (id == 0) {
		        	PauseScene.addText("Ooh... a draggable enemy", 255, 255, 0, "Halogen.ttf", 12);
		        	PauseScene.show();
		            Enemy e3 = Enemy.makeAsCircle(35, 25, 2, 2, "redball.png");
		            e3.setPhysics(1, .3f, .6f);
		            e3.setCanDrag(true);
		            Level.setTimerTrigger(1, 3);
		        } else if (id == 1) {
		        	PauseScene.reset();
     			    PauseScene.addText("Touch the enemy and it will go away", 255, 0, 255, "Halogen.ttf", 12);
		            PauseScene.show();
		            Enemy e4 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
		            e4.setPhysics(1, 0.3f, 0.6f);
		            e4.setDisappearOnTouch();
		            Level.setTimerTrigger(2, 3);
		        } else if (id == 2) {
		        	PauseScene.addText("Now you can see the rest of the level", 255, 255, 0, "Halogen.ttf", 12);
		        	PauseScene.show();
		            Destination dest = Destination.makeAsCircle(29, 6, 2, 2, "mustardball.png");
		            dest.addVelocity(-0.5f, -1.0f, false);
		            Enemy e5 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
		            e5.setPhysics(1, 0.3f, 0.6f);
		            e5.addVelocity(4, 4, false);
		            Goodie g = Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png");
		            g.addVelocity(5, 5, false);
		        }
		    }
	} // end on timer trigger

	@Override
	public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy) {
		
		
		
	}

	/**
	 * On level 65, each defeated enemy leaves a goodie at a random position.
	 */
	@Override
	public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy) {
		// use this for effects of a defeated enemy
	    if (whichLevel == 65) {
	        PauseScene.reset();
	        PauseScene.addText("good job, here's a prize", 88, 226, 160, "Halogen.ttf", 16);
	        PauseScene.show();
	        Goodie.makeAsCircle(Util.getRandom(46), Util.getRandom(30), 2, 2, "blueball.png");
	    }
	}

	@Override
	public void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy) {
	    // On level 56, "small" enemies are defeated only by obstacle id 1. "big" enemies are
	    // defeated by any obstacle, and obstacle 14 is removed as well. On level 65, "weak"
	    // enemies are defeated by any obstacle.
	    if (whichLevel == 56) {
	        if (enemy.getInfoText() == "small" && id == 1) {
	            enemy.defeat(true);
	        }
	        if (enemy.getInfoText() == "big") {
	            enemy.defeat(true);
	            if (id == 14) {
	                obstacle.remove(true);
	            }
	        }
	    } else if (whichLevel == 65) {
	        if (enemy.getInfoText() == "weak") {
	            enemy.defeat(true);
	        }
	    }
	}

	@Override
	public void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile) {
		
	    // On level 47, a projectile disappears when it hits any obstacle except id 7.
	    if (whichLevel == 47 && id != 7) {
	    projectile.remove(true);
	    }
	}

	/**
	 * Runs on both win and loss, so h is null until the next scene calls Truck.make.
	 */
	@Override
	public void levelCompleteTrigger(int whichLevel, boolean win) {
			
		h.remove(true);
		h = null;
		
	}

	@Override
	public void onControlPressTrigger(int id, int whichLevel) {
	    if (whichLevel == 79) {
	        if (id == 747) {
	            // Level 79's control 747 shows the current goodie count on the pause scene.
	            PauseScene.addText("Current score " + Score.getGoodiesCollected1(), 255, 255, 255, "Halogen.ttf", 20);
	            PauseScene.show();
	        }
	    }
	}

	@Override
	public void onStrengthChangeTrigger(int whichLevel, Hero h) {
	    if (whichLevel == 55) {
	        // For example, strength 3 shows cell 2 of colorstar.png.
	        h.setImage("colorstar.png", h.getStrength() - 1);
	    }
	}

	/**
	 * Each call returns a new configuration object.
	 */
	@Override
	public LolConfiguration lolConfig() {
		return new LolConfig();
	}

	@Override
	public ChooserConfiguration chooserConfig() {
		return new ChooserConfig();
	} 

	
	/**
	 * Set back to false each time makeMenu runs.
	 */
	public static boolean exitClicked = false;

}
