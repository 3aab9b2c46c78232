// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper is not served
// here); only the Guidelines values the app passes to CropImage.ActivityBuilder.setGuidelines.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
