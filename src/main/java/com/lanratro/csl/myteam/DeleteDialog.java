package com.lanratro.csl.myteam;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.OnDelete;

/**
 * Asks whether to remove a saved team. The answer goes to the context, which must implement
 * OnDelete, or the constructor throws ClassCastException.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {

    private OnDelete onDelete;
    private int position;

    public DeleteDialog(Context context, int position) {
        super(context);
        this.onDelete = (OnDelete) context;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button yes = findViewById(R.id.btn_delete_yes);
        Button no = findViewById(R.id.btn_delete_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_delete_yes) {
            // The position of the grid item the dialog was opened for.
            onDelete.onYesClick(position);
        } else {
            onDelete.onNoClick();
        }
    }
}
