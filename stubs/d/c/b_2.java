package d.c;

/**
 * Part of the stand-in for the shrunk RxJava that the app calls: the one-argument action that a
 * subscriber hands in, {@code call} taking the value or the failure.
 */
public interface b_2<T> {
    void call(T value);
}
