/* Stand-in for the download library's Fetch (not available here): a small in-memory HTTP download engine. */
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import fetchcore.FetchObserver;
import fetchcore.NullableResultCallback;
import fetchcore.Reason;
import fetchcore.ResultCallback;

/**
 * Downloads run on a fixed thread pool; every callback, listener and observer call is posted to
 * the main thread. State lives in memory for the life of the process. All state is guarded by
 * this object's lock.
 */
public class Fetch {
    private static final int TIMEOUT_MS = 10000;

    /** Mutable state of one download; handed out only as Download snapshots. */
    private static final class Entry {
        Request request;
        Status status = Status.NONE;
        FetchError error = FetchError.NONE;
        long downloaded;
        long total = -1;

        Download snapshot() {
            return new Download(request.getId(), request.getUrl(), request.getFile(), status, error,
                    downloaded, total);
        }
    }

    private final ExecutorService executor;
    private final Map<Integer, Entry> downloads = new HashMap<>();
    private final Map<Integer, List<FetchObserver<Download>>> observers = new HashMap<>();
    private final List<FetchListener> listeners = new ArrayList<>();
    /** Ids whose running transfer should stop at the next chunk. */
    private final Set<Integer> pauseRequested = new HashSet<>();

    public Fetch(FetchConfig config) {
        executor = Executors.newFixedThreadPool(config.getDownloadConcurrentLimit(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "fetch-transfer");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Starts the download unless it is already queued or downloading (then only onEnqueued is
     * sent). onEnqueued comes once the server answered 200/206; onError comes instead on failure.
     */
    public synchronized void enqueue(final Request request, final ResultCallback<Request> onEnqueued,
                                     ResultCallback<FetchError> onError) {
        Entry e = downloads.get(request.getId());
        if (e != null && (e.status == Status.QUEUED || e.status == Status.DOWNLOADING)) {
            if (onEnqueued != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onEnqueued.onResult(request);
                    }
                });
            }
            return;
        }
        boolean fromDisk = e != null && (e.status == Status.PAUSED || e.status == Status.FAILED);
        if (e == null) {
            e = new Entry();
            downloads.put(request.getId(), e);
        }
        e.request = request;
        start(e, Reason.DOWNLOAD_QUEUED, fromDisk, onEnqueued, onError);
    }

    /** Delivers a snapshot of the download, or null when the id is unknown. */
    public synchronized void getDownload(int id, final NullableResultCallback<Download> callback) {
        Entry e = downloads.get(id);
        final Download d = e == null ? null : e.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(d);
            }
        });
    }

    /** A queued or downloading transfer stops at its next chunk and becomes PAUSED. */
    public synchronized void pause(int id) {
        Entry e = downloads.get(id);
        if (e != null && (e.status == Status.QUEUED || e.status == Status.DOWNLOADING)) {
            pauseRequested.add(id);
        }
    }

    /** A PAUSED download continues from the bytes on disk; a pause not yet applied is cancelled. */
    public synchronized void resume(int id) {
        Entry e = downloads.get(id);
        if (e == null) {
            return;
        }
        if (e.status == Status.PAUSED) {
            start(e, Reason.DOWNLOAD_RESUMED, true, null, null);
        } else {
            pauseRequested.remove(id);
        }
    }

    /** A FAILED download starts again (from any bytes already on disk). */
    public synchronized void retry(int id) {
        Entry e = downloads.get(id);
        if (e != null && e.status == Status.FAILED) {
            start(e, Reason.DOWNLOAD_QUEUED, true, null, null);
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

    /** Registers the observers for the id and, if the download exists, sends OBSERVER_ATTACHED. */
    @SafeVarargs
    public final synchronized void attachFetchObserversForDownload(int id, FetchObserver<Download>... list) {
        List<FetchObserver<Download>> current = observers.get(id);
        if (current == null) {
            current = new ArrayList<>();
            observers.put(id, current);
        }
        for (FetchObserver<Download> o : list) {
            if (!current.contains(o)) {
                current.add(o);
            }
        }
        Entry e = downloads.get(id);
        if (e == null) {
            return;
        }
        final Download d = e.snapshot();
        final List<FetchObserver<Download>> targets = new ArrayList<>();
        for (FetchObserver<Download> o : list) {
            targets.add(o);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (FetchObserver<Download> o : targets) {
                    o.onChanged(d, Reason.OBSERVER_ATTACHED);
                }
            }
        });
    }

    @SafeVarargs
    public final synchronized void removeFetchObserversForDownload(int id, FetchObserver<Download>... list) {
        List<FetchObserver<Download>> current = observers.get(id);
        if (current == null) {
            return;
        }
        for (FetchObserver<Download> o : list) {
            current.remove(o);
        }
    }

    /** Marks the entry QUEUED, tells its observers why, and hands the transfer to the pool. */
    private void start(final Entry e, Reason reason, final boolean fromDisk,
                       final ResultCallback<Request> onEnqueued, final ResultCallback<FetchError> onError) {
        e.status = Status.QUEUED;
        e.error = FetchError.NONE;
        notifyObservers(e, reason);
        final Request request = e.request;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                transfer(e, request, fromDisk, onEnqueued, onError);
            }
        });
    }

    /**
     * Runs on a pool thread. Bytes go to "<file>.part", which becomes the request's file once
     * whole. fromDisk: continue after the bytes already in the part file (Range).
     */
    private void transfer(Entry e, final Request request, boolean fromDisk,
                          final ResultCallback<Request> onEnqueued, ResultCallback<FetchError> onError) {
        File target = new File(request.getFile());
        File file = new File(target.getPath() + ".part");
        long offset = fromDisk && file.isFile() ? file.length() : 0;
        boolean enqueued = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                fail(e, FetchError.FILE_NOT_FOUND, onError);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(e, FetchError.REQUEST_NOT_SUCCESSFUL, onError);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            }
            long length = conn.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            synchronized (this) {
                e.status = Status.DOWNLOADING;
                e.downloaded = offset;
                e.total = length < 0 ? -1 : offset + length;
                notifyObservers(e, Reason.DOWNLOAD_PROGRESS_CHANGED);
            }
            if (onEnqueued != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onEnqueued.onResult(request);
                    }
                });
            }
            enqueued = true;
            long done = offset;
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buf = new byte[8192];
                int lastPercent = -2;
                while (true) {
                    synchronized (this) {
                        if (pauseRequested.remove(request.getId())) {
                            e.status = Status.PAUSED;
                            notifyObservers(e, Reason.DOWNLOAD_PAUSED);
                            return;
                        }
                    }
                    int n = in.read(buf);
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    synchronized (this) {
                        e.downloaded = done;
                        int percent = e.snapshot().getProgress();
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyObservers(e, Reason.DOWNLOAD_PROGRESS_CHANGED);
                        }
                    }
                }
            }
            if (!file.renameTo(target)) {
                throw new IOException("Cannot move " + file + " to " + target);
            }
            final Download d;
            final List<FetchListener> targets;
            synchronized (this) {
                pauseRequested.remove(request.getId());
                e.status = Status.COMPLETED;
                e.downloaded = done;
                e.total = done;
                notifyObservers(e, Reason.DOWNLOAD_COMPLETED);
                d = e.snapshot();
                targets = new ArrayList<>(listeners);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener l : targets) {
                        l.onCompleted(d);
                    }
                }
            });
        } catch (IOException ex) {
            fail(e, FetchError.UNKNOWN, enqueued ? null : onError);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Marks the entry FAILED, tells observers (DOWNLOAD_ERROR) and onError if given. */
    private synchronized void fail(Entry e, final FetchError error, final ResultCallback<FetchError> onError) {
        pauseRequested.remove(e.request.getId());
        e.status = Status.FAILED;
        e.error = error;
        notifyObservers(e, Reason.DOWNLOAD_ERROR);
        if (onError != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onError.onResult(error);
                }
            });
        }
    }

    /** Posts a snapshot to the observers registered for the entry's id at delivery time. */
    private void notifyObservers(Entry e, final Reason reason) {
        final Download d = e.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                List<FetchObserver<Download>> targets;
                synchronized (Fetch.this) {
                    List<FetchObserver<Download>> current = observers.get(d.getId());
                    if (current == null) {
                        return;
                    }
                    targets = new ArrayList<>(current);
                }
                for (FetchObserver<Download> o : targets) {
                    o.onChanged(d, reason);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
