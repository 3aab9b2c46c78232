/*
 * Read-only Gson model of one resource; every value is a string from its JSON key.
 */
package com.lanratro.csl.model.ResourceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One resource: title, text, linked document and image. Empty values are "".
 */
public class Result {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Link as text; check for both null and an empty string before using it.
     */
    @SerializedName("document_url")
    @Expose
    private String documentUrl;
    @SerializedName("image")
    @Expose
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getImage() {
        return image;
    }
}
