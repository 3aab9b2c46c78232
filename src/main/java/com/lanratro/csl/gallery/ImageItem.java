package com.lanratro.csl.gallery;

/**
 * One photo of a gallery: the image name the server gives as mediaurl (shown from
 * CSLConstants.Gallery_url + this name).
 */
public class ImageItem {

    private String imageid;

    public ImageItem(String imageid) {
        this.imageid = imageid;
    }

    public String getImageid() {
        return imageid;
    }
}
