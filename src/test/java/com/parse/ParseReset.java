package com.parse;

/**
 * Test helper: Parse keeps its state in statics, and every test's Application initialises it
 * again, so each test ends by resetting it.
 */
public final class ParseReset {
    private ParseReset() {
    }

    public static boolean isInitialized() {
        return Parse.isInitialized();
    }

    public static void reset() {
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            // destroy() fails half-way when the network state can't be read; the resets finish it
        }
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
