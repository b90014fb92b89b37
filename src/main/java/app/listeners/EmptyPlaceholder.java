package app.listeners;

/**
 * EmptyPlaceholder.java
 *
 * Purpose: placeholder.
 */
public class EmptyPlaceholder {
    /**
     * Constructs a new EmptyPlaceholder.
     */
    public EmptyPlaceholder() {
        // Does nothing.
    }
}
