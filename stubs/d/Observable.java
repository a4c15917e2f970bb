package d;

import d.c.b_2;

import java.util.concurrent.Callable;

/**
 * Part of the stand-in for the shrunk RxJava that the app calls (no served package has its
 * names): one value computed by a task. {@code b(scheduler)} chooses where the task runs,
 * {@code a(scheduler)} where the answer is delivered, and {@code a(onNext, onError)} subscribes,
 * handing the value or the failure on.
 */
public class Observable<T> {

    private final Callable<T> task;
    private Scheduler subscribeOn;
    private Scheduler observeOn;

    public Observable(Callable<T> task) {
        this.task = task;
    }

    public Observable<T> b(Scheduler scheduler) {
        subscribeOn = scheduler;
        return this;
    }

    public Observable<T> a(Scheduler scheduler) {
        observeOn = scheduler;
        return this;
    }

    public void a(final b_2<T> onNext, final b_2<Throwable> onError) {
        Runnable work = new Runnable() {
            public void run() {
                try {
                    final T value = task.call();
                    deliver(new Runnable() {
                        public void run() {
                            onNext.call(value);
                        }
                    });
                } catch (final Throwable failure) {
                    deliver(new Runnable() {
                        public void run() {
                            onError.call(failure);
                        }
                    });
                }
            }
        };
        if (subscribeOn == null) {
            work.run();
        } else {
            subscribeOn.schedule(work);
        }
    }

    private void deliver(Runnable answer) {
        if (observeOn == null) {
            answer.run();
        } else {
            observeOn.schedule(answer);
        }
    }
}
