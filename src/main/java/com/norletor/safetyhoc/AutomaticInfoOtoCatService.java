/*
 * Reports network connectivity changes to a menu callbacks object from a bound Android service. A
 * client binds, gets the service instance through LocalBinder, then calls setCallbacks with a
 * callbacks object to start listening or with null to stop. With callbacks, a one-item observable
 * hops to the main thread, where it creates a receiver for connectivity-change broadcasts and
 * registers it with the filter built in onCreate. On each broadcast, DeviceUtil.isConnected picks
 * connectivityDetected or connectivityNoDetected. setCallbacks and onDestroy share the receiver
 * field and the disposable container, and onDestroy tears both down.
 */
package com.norletor.safetyhoc;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.core.modules.menu.MenuServiceCallbacks;
import com.norletor.safetyhoc.util.DeviceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AutomaticInfoOtoCatService extends Service {

    private final String TAG = getClass().getSimpleName();
    /**
     * Holds each subscription made by setCallbacks so onDestroy can dispose any that have not yet
     * emitted.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Assigned only when the subscription emits; null means no receiver is currently registered by
     * this service.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Built in onCreate, so setCallbacks depends on onCreate having run first.
     */
    private IntentFilter filter;
    /**
     * The same binder instance is handed to every client in onBind.
     */
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     *  Configura los callbacks para informar si hay o no hay internet disponible
     * @param connectedCallbacks - Callbacks
     */
    public void setCallbacks(MenuServiceCallbacks connectedCallbacks) {

        // A non-null argument starts listening; null stops it by unregistering the current
        // receiver, if any.
        if(connectedCallbacks != null) {

            // Emits the given callbacks once, so the receiver is created and registered on the
            // main thread.
            Disposable disposable = Observable.fromCallable(() -> connectedCallbacks)
                    .subscribeOn(Schedulers.io())
                    .timeout(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callbacks -> {
                        mReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive( Context context, Intent intent ) {

                                Log.d("requerimiento_cat","onReceive");

                                if(DeviceUtil.isConnected(context)) {
                                    NorletorApp.log("CONEXION INTERNET");
                                    connectedCallbacks.connectivityDetected();
                                    Log.d("requerimiento_cat","hay internet");
                                } else {
                                    NorletorApp.log("SIN CONEXION INTERNET");
                                    connectedCallbacks.connectivityNoDetected();
                                    Log.d("requerimiento_cat","no hay internet");
                                }
                            }
                        };
                        // The receiver stays registered until setCallbacks(null) or onDestroy
                        // unregisters it.
                        registerReceiver(mReceiver, filter);
                    });
            compositeDisposable.add(disposable);

        } else {
            // Any exception while unregistering is sent to Crashlytics instead of propagating to
            // the caller.
            try {
                if(mReceiver!=null) {
                    unregisterReceiver(mReceiver);
                    mReceiver = null;
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public AutomaticInfoOtoCatService getService() {
            // Return this service instance so clients can call public methods
            return AutomaticInfoOtoCatService.this;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first keeps a pending subscription from registering a receiver after teardown.
        compositeDisposable.dispose();
        if(mReceiver!=null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }
}
