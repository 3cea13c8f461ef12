/*
 * Stand-in for the phone app's host (ads, sharing, rating, the store and billing), which is not
 * rebuilt on the desktop. It prints each request with its code. Purchases (4, 11, 12, 16) answer
 * unpaid about a second later: the wait picture of the pack tap is taken off and waitIsShowing
 * reset, but no coins are granted and no ad-free flag is set.
 */
package com.solmenex.scribbleBMX;

import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Level;

public class DesktopRequestHandler implements IActivityRequestHandler {
	// the game clears Timer.instance() when it changes scenes, so the answers keep their own;
	// made at the first purchase, as a Timer needs the running application
	private Timer mBilling;

	@Override
	public void showAds(int request) {
		if (request == 4 || request == 11 || request == 12 || request == 16) {
			System.out.println("host request " + request + ": purchase not paid");
			final Controls.HudEntity wait = Controls.controlImage;
			if (mBilling == null) mBilling = new Timer();
			mBilling.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					Level.sCurrent.mControls.remove(wait);
					MyLolGame.waitIsShowing = false;
				}
			}, 1);
		} else System.out.println("host request " + request);
	}
}
