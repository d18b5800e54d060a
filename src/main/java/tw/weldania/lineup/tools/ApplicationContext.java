/*
 * Holds a single process-wide Context in a static field: initialize sets it, get returns it and
 * only logs a message when it is unset, and release clears it.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.util.Log;

public class ApplicationContext {
    private static Context context;

    public static void initialize(Context context){
        ApplicationContext.context = context;
    }

    public static Context get(){
        if(context == null){
            Log.d("ApplicationContext","Context is not initialized");
        }
        return context;
    }

    public static void release(){
        context = null;
    }
}
