/*
 * Schedules work on the calling thread instead of a thread pool. Direct scheduling runs a task at
 * once, and the timed variant sleeps zero before running. Workers serialize tasks through a
 * priority queue ordered by time and then by submission sequence. Whichever caller first raises
 * wip drains the queue and runs every task in it, while concurrent callers only enqueue. Disposing
 * a worker sets a flag that stops draining and empties the queue; single tasks are cancelled
 * through DisposeTask.
 */
package scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends i5.h_2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ImmediateScheduler();
    }

    public ImmediateScheduler() {
    }

    @Override
    public final i5.h_2.b_2 a() {
        return new Worker();
    }

    @Override
    public final k5.b_2 b(s5.f_2.b_2 run) {
        // The task runs synchronously, so the returned INSTANCE is the same value every completed
        // path returns.
        run.run();
        return n5.c_2.INSTANCE;
    }

    @Override
    public final k5.b_2 c(s5.f_2.b_2 run, TimeUnit unit) {
        long delayTime = 0;
        try {
            // Sleeping for 0 returns without pausing; on interruption the thread's interrupt flag
            // is restored before the exception is passed on.
            unit.sleep(delayTime);
            run.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            y5.a_2.b(ex);
        }
        return n5.c_2.INSTANCE;
    }

    /**
     * Wraps a task with an absolute wall-clock time in milliseconds. The worker's disposed flag is
     * checked before and after the wait, so disposing during the sleep skips the task. With
     * execTime 1000 and now 400, it sleeps 600 ms.
     */
    public static final class DelayedTask implements Runnable {

        public final Runnable task;

        public final Worker worker;

        public final long execTime;

        public DelayedTask(Runnable task, Worker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!this.worker.disposed) {
                final Worker w = this.worker;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                w.getClass();
                long now = unit.convert(System.currentTimeMillis(), unit);
                long delay = execTime;

                if (delay > now) {
                    try {
                        Thread.sleep(delay - now);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        y5.a_2.b(ex);
                        return;
                    }
                }

                if (!this.worker.disposed) {
                    task.run();
                }
            }
        }
    }

    /**
     * Orders queue entries by earlier time first, so equal times fall back to sequence and run in
     * submission order: time 5 with sequence 1 comes before time 5 with sequence 2.
     */
    public static final class TimedTask implements Comparable<TimedTask> {

        public final Runnable task;

        public final long time;

        public final int sequence;

        /**
         * Volatile because DisposeTask may set it from another thread; the drain loop skips polled
         * entries that carry it.
         */
        public volatile boolean disposed;

        public TimedTask(Runnable task, Long time, int sequence) {
            this.task = task;
            this.time = time;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedTask that) {
            long t1 = this.time;
            long t2 = that.time;

            int v = t1 < t2 ? -1 : (t1 > t2 ? 1 : 0);
            if (v == 0) {
                int o1 = this.sequence;
                int o2 = that.sequence;

                v = o1 < o2 ? -1 : (o1 > o2 ? 1 : 0);
            }
            return v;
        }
    }

    public static final class Worker extends i5.h_2.b_2 {

        public final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<TimedTask>();

        /**
         * Counts schedule calls not yet accounted for by the draining thread; zero means nobody is
         * draining.
         */
        public final AtomicInteger wip = new AtomicInteger();

        public final AtomicInteger sequence = new AtomicInteger();

        public volatile boolean disposed;

        public Worker() {
        }

        @Override
        public final k5.b_2 a(Runnable run, TimeUnit unit) {
            // unit.toMillis(0) is always 0, so the current time serves as both the queue priority
            // and the DelayedTask's execTime.
            long delay = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + unit.toMillis(0);

            return schedule(delay, new DelayedTask(run, this, delay));
        }

        @Override
        public final void b(Runnable run) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            schedule(unit.convert(System.currentTimeMillis(), unit), run);
        }

        /**
         * delay is an absolute time in milliseconds used as the queue priority, not a duration.
         */
        public final k5.b_2 schedule(long delay, Runnable run) {
            if (this.disposed) {
                return n5.c_2.INSTANCE;
            }

            TimedTask timedTask = new TimedTask(run, delay, sequence.incrementAndGet());
            queue.add(timedTask);

            // the first caller drains the queue; later callers only enqueue
            if (wip.getAndIncrement() == 0) {
                // missed starts at 1 for this caller's own increment. For example, wip goes 0 to 1
                // here; another caller raises it to 2 and returns. When the queue is empty, 2
                // minus 1 leaves 1, so the loop runs again and picks up that task; at the next
                // empty poll 1 minus 1 is 0 and draining ends.
                int missed = 1;
                final PriorityBlockingQueue<TimedTask> PBQ = queue;

                for (; ; ) {

                    if (disposed) {
                        // Disposal during a drain drops every queued entry, including tasks other
                        // callers enqueued.
                        PBQ.clear();
                        return n5.c_2.INSTANCE;
                    }

                    TimedTask polled = PBQ.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return n5.c_2.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        // Runs on the draining thread, which may be running another caller's task;
                        // that is why callers that only enqueue return at once.
                        polled.task.run();
                    }
                }
            }

            // Only callers that did not drain get a handle built from a DisposeTask; the draining
            // caller gets INSTANCE because its task has already run.
            return new k5.c_2(new DisposeTask(timedTask));
        }

        @Override
        public final void dispose() {
            // The queue is not cleared here; the next drain pass clears it, and later schedule
            // calls return without enqueuing.
            this.disposed = true;
        }

        /**
         * Sets the flag before removing the entry, so a drainer that already polled it but has not
         * yet run it still skips it.
         */
        public final class DisposeTask implements Runnable {
            public final TimedTask task;

            public DisposeTask(TimedTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.disposed = true;
                queue.remove(task);
            }
        }

    }

}
