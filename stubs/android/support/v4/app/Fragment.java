package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment under its full name, which Glide's jar names in an
 * overload of {@code Glide.with}: the app's fragments are {@link m}, the shrunk name.
 */
public class Fragment extends m {
}
