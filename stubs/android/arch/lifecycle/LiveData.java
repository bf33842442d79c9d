// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served here): holds a value and hands each new one
// to the observers whose owner is at least STARTED; active while one such observer exists.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> mObservers = new LinkedHashMap<>();
    private final Map<Observer<? super T>, Integer> mSeen = new LinkedHashMap<>();
    private T mData;
    private int mVersion = -1;
    private boolean mActive;

    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // An observer that is already registered is ignored here even under a different owner,
        // whereas the library throws IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        mObservers.put(observer, owner);
        mSeen.put(observer, -1);
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    source.getLifecycle().removeObserver(this);
                    removeObserver(observer);
                } else {
                    update();
                }
            }
        });
        update();
    }

    public void removeObserver(Observer<? super T> observer) {
        mObservers.remove(observer);
        mSeen.remove(observer);
        update();
    }

    /**
     * No main-thread check, unlike the library, which throws IllegalStateException when it runs
     * off the main thread.
     */
    protected void setValue(T value) {
        mData = value;
        mVersion++;
        update();
    }

    /**
     * Every call posts and delivers its own value; the library keeps one pending value and
     * delivers only the latest.
     */
    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    public T getValue() {
        return mData;
    }

    public boolean hasActiveObservers() {
        for (LifecycleOwner owner : mObservers.values()) {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return true;
            }
        }
        return false;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private void update() {
        boolean active = hasActiveObservers();
        if (active != mActive) {
            mActive = active;
            if (active) {
                onActive();
            } else {
                onInactive();
            }
        }
        for (Observer<? super T> observer : new ArrayList<>(mObservers.keySet())) {
            LifecycleOwner owner = mObservers.get(observer);
            if (owner != null && mVersion >= 0 && mSeen.get(observer) < mVersion
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mSeen.put(observer, mVersion);
                observer.onChanged(mData);
            }
        }
    }
}
