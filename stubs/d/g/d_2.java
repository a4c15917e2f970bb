package d.g;

import d.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the stand-in for the shrunk RxJava that the app calls: its schedulers; {@code c()} runs
 * work on background threads, as for input and output.
 */
public class d_2 {

    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "io");
        thread.setDaemon(true);
        return thread;
    });

    public static Scheduler c() {
        return IO::execute;
    }
}
