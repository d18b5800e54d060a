/*
 * Loads the ticket sale sites from ServiceApi and shows progress while the request runs. It then
 * publishes one SiteVM per site, whose buy action passes that site to the buyTicket delegate.
 */
package tw.weldania.lineup.detection.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.ServiceApi;
import tw.weldania.lineup.vo.SiteInfo;

public class SaleTicketViewModel {

    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);

    public MutableLiveData<List<SiteVM>> sites = new MutableLiveData<>();

    ServiceApi serviceApi = new ServiceApi();

    public Func1<SiteInfo> buyTicket;

    public void updateSiteInfos() {
        progressVisible.postValue(true);

        serviceApi.getTicketSite(result -> {
            progressVisible.postValue(false);

            if (result.error == null) {
                Gson gson = new Gson();
                Type token = new TypeToken<ArrayList<SiteInfo>>(){}.getType();
                // Gson needs the TypeToken to build an ArrayList of SiteInfo, because the generic
                // type is erased at runtime. On a request error nothing is posted, so sites keeps
                // its previous value.
                ArrayList<SiteInfo> infos = gson.fromJson(result.response, token);

                sites.postValue(Stream.of(infos).map(info -> {
                    SiteVM vm = new SiteVM(info);
                    vm.buyTicket = () -> buyTicket.func1(info);

                    return vm;
                }).toList());
            }
        });
    }
}
