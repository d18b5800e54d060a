package tw.weldania.lineup.network;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Base of the managers that load shared data through an Api. status starts without a value, so
 * observers see nothing until the first update() sets one.
 */
public abstract class NetworkManager {

    public enum Status {
        Loading,
        Complete,
        Failed
    }

    public MutableLiveData<Status> status = new MutableLiveData<>();

    private final Handler retry = new Handler(Looper.getMainLooper());

    /**
     * 重新向伺服器取得資料
     */
    public abstract void update();

    /**
     * Runs update again 10 s later, after a failed request. A retry already waiting is replaced,
     * so only one waits at a time.
     */
    protected void updateLater() {
        retry.removeCallbacksAndMessages(null);
        retry.postDelayed(this::update, 10 * 1000);
    }
}
