/*
 * Shows the user's reserved time-slot appointments in a pager and turns the view model's requests
 * into screens: facility map, facility detail, ticket info, a QR code dialog and a change-period
 * activity. The view model comes from ViewModelProvider scoped to this fragment; onCreate points
 * its callback fields at this fragment's methods, and its source list drives both the adapter and
 * the pager's visibility. Each resume reloads the reserved batches and starts the view model
 * timer, and each pause stops it. The map, detail and change-period actions look up the
 * appointment's attraction in ReserveFacilityManager's list by id and do nothing when that list is
 * not loaded or has no match.
 */
package tw.weldania.lineup.tickets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.FragmentContainerActivity;
import tw.weldania.lineup.common.FacilityDetailFragment;
import tw.weldania.lineup.common.MapViewFragment;
import tw.weldania.lineup.databinding.ReserveTicketFragmentBinding;
import tw.weldania.lineup.dialogFragment.QRCodeDialogFragment;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.tickets.adapter.ReserveTicketAdapter;
import tw.weldania.lineup.tickets.viewmodel.ReserveTicketViewModel;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.vo.Appointment;
import tw.weldania.lineup.vo.Attraction;
import tw.weldania.lineup.vo.TradeInfo;

public class ReserveTicketFragment extends Fragment {
  private ReserveTicketViewModel viewModel;
  private ReserveTicketAdapter adapter;
  private ReserveTicketFragmentBinding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped with ViewModelProvider, so the same view model and its source list survive
    // configuration changes.
    viewModel = new ViewModelProvider(this).get(ReserveTicketViewModel.class);

    viewModel.showInfo = this::showInfoDetail;
    viewModel.showMap = this::showFacilityMap;
    viewModel.showTicketInfo = this::showTicketInfo;
    viewModel.showQRCode = this::showQRCodeDialog;
    viewModel.changePeriod = this::changePeriod;
    viewModel.showDialog = builder -> builder.show(getParentFragmentManager(), null);

    // The adapter reads the same source LiveData that the visibility observer below watches.
    adapter = new ReserveTicketAdapter(this, viewModel.source, getActivity());

    // May fire before the view exists, hence the null-safe chain; an empty list makes the pager
    // GONE.
    viewModel.source.observe(this, list -> Optional.ofNullable(binding)
        .map(b -> b.vpViews)
        .ifPresent(vp -> vp.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE)));
  }

  @SuppressLint("ClickableViewAccessibility")
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // All setup happens only on first inflation, because the binding and adapter persist across
    // view recreation.
    if (binding == null) {
      binding = ReserveTicketFragmentBinding.inflate(inflater);

      binding.tvNoFacility.setText(getResources().getString(R.string.no_reserve_info));

      binding.vpViews.setAdapter(adapter);

      // Consuming every touch lets the progress overlay block the pager underneath.
      binding.llProgressLayout.setOnTouchListener((v, event) -> true);
    }

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Batches are reloaded on every resume, so changes made in the change-period activity show up
    // on return.
    viewModel.loadReservedBatches();
    viewModel.startTimer();
  }

  @Override
  public void onPause() {
    super.onPause();
    viewModel.stopTimer();
  }

  public void showFacilityMap(Appointment appointment) {
    // Finds the first loaded attraction whose id equals the appointment's attraction id; with no
    // list or no match, no map opens.
    Stream.ofNullable(ReserveFacilityManager.getInstance().data.getValue())
        .filter(attraction -> attraction.getAttractionId().intValue() == appointment.getAttractionId())
        .findFirst()
        .ifPresent(attraction -> {
          MapViewFragment mapFragment = new MapViewFragment();
          Bundle arg = new Bundle();

          arg.putString("facilityName", attraction.getAttractionName());
          arg.putDouble("latitude", attraction.getLatitude());
          arg.putDouble("longitude", attraction.getLongitude());

          mapFragment.setArguments(arg);

          // This return leaves only the lambda, after the arguments are already built.
          Fragment parent = getParentFragment();
          if (parent == null) {
            return;
          }

          CommonUtil.checkAndReplaceFragment(parent.getChildFragmentManager(),
              R.id.fl_fragment_content,
              mapFragment,
              "FacilityMap");
        });
  }

  /**
   * Uses the same attraction lookup as the map and passes name, picture and introduction under the
   * keys FacilityDetailFragment reads elsewhere in this code.
   */
  public void showInfoDetail(Appointment appointment) {
    Stream.ofNullable(ReserveFacilityManager.getInstance().data.getValue())
        .filter(attraction -> attraction.getAttractionId().intValue() == appointment.getAttractionId())
        .findFirst()
        .ifPresent(attraction -> {
          FacilityDetailFragment detail = new FacilityDetailFragment();
          Bundle args = new Bundle();

          args.putString("facilityName", attraction.getAttractionName());
          args.putString("bgUrl", attraction.getPicture());
          args.putString("detailHtml", attraction.getIntroduction());


          detail.setArguments(args);
          Fragment parent = getParentFragment();
          if (parent == null) {
            return;
          }

          CommonUtil.checkAndReplaceFragment(parent.getChildFragmentManager(),
              R.id.fl_fragment_content,
              detail,
              "FacilityMap");
        });
  }

  /**
   * Needs no attraction lookup: the trade info goes to TicketInfoFragment as a Parcelable under
   * the key tradeInfo.
   */
  private void showTicketInfo(TradeInfo tradeInfo) {
    TicketInfoFragment ticketInfoFragment = new TicketInfoFragment();
    Bundle args = new Bundle();

    args.putParcelable("tradeInfo", tradeInfo);

    ticketInfoFragment.setArguments(args);

    Fragment parent = getParentFragment();
    if (parent == null) {
      return;
    }

    CommonUtil.checkAndReplaceFragment(parent.getChildFragmentManager(),
        R.id.fl_fragment_content,
        ticketInfoFragment,
        "FacilityMap");
  }

  private void showQRCodeDialog(Appointment selectedBatch) {
    QRCodeDialogFragment qrCodeDialogFragment = QRCodeDialogFragment.newInstance("");
    qrCodeDialogFragment.show(getParentFragmentManager(), qrCodeDialogFragment.getTag());
  }

  private void changePeriod(Appointment selectedAppointment) {
    // Opens FragmentContainerActivity in change mode with the appointment's seqId and number of
    // customers, plus the attraction id, name and advanceOpen from the loaded list.
    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
    Bundle arg = new Bundle();

    arg.putBoolean("isChangeMode", true);

    arg.putInt("seqId", selectedAppointment.getSeqId());

    arg.putInt("numberOfCustomers", selectedAppointment.getNumberOfCustomers());

    Optional<Attraction> find = Stream.ofNullable(ReserveFacilityManager.getInstance().data.getValue())
        .filter(p -> p.getAttractionId().intValue() == selectedAppointment.getAttractionId())
        .findFirst();
    // Like the other lookups, nothing opens without the matching loaded attraction.
    if (!find.isPresent()) {
      return;
    }

    arg.putInt("id", selectedAppointment.getAttractionId());
    arg.putString("name", find.get().getAttractionName());
    arg.putInt("advanceOpen", find.get().getAdvanceOpen());

    intent.putExtras(arg);

    startActivity(intent);
  }
}
