/*
 * Holds the mutable state of one text sticker, with a getter and setter pair per field and no
 * other logic. The defaults are an empty text, opaque white, centred alignment and a size of 12,
 * while fontName and the box size start unset (null and 0). Only setText guards its input: it
 * turns null into an empty string, so getText never returns null.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext;

/**
 * What a text sticker shows: the text, its colour, the font file under assets/fonts, the
 * alignment (ALIGN_*), the starting text size in sp and the box size in pixels.
 */
public class AddTextProperties {
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * setTextAlign stores any int; these three are the only named values.
     */
    public static final int ALIGN_CENTER = 3;

    private String text = "";
    /**
     * ARGB with a full alpha byte, so opaque white.
     */
    private int textColor = 0xFFFFFFFF;
    private String fontName;
    private int textAlign = ALIGN_CENTER;
    private int textSize = 12;
    private int textWidth;
    private int textHeight;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }
}
