package com.lanratro.csl.location;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanratro.csl.R;

/**
 * Shows a block of text under a title, such as a venue's notes or a club's About Us, with a close
 * action.
 */
public class NotesDialog extends Dialog {

    private String notes;
    private String title;

    /**
     * The text comes before its title, as ClubProfileActivity passes them.
     */
    public NotesDialog(Activity context, String notes, String title) {
        super(context);
        this.notes = notes;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notes);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleText = findViewById(R.id.tv_notes_title);
        TextView notesText = findViewById(R.id.tv_notes_text);
        TextView close = findViewById(R.id.tv_notes_close);
        titleText.setText(title);
        notesText.setText(notes);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
