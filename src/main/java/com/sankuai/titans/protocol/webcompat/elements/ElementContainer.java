/*
 * Plain Gson model for a bar-like container: its own colors, border, font, size, gravity, opacity,
 * stretch and stacking values, plus an ElementInfo array for the child items it holds. Every field
 * carries @Expose and @SerializedName, so JSON keys map one to one onto fields, and a Gson
 * instance built to skip unexposed fields still keeps them all. The class has no logic of its own.
 * WebViewHost.showBar takes one as input, and ElementProvider.getContainer hands one out.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElementContainer {
    @Expose
    @SerializedName("borderColor")
    private String borderColor;
    @Expose
    @SerializedName("borderWidth")
    private int borderWidth = 0;
    @Expose
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @Expose
    @SerializedName("backgroundImage")
    private String backgroundImage;

    /**
     * Child items, in JSON order; the field stays null, not empty, when the key is missing.
     */
    @Expose
    @SerializedName("elements")
    private ElementInfo[] elements;
    @Expose
    @SerializedName("elevation")
    private int elevation = 0;
    @Expose
    @SerializedName("fontColor")
    private String fontColor;
    @Expose
    @SerializedName("fontSize")
    private int fontSize = -1;
    @Expose
    @SerializedName("fontStyle")
    private String[] fontStyle;
    @Expose
    @SerializedName("height")
    private int height = 48;
    /**
     * The JSON key is primaryGravity, while the field and its accessors are named gravity;
     * renaming the field keeps the key.
     */
    @Expose
    @SerializedName("primaryGravity")
    private String gravity;
    /**
     * There is no initializer, so a missing key leaves Java's default of 0.0f.
     */
    @Expose
    @SerializedName("opacity")
    private float opacity;
    @Expose
    @SerializedName("stretch")
    private String stretch;
    @Expose
    @SerializedName("zIndex")
    private int zIndex = 0;

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public int getElevation() {
        return elevation;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Returns the stored array itself, so a caller that edits it also edits this container.
     */
    public String[] getFontStyle() {
        return fontStyle;
    }

    public int getHeight() {
        return height;
    }

    public float getOpacity() {
        return opacity;
    }

    public String getGravity() {
        return gravity;
    }

    public String getStretch() {
        return stretch;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }


    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setStretch(String stretch) {
        this.stretch = stretch;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public ElementInfo[] getElements() {
        return elements;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontStyle(String[] fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setElements(ElementInfo[] elements) {
        this.elements = elements;
    }
}
