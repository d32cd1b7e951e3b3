/*
 * Gson model for one item, either held inside an ElementContainer or passed by name to
 * WebViewHost.showElement and updateElement. It describes the item's content, action, colors,
 * font, padding, width, alignment and type. Every field is exposed and bound to a fixed JSON key,
 * and the class only holds values through getters and setters. The sup key nests another item of
 * the same shape.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElementInfo {
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @Expose
    @SerializedName("backgroundImage")
    private String backgroundImage;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("fontColor")
    private String fontColor;
    /**
     * These defaults apply when the JSON omits a key, because Gson builds the object through the
     * implicit no-arg constructor: fontSize -1, all four paddings 0, primary false and width 0.
     * Opacity and the reference fields fall back to Java defaults.
     */
    @Expose
    @SerializedName("fontSize")
    private int fontSize = -1;
    /**
     * Left null when the key is absent; the getter hands back this same array, not a copy.
     */
    @Expose
    @SerializedName("fontStyle")
    private String[] fontStyle;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("opacity")
    private float opacity;
    @Expose
    @SerializedName("paddingBottom")
    private int paddingBottom = 0;
    @Expose
    @SerializedName("paddingLeft")
    private int paddingLeft = 0;
    @Expose
    @SerializedName("paddingRight")
    private int paddingRight = 0;
    @Expose
    @SerializedName("paddingTop")
    private int paddingTop = 0;
    /**
     * Read through isPrimary rather than a get-prefixed getter, the usual form for a boolean.
     */
    @Expose
    @SerializedName("primary")
    private boolean primary = false;
    @Expose
    @SerializedName("stretch")
    private String stretch;
    /**
     * Held under the JSON key sup, which Gson parses recursively as a full ElementInfo. For
     * example, {"sup":{"sup":{}}} yields two nested ElementInfo objects below the outer one, each
     * level with its own defaults.
     */
    @Expose
    @SerializedName("sup")
    private ElementInfo superInfo;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("textAlign")
    private String textAlign;
    /**
     * Stored as a double, unlike the int paddings, so fractional widths such as 0.5 survive
     * parsing.
     */
    @Expose
    @SerializedName("width")
    private double width = 0;

    public String getAction() {
        return action;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getFontStyle() {
        return fontStyle;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getStretch() {
        return stretch;
    }

    public ElementInfo getSuperInfo() {
        return superInfo;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getType() {
        return type;
    }

    public double getWidth() {
        return width;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getContent() {
        return content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setStretch(String stretch) {
        this.stretch = stretch;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public float getOpacity() {
        return opacity;
    }


    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String[] fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Replaces the nested item as a whole; passing null drops the entire chain below this item.
     */
    public void setSuperInfo(ElementInfo superInfo) {
        this.superInfo = superInfo;
    }
}
