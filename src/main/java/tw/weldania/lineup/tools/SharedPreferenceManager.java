/*
 * Lazily created process-wide holder of five private SharedPreferences files: config, UserRoute,
 * Parking, values and guide. They are opened once when the singleton is built and handed out
 * through getters. Either getInstance overload creates the instance on first use. After that, both
 * return the same object and any Context passed in is ignored.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager
{
    private static SharedPreferenceManager instance;
    private SharedPreferences config;
    private SharedPreferences userRoute;
    private SharedPreferences parking;
    private SharedPreferences values;
    private SharedPreferences guide;

    /**
     * On the first call context must be non-null, because the constructor opens every file through
     * it.
     */
    public static SharedPreferenceManager getInstance(Context context ){
        if (instance == null )
            instance = new SharedPreferenceManager(context);
        return instance;
    }

    /**
     * On the first call this depends on ApplicationContext.get() already returning a usable
     * Context.
     */
    public static SharedPreferenceManager getInstance(){
        if (instance == null )
            instance = new SharedPreferenceManager();
        return instance;
    }

    private SharedPreferenceManager(Context context){
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userRoute = context.getSharedPreferences("UserRoute", Context.MODE_PRIVATE);
        parking = context.getSharedPreferences("Parking", Context.MODE_PRIVATE);
        values = context.getSharedPreferences("values", Context.MODE_PRIVATE);
        guide = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    private SharedPreferenceManager(){
        Context context = ApplicationContext.get();
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userRoute = context.getSharedPreferences("UserRoute", Context.MODE_PRIVATE);
        parking = context.getSharedPreferences("Parking", Context.MODE_PRIVATE);
        values = context.getSharedPreferences("values", Context.MODE_PRIVATE);
        guide = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    public SharedPreferences getConfig(){
        return config;
    }

    public SharedPreferences getValues(){
        return values;
    }

    public SharedPreferences getParking(){
        return parking;
    }

    public SharedPreferences getUserRoute() {
        return userRoute;
    }

    public SharedPreferences getGuide(){ return guide; }
}
