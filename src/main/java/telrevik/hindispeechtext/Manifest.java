/*
 * Holds one permission name constant inside a nested permission class.
 */
package telrevik.hindispeechtext;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "telrevik.hindispeechtext.permission.C2D_MESSAGE";
    }
}
