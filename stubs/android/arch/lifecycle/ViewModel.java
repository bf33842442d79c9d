// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served here): what support-fragment 28 calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
