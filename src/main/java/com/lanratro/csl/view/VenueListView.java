package com.lanratro.csl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The venue list with an A-Z index bar along its left edge. Touching a letter in the bar jumps to
 * that letter's venues; the venue screen ignores item clicks whose touch-down x falls in the bar
 * (see IndexScroller.getLastTouchDownEventX). In search mode the bar is hidden, since the
 * filtered list has no sections.
 */
public class VenueListView extends ListView {

    private IndexScroller mScroller;
    private boolean mInSearchMode = false;

    public VenueListView(Context context) {
        super(context);
        mScroller = new IndexScroller();
    }

    public VenueListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new IndexScroller();
    }

    public VenueListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new IndexScroller();
    }

    public IndexScroller getScroller() {
        return mScroller;
    }

    public void setInSearchMode(boolean inSearchMode) {
        mInSearchMode = inSearchMode;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScroller.mLastTouchDownEventX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch that starts in the bar belongs to the bar, not to the row under it.
        if (mScroller.contains(ev.getX(), ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScroller.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mScroller.draw(canvas);
    }

    /**
     * The index bar: the adapter's sections drawn one under the other in a strip BAR_WIDTH
     * pixels wide at the left edge. It also remembers the x of the last touch-down on the list.
     */
    public class IndexScroller {

        // Width of the bar in pixels; the venue screen skips item clicks left of x = 45.
        static final int BAR_WIDTH = 45;

        float mLastTouchDownEventX = -1;
        private boolean mTracking = false;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexScroller() {
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        public float getLastTouchDownEventX() {
            return mLastTouchDownEventX;
        }

        private Object[] sections() {
            ListAdapter adapter = getAdapter();
            if (mInSearchMode || !(adapter instanceof SectionIndexer)) {
                return null;
            }
            Object[] sections = ((SectionIndexer) adapter).getSections();
            return sections != null && sections.length > 0 ? sections : null;
        }

        boolean contains(float x, float y) {
            return sections() != null && x >= 0 && x < BAR_WIDTH && y >= 0 && y < getHeight();
        }

        boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (contains(ev.getX(), ev.getY())) {
                        mTracking = true;
                        jumpTo(ev.getY());
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mTracking) {
                        jumpTo(ev.getY());
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTracking) {
                        mTracking = false;
                        return true;
                    }
                    return false;
                default:
                    return mTracking;
            }
        }

        /**
         * Selects the first row of the section drawn at height y. For example, with 26 sections
         * in a 520 px list, y = 45 is the third section.
         */
        private void jumpTo(float y) {
            Object[] sections = sections();
            if (sections == null) {
                return;
            }
            int section = (int) (y * sections.length / getHeight());
            section = Math.max(0, Math.min(sections.length - 1, section));
            setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
        }

        void draw(Canvas canvas) {
            Object[] sections = sections();
            if (sections == null || getHeight() == 0) {
                return;
            }
            float cellHeight = (float) getHeight() / sections.length;
            mPaint.setTextSize(Math.min(cellHeight * 0.8f, BAR_WIDTH * 0.6f));
            // Drawn in view coordinates, so the bar stays in place while the list scrolls.
            int save = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            mPaint.setColor(Color.argb(64, 0, 0, 0));
            canvas.drawRect(0, 0, BAR_WIDTH, getHeight(), mPaint);
            mPaint.setColor(Color.WHITE);
            for (int i = 0; i < sections.length; i++) {
                float baseline = cellHeight * i + (cellHeight - mPaint.ascent() - mPaint.descent()) / 2;
                canvas.drawText(String.valueOf(sections[i]), BAR_WIDTH / 2f, baseline, mPaint);
            }
            canvas.restoreToCount(save);
        }
    }
}
