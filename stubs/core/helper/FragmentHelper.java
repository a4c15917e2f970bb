package core.helper;

/**
 * Stand-in for the fragment helper of an outside core library (no served package has it). The
 * collect page only makes one when it inflates its layout and calls none of its members.
 */
public class FragmentHelper {
}
