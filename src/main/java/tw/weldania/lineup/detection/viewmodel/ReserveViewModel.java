/*
 * Turns the reservable attraction list held by ReserveFacilityManager into AttractionVM rows and
 * wires each row's map, info and reserve actions to this view model's delegates. Rows are rebuilt
 * whenever the manager posts a new list while listData is observed. The delegates are read only
 * when a click happens, so they can be assigned after the list is built, as long as this is done
 * before the user taps a row.
 */
package tw.weldania.lineup.detection.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.annimon.stream.Stream;

import java.util.List;

import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.MatsuApi;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.vo.Attraction;

public class ReserveViewModel extends ViewModel {

    //進度條顯示與隱藏
    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);

    //列表
    public LiveData<List<AttractionVM>> listData = Transformations.map(ReserveFacilityManager.getInstance().data, rawData ->
            Stream.of(rawData)
                    .map(attraction -> {
                                AttractionVM vm = new AttractionVM(attraction);
                                vm.showMap = () -> this.showMap.func1(attraction);
                                vm.showInfo = () -> this.showInfo.func1(attraction);
                                // reserve receives the row view model instead of the attraction,
                                // so the handler can read or change that row's own state.
                                vm.doReserve = () -> this.reserve.func1(vm);

                                return vm;
                            }
                    ).toList());

    //顯示地圖、詳細資訊
    public Func1<Attraction> showMap, showInfo;

    //api
    MatsuApi matsuApi = new MatsuApi();

    //預約
    public Func1<AttractionVM> reserve;
}
