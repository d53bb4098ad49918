/*
 * Stand-in for AndEngine's ScrollDetector: turns one pointer's drag into scroll callbacks, with
 * distances in the MotionEvent's pixels (y down). Moves within 10 px of the down point are no scroll;
 * onScrollStarted then reports the whole distance since the down point.
 */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTracking;
	private boolean mScrolling;
	private int mPointerID;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		// Always reads the MotionEvent's surface pixels; AndEngine's plain ScrollDetector reads
		// the TouchEvent's own x and y, and only SurfaceScrollDetector reads the MotionEvent's.
		final float x = motionEvent.getX();
		final float y = motionEvent.getY();
		if (pTouchEvent.isActionDown()) {
			this.mTracking = true;
			this.mScrolling = false;
			this.mPointerID = pTouchEvent.getPointerID();
			this.mDownX = this.mLastX = x;
			this.mDownY = this.mLastY = y;
			return true;
		}
		if (!this.mTracking || pTouchEvent.getPointerID() != this.mPointerID) {
			return true;
		}
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		if (pTouchEvent.isActionMove()) {
			if (this.mScrolling) {
				this.mScrollDetectorListener.onScroll(this, this.mPointerID, distanceX, distanceY);
			} else {
				final float fromDownX = x - this.mDownX;
				final float fromDownY = y - this.mDownY;
				if (fromDownX * fromDownX + fromDownY * fromDownY <= TRIGGER_SCROLL_DISTANCE * TRIGGER_SCROLL_DISTANCE) {
					return true;
				}
				this.mScrolling = true;
				this.mScrollDetectorListener.onScrollStarted(this, this.mPointerID, distanceX, distanceY);
			}
			this.mLastX = x;
			this.mLastY = y;
		} else if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			this.mTracking = false;
			if (this.mScrolling) {
				this.mScrolling = false;
				this.mScrollDetectorListener.onScrollFinished(this, this.mPointerID, distanceX, distanceY);
			}
		}
		return true;
	}

	public static interface IScrollDetectorListener {
		public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
		public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
		public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
