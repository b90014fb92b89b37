package app.listeners;

/**
 * RowTagPlaceholder.java
 *
 * Purpose: placeholder.
 */
public class RowTagPlaceholder {
    /**
     * Constructs a new RowTagPlaceholder.
     */
    public RowTagPlaceholder() {
        // Does nothing.
    }
}
