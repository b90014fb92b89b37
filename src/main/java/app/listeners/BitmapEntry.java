/*
 * Plain mutable holder for one sprite. Every field is public, so callers can read or change it
 * directly as well as through the few getters and setters.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Holds one letter sprite: its bitmap, edges (count left, offsetX right, offsetY top, padding
 * bottom), hit rect and label.
 */
public class BitmapEntry {
    public int count;
    public int padding;
    public Bitmap image;
    public int offsetX;
    public int offsetY;
    public boolean selected;

    public BitmapEntry() {
    }

    /**
     * originalX is stored in offsetX and exportX in padding. selected always starts false. The
     * no-argument constructor instead leaves every field at its default: null, 0 or false.
     */
    public BitmapEntry(Bitmap image, int count, int originalX, int originalY, int exportX, Rect area, String label) {
        this.image = image;
        this.selected = false;
        this.count = count;
        this.offsetX = originalX;
        this.offsetY = originalY;
        this.padding = exportX;
        this.area = area;
        this.label = label;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public int getCount() {
        return this.count;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getPadding() {
        return this.padding;
    }

    public Rect area;
    public String label;
}
