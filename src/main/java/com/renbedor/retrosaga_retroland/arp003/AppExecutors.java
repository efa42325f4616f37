/*
 * Lazily creates one shared set of executors for the process. diskIO runs tasks one at a time in
 * submit order. The background pool runs up to three at once. mainThread posts tasks to the main
 * looper, and runAsync is a shortcut to the pool.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one thread for disk reads, a pool for network and other background
 * work, and the main thread.
 */
public class AppExecutors {
    /**
     * Created on the first getInstance; the lock keeps two threads from each creating a set.
     */
    private static AppExecutors instance;

    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    /**
     * Tasks beyond three wait in the pool's queue.
     */
    private final ExecutorService background = Executors.newFixedThreadPool(3);
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Always queued, even when called on the main thread, so the task runs after the
            // current one.
            handler.post(command);
        }
    };

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public static void runAsync(Runnable runnable) {
        getInstance().backgroundExecutor().execute(runnable);
    }
}
