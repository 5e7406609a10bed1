package net.zenvevik.skinsilo.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a Single so a success is cached for later subscribers while a failure is not, letting the
 * next subscriber retry the source.
 */
public final class OnErrorRetryCache {

    /**
     * Returns a Single which subscribes to the given Single and caches its success value,
     * but if the cached is in error state already it will return another instance
     * until the next successful signal.
     * This operator is a combination of
     * {@link Single#doOnError(io.reactivex.functions.Consumer)} and {@link Single#cache()}.
     *
     * @return {@link Single}
     */
    public static <T> Single<T> wrap(final Single<T> source) {
        final AtomicReference<Single<T>> cached = new AtomicReference<>();
        return Single.defer(new Callable<SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> call() throws Exception {
                Single<T> s;
                // Racing subscribers each build a candidate; only the one that wins compareAndSet
                // is installed, and the others loop and return the winner.
                do {
                    s = cached.get();
                    if (s != null) {
                        return s;
                    }
                    s = source.doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Exception {
                            // Clearing on error makes the next subscriber build a fresh cached
                            // Single, while subscribers already attached still receive this error.
                            cached.set(null);
                        }
                    })
                    .cache();
                } while (!cached.compareAndSet(null, s));
                return s;
            }
        });
    }
}
