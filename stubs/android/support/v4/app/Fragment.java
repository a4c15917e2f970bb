package android.support.v4.app;

/**
<<<<<<< HEAD
 * Stand-in for the support library's Fragment under its full name (no served package has it),
 * which only Glide's {@code with(...)} overloads name. The app's fragments are {@link m}; nothing
 * makes one of these.
 */
public class Fragment {
=======
 * Stand-in for the support library's Fragment under its full name, which Glide's jar names in an
 * overload of {@code Glide.with}: the app's fragments are {@link m}, the shrunk name.
 */
public class Fragment extends m {
>>>>>>> issue13
}
