/*
 * Creates a child for every adapter item and scrolls them sideways by shifting their positions
 * with an offset; no views are recycled. A new adapter or a data change sets mDataChanged, and the
 * next measure or layout pass rebuilds every child through fillChildren. onLayout then clamps the
 * offset to the new content width and places the children one after another, starting at the left
 * padding minus the offset. onInterceptTouchEvent and onTouchEvent share the down position and the
 * drag flag. A move past the touch slop scrolls the row through scrollRow, and a release without a
 * drag becomes an item click.
 */
package com.lanratro.csl.polls;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out left to right: every adapter item becomes a child, placed one after the other
 * and scrolled sideways by dragging. A tap on an item that does not handle it itself goes to the
 * OnItemClickListener. Image polls show their answers in it; they have a handful of items, so
 * all of them are created at once.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and by setAdapter, and cleared only by fillChildren. Until it is
     * cleared, the children still show the old data.
     */
    private boolean mDataChanged = false;
    // How far the row is scrolled, from 0 to mMaxScroll.
    private int mScrollOffset = 0;
    /**
     * Content width minus visible width, never below 0. Children of 300, 300 and 300 px in a 600
     * px wide view without padding give 300. It is recomputed on each layout.
     */
    private int mMaxScroll = 0;
    /**
     * The device's touch slop in pixels. A sideways move must exceed it before a drag starts.
     */
    private final int mTouchSlop;
    private float mDownX;
    /**
     * mDownX is kept for the slop test against the touch-down point. mLastX is the previous move
     * position, so each move scrolls only by its own delta.
     */
    private float mLastX;
    /**
     * True from the moment the slop is exceeded until up or cancel. It decides whether a release
     * counts as a click and whether interception continues.
     */
    private boolean mDragging = false;
    /**
     * Views from the last fill, indexed by position. They are handed back to the adapter as
     * convertView.
     */
    private final List<View> mItemViews = new ArrayList<View>();

    /**
     * Both a change and an invalidation are handled alike: the data is marked stale and a layout
     * is requested, so the children are rebuilt.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Unregistering stops the old adapter from triggering rebuilds. Clearing mItemViews keeps the
     * old adapter's views from being passed to the new one as convertView. The scroll offset goes
     * back to the start.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mItemViews.clear();
        mScrollOffset = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // This list has no selection.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // This list has no selection.
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used for children that arrive without layout params: natural width, full height.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Gets a view for every adapter item (reusing the previous view of the same position) and
     * makes them the children.
     */
    private void fillChildren() {
        // The InLayout variants do not request another layout, which matters because this runs
        // inside onMeasure or onLayout.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
            // Positions beyond the previous item count get null, so the adapter inflates a new
            // view for them.
            View old = i < mItemViews.size() ? mItemViews.get(i) : null;
            View child = mAdapter.getView(i, old, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Index -1 appends, so child index equals adapter position; performClickAt relies on
            // this.
            addViewInLayout(child, -1, params, true);
            views.add(child);
        }
        mItemViews.clear();
        mItemViews.addAll(views);
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Without a fixed width, a child takes its natural width. The row can therefore be
            // wider than the view, which is what makes scrolling possible.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (params.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // With an exact height of 200 and 10 px padding at top and bottom, a MATCH_PARENT
                // child gets exactly 180 and a WRAP_CONTENT child gets at most 180.
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - verticalPadding),
                        params.height == ViewGroup.LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY
                                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }

        // Only an unspecified width sums the children. Both EXACTLY and AT_MOST take the full size
        // the parent offers.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? totalWidth + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, maxHeight + verticalPadding);
        } else {
            height = maxHeight + verticalPadding;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds here as well, in case the data changed after the last measure.
        if (mDataChanged) {
            fillChildren();
        }
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        mMaxScroll = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        // Keeps the offset in range when the content shrinks. An offset of 300 with a new maximum
        // of 100 becomes 100.
        mScrollOffset = Math.min(mScrollOffset, mMaxScroll);

        int x = getPaddingLeft() - mScrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Moves the row by dx pixels (positive shows items further right), within the content.
     */
    private void scrollRow(int dx) {
        // Offset 250, maximum 300 and dx 80 clamp to 300, so delta is 50 and each child moves 50
        // px left.
        int newOffset = Math.max(0, Math.min(mMaxScroll, mScrollOffset + dx));
        int delta = newOffset - mScrollOffset;
        if (delta == 0) {
            return;
        }
        mScrollOffset = newOffset;
        // Children are shifted in place instead of being laid out again. The next onLayout gives
        // the same positions, since it also subtracts mScrollOffset.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-delta);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways move past the touch slop becomes a scroll, taken from the child.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                    mLastX = ev.getX();
                    // Returning true takes the rest of the gesture away from the child under the
                    // finger.
                    return true;
                }
                break;
        }
        // Once a drag has started, every later event stays with this view.
        return mDragging;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            // Keeps parent containers from taking over the gesture while the row is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                // Claiming the down event is needed to receive the moves and the release, even on
                // children that do not handle taps.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    // Moving the finger left makes mLastX minus x positive, which reveals items
                    // further right.
                    scrollRow((int) (mLastX - ev.getX()));
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClickAt(ev.getX(), ev.getY());
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return true;
    }

    /**
     * Reports a tap at (x, y) to the OnItemClickListener as a click on the item there.
     */
    private void performClickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // Because children were appended in adapter order, i is the adapter position; the
                // id comes from the adapter.
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }
}
