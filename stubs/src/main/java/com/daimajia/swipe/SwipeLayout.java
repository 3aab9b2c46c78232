// Stand-in for com.daimajia.swipe.SwipeLayout (the swipe library is not served here); only the
// members FeedAdapter, GridViewAdapter and BaseSwipeAdapter use. A row with two children: the
// bottom view (the delete panel, first child) and the surface view (the row itself, last child).
// Dragging the surface sideways, or open(), slides it away to reveal the bottom view on the drag
// edge; close() slides it back. Listeners hear every step.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays in place under the sliding surface. PullOut: it slides in with it. */
    public enum ShowMode {
        LayDown,
        PullOut
    }

    /** The side the bottom view is revealed on. */
    public enum DragEdge {
        Left,
        Right
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private ShowMode mShowMode = ShowMode.PullOut;
    private DragEdge mDragEdge = DragEdge.Right;
    private View mBottomView;
    private final List<SwipeListener> mListeners = new ArrayList<SwipeListener>();

    // Horizontal offset of the surface: 0 closed, +/- the bottom view's width open.
    private int mOffset = 0;
    private boolean mOpen = false;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownOffset;
    private long mDownTime;
    private boolean mDragging = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    /** The given child is revealed on the given edge. */
    public void addDrag(DragEdge dragEdge, View child) {
        mDragEdge = dragEdge;
        mBottomView = child;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        if (mBottomView != null) {
            return mBottomView;
        }
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** How far the surface moves to open: the bottom view's width, towards the drag edge's far side. */
    private int openOffset() {
        View bottom = getBottomView();
        int width = bottom == null ? 0 : bottom.getMeasuredWidth();
        return mDragEdge == DragEdge.Left ? width : -width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mOpen) {
            mOffset = openOffset();
        }
        placeChildren();
    }

    private void placeChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() + mOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());

        View bottom = getBottomView();
        if (bottom == null || bottom == surface) {
            return;
        }
        int width = bottom.getMeasuredWidth();
        int bottomLeft;
        if (mDragEdge == DragEdge.Left) {
            bottomLeft = mShowMode == ShowMode.LayDown ? getPaddingLeft() : surfaceLeft - width;
        } else {
            bottomLeft = mShowMode == ShowMode.LayDown
                    ? getWidth() - getPaddingRight() - width
                    : surfaceLeft + surface.getMeasuredWidth();
        }
        bottom.layout(bottomLeft, bottom.getTop(), bottomLeft + width, bottom.getBottom());
    }

    private void moveTo(int offset) {
        mOffset = offset;
        placeChildren();
        invalidate();
        View surface = getSurfaceView();
        for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
            l.onUpdate(this, surface == null ? 0 : surface.getLeft(), surface == null ? 0 : surface.getTop());
        }
    }

    public void open() {
        if (mOpen && mOffset == openOffset()) {
            return;
        }
        if (!mDragging) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
                l.onStartOpen(this);
            }
        }
        moveTo(openOffset());
        mOpen = true;
        for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
            l.onOpen(this);
        }
    }

    public void close() {
        if (!mOpen && mOffset == 0) {
            return;
        }
        if (!mDragging) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
                l.onStartClose(this);
            }
        }
        moveTo(0);
        mOpen = false;
        for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
            l.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // A mostly sideways move past the touch slop is a swipe, taken from the children.
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(dx);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mDownTime = ev.getEventTime();
        mDragging = false;
    }

    private void startDrag(float dx) {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Moving towards the open side starts opening, the other way starts closing.
        boolean opening = openOffset() > 0 ? dx > 0 : dx < 0;
        for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
            if (opening) {
                l.onStartOpen(this);
            } else {
                l.onStartClose(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                if (!mDragging) {
                    if (Math.abs(dx) <= mTouchSlop) {
                        return true;
                    }
                    startDrag(dx);
                }
                int target = openOffset();
                int offset = mDownOffset + (int) dx;
                offset = target > 0 ? Math.max(0, Math.min(target, offset)) : Math.min(0, Math.max(target, offset));
                moveTo(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mDragging) {
                    return true;
                }
                long time = Math.max(1, ev.getEventTime() - mDownTime);
                float xvel = (ev.getX() - mDownX) * 1000f / time;
                float yvel = (ev.getY() - mDownY) * 1000f / time;
                for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
                    l.onHandRelease(this, xvel, yvel);
                }
                // Past half of the bottom view's width it opens, otherwise it closes.
                int target = openOffset();
                boolean open = target != 0 && Math.abs(mOffset) * 2 > Math.abs(target);
                if (open) {
                    open();
                } else {
                    close();
                }
                mDragging = false;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
