package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sequence of frames of an animatable image, each shown for its own number of milliseconds
 */
public class Animation {
	final String mImgName;
	final boolean mRepeat;
	final ArrayList<Integer> mFrames;
	final ArrayList<Long> mDurations;
	long mTotal;

	/**
	 * Start an animation of an image that Media.registerAnimatableImage split into frames
	 * @param imgName the image
	 * @param sequenceCount how many steps the animation will have
	 * @param repeat true to start over after the last step, false to stay on it
	 */
	public Animation(String imgName, int sequenceCount, boolean repeat) {
		mImgName = imgName;
		mRepeat = repeat;
		mFrames = new ArrayList<Integer>(sequenceCount);
		mDurations = new ArrayList<Long>(sequenceCount);
	}

	/**
	 * Add a step: show frame for duration milliseconds
	 */
	public Animation to(int frame, long duration) {
		mFrames.add(frame);
		mDurations.add(duration);
		mTotal += duration;
		return this;
	}

	/**
	 * The frame to show when the animation has run for elapsed milliseconds
	 */
	TextureRegion getFrame(long elapsed) {
		TextureRegion[] trs = Media.getImage(mImgName);
		if (trs == null || mFrames.isEmpty()) return null;
		long t = (mRepeat && mTotal > 0) ? elapsed % mTotal : elapsed;
		for (int i = 0; i < mFrames.size(); i++) {
			t -= mDurations.get(i);
			if (t < 0) return trs[mFrames.get(i)];
		}
		return trs[mFrames.get(mFrames.size() - 1)];
	}
}
