/*
 * Merges two LiveData sources into one MediatorLiveData that emits the combiner's result whenever
 * either source changes, once both have given a non-null value. The latest value of each source is
 * kept in an AtomicReference that both observers share.
 */
package tw.weldania.lineup.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicReference;

public class LiveDataCombineTool {
    public interface Combiner<T1, T2, R> {
        R combine(T1 first, T2 second);
    }
    
    public static <T1, T2, R> MediatorLiveData<R> combineLatest(LiveData<T1> source1,
                                                                LiveData<T2> source2, final Combiner<T1, T2, R> combiner) {
        final MediatorLiveData<R> result = new MediatorLiveData<>();

        AtomicReference<T1> o1 = new AtomicReference<T1>();
        AtomicReference<T2> o2 = new AtomicReference<T2>();

        result.addSource(source1, it1 -> {
            // A null emission is ignored, so the last non-null value is kept and combine still
            // runs with it. Values sent with postValue in quick succession may reach observers
            // only as the last one.
            if (it1 != null) {
                o1.set(it1);
            }

            if (o1.get() != null && o2.get() != null) {
                result.postValue(combiner.combine(o1.get(), o2.get()));
            }
        });

        result.addSource(source2, it2 -> {
            if (it2 != null) {
                o2.set(it2);
            }

            if (o1.get() != null && o2.get() != null) {
                result.postValue(combiner.combine(o1.get(), o2.get()));
            }
        });

        return result;
    }
}
