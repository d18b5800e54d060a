/*
 * Lazily created process-wide holder that publishes each non-null location to observers of
 * lastLocation through postValue, so update may be called from any thread.
 */
package tw.weldania.lineup.tools;

import android.location.Location;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

public class LocationHolder {
    private static LocationHolder instance;

    public MutableLiveData<Location> lastLocation = new MutableLiveData<>();

    public static LocationHolder getInstance() {
        if (instance == null)
            instance = new LocationHolder();
        return instance;
    }

    public void update(Location location){
        if(location != null) {
            lastLocation.postValue(location);
            Log.d("LocationHolder", location.toString());
        }
    }
}
