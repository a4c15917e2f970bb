package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment under its full name (no served package has it),
 * which only Glide's {@code with(...)} overloads name. The app's fragments are {@link m}; nothing
 * makes one of these.
 */
public class Fragment {
}
