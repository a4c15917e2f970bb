package d;

/**
 * Part of the stand-in for the shrunk RxJava that the app calls (no served package has its
 * names): where a piece of work runs.
 */
public interface Scheduler {
    void schedule(Runnable work);
}
