package a.a.a.a.o;

/**
 * Stand-in for a shrunk string utility class {@code h} of an outside library (no served package
 * has it under this name). {@code a(text)} tells whether the text is empty: null or no characters.
 */
public class h {

    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
