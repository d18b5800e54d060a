package tw.weldania.lineup.network;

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

    /**
     * 重新向伺服器取得資料
     */
    public abstract void update();
}
