/*
 * Pairs the error streams of operations with a shared retry control channel. register subscribes
 * to an operation's error stream and reports each error as an ErrorEvent. It returns a Flowable
 * that emits a trigger or fails when retry, retryAll, fail or failAll send a matching signal. All
 * ErrorEvent, RetryStartedEvent and CompletedEvent objects are published on one hot stream, which
 * events() and errors() expose.
 */
package net.zenvevik.skinsilo.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.UnicastProcessor;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RxRetry {

    /**
     * Field initializers run before this body, so the processors already exist here.
     * UnicastProcessor allows a single subscriber, so this forwarding subscription is its only
     * consumer.
     */
    public RxRetry() {
        errorProcessor.subscribe(new Consumer<ErrorEvent>() {
            @Override
            public void accept(ErrorEvent event) throws Exception {
                eventsProcessor.onNext(event);
            }
        });
    }

    /**
     * Hot stream: a subscriber sees only the events published after it subscribes.
     */
    private final PublishProcessor<Event> eventsProcessor = PublishProcessor.create();

    /**
     * Each subscribed Flowable returned by register holds one observer here for as long as it
     * stays subscribed.
     */
    private final PublishSubject<Signal> signalProcessor = PublishSubject.create();

    private final UnicastProcessor<ErrorEvent> errorProcessor = UnicastProcessor.create();

    private final Map<String, Throwable> pendingRequests = new ConcurrentHashMap<>();

    public Flowable<Event> events() {
        return eventsProcessor;
    }

    /**
     * Narrows the shared event stream to ErrorEvent instances only, by filtering on the runtime
     * type and then casting.
     */
    public Flowable<ErrorEvent> errors() {
        return eventsProcessor
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        return event instanceof ErrorEvent;
                    }
                })
                .cast(ErrorEvent.class);
    }

    /**
     * The requestId is a random UUID that ties the error reports and the control signals to this
     * one registration.
     */
    public Flowable<Object> register(final String tag, final Flowable<Throwable> stream) {
        final String requestId = UUID.randomUUID().toString();
        // Subscribes as soon as register is called, not when the returned Flowable is subscribed.
        // This subscription is disposed only by the returned Flowable's cancel action.
        final Disposable errorDisposable = stream.subscribe(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                pendingRequests.put(requestId, throwable);
                errorProcessor.onNext(new ErrorEvent(tag, requestId, throwable));
            }
        });

        // With DROP, signals that arrive while the downstream has no outstanding request are
        // discarded rather than buffered.
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(final FlowableEmitter<Object> source) throws Exception {
                final Disposable signalDisposable = signalProcessor.subscribe(new Consumer<Signal>() {
                    @Override
                    public void accept(Signal signal) throws Exception {
                        // A null id matches every registration. For example, Signal(null, null)
                        // retries every subscribed Flowable, while Signal(id, null) retries only
                        // the one whose requestId equals id.
                        if (signal.requestId == null || signal.requestId.equals(requestId)) {
                            if (signal.throwable == null) {
                                eventsProcessor.onNext(new RetryStartedEvent(tag, requestId));
                                source.onNext(0);
                            } else {
                                source.onError(signal.throwable);
                            }
                        }
                    }
                });

                // Runs when the Flowable terminates or is disposed. It releases the pending entry
                // and both subscriptions, then announces the completion.
                source.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        pendingRequests.remove(requestId);
                        signalDisposable.dispose();
                        errorDisposable.dispose();
                        eventsProcessor.onNext(new CompletedEvent(tag, requestId));
                    }
                });
            }
        }, BackpressureStrategy.DROP);
    }

    public void retryAll() {
        // If no Flowable returned by register is currently subscribed, no signal is sent. The same
        // check guards all four signal methods.
        if (signalProcessor.hasObservers()) {
            signalProcessor.onNext(new Signal(null, null));
        }
    }

    public void retry(String requestId) {
        if (signalProcessor.hasObservers()) {
            signalProcessor.onNext(new Signal(requestId, null));
        }
    }

    public void failAll(Throwable throwable) {
        if (signalProcessor.hasObservers()) {
            signalProcessor.onNext(new Signal(null, throwable));
        }
    }

    public void fail(String requestId, Throwable throwable) {
        if (signalProcessor.hasObservers()) {
            signalProcessor.onNext(new Signal(requestId, throwable));
        }
    }

    /**
     * A null requestId addresses all registrations. A null throwable means retry, and a non-null
     * one means fail with that throwable.
     */
    private static class Signal {
        final String requestId;
        final Throwable throwable;

        Signal(String requestId, Throwable throwable) {
            this.requestId = requestId;
            this.throwable = throwable;
        }
    }

    /**
     * Base class for every published event; it carries the caller's tag and the registration's
     * requestId.
     */
    public static abstract class Event {
        public final String requestId;
        public final String tag;

        Event(String tag, String requestId) {
            this.requestId = requestId;
            this.tag = tag;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" +
                    "tag='" + tag + '\'' +
                    ", requestId='" + requestId + '\'' +
                    '}';
        }
    }

    public static class RetryStartedEvent extends Event {
        RetryStartedEvent(String tag, String requestId) {
            super(tag, requestId);
        }
    }

    /**
     * Published once for each throwable emitted by a registered error stream.
     */
    public static class ErrorEvent extends Event {
        public final Throwable throwable;

        ErrorEvent(String tag, String requestId, Throwable throwable) {
            super(tag, requestId);
            this.throwable = throwable;
        }
    }

    public static class CompletedEvent extends Event {
        CompletedEvent(String tag, String requestId) {
            super(tag, requestId);
        }
    }
}
