package com.lanratro.csl.customkeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The digit keyboard shown on the scorekeeping screen (declared in its layout). ScorekeepingDetail
 * gives it the R.xml.keyboard layout and a BasicOnKeyboardActionListener.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
