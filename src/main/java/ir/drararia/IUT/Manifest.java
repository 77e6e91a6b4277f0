/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package ir.drararia.IUT;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ir.drararia.IUT.permission.C2D_MESSAGE";
    }
}
