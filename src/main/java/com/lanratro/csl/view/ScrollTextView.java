package com.lanratro.csl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * The one-line flash-news ticker. After setRndDuration and startScroll the text enters from the
 * right edge, crosses to the left until it has fully left the view, then starts over.
 */
public class ScrollTextView extends TextView {

    private Scroller mSlr;
    // Time of one full crossing, in milliseconds.
    private int mRndDuration = 10000;

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * Sets the time of one crossing from the server's speed and the text length: speed
     * milliseconds per character, so longer news takes longer to cross. For example, speed 100
     * and 80 characters give 8 seconds.
     */
    public void setRndDuration(int speed, int length) {
        mRndDuration = speed * length;
    }

    /**
     * Starts a crossing with the text just outside the right edge.
     */
    public void startScroll() {
        setHorizontallyScrolling(true);
        mSlr = new Scroller(getContext(), new LinearInterpolator());
        setScroller(mSlr);

        int textWidth = (int) getPaint().measureText(getText().toString());
        int startX = -getWidth();
        // From "text starts at the right edge" to "text has left the left edge".
        int distance = getWidth() + textWidth;
        mSlr.startScroll(startX, 0, distance, 0, mRndDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mSlr == null) {
            return;
        }
        // One crossing done: start the next one.
        if (mSlr.isFinished()) {
            startScroll();
        }
    }
}
