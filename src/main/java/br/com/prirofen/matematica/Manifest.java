/*
 * Exposes the app's package-scoped C2D_MESSAGE permission name as a string constant.
 */
package br.com.prirofen.matematica;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="br.com.prirofen.matematica.permission.C2D_MESSAGE";
    }
}
