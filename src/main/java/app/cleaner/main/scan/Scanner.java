package app.cleaner.main.scan;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * One scan of the device. It runs off the main thread and hands its result to every listener
 * registered under a page's key, on the main thread.
 */
public abstract class Scanner<T, L extends ScanListeners.Listener<T>> {
    public final Context context;
    public final LinkedHashMap<String, L> listeners = new LinkedHashMap<>();

    public Scanner(Context context) {
        this.context = context;
    }

    public void register(String key, L listener) {
        listeners.put(key, listener);
    }

    public void unregister(String key) {
        listeners.remove(key);
    }

    /**
     * The result, or null or an empty list when there is nothing.
     */
    protected abstract T scan();

    void start(final Runnable onHandedOn) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                T found;
                try {
                    found = scan();
                } catch (RuntimeException e) {
                    // A scan that fails finds nothing; the others still run.
                    found = null;
                }
                final T result = found;
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        handOn(result);
                        onHandedOn.run();
                    }
                });
            }
        });
    }

    private void handOn(T result) {
        boolean empty = result == null || (result instanceof Collection && ((Collection<?>) result).isEmpty());
        for (L listener : new ArrayList<>(listeners.values())) {
            if (empty) {
                listener.onScanEmpty();
            } else {
                listener.onScanResult(result);
            }
        }
    }
}
