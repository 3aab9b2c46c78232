/*
 * Gson model of the scrolling banner settings. The message key is a JSON array whose strings
 * become the list, and the colours stay as text for the caller to parse.
 */
package com.lanratro.csl.model.FlashNews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The scrolling flash message: its lines, background and text colours ("#RRGGBB") and scroll
 * speed.
 */
public class FlashMessage {

    @SerializedName("message")
    @Expose
    private List<String> message = null;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("textColor")
    @Expose
    private String textColor;
    /**
     * An int, so a reply without scrollSpeed leaves it at 0.
     */
    @SerializedName("scrollSpeed")
    @Expose
    private int scrollSpeed;

    public List<String> getMessage() {
        return message;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }
}
