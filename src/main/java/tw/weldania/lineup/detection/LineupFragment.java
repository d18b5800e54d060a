/*
 * Shows current entry times for the facilities found at the user's location. onCreate builds a
 * LineupViewModel and wires its navigation hooks (dialog, queue count, reservation, detail, map)
 * to fragment transactions. It also observes GetAllBeaconManager's status to set the empty-list
 * text and to refresh when loading completes. updateEnterTime joins the located facility ids and
 * asks the view model to refresh. It is triggered by load completion, pull-to-refresh, onResume
 * and the view model's timer, which runs only between onResume and onPause.
 */
package tw.weldania.lineup.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.common.MapViewFragment;
import tw.weldania.lineup.databinding.LineupFragmentBinding;
import tw.weldania.lineup.detection.adapter.LineupListAdapter;
import tw.weldania.lineup.detection.viewmodel.LineupViewModel;
import tw.weldania.lineup.network.NetworkManager;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.manager.GetAllBeaconManager;
import tw.weldania.lineup.network.manager.MATSUManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.userinfo.UserConfigFragment;
import tw.weldania.lineup.vo.FacilityInfo;

public class LineupFragment extends CustomFragment {
    public static final String TAG = "Lineup";

    public static final int LOADING_BEACON_INFO = 1;
    public static final int DISPLAY_LINEUP_INFO = 2;
    public static final int UPDATE_SITES_SUCCESS = 3;
    public static final int UPDATE_SITES_FAILED = 4;

    /**
     * Set when a map or detail screen is requested; cleared when the child back stack empties or
     * in onPause.
     */
    boolean detailShowed = false;
    /**
     * True between onPause and onResume; while set, showFacilityMap and showFacilityDetail do not
     * push any fragment.
     */
    boolean paused;
    LineupFragmentBinding binding;
    LineupViewModel viewModel;

    LineupApi lineupApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created directly rather than through ViewModelProvider, so each fragment instance has
        // its own model, and the hooks below capture this fragment.
        viewModel = new LineupViewModel();
        viewModel.showDialog = (builder) -> {
            builder.show(getParentFragmentManager(), null);
        };
        viewModel.pushSelectQueueCount = (args) -> {
            SelectQueueCountFragment fragment = new SelectQueueCountFragment();
            fragment.setArguments(args);
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "SelectQueueCount");

        };
        viewModel.pushReservation = (args) -> {
            ShowReservationTimeFragment fragment = new ShowReservationTimeFragment();
            fragment.setArguments(args);
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content,fragment, "ReservationTime");
        };
        viewModel.showInfo = (facilityInfo) -> {
            showFacilityDetail(facilityInfo);
        };
        viewModel.showMap = (facilityInfo) -> {
            showFacilityMap(facilityInfo);
        };

        // 載入中顯示載入字串, 否則顯示找不到場地
        Transformations.map(GetAllBeaconManager.getInstance().status, (status) -> status == NetworkManager.Status.Loading ? R.string.loading_data : R.string.no_facility_found)
                .observe(this, textId -> {
                    // These observers are registered against the fragment lifecycle before
                    // onCreateView runs, so the binding may still be null here.
                    Optional.ofNullable(binding)
                            .map((binding) -> binding.tvNoFacility)
                            .ifPresent((view) -> view.setText(textId));
                });

        // 收到場地資訊後直接查詢目前資訊
        GetAllBeaconManager.getInstance().status.observe(this, (status) -> {
            // Only the Complete status triggers a refresh; other statuses are handled by the text
            // mapping above.
            if (status == NetworkManager.Status.Complete) {
                updateEnterTime();
            }
        });

        // 儲存操作後 progressbar
        viewModel.progressVisible.observe(this, (visible) -> {
            // While the view model is saving, the refresh spinner is shown and the list is
            // disabled, so no other action can start.
            Optional.ofNullable(binding)
                    .map((temp) -> temp.srlFastPass)
                    .ifPresent((view) -> view.setRefreshing(visible));

            Optional.ofNullable(binding)
                    .map((b) -> b.rvList)
                    .ifPresent((view) -> view.setEnabled(!visible));
        });

        viewModel.listData.observe(this, (list) -> {
            // 在有資料時才顯示
            Optional.ofNullable(binding)
                    .map((temp) -> temp.rvList)
                    .ifPresent((view) -> view.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE));
        });

        // Clears detailShowed once every child entry has been popped, whether by back navigation
        // or by onPause.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                detailShowed = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated; listeners and the adapter are set up
        // again below.
        if (binding == null) {
            binding = LineupFragmentBinding.inflate(inflater);
        }

        // 首頁設定
        binding.tvTitle.setText(R.string.tab_facility);
        // This starting text is later replaced by whichever fires last: a matsuSiteString emission
        // or the status text set in onCreate.
        binding.tvNoFacility.setText(R.string.find_beacon);
        MATSUManager.getInstance(getContext()).matsuSiteString.observe(getViewLifecycleOwner(), (s) -> {
            binding.tvNoFacility.setText(s);
        });

        binding.ibutSetting.setOnClickListener((v) -> {
            UserConfigFragment fragment = new UserConfigFragment();
            CommonUtil.checkAndReplaceFragment(getChildFragmentManager(), R.id.fl_fragment_content, fragment, "UserConfig");
        });

        // 快速通行證設定
        binding.srlFastPass.setColorSchemeResources(R.color.cyanPrimary);
        // Pull-to-refresh runs the same refresh path as the timer and onResume.
        binding.srlFastPass.setOnRefreshListener(this::updateEnterTime);

        // RecyclerView setting
        binding.rvList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(new LineupListAdapter(this, viewModel.listData));

        binding.ibutBackFastPass.setOnClickListener((v) -> this.getParentFragment().getChildFragmentManager().popBackStack());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // 沒有開啟詳細資料時才更新資料
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            updateEnterTime();
        }

        // The timer is handed updateEnterTime and is stopped in onPause, so periodic refreshes
        // happen only while the fragment is resumed.
        Optional.ofNullable(viewModel)
                .ifPresent((model) -> model.startTimer(this::updateEnterTime));
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

        // popBackStack only queues a pop, so the entry count stays the same during the loop and
        // one pop is queued for each entry present.
        if (detailShowed) {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                for (int i=0; i< getChildFragmentManager().getBackStackEntryCount();i++)
                    getChildFragmentManager().popBackStack();
            }
            detailShowed = false;
        }

        Optional.ofNullable(viewModel)
                .ifPresent(LineupViewModel::stopTimer);
    }

    @Override
    public void onDestroy() {
        // The observers added with this fragment as owner are removed after the view model
        // releases its API.
        viewModel.releaseApi();
        viewModel.progressVisible.removeObservers(this);
        GetAllBeaconManager.getInstance().status.removeObservers(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation pops the parent manager's stack; canBack reports whether there is
        // anything to pop.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean canBack() {
        return getParentFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Builds a comma-separated id list, so facilities 3, 7 and 12 give "3,7,12". When no facility
     * is located, it returns without calling the view model.
     */
    private void updateEnterTime() {
        StringBuilder siteIds = new StringBuilder();

        for (FacilityInfo info : GetAllBeaconManager.getInstance().getFacilityByLocation()) {
            if (siteIds.length() > 0) {
                siteIds.append(",");
            }
            siteIds.append(info.getFacilityId());
        }

        // 沒有場地時不更新
        if (siteIds.length() == 0) {
            return;
        }

        viewModel.updateEnterTimeNew(siteIds.toString());
    }

    public void showFacilityMap(FacilityInfo facilityInfo) {
        // The flag is set even when paused, in which case the method returns without pushing the
        // map.
        detailShowed = true;
        if (paused) {
            return;
        }

        MapViewFragment fragment = new MapViewFragment();
        Bundle args = new Bundle();
        // Passes the facility name, map URL and coordinates to MapViewFragment under the keys it
        // is given here.
        args.putString("facilityName", facilityInfo.getFacilityName());
        args.putString("url", facilityInfo.getMap());
        // Set latitude & longitude:
        args.putDouble("latitude", facilityInfo.getLatitude());
        args.putDouble("longitude", facilityInfo.getLongitude());
        fragment.setArguments(args);

        CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "FacilityMap");
    }

    public void showFacilityDetail(FacilityInfo facilityInfo) {
        // As with the map, the flag is set before the paused check, so a skipped request still
        // marks the detail as shown.
        detailShowed = true;
        if (paused) {
            return;
        }

        FacilityDetailFragment fragment = new FacilityDetailFragment();
        Bundle args = new Bundle();
        args.putString("facilityName", facilityInfo.getFacilityName());
        // The facility picture and its introduction HTML become the detail screen's background and
        // body.
        args.putString("bgUrl", facilityInfo.getPicture());
        args.putString("detailHtml", facilityInfo.getIntroduction());

        fragment.setArguments(args);

        CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), R.id.fl_fragment_content, fragment, "FacilityDetail");
    }

    public void goQueue(FacilityInfo facilityInfo) {

    }
}
