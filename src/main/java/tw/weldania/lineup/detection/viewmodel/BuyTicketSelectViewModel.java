/*
 * Reads a facility name and its ticket list from a Bundle and derives the total price of the
 * chosen tickets.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import tw.weldania.lineup.vo.Attraction;

public class BuyTicketSelectViewModel extends ViewModel {
    private String facilityName;
    public MutableLiveData<ArrayList<Attraction.TicketInfoBean>> data = new MutableLiveData<>();
    public LiveData<Integer> totalPrice;
    public void initializeParameters(Bundle bundle) {
        facilityName = bundle.getString("name");
        data.postValue(bundle.getParcelableArrayList("ticketInfo"));
        // totalPrice stays null until initializeParameters runs. Each bean adds price times count,
        // so a price of 100 with a count of 2 plus a price of 50 with a count of 1 gives 250.
        totalPrice = Transformations.map(data, new Function<ArrayList<Attraction.TicketInfoBean>, Integer>() {
            @Override
            public Integer apply(ArrayList<Attraction.TicketInfoBean> beans) {
                int total = 0;
                for (int i = 0; i < beans.size(); i++) {
                    total += beans.get(i).getPrice()* beans.get(i).getCount();
                }
                return total;
            }
        });

    }

    public String getFacilityName() {
        return facilityName;
    }

}
