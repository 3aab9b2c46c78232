// Stand-in for com.theartofdev.edmodo.cropper.CropImage (android-image-cropper is not served here);
// only the members UserDetailActivity and EditTeamActivity call. Picking an image is a plain
// ACTION_GET_CONTENT request (request code 200). There is no cropping screen: "cropping" copies
// the picked image as it is into a file in the app's cache and hands that file's uri back to the
// activity's onActivityResult with request code 203, as the real crop screen's result would come.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    /** Asks for an image from any app that offers one; the result comes with request code 200. */
    public static void startPickImageActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data.getData();
    }

    /** The picked uri is read through the content resolver, which needs no storage permission. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return false;
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result in the intent given to onActivityResult: the image's uri, or the error. */
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Uri mSource;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            return this;
        }

        /**
         * Copies the image to cache/cropped_<time>.jpg and delivers the result to the activity's
         * onActivityResult(203, RESULT_OK, intent with the file uri as data) on the main thread.
         * If the copy fails the result code is CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the
         * intent carries the exception.
         */
        public void start(final Activity activity) {
            final Intent data = new Intent();
            int resultCode;
            try {
                File out = new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(mSource);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    os.close();
                }
                data.setData(Uri.fromFile(out));
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(EXTRA_ERROR, e);
                resultCode = CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
            }

            final int code = resultCode;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                                int.class, int.class, Intent.class);
                        onActivityResult.setAccessible(true);
                        onActivityResult.invoke(activity, CROP_IMAGE_ACTIVITY_REQUEST_CODE, code, data);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    public static final class ActivityResult {

        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
