package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Holds one bitmap with its count, position and label; getOffsetY returns originalY and getPadding
 * returns exportX.
 */
public class BitmapEntry {
    public int count;
    public int exportX;
    public Bitmap image;
    public int originalX;
    public int originalY;
    public boolean selected;

    public BitmapEntry() {
    }

    public BitmapEntry(Bitmap image, int count, int originalX, int originalY, int exportX, Rect area, String label) {
        this.image = image;
        // A new entry always starts unselected.
        this.selected = false;
        this.count = count;
        this.originalX = originalX;
        this.originalY = originalY;
        this.exportX = exportX;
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
        return this.originalY;
    }

    public int getPadding() {
        return this.exportX;
    }

    public Rect area;
    public String label;
}
