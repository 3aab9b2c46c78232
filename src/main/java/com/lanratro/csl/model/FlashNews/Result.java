/*
 * Gson model wrapping one FlashMessage read from the "flashMessage" key; @Expose only matters when
 * Gson is built to exclude unannotated fields.
 */
package com.lanratro.csl.model.FlashNews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("flashMessage")
    @Expose
    private FlashMessage flashMessage;

    public FlashMessage getFlashMessage() {
        return flashMessage;
    }

    public void setFlashMessage(FlashMessage flashMessage) {
        this.flashMessage = flashMessage;
    }

}
