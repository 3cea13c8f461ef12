/*
 * Stand-in for the phone app's host (ads, sharing, rating, the store and billing), which is not
 * rebuilt on the desktop. It prints each request with its code. Purchases (4, 11, 12, 16) answer
 * unpaid: no coins are granted and no ad-free flag is set.
 */
package com.solmenex.scribbleBMX;

public class DesktopRequestHandler implements IActivityRequestHandler {

	@Override
	public void showAds(int request) {
		if (request == 4 || request == 11 || request == 12 || request == 16) System.out.println("host request " + request + ": purchase not paid");
		else System.out.println("host request " + request);
	}
}
