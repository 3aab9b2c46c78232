package com.lanratro.csl.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanratro.csl.scorekeeping.ScorekeepingDetail;

/**
 * Turns presses on the score keyboard (R.xml.keyboard) into key events for whichever score field
 * has focus: codes 48-57 type the digits 0-9, -5 deletes the character before the cursor, and -4
 * (done) ends the entry: the focused field loses focus and the soft keyboard is hidden.
 */
public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    private static final int CODE_DELETE = -5;
    private static final int CODE_DONE = -4;

    private Activity mTargetActivity;

    public BasicOnKeyboardActionListener(ScorekeepingDetail targetActivity) {
        mTargetActivity = targetActivity;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode >= '0' && primaryCode <= '9') {
            sendKey(KeyEvent.KEYCODE_0 + (primaryCode - '0'));
        } else if (primaryCode == CODE_DELETE) {
            sendKey(KeyEvent.KEYCODE_DEL);
        } else if (primaryCode == CODE_DONE) {
            View focused = mTargetActivity.getCurrentFocus();
            if (focused != null) {
                InputMethodManager imm = (InputMethodManager) mTargetActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                focused.clearFocus();
            }
        }
    }

    /**
     * Dispatches a press and release of keyCode through the activity, which routes it to the
     * focused view.
     */
    private void sendKey(int keyCode) {
        mTargetActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        mTargetActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
