/*
 * Base activity that other screens extend for helpers that open another activity by class,
 * optionally finishing the current one. showActivities also attaches a Bundle of extras to the
 * Intent. Both helpers catch any exception from building or starting the Intent, so a failed
 * launch leaves the current screen open.
 */
package com.lanratro.csl;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);

    }

    public void showActivity(Class activityName, boolean isFinish) {
        try {
            Intent intent = new Intent(this, activityName);
            startActivity(intent);
            // Finishing comes after startActivity, so the current screen closes only when the
            // launch call returned without throwing.
            if (isFinish)
                finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showActivities(Class activityName, Bundle bundle,
                               boolean isFinish) {
        try {
            Intent intent = new Intent(this, activityName);
            intent.putExtras(bundle);
            startActivity(intent);
            if (isFinish)
                finish();
        } catch (Exception e) {
        }
    }

}
