package com.lanratro.csl.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanratro.csl.myteam.MyTeamScheduleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone number validation and the runtime permission checks used before calendar and photo
 * work.
 */
public class Utility {

    /** Request code whose result the photo screens treat as the storage permission. */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 123;
    /** Request code whose result the photo screens treat as the camera permission. */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 345;

    /**
     * True for a US number in the "###-###-####" form that PhoneNumberUtil produces with
     * CSLConstants.US_FORMAT, for example "714-555-0123".
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches("\\d{3}-\\d{3}-\\d{4}");
    }

    /**
     * True when both calendar permissions are granted. Nothing is requested here.
     */
    public static boolean checkCalendarPermission(MyTeamScheduleActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when storage and camera permissions are both granted. Otherwise the missing storage
     * permissions are requested from the activity under code 123, or else the camera under code
     * 345, and false is returned; the activity's onRequestPermissionsResult retries the pick after
     * a grant. Storage is only asked for where the platform still grants it: read below Android
     * 13, write below Android 10.
     */
    public static boolean photocheckPermission(Context context) {
        List<String> storage = new ArrayList<String>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            storage.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            storage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!storage.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context,
                    storage.toArray(new String[storage.size()]), STORAGE_PERMISSION_REQUEST_CODE);
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }
}
