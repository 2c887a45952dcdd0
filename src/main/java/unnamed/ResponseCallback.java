package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: the result goes to {@link #onResponse}; errors are logged.
 */
public class ResponseCallback<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    /** The request's result. */
    public void onResponse(T response) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(e);
    }

    @Override
    public void onComplete() {
    }
}
