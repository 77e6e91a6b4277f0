package ir.drararia.IUT;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
