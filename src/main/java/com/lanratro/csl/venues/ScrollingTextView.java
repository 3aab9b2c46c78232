/*
 * Text view that always reports itself focused and ignores focus losses. Focus-dependent TextView
 * behaviour keeps running even when another view or window holds real focus.
 */
package com.lanratro.csl.venues;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {
    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollingTextView(Context context) {
        super(context);
    }
    /**
     * Only focus gains reach TextView, so a loss never clears its focused state.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if(focused)
            super.onWindowFocusChanged(focused);
    }
    /**
     * Constant true makes every focus check treat this view as focused, whatever its real state.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
