/*
 * Builds and runs the on-screen controls drawn over the current level. Each add method creates a
 * HudEntity, usually an anonymous subclass whose render draws outlined text or whose press hooks
 * act on the hero, truck or menu state, and appends it to Level.sCurrent.mControls. Static fields
 * keep handles to entities that later calls must remove or replace, so the usual pattern is to
 * remove the old handle and then add a new one. Self-rescheduling Timer tasks update race
 * position, blink the choice and screenshot buttons and remove timed level text, and the pause and
 * select buttons stop them with Timer.instance().clear(). On the menu, the next and previous
 * buttons cycle rider, bike and speed, the check methods show or hide a price, and the select
 * button buys, advances or leaves the menu.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * HUD controls overlaid on top the current level
 *
 */
public class Controls {
	// a single entity in the HUD
	public static class HudEntity {
		/**
		 * Only the image constructor sets this rectangle, so text entities built from a color keep
		 * it null.
		 */
		Rectangle mRange; // clicks within this range matter
		TextureRegion mImage; // non-null if this is an image
		/**
		 * Starts as opaque black; the color constructor overwrites r, g and b but leaves alpha at
		 * 1.
		 */
		Color mColor = new Color(0.0f, 0.0f, 0.0f, 1.0f); // text color
		/**
		 * True only when built from an image; addImage and addLoadingImage clear it again after
		 * construction.
		 */
		boolean mIsTouchable;
		/**
		 * Builds a text entity that has only a color. For example, an input of 128 gives 128 /
		 * 255, about 0.502.
		 */
		HudEntity(int red, int green, int blue) {
			// Each channel runs from 0 to 255, so an input of 255 gives full intensity.
			mColor.r = red / 255.0f;
			mColor.g = green / 255.0f;
			mColor.b = blue / 255.0f;
			mIsTouchable = false;
		}
		/**
		 * Builds a touchable image entity whose rectangle is both where it is drawn and where
		 * presses count.
		 */
		HudEntity(String imgName, int x, int y, int width, int height) {
			TextureRegion[] trs = Media.getImage(imgName);
			// Only the first region is used. If no image comes back, mImage stays null, so render
			// draws nothing, yet the entity is still touchable over its rectangle.
			if (trs != null) { mImage = trs[0]; }
			mRange = new Rectangle(x, y, width, height);
			mIsTouchable = true;
		}
		/**
		 * Press hooks do nothing by default, and each button below overrides only the ones it
		 * needs.
		 */
		void onDownPress(Vector3 vec) { }
		void onUpPress() { }
		void onHold(Vector3 vec) { }
		void render(SpriteBatch sb) {
			// if it is an image...
			if (mImage != null) {
				// Stretches the region to fill the rectangle, with origin 0,0, scale 1 and no
				// rotation.
				sb.draw(mImage, mRange.x, mRange.y, 0, 0, mRange.width, mRange.height, 1, 1, 0);
			} 
		}
	}
	/**
	 * Handles such as these let later calls remove or replace the exact entity that was added.
	 */
	public static HudEntity loadingImage;

	public static HudEntity controlImage;
	public static HudEntity selectButton;
	public static HudEntity screenshotButton;
	public static HudEntity nextChoiceButton;
	public static HudEntity prevChoiceButton;
	public static HudEntity lifeBuyButton;
	public static HudEntity coinTotal;
	public static HudEntity points;
	public static HudEntity speedInfo;
	public static HudEntity pauseButton;
	public static HudEntity textInfo;
	public static HudEntity levelInfo;
	public static HudEntity buyAmount;
	/**
	 * Replaced by a new entity on every toggle, so it always points at the button that is
	 * currently shown.
	 */
	private static HudEntity feetButton;
	
	/**
	 * numberOfFPS and totalFPS grow on every frame the FPS entity draws. Their ratio is the
	 * average shown.
	 */
	public static int numberOfFPS = 0;
	public static float totalFPS = 0;
	/**
	 * Race position shown by the position indicator. prevPlaceNumber holds the value from the
	 * previous timer tick so that changes can be detected.
	 */
	public static int placeNumber = 1;
	public static int prevPlaceNumber = 4;
	public static boolean levelInfoTimerOn = false;
	/**
	 * Set by the pause button before it ends the level.
	 */
	public static boolean restartLevel = false;
	public static int turboNum = 2;
	private Controls() {/* Just to make sure nobody makes one of these */ }
	
	/**
	 * Adds the text's full multi-line height to y, so the given y becomes the bottom edge of the
	 * text. For example, y = 48 with text 20 high is drawn at 68.
	 */
	static void drawTextTransposed(int x, int y, String message, BitmapFont bf, SpriteBatch sb) {
		bf.drawMultiLine(sb, message, x, y + bf.getMultiLineBounds(message).height);
	}
	
	
	/**
	 * Shows a non-touchable image, keeping a handle so it can be removed later.
	 */
	public static void addLoadingImage(int x, int y, int width, int height, String imgName) {
		loadingImage = new HudEntity(imgName, x, y, width, height);
		loadingImage.mIsTouchable = false;
		Level.sCurrent.mControls.add(loadingImage);
	}
	
	/**
	 * The font is fetched once here and captured by the entity, so each frame only updates
	 * counters and draws.
	 */
	public static void addFPS(int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the number of frames-per-second
		Level.sCurrent.mControls.add(new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				numberOfFPS++;
				totalFPS = totalFPS + Gdx.graphics.getFramesPerSecond();
				// The average covers every frame drawn so far. For example, readings of 60 and
				// then 58 give 118 / 2 = 59.
				float averageFPS = totalFPS / numberOfFPS;
				bf.setColor(255, 255, 0, 1);
				drawTextTransposed(x, y, "fps: " + Gdx.graphics.getFramesPerSecond() + " Average FPS = " + averageFPS, bf, sb);
			}
		});
	}

	/**
	 * Reads placeNumber on every draw, so it shows whatever the last hudTimer tick stored.
	 */
	public static void addPositionIndicator(int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the race position
		HudEntity he = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(x, y, "Position " +  placeNumber, bf, sb);
			}
		};
		
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Runs once after 1 second and then schedules itself again, so it repeats every second until
	 * the timer is cleared.
	 */
	public static void hudTimer()
	{
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {

					MyLolGame.h.getXPosition();
						
						placeNumber = 1;
						for(int i = 0; i < 2; i++) {
							placeNumber++;
							
						}
					
					// A cheer plays when the position moves from worse to first. For example,
					// prevPlaceNumber 4 and placeNumber 1 takes this branch.
					if(Controls.prevPlaceNumber > Controls.placeNumber && Controls.placeNumber == 1) {
						Media.getSound("cheer.mp3").play(.4f);
					} else if (Controls.prevPlaceNumber < Controls.placeNumber && Controls.prevPlaceNumber == 1) {
						Media.getSound("ufoSound.mp3").play(.2f);
					}
					

					// This must come after the comparisons above, because they need the value from
					// the previous tick.
					Controls.prevPlaceNumber = Controls.placeNumber;
					
				// this is a one-time timer, so reschedule it
				Controls.hudTimer();
			}
		}, 1);        
	}
	
	/**
	 * Shows centered text over the level. With remove set, the text disappears after four seconds.
	 */
	public static void addLevelInfo(String info, int y, String fontName, final int red, final int green, final int blue, int size, boolean remove) {
		final BitmapFont bf = Media.getFont(fontName, size);
		final BitmapFont bf2 = Media.getFont(fontName, size);
		final BitmapFont bf3 = Media.getFont(fontName, size);
		final BitmapFont bf4 = Media.getFont(fontName, size);
		final BitmapFont bf5 = Media.getFont(fontName, size);
		// Centers once, at creation: half the screen width minus half the text width. For example,
		// 480 / 2 - 100 / 2 = 190 for text 100 wide.
		final float x = (Lol.sGame.mConfig.getScreenWidth()/2) - (bf.getMultiLineBounds(info).width/2);
		
		// Removes the previous text first, so only one level-info text is shown at a time.
		if(levelInfo != null) {
			Level.sCurrent.mControls.remove(levelInfo);
		}
		
		// add a HudEntity to the level which displays centered, outlined level info text
		levelInfo = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf2.setColor(Color.BLACK);
				// Black copies offset one pixel on each diagonal are drawn first, so the colored
				// text drawn last on top gets a dark outline.
				drawTextTransposed((int)x + 1, y - 1, info, bf2, sb);
				bf3.setColor(Color.BLACK);
				drawTextTransposed((int)x - 1, y + 1, info, bf2, sb);
				bf4.setColor(Color.BLACK);
				drawTextTransposed((int)x + 1, y + 1, info, bf2, sb);
				bf5.setColor(Color.BLACK);
				drawTextTransposed((int)x - 1, y - 1, info, bf2, sb);
				
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed((int)x, y, info, bf, sb);
			}
		};
		
		Level.sCurrent.mControls.add(levelInfo);
		
		// Each call that asks for removal starts its own timer, which removes only this text.
		if(remove) {
			// The timer is started before the flag is set. Both run on this thread, so nothing is
			// removed in between.
			levelInfoTimer();
			levelInfoTimerOn = true;
		}
		
	}
	
	/**
	 * Depends on levelInfo already holding the entity to remove, so addLevelInfo calls it only
	 * after the assignment.
	 */
	public static void levelInfoTimer()
	{
		// Captured now because levelInfo may point to a newer entity by the time the task runs
		// four seconds later.
		final HudEntity shown = levelInfo;
		Timer.schedule(new Timer.Task() {
		    @Override
		    public void run() {
		    	// Removes the entity that levelInfo pointed to when the timer started, never a
		    	// newer one.
		    	Level.sCurrent.mControls.remove(shown);
		    	levelInfoTimerOn = false;
		    }
		}, 4);        
	}
	
	/**
	 * Overwrites textInfo without removing the old entity, so callers remove the previous one
	 * first, as the select button does.
	 */
	public static void addTextInfo(String text, int x, int y, String fontName, final int red, final int green, final int blue, int size, boolean center) {
		final BitmapFont bf = Media.getFont(fontName, size);
		final BitmapFont bf2 = Media.getFont(fontName, size);
		final BitmapFont bf3 = Media.getFont(fontName, size);
		final BitmapFont bf4 = Media.getFont(fontName, size);
		final BitmapFont bf5 = Media.getFont(fontName, size);
		
		
		if(center) { // CENTER TEXT
			
			// Same centering as level info: half the screen width minus half the text width,
			// computed once when the entity is made.
			final float xCentered = (Lol.sGame.mConfig.getScreenWidth()/2) - (bf.getMultiLineBounds(text).width/2);


			// add a HudEntity to the level which displays outlined text
			textInfo = new HudEntity(red, green, blue) {
				@Override void render(SpriteBatch sb) {
					bf2.setColor(Color.BLACK);
					// The four black offset copies form the outline. The colored copy is drawn
					// last so it sits on top.
					drawTextTransposed((int)xCentered + 1, y - 1, text, bf2, sb);
					bf3.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered - 1, y + 1, text, bf3, sb);
					bf4.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered + 1, y + 1, text, bf4, sb);
					bf5.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered - 1, y - 1, text, bf5, sb);

					bf.setColor(mColor.r, mColor.g, mColor.b, 1);
					drawTextTransposed((int)xCentered, y, text, bf, sb);
				}
			};

		} else { // DON'T CENTER
			
			// add a HudEntity to the level which displays outlined text
			textInfo = new HudEntity(red, green, blue) {
				@Override void render(SpriteBatch sb) {
					bf2.setColor(Color.BLACK);
					// Uncentered text uses the given x directly, with the same one-pixel outline
					// offsets.
					drawTextTransposed(x + 1, y - 1, text, bf2, sb);
					bf3.setColor(Color.BLACK);
					drawTextTransposed(x - 1, y + 1, text, bf3, sb);
					bf4.setColor(Color.BLACK);
					drawTextTransposed(x + 1, y + 1, text, bf4, sb);
					bf5.setColor(Color.BLACK);
					drawTextTransposed(x - 1, y - 1, text, bf5, sb);
					
					bf.setColor(mColor.r, mColor.g, mColor.b, 1);
					drawTextTransposed(x, y, text, bf, sb);
				}
			};
		}

		// Whichever branch ran, textInfo now holds the new entity.
		Level.sCurrent.mControls.add(textInfo);
	}
	
	/**
	 * Built like addTextInfo. displaySpeedInfo removes the previous speedInfo before calling this.
	 */
	public static void addSpeedInfo(String text, int x, int y, String fontName, final int red, final int green, final int blue, int size, boolean center) {
		final BitmapFont bf = Media.getFont(fontName, size);
		final BitmapFont bf2 = Media.getFont(fontName, size);
		final BitmapFont bf3 = Media.getFont(fontName, size);
		final BitmapFont bf4 = Media.getFont(fontName, size);
		final BitmapFont bf5 = Media.getFont(fontName, size);
		
		if(center) { // CENTER TEXT
			
			final float xCentered = (Lol.sGame.mConfig.getScreenWidth()/2) - (bf.getMultiLineBounds(text).width/2);


			// add a HudEntity to the level which displays outlined speed text
			speedInfo = new HudEntity(red, green, blue) {
				@Override void render(SpriteBatch sb) {
					bf2.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered + 1, y - 1, text, bf2, sb);
					bf3.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered - 1, y + 1, text, bf3, sb);
					bf4.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered + 1, y + 1, text, bf4, sb);
					bf5.setColor(Color.BLACK);
					drawTextTransposed((int)xCentered - 1, y - 1, text, bf5, sb);

					bf.setColor(mColor.r, mColor.g, mColor.b, 1);
					drawTextTransposed((int)xCentered, y, text, bf, sb);
				}

			};

		} else { // DON'T CENTER
			
			// add a HudEntity to the level which displays outlined speed text
			speedInfo = new HudEntity(red, green, blue) {
				@Override void render(SpriteBatch sb) {
					bf2.setColor(Color.BLACK);
					drawTextTransposed(x + 1, y - 1, text, bf2, sb);
					bf3.setColor(Color.BLACK);
					drawTextTransposed(x - 1, y + 1, text, bf3, sb);
					bf4.setColor(Color.BLACK);
					drawTextTransposed(x + 1, y + 1, text, bf4, sb);
					bf5.setColor(Color.BLACK);
					drawTextTransposed(x - 1, y - 1, text, bf5, sb);
					
					bf.setColor(mColor.r, mColor.g, mColor.b, 1);
					drawTextTransposed(x, y, text, bf, sb);
				}
			};

		}

		Level.sCurrent.mControls.add(speedInfo);
	}

	
	/**
	 * Reads the saved coin count on every draw, so a purchase shows up on the next frame without
	 * rebuilding the entity.
	 */
	public static void addCoinTotal(int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
		final BitmapFont bf2 = Media.getFont(fontName, size);
		final BitmapFont bf3 = Media.getFont(fontName, size);
		final BitmapFont bf4 = Media.getFont(fontName, size);
		final BitmapFont bf5 = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the saved coin total
		coinTotal = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {

				bf2.setColor(Color.BLACK);
				// Text is "x" followed by the count. For example, 1500 coins shows as x1500.
				drawTextTransposed(x + 1, y - 1, "x" + Score.readCoins(), bf2, sb);
				bf3.setColor(Color.BLACK);
				drawTextTransposed(x - 1, y + 1, "x" + Score.readCoins(), bf2, sb);
				bf4.setColor(Color.BLACK);
				drawTextTransposed(x + 1, y + 1, "x" + Score.readCoins(), bf2, sb);
				bf5.setColor(Color.BLACK);
				drawTextTransposed(x - 1, y - 1, "x" + Score.readCoins(), bf2, sb);
				
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(x, y, "x" + Score.readCoins(), bf, sb);
			}
		};

		Level.sCurrent.mControls.add(coinTotal);

	}
	
	/**
	 * Draws two lines, points and then target. Because drawTextTransposed adds the full two-line
	 * height, the second line sits on y.
	 */
	public static void addPointsIndicator(int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
		final BitmapFont bf2 = Media.getFont(fontName, size);
		final BitmapFont bf3 = Media.getFont(fontName, size);
		final BitmapFont bf4 = Media.getFont(fontName, size);
		final BitmapFont bf5 = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the player's points and the target
		HudEntity he = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf2.setColor(Color.BLACK);
				// Values are read from MyLolGame on every frame, so they stay current.
				drawTextTransposed(x + 1, y - 1, "Points: " + MyLolGame.playerPoints + "\nTarget: " + MyLolGame.passPoints, bf2, sb);

				bf3.setColor(Color.BLACK);
				drawTextTransposed(x - 1, y + 1, "Points: " + MyLolGame.playerPoints + "\nTarget: " + MyLolGame.passPoints, bf3, sb);

				bf4.setColor(Color.BLACK);
				drawTextTransposed(x + 1, y + 1, "Points: " + MyLolGame.playerPoints + "\nTarget: " + MyLolGame.passPoints, bf4, sb);
		
				bf5.setColor(Color.BLACK);
				drawTextTransposed(x - 1, y - 1, "Points: " + MyLolGame.playerPoints + "\nTarget: " + MyLolGame.passPoints, bf5, sb);

				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(x, y, "Points: " + MyLolGame.playerPoints + "\nTarget: " + MyLolGame.passPoints, bf, sb);
			}
		};

		Level.sCurrent.mControls.add(he);

	}
	
	/**
	 * Shows a price. The check methods remove it through the buyAmount handle when the choice is
	 * already unlocked.
	 */
	public static void addBuyAmount(final int amount, int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the purchase price
		buyAmount = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Concatenating with an empty string turns the int into text.
				drawTextTransposed(x, y, amount + "", bf, sb);
			}
		};
		
		Level.sCurrent.mControls.add(buyAmount);
	}
	
	/**
	 * Shares the buyAmount handle with addBuyAmount, so the same removal in the check methods
	 * clears whichever of the two was added last.
	 */
	public static void addLockedMessage(final int amount, int x, int y, String fontName, final int red, final int green, final int blue, int size) {
		final BitmapFont bf = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays a "LOCKED" message
		buyAmount = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed(x, y, "LOCKED", bf, sb);
			}
		};
		
		Level.sCurrent.mControls.add(buyAmount);
	}
	
	/**
	 * The distance is refreshed as a side effect of drawing, so it changes only while this entity
	 * is rendered.
	 */
	public static void addDistanceMeter(String text, int x, int y, String fontName, final int red, final int green, final int blue, int size, final Hero h) {
		final BitmapFont bf = Media.getFont(fontName, size);
			
		// add a HudEntity to the level which displays the distance the hero has traveled
		HudEntity he = new HudEntity(red, green, blue) {
			@Override void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Truncates the hero's x position. For example, 123.9 is stored as 123.
				Level.sCurrent.mScore.mDistance = (int) h.getXPosition();
				
				drawTextTransposed(x, y, Level.sCurrent.mScore.mDistance + " " + text, bf, sb);
			}
		};
		
		Level.sCurrent.mControls.add(he);
	}
	
	// take a screenshot once the camera timer has run a few ticks
		public static void addScreenshotButton(int x, int y, int width, int height, String imgName) {
			// Presses count only after cameraTimer exceeds 3, which takes at least four blink
			// ticks.
			screenshotButton = new HudEntity(imgName, x, y, width, height) {
				@Override void onDownPress(Vector3 vv) {
					if(MyLolGame.cameraTimer > 3) {
					Media.getSound("buttonSound.mp3").play();
					Level.takeScreenshot();
					}
				
				}
				
			};
			
			Level.sCurrent.mControls.add(screenshotButton);
		}
	
	// leave the menu, or end the current level so it restarts
		public static void addPauseButton(int x, int y, int width, int height, String imgName) {
			// Acts on release. On level -1 it leaves for level 0; on any other level it ends the
			// current level so it restarts.
			pauseButton = new HudEntity(imgName, x, y, width, height) {
				@Override void onUpPress() {
					Media.getSound("buttonSound.mp3").play();
					// Clearing the timer first stops blinking and position tasks from running
					// against the level that is being replaced.
					if(MyLolGame.levelNum == -1) {
						Timer.instance().clear();
						Lol.sGame.doPlayLevel(0);
					} else {
						// The flag must be set before endLevel so that code reacting to the
						// level's end can see it.
						restartLevel = true;
						Timer.instance().clear();
						Score.endLevel(false);
					}
				}
				
			};
			
			Level.sCurrent.mControls.add(pauseButton);
		}
		
		// toggle the rider's feet on and off the pedals
		public static void addFeetButton(int x, int y, int width, int height, String imgName) {
			// Each release swaps in a new button with the other image at a fixed spot, 380,0 and
			// 100 by 100, whatever position was first passed.
			feetButton = new HudEntity(imgName, x, y, width, height) {
				@Override void onDownPress(Vector3 vv) {
				}
				@Override void onHold(Vector3 vv) {
				}
				@Override void onUpPress() {
					// Ignored once the rider is killed, so the feet state and button stay as they
					// are.
					if(!Physics.riderKilled) {
					// The old button is removed before the new one is added, and the new one is
					// assigned to feetButton inside the call below.
					Level.sCurrent.mControls.remove(feetButton);
	            	if(Truck.feetAreOn) {
	            		addFeetButton(380, 0, 100, 100, "feetOnButton.png");
	                	Truck.feetOff();
	                } else {
	                	addFeetButton(380, 0, 100, 100, "feetOffButton.png");
	                	Truck.feetOn();
	                } 
					}
				}
			};
			
			Level.sCurrent.mControls.add(feetButton);
		}
		
			// crawl while the button is held down
			public static void addCrawlButton(int x, int y, int width, int height, String imgName, final Hero h) {
				// Crawling lasts from press to release. Holding in between does nothing extra.
				HudEntity he = new HudEntity(imgName, x, y, width, height) {
					@Override void onDownPress(Vector3 vv) {
						h.crawlOn();
		            }

					@Override void onUpPress() {
	            	h.crawlOff();
	                }
					
				@Override void onHold(Vector3 vv) {
					}
				};
				Level.sCurrent.mControls.add(he);
			}
		
			// jump on press, stop jumping on release
			public static void addJumpButton(int x, int y, int width, int height, String imgName, final Hero h) {
				// Jump starts on press and stops on release, so how long the button is held
				// decides how long the jump lasts.
				HudEntity he = new HudEntity(imgName, x, y, width, height) {
					@Override void onDownPress(Vector3 vv) {
						h.jump();
		            }

					@Override void onUpPress() {
						h.stopJump();
	                }
					
				};
				Level.sCurrent.mControls.add(he);
			}
		
		/**
		 * Starts level -2 right away.
		 */
		public static void coinTimer()
		{
			Lol.sGame.doPlayLevel(-2);
		}
		/**
		 * Six flame obstacles that form the speed meter. They are kept so the next
		 * displaySpeedInfo can remove them and changeSpeed can recolor them.
		 */
		public static Obstacle flame1;
		public static Obstacle flame2;
		public static Obstacle flame3;
		public static Obstacle flame4;
		public static Obstacle flame5;
		public static Obstacle flame6;

		/**
		 * Layout values in the units Obstacle.makeAsBox takes. Flame k is at flameX + k *
		 * flameSep, so x runs 2.5, 3.75, 5.0, 6.25, 7.5 and 8.75, and each flame is 1 wide by 1.53
		 * high.
		 */
		private static float flameX = 2.5f;
		private static float flameY = 10.15f;
		private static float flameSep = 1.25f;
		private static float flameSize = 1f;
		
		/**
		 * Redraws the speed label and a row of six flames in which the first speedNumber are red
		 * and the rest gray.
		 */
		public static void displaySpeedInfo() 
		{
			// The label and flames of an earlier call are removed first, so they never pile up.
			Level.sCurrent.mControls.remove(speedInfo);
			for(Obstacle flame : new Obstacle[] {flame1, flame2, flame3, flame4, flame5, flame6})
				if(flame != null) flame.remove(true);
			// The label is fixed red text at 83,48, not centered.
			addSpeedInfo("SPEED:", 83, 48, "Halogen.ttf", 255, 0, 0, 25, false);
			
			// Each branch makes the first speedNumber flames red. For example, speedNumber 3 gives
			// three red and three gray.
			if(MyLolGame.speedNumber == 1) {
				 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
				 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "grayFlame.png");
				 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
				 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
				 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
				 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
				
				} else if(MyLolGame.speedNumber == 2) {
					 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
					 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
					 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
					 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
					 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
					 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
					
					} else if(MyLolGame.speedNumber == 3) {
						 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
						 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
						 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "redFlame.png");
						 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
						 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
						 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
						
						} else if(MyLolGame.speedNumber == 4) {
							 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
							 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
							 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "redFlame.png");
							 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "redFlame.png");
							 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
							 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
							
							} else if(MyLolGame.speedNumber == 5) {
								 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
								 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
								 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "redFlame.png");
								 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "redFlame.png");
								 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "redFlame.png");
								 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "grayFlame.png");
								
								} else {
									 flame1 = Obstacle.makeAsBox(flameX, flameY, flameSize, flameSize*1.53f, "redFlame.png");
									 flame2 = Obstacle.makeAsBox(flameX + flameSep, flameY, flameSize, flameSize*1.53f, "redFlame.png");
									 flame3 = Obstacle.makeAsBox(flameX + (flameSep * 2), flameY, flameSize, flameSize*1.53f, "redFlame.png");
									 flame4 = Obstacle.makeAsBox(flameX + (flameSep * 3), flameY, flameSize, flameSize*1.53f, "redFlame.png");
									 flame5 = Obstacle.makeAsBox(flameX + (flameSep * 4), flameY, flameSize, flameSize*1.53f, "redFlame.png");
									 flame6 = Obstacle.makeAsBox(flameX + (flameSep * 5), flameY, flameSize, flameSize*1.53f, "redFlame.png");

								}
			// The same physics, pass-through values and z-index are applied to all six flames,
			// whatever image each got.
			flame1.setPhysics(0, 0, 0);
			flame1.setPassThrough(39);
			flame1.setPassThrough2(40);
			flame1.setZIndex(2);
			
			flame2.setPhysics(0, 0, 0);
			flame2.setPassThrough(39);
			flame2.setPassThrough2(40);
			flame2.setZIndex(2);
			
			flame3.setPhysics(0, 0, 0);
			flame3.setPassThrough(39);
			flame3.setPassThrough2(40);
			flame3.setZIndex(2);
			
			flame4.setPhysics(0, 0, 0);
			flame4.setPassThrough(39);
			flame4.setPassThrough2(40);
			flame4.setZIndex(2);
			
			flame5.setPhysics(0, 0, 0);
			flame5.setPassThrough(39);
			flame5.setPassThrough2(40);
			flame5.setZIndex(2);
			
			flame6.setPhysics(0, 0, 0);
			flame6.setPassThrough(39);
			flame6.setPassThrough2(40);
			flame6.setZIndex(2);
		}
		
		/**
		 * Recolors the existing flames in place instead of rebuilding them, so displaySpeedInfo
		 * must have run first or the flame fields are null.
		 */
		public static void changeSpeed() 
		{
			
			// flame1 is never touched here. It stays red from displaySpeedInfo, which paints it
			// red for every speed.
			if(MyLolGame.speedNumber == 1) {
				 flame2.setImage("grayFlame.png", 0);
				 flame3.setImage("grayFlame.png", 0);
				 flame4.setImage("grayFlame.png", 0);
				 flame5.setImage("grayFlame.png", 0);
				 flame6.setImage("grayFlame.png", 0);
				
				} else if(MyLolGame.speedNumber == 2) {
					 flame2.setImage("redFlame.png", 0);
					 flame3.setImage("grayFlame.png", 0);
					 flame4.setImage("grayFlame.png", 0);
					 flame5.setImage("grayFlame.png", 0);
					 flame6.setImage("grayFlame.png", 0);
					
					} else if(MyLolGame.speedNumber == 3) {
						 flame2.setImage("redFlame.png", 0);
						 flame3.setImage("redFlame.png", 0);
						 flame4.setImage("grayFlame.png", 0);
						 flame5.setImage("grayFlame.png", 0);
						 flame6.setImage("grayFlame.png", 0);
						
						} else if(MyLolGame.speedNumber == 4) {
							 flame2.setImage("redFlame.png", 0);
							 flame3.setImage("redFlame.png", 0);
							 flame4.setImage("redFlame.png", 0);
							 flame5.setImage("grayFlame.png", 0);
							 flame6.setImage("grayFlame.png", 0);
							
							} else if(MyLolGame.speedNumber == 5) {
								 flame2.setImage("redFlame.png", 0);
								 flame3.setImage("redFlame.png", 0);
								 flame4.setImage("redFlame.png", 0);
								 flame5.setImage("redFlame.png", 0);
								 flame6.setImage("grayFlame.png", 0);
								
								} else {
									 flame2.setImage("redFlame.png", 0);
									 flame3.setImage("redFlame.png", 0);
									 flame4.setImage("redFlame.png", 0);
									 flame5.setImage("redFlame.png", 0);
									 flame6.setImage("redFlame.png", 0);
								}
		}
		
		/**
		 * Acts on release. With a price shown it tries to buy. Otherwise it moves from rider to
		 * bike to speed, and after the speed step it leaves the menu.
		 */
		public static void addSelectButton(int x, int y, int width, int height, String imgName, final Hero h, int milliDelay) {

			selectButton = new HudEntity(imgName, x, y, width, height) {

				@Override void onUpPress() {
					
		            	// Buys only when a price is shown and the saved coins cover
		            	// MyLolGame.coinAmount.
		            	if(MyLolGame.coinDisplayed && Score.readCoins() >= MyLolGame.coinAmount) {
		            		Media.getSound("buttonSound.mp3").play();
		            		MyLolGame.buySomething();

		            	} else if (MyLolGame.coinDisplayed) {
		            		Media.getSound("buzzer.mp3").play();
		            		Lol.sGame.doPlayLevel(-2);
		                } else {
		                	Media.getSound("buttonSound.mp3").play();
		                	
		                	// bodyPartNum 1 means the rider was being chosen. The prompt is
		                	// swapped to the bike step and the bike's price is checked.
		                	if(MyLolGame.bodyPartNum == 1) {
		        				Level.sCurrent.mControls.remove(textInfo);
		        				// The old textInfo was removed just above, because addTextInfo
		        				// only overwrites the handle.
		        				addTextInfo("CHOOSE THE BIKE", 84, 275, "Halogen.ttf", 255, 255, 255, 25, false);
		        				MyLolGame.bodyPartNum++;
		        				// Each call replaces the six flame obstacles and the speed label.
		        				displaySpeedInfo();
		            			checkSled();
		                	} else if (MyLolGame.bodyPartNum == 2) {
		        				Level.sCurrent.mControls.remove(textInfo);
		        				addTextInfo("CHOOSE THE SPEED", 84, 275, "Halogen.ttf", 255, 0, 0, 25, false);
		        				MyLolGame.bodyPartNum++;
		        				displaySpeedInfo();
		        				checkSpeed();
		                	} else {
		                		
						// Static references to level objects are dropped before the level is torn
						// down.
						MyLolGame.getMore = null;
						MyLolGame.bankCoin = null;
						MyLolGame.coin = null;
						Truck.head = null;
						Truck.truck = null;
						Truck.wheel[0] = null;
						Truck.wheel[1] = null;


		                		blinking = false;
		                		// Clears the controls, timers and sprites so that nothing from the
		                		// menu survives into the next screen. Clearing the timers also
		                		// ends the blink loops.
		                		Level.sCurrent.mControls.clear();
		                        Timer.instance().clear();
		                        Level.mSprites.clear();

		                        // With lives left, the chooser opens at the highest unlocked
		                        // level.
		                        if(Score.readLives() > 0) {
		                            Lol.sGame.mCurrLevelNum = Score.readUnlocked();
		                            Lol.sGame.doChooser();
		                        } else if(Score.readCoins() >= 1000) {
		                        	Media.getSound("chaChing.mp3").play();
		                        	Score.saveCoins(Score.readCoins() - 1000);
		                            Score.saveLives(Score.readLives() + 1);
		                        	Lol.sGame.doPlayLevel(Score.readUnlocked());
		                        } else {
		                            // With no lives and fewer than 1000 coins, level -1 starts.
		                            Lol.sGame.doPlayLevel(-1);
		                        }
		                	}
		                	
		                }
				}
			};

			Level.sCurrent.mControls.add(selectButton);
		}
	
		// blink the next & previous choice buttons
		public static void nextTimer()
		  {
			// Every half second, both choice buttons are removed and then, while the menu
			// conditions hold, re-added with the other look. Once a condition fails, the buttons
			// stay removed and the chain stops.
			Timer.schedule(new Timer.Task() 
			  {
			    @Override public void run()
			        {
				    	// The null checks cover the first tick, before either button has been
				    	// made.
				    	if(nextChoiceButton != null) {
				        Level.sCurrent.mControls.remove(nextChoiceButton);
						}
				    	if(prevChoiceButton != null) {
				        Level.sCurrent.mControls.remove(prevChoiceButton);
						}
				    	// Blinking continues only while blinking is true, no race is running,
				    	// bodyPartNum is not 8 and the current level is -1.
				    	if(blinking && !Level.isRacing && MyLolGame.bodyPartNum != 8 && Lol.sGame.mCurrLevelNum == -1) {
				    		if(nextBlink == 0) {
				    			// The counter goes 0, 1, 2, so MyLolGame's check runs on every
				    			// third visit to this phase and the counter then resets.
				    			if(tapJoyCheckNum == 2) { // check Tapjoy on every third blink
									MyLolGame.checkTapjoy();
									tapJoyCheckNum = 0;
								} else {
									tapJoyCheckNum++;
								}
				    			
				    			// This phase re-adds the buttons with an empty image name. The
				    			// next phase restores the gas and brake images at the same
				    			// rectangles.
				    			addNextChoiceButton(415, 135, 50, 75, "", MyLolGame.h);
					        	addPrevChoiceButton(325, 135, 50, 75, "", MyLolGame.h);
					        	nextBlink = 1;
				    		} else if (nextBlink == 1) {
				    			addNextChoiceButton(415, 135, 50, 75, "gas.png", MyLolGame.h);
					        	addPrevChoiceButton(325, 135, 50, 75, "brake.png", MyLolGame.h);
					        	nextBlink = 0;
				    		}
				    		// cameraTimer counts blink ticks, which the screenshot button needs to
				    		// be above 3.
				    		MyLolGame.cameraTimer++;
				        	// The next tick is scheduled only inside the condition, so the
				        	// blinking ends as soon as it fails.
				        	nextTimer();
				    	}
				    }
			  }, 0.5f);        
		  }

/**
 * Shared by both blink timers, so if both run, their ticks advance the same count.
 */
private static int tapJoyCheckNum = 0;
		  
// blink the screenshot button
public static void screenshotBlinkTimer()
{
	// Uses the same nextBlink, counter and cameraTimer as nextTimer, but has no current-level
	// condition. The button is removed and re-added only on Android.
	Timer.schedule(new Timer.Task()
	  {
		@Override public void run()
	        {
			// Off Android the button is never removed here, and it is never added by the phases
			// below.
			if (screenshotButton != null && MyLolGame.isAndroid) {
				Level.sCurrent.mControls.remove(screenshotButton);
			}
			    // Same stop conditions as nextTimer, minus the level check. When they fail, the
			    // chain ends.
			    if(blinking && !Level.isRacing && MyLolGame.bodyPartNum != 8) {
			    	if(nextBlink == 0) {
			    		if(tapJoyCheckNum == 2) { // check Tapjoy on every third blink
							MyLolGame.checkTapjoy();
							tapJoyCheckNum = 0;
						} else {
							tapJoyCheckNum++;
						}
			    		if(MyLolGame.isAndroid) {
			    			addScreenshotButton(437, 272, 40, 45, "");
			    		}
	                	nextBlink = 1;
	                } else if (nextBlink == 1) {
	                	if(MyLolGame.isAndroid) {
	                		addScreenshotButton(437, 272, 40, 45, "sharePicture.png");
	                	}
	                	nextBlink = 0;
	                }
			    	MyLolGame.cameraTimer++;
			    	screenshotBlinkTimer();
			    }
	        }
	  }, 0.5f);        
}
	
	/**
	 * The number of locked speed levels for the current bike, from 1 up to the selected speed,
	 * used to price the selected speed.
	 */
	private static int speedLevelsToBuy = 0;
	
	/**
	 * A locked rider shows a price of 1000 * riderNumber - 500. For example, rider 3 costs 1500 +
	 * 500 + 500 = 2500. An unlocked rider hides any shown price.
	 */
	public static void checkRider() {
  		if(Score.readRiderUnlock(MyLolGame.riderNumber) == 0) {
			MyLolGame.makeBuyMessage(MyLolGame.riderNumber * 500 + (MyLolGame.riderNumber - 2) * 500 + 500, false);
		} else {
			// The price coin, the price text and the flag are cleared together, so they stay in
			// step.
			if(MyLolGame.coinDisplayed) {
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);

			}
		}
  	}

	/**
	 * A locked bike costs 1000 * sledNumber - 1000. For example, bike 3 costs 1500 + 500 = 2000.
	 */
	public static void checkSled() {
		if(Score.readSledUnlock(MyLolGame.sledNumber) == 0) {
			MyLolGame.makeBuyMessage(MyLolGame.sledNumber * 500 + (MyLolGame.sledNumber - 2) * 500, false);
		} else {
			if(MyLolGame.coinDisplayed) {
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);

			}
		}
  	}
	
	/**
	 * A locked color is priced from the bike number alone. For example, bike 4 gives 4 * 300 =
	 * 1200.
	 */
	public static void checkColor() {
  		if(Score.readColorUnlock(MyLolGame.sledNumber, MyLolGame.colorNumber) == 0) {
			MyLolGame.makeBuyMessage(MyLolGame.sledNumber * 300, false);
		} else {
			if(MyLolGame.coinDisplayed) {
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
  	}
	
	/**
	 * A locked speed is priced as the number of locked levels from 1 up to it, times a rate set by
	 * the bike number.
	 */
	public static void checkSpeed() {
  		if(Score.readSpeedUnlock(MyLolGame.sledNumber, MyLolGame.speedNumber) == 0) {
  			speedLevelsToBuy = 0;
  			// i runs from 1 to speedNumber + 1. The last pass prices the count gathered over the
  			// earlier passes, which includes the selected speed itself.
  			for(int i = 1; i < MyLolGame.speedNumber + 2; i++) {
  				// Rates: bikes below 4 pay 500 per level, below 7 pay 1000, below 10 pay 2000, and
  				// higher bikes pay 5000. For example, bike 5 with speeds 2 and 3 locked and speed
  				// 3 selected costs 2 * 1000 = 2000.
  				if(i == MyLolGame.speedNumber + 1) {
  					if(MyLolGame.sledNumber < 4) {
  						MyLolGame.makeBuyMessage(speedLevelsToBuy * 500, false);
			  		} else if (MyLolGame.sledNumber < 7) {
			  			MyLolGame.makeBuyMessage(speedLevelsToBuy * 1000, false);
			  		} else if (MyLolGame.sledNumber < 10) {
			  			MyLolGame.makeBuyMessage(speedLevelsToBuy * 2000, false);
			  		} else {
			  			MyLolGame.makeBuyMessage(speedLevelsToBuy * 5000, false);
			  		}

  				} else if(Score.readSpeedUnlock(MyLolGame.sledNumber, i) == 0) {
  					speedLevelsToBuy++;
  				}
  			}
		} else {
			if(MyLolGame.coinDisplayed) {
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
  	}
	
	/**
	 * A locked background costs 6000 * backgroundNumber - 6000. For example, background 2 costs
	 * 6000 + 0 = 6000.
	 */
	public static void checkBackground() {
		if(Score.readBgUnlock(MyLolGame.backgroundNumber) == 0) {
			MyLolGame.makeBuyMessage(MyLolGame.backgroundNumber * 3000  + (MyLolGame.backgroundNumber - 2) * 3000, false);
		} else {
			if(MyLolGame.coinDisplayed) {
				MyLolGame.coinDisplayed = false;
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
			}
		}
  	}
	
	/**
	 * The blink loops keep running only while this is true. The select button sets it false when
	 * leaving the menu.
	 */
	public static boolean blinking = true;
	/**
	 * Blink phase: 0 means the next tick shows the blank look, and 1 means it shows the normal
	 * images.
	 */
	public static int nextBlink = 0; 
	// step forward through the rider, bike or speed choices
		public static void addNextChoiceButton(int x, int y, int width, int height, String imgName, final Hero h) {
			
		       
				// Acts on press and only outside a race. Which choice it advances depends on
				// bodyPartNum.
				nextChoiceButton = new HudEntity(imgName, x, y, width, height) {
		                
		                @Override void onDownPress(Vector3 vv) {
		                	// Presses during a race do nothing, not even the sound.
		                	if(!Level.isRacing) {
	                    	Media.getSound("buttonSound.mp3").play();
		                
				// Rider numbers run from 1 to maxRiderNumber and wrap: at the maximum, the next
				// rider is 1.
				if(MyLolGame.bodyPartNum == 1) {
					if(MyLolGame.riderNumber < MyLolGame.maxRiderNumber) {
						MyLolGame.riderNumber++;
					
					} else {
						MyLolGame.riderNumber = 1;

					}
					// Every body part is reskinned with the same rider number. For example, rider
					// 2 gives head2.png, torso2.png and so on.
					Truck.head.setImage("head" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.torso.setImage("torso" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.lowerArm1.setImage("lowerArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.lowerArm2.setImage("lowerArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.upperArm1.setImage("upperArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.upperArm2.setImage("upperArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.thigh1.setImage("thigh" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.thigh2.setImage("thigh" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.leg1.setImage("leg" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.leg2.setImage("leg" + MyLolGame.riderNumber + ".png", 0);
	            	
	            	Controls.checkRider();
				} else if(MyLolGame.bodyPartNum == 2) {
					
					// Changing the bike resets the color to 1, because the body image name is
					// built from both numbers.
					MyLolGame.colorNumber = 1;
					
					if(MyLolGame.sledNumber < MyLolGame.maxSledNumber) {
						MyLolGame.sledNumber++;
						
					} else {
						MyLolGame.sledNumber = 1;
						
					}

	            		// The name joins bike and color. For example, bike 3 with color 1 gives
	            		// body31.png.
	            		Truck.truck.setImage("body" + MyLolGame.sledNumber + MyLolGame.colorNumber + ".png", 0);
	            		
                		Controls.checkSled();
					
	            	// The loop leaves speedNumber at the highest unlocked speed for the new bike,
	            	// then on its last pass redraws the flames. If no speed is unlocked,
	            	// speedNumber keeps its old value.
	            	for(int i = 1; i < MyLolGame.maxSpeedNumber + 2; i++) {
		  				if(i == MyLolGame.maxSpeedNumber + 1) {
		  					Controls.displaySpeedInfo();
		  				} else if(Score.readSpeedUnlock(MyLolGame.sledNumber, i) > 0) {
		  					// Later unlocked levels overwrite earlier ones, so the highest
		  					// unlocked speed wins.
		  					MyLolGame.speedNumber = i;
		  				}
		  			}
				} else if(MyLolGame.bodyPartNum == 3) {
					
					// Speed wraps from maxSpeedNumber back to 1.
					if(MyLolGame.speedNumber < MyLolGame.maxSpeedNumber) {
						MyLolGame.speedNumber++;
						
					} else {
						MyLolGame.speedNumber = 1;
						
					}
					
					// changeSpeed recolors the flames before checkSpeed decides whether a price is
					// shown.
					Controls.changeSpeed();
					Controls.checkSpeed();
				}
				
		                }
		  
		                 }
		                
		                
		              @Override void onUpPress() {
		                
		            }
		        };
			
			
			Level.sCurrent.mControls.add(nextChoiceButton);
				
		}
		
		// step backward through the rider, bike or speed choices
		public static void addPrevChoiceButton(int x, int y, int width, int height, String imgName, final Hero h) {
			
				// Mirror of the next button: each choice steps down, and 1 wraps to its maximum.
				prevChoiceButton = new HudEntity(imgName, x, y, width, height) {
		                
		                @Override void onDownPress(Vector3 vv) {
		                	if(!Level.isRacing) {
	                    	Media.getSound("buttonSound.mp3").play();
		                
				if(MyLolGame.bodyPartNum == 1) {
					// Rider 1 wraps to maxRiderNumber.
					if(MyLolGame.riderNumber > 1) {
						MyLolGame.riderNumber--;
					} else {
						// The reskin and the price check below match the next button's.
						MyLolGame.riderNumber = MyLolGame.maxRiderNumber;
					}
					Truck.head.setImage("head" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.torso.setImage("torso" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.lowerArm1.setImage("lowerArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.lowerArm2.setImage("lowerArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.upperArm1.setImage("upperArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.upperArm2.setImage("upperArm" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.thigh1.setImage("thigh" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.thigh2.setImage("thigh" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.leg1.setImage("leg" + MyLolGame.riderNumber + ".png", 0);
	            	Truck.leg2.setImage("leg" + MyLolGame.riderNumber + ".png", 0);
	            	
	            	Controls.checkRider();
				} else if(MyLolGame.bodyPartNum == 2) {
					
					// The color resets to 1 here too, before the body image name is built.
					MyLolGame.colorNumber = 1;
					
					if(MyLolGame.sledNumber > 1) {
						MyLolGame.sledNumber--;
					} else {
						MyLolGame.sledNumber = MyLolGame.maxSledNumber;
					}
					
					
	            		Truck.truck.setImage("body" + MyLolGame.sledNumber + MyLolGame.colorNumber + ".png", 0);
	            		
                		Controls.checkSled();
                	// As in the next button, speedNumber ends at the highest unlocked speed for
                	// the new bike, and the flames are redrawn once at the end.
                	for(int i = 1; i < MyLolGame.maxSpeedNumber + 2; i++) {
		  				if(i == MyLolGame.maxSpeedNumber + 1) {
		  					Controls.displaySpeedInfo();
		  				} else if(Score.readSpeedUnlock(MyLolGame.sledNumber, i) > 0) {
		  					MyLolGame.speedNumber = i;
		  				}
		  			}
				} else if(MyLolGame.bodyPartNum == 3) {
					// Speed 1 wraps to maxSpeedNumber.
					if(MyLolGame.speedNumber > 1) {
						MyLolGame.speedNumber--;
					} else {
						MyLolGame.speedNumber = MyLolGame.maxSpeedNumber;
					}
					
					Controls.changeSpeed();
					Controls.checkSpeed();
				}
				
		                }
		  
		                 }
		                
		                
		              @Override void onUpPress() {
		                
		            }
		        };
			
			
			Level.sCurrent.mControls.add(prevChoiceButton);
				
		}
	
		/**
		 * Shared by every rotate button. The last press decides which way holding spins.
		 */
		public static boolean frontFlip = false;
		/**
		 * Upper limit for the growing spin rates rateA and rateB.
		 */
		public static int maxRotationRate = 10;
		// add a button which rotates the hero's truck; a positive rate spins one way, otherwise the other
		public static void addRotateButton(int x, int y, int width, int height, String imgName, final float rate, final Hero h) {
			// Press starts a spin, holding speeds it up until maxRotationRate, and release resets
			// the rates. Nothing happens once the rider is killed.
			HudEntity he = new HudEntity(imgName, x, y, width, height) {
				
				@Override void onDownPress(Vector3 vv){
            	if(!Physics.riderKilled) {
            	// A positive rate spins with positive angular velocity. Zero or a negative rate
            	// takes the other branch and spins the opposite way.
            	if (rate > 0) {
            		frontFlip = false;
            		// The first press sets ten times the step. For example, rateIncrease 0.5 gives
            		// an angular velocity of 5.
            		Truck.heroTruck.mBody.setAngularVelocity(Level.rateIncrease * 10);
            		Level.rateA += Level.rateIncrease;
            	}
            	else { 
            		frontFlip = true;
            		Truck.heroTruck.mBody.setAngularVelocity(-Level.rateIncrease * 10);
            		Level.rateB += Level.rateIncrease;
            	}
          }
				}	
				
				// Each hold call applies the current rate, then raises it while it is below the
				// limit. With a step of 2 from 0, the rate goes 2, 4, 6, 8, 10 and then stays at
				// 10.
				@Override void onHold(Vector3 vv) {
					if(!Physics.riderKilled) {
					if (!frontFlip) {
						Truck.heroTruck.mBody.setAngularVelocity(Level.rateA);
						// The test happens before the add, so a rate can end up to one step past
						// maxRotationRate if the step does not divide it evenly.
						if(Level.rateA < Controls.maxRotationRate) {
							Level.rateA += Level.rateIncrease; }
						} else {
							Truck.heroTruck.mBody.setAngularVelocity(-Level.rateB);
							if(Level.rateB < Controls.maxRotationRate) {
							Level.rateB += Level.rateIncrease;
						}
					}
				}
				
				}
				
				@Override void onUpPress() {
						
					// Zeroing both rates means the next press starts ramping from the beginning in
					// either direction.
					Level.rateA = 0;
							Level.rateB = 0;
	            				Level.flipTimer = 0;
            			
                }
			};
			
			Level.sCurrent.mControls.add(he);
		}
		
	// add a non-touchable image to the current level
	public static void addImage(int x, int y, int width, int height, String imgName) {
		// The image is only shown; mIsTouchable is cleared after construction because the image
		// constructor sets it true.
		controlImage = new HudEntity(imgName, x, y, width, height);
		controlImage.mIsTouchable = false;
		Level.sCurrent.mControls.add(controlImage);
	}


	// add a trigger control to the current level
		public static void addTriggerControl(int x, int y, int width, int height, String imgName, final int id) {
			// Forwards the given id and the current level number to the game on each press.
			HudEntity he = new HudEntity(imgName, x, y, width, height) {
				
				@Override void onDownPress(Vector3 vv){
            			// The game's handler decides what the id means. This control only passes
            			// it on.
            			Lol.sGame.onControlPressTrigger(id, Lol.sGame.mCurrLevelNum);
			}
		
			};
			
			Level.sCurrent.mControls.add(he);
	}
	
}
