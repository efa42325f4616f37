/* Stand-in for the download library's Fetch (not available here): a small in-memory HTTP download
 * engine. Downloads run on a fixed thread pool; every callback, listener and observer call is
 * posted to the main thread. State lives in memory for the life of the process and is guarded by
 * this object's lock. */
package fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fetchcore.FetchObserver;
import fetchcore.NullableResultCallback;
import fetchcore.Reason;
import fetchcore.ResultCallback;

public class Fetch {
    /** Mutable state of one download; handed out only as Download snapshots. */
    private static final class Entry {
        Request request;
        Status status = Status.NONE;
        long downloaded;
        long total = -1;

        Download snapshot() {
            return new Download(request.getId(), status, downloaded, total);
        }
    }

    private static final Handler main = new Handler(Looper.getMainLooper());

    private final ExecutorService executor;
    private final Map<Integer, Entry> downloads = new HashMap<>();
    private final Map<Integer, List<FetchObserver<Download>>> observers = new HashMap<>();
    private final List<FetchListener> listeners = new ArrayList<>();
    /** Ids whose running transfer should stop at the next chunk. */
    private final Set<Integer> pauseRequested = new HashSet<>();

    public Fetch(FetchConfig config) {
        executor = Executors.newFixedThreadPool(config.downloadConcurrentLimit, r -> {
            Thread thread = new Thread(r, "fetch-transfer");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Starts the download unless it is already queued or downloading (then only onEnqueued is
     * sent). onEnqueued comes once the server answered 200/206; onError comes instead on failure.
     * A paused or failed download continues after the bytes it has.
     */
    public synchronized void enqueue(Request request, ResultCallback<Request> onEnqueued, ResultCallback<FetchError> onError) {
        Entry entry = downloads.get(request.getId());
        if (entry != null && (entry.status == Status.QUEUED || entry.status == Status.DOWNLOADING)) {
            main.post(() -> onEnqueued.onResult(request));
            return;
        }
        boolean fromDisk = entry != null && (entry.status == Status.PAUSED || entry.status == Status.FAILED);
        if (entry == null) {
            entry = new Entry();
            downloads.put(request.getId(), entry);
        }
        entry.request = request;
        start(entry, Reason.DOWNLOAD_QUEUED, fromDisk, onEnqueued, onError);
    }

    /** Delivers a snapshot of the download, or null when the id is unknown. */
    public synchronized void getDownload(int id, NullableResultCallback<Download> callback) {
        Entry entry = downloads.get(id);
        Download d = entry == null ? null : entry.snapshot();
        main.post(() -> callback.onResult(d));
    }

    /** A queued or downloading transfer stops at its next chunk and becomes PAUSED. */
    public synchronized void pause(int id) {
        Entry entry = downloads.get(id);
        if (entry != null && (entry.status == Status.QUEUED || entry.status == Status.DOWNLOADING)) {
            pauseRequested.add(id);
        }
    }

    /** A PAUSED download continues from the bytes on disk; a pause not yet applied is cancelled. */
    public synchronized void resume(int id) {
        Entry entry = downloads.get(id);
        if (entry != null && entry.status == Status.PAUSED) {
            start(entry, Reason.DOWNLOAD_RESUMED, true, null, null);
        } else {
            pauseRequested.remove(id);
        }
    }

    /** A FAILED download starts again after the bytes already on disk. */
    public synchronized void retry(int id) {
        Entry entry = downloads.get(id);
        if (entry != null && entry.status == Status.FAILED) {
            start(entry, Reason.DOWNLOAD_QUEUED, true, null, null);
        }
    }

    public synchronized void addListener(FetchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /** Registers the observers for the id and, if the download exists, sends them OBSERVER_ATTACHED. */
    @SafeVarargs
    public final synchronized void attachFetchObserversForDownload(int id, FetchObserver<Download>... fetchObservers) {
        List<FetchObserver<Download>> current = observers.computeIfAbsent(id, key -> new ArrayList<>());
        for (FetchObserver<Download> o : fetchObservers) {
            if (!current.contains(o)) {
                current.add(o);
            }
        }
        Entry entry = downloads.get(id);
        if (entry != null) {
            Download d = entry.snapshot();
            main.post(() -> {
                for (FetchObserver<Download> o : fetchObservers) {
                    o.onChanged(d, Reason.OBSERVER_ATTACHED);
                }
            });
        }
    }

    @SafeVarargs
    public final synchronized void removeFetchObserversForDownload(int id, FetchObserver<Download>... fetchObservers) {
        List<FetchObserver<Download>> current = observers.get(id);
        if (current != null) {
            current.removeAll(Arrays.asList(fetchObservers));
        }
    }

    /** Marks the entry QUEUED, tells its observers why, and hands the transfer to the pool. */
    private void start(Entry entry, Reason reason, boolean fromDisk, ResultCallback<Request> onEnqueued, ResultCallback<FetchError> onError) {
        entry.status = Status.QUEUED;
        notifyObservers(entry, reason);
        Request request = entry.request;
        executor.execute(() -> transfer(entry, request, fromDisk, onEnqueued, onError));
    }

    /**
     * Runs on a pool thread. Bytes go to "<file>.part", which becomes the request's file once
     * whole. fromDisk: continue after the bytes already in the part file (Range).
     */
    private void transfer(Entry entry, Request request, boolean fromDisk, ResultCallback<Request> onEnqueued, ResultCallback<FetchError> onError) {
        File target = new File(request.getFile());
        File partFile = new File(target.getPath() + ".part");
        long done = fromDisk && partFile.isFile() ? partFile.length() : 0;
        boolean enqueued = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(entry, code == HttpURLConnection.HTTP_NOT_FOUND ? FetchError.FILE_NOT_FOUND : FetchError.REQUEST_NOT_SUCCESSFUL, onError);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLengthLong();
            target.getParentFile().mkdirs();
            synchronized (this) {
                entry.status = Status.DOWNLOADING;
                entry.downloaded = done;
                entry.total = length < 0 ? -1 : done + length;
                notifyObservers(entry, Reason.DOWNLOAD_PROGRESS_CHANGED);
            }
            // Sent only once the server has answered; fetch2 calls onEnqueued as soon as the
            // request is stored, before any connection is made.
            if (onEnqueued != null) {
                main.post(() -> onEnqueued.onResult(request));
            }
            enqueued = true;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(partFile, done > 0)) {
                byte[] buffer = new byte[8192];
                int lastPercent = -2;
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    synchronized (this) {
                        entry.downloaded = done;
                        if (pauseRequested.remove(request.getId())) {
                            entry.status = Status.PAUSED;
                            notifyObservers(entry, Reason.DOWNLOAD_PAUSED);
                            return;
                        }
                        // Reports each whole-percent change, and only once when the total is
                        // unknown, since progress then stays -1 against a starting lastPercent of
                        // -2; fetch2 reports progress on a timed interval instead.
                        if (entry.snapshot().getProgress() != lastPercent) {
                            lastPercent = entry.snapshot().getProgress();
                            notifyObservers(entry, Reason.DOWNLOAD_PROGRESS_CHANGED);
                        }
                    }
                }
            }
            if (!partFile.renameTo(target)) {
                throw new IOException("Cannot move " + partFile + " to " + target);
            }
            synchronized (this) {
                pauseRequested.remove(request.getId());
                entry.status = Status.COMPLETED;
                entry.total = done;
                notifyObservers(entry, Reason.DOWNLOAD_COMPLETED);
                Download d = entry.snapshot();
                // Listeners hear only completion here; fetch2 also tells them of queueing,
                // progress, pauses and errors.
                List<FetchListener> targets = new ArrayList<>(listeners);
                main.post(() -> {
                    for (FetchListener l : targets) {
                        l.onCompleted(d);
                    }
                });
            }
        } catch (IOException ex) {
            // Once onEnqueued has gone out, errors reach only the observers; fetch2 never reports
            // transfer errors through enqueue's error callback.
            fail(entry, FetchError.UNKNOWN, enqueued ? null : onError);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Marks the entry FAILED, tells observers (DOWNLOAD_ERROR) and onError if given. */
    private synchronized void fail(Entry entry, FetchError error, ResultCallback<FetchError> onError) {
        pauseRequested.remove(entry.request.getId());
        entry.status = Status.FAILED;
        notifyObservers(entry, Reason.DOWNLOAD_ERROR);
        if (onError != null) {
            main.post(() -> onError.onResult(error));
        }
    }

    /** Posts a snapshot to the observers registered for the entry's id at delivery time. */
    private void notifyObservers(Entry entry, Reason reason) {
        Download d = entry.snapshot();
        main.post(() -> {
            List<FetchObserver<Download>> targets;
            synchronized (this) {
                targets = new ArrayList<>(observers.getOrDefault(d.getId(), new ArrayList<>()));
            }
            for (FetchObserver<Download> o : targets) {
                o.onChanged(d, reason);
            }
        });
    }
}
