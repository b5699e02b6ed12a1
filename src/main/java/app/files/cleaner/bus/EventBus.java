package app.files.cleaner.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide bus: an event posted here reaches every current observer of its class, on the posting
 * thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
