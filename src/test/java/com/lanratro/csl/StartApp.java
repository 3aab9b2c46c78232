/*
 * Runs the launcher screen under Robolectric with native graphics, waits until the session has a
 * season name, then walks the window's view tree to print its texts before rendering it. The
 * window is measured and laid out at 480x800 by hand, because Robolectric gives it no real size
 * and the drawing would otherwise come out empty.
 */
package com.lanratro.csl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the league API replacement and the launcher under Robolectric.
 * Prints the first screen's visible texts and writes a picture of it to target/introduction.png.
 * Not a test: it asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        // A non-empty season name is the sign that the season request has answered; await fails
        // the run after 15 seconds.
        await("the season check", () -> !com.lanratro.csl.controller.AppSession.getInstance().getSeasonName().isEmpty());
        // Runs the main-thread work posted after the season arrived, so the texts and picture show
        // the updated screen.
        idle();
        View root = intro.getWindow().getDecorView();
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/introduction.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/introduction.png");
    }

    /**
     * Depth-first walk that skips invisible and gone subtrees whole and prints only TextViews with
     * text, buttons included since they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
