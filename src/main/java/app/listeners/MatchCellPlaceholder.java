package app.listeners;

/**
 * MatchCellPlaceholder.java
 *
 * Purpose: placeholder.
 */
public class MatchCellPlaceholder {
    /**
     * Constructs a new MatchCellPlaceholder.
     */
    public MatchCellPlaceholder() {
        // Does nothing.
    }
}
