/*
 * Hosts the app's main tabbed screen and, alongside it, watches for nearby beacons so it can pop
 * up location guides. onCreate builds the tabs, starts a permission chain (storage, then fine
 * location, then a GPS settings check) and binds the application-wide AltBeacon manager. Once the
 * beacon service connects, each ranging pass turns beacons into ids with getUuid and compares them
 * with GuideManager's beacon list. For a beacon inside its configured range, getGuideInfo fetches
 * and shows its guide. Shown guides are kept in guideShowRecordLists and in the guide shared
 * preferences, and refreshGuideRecord counts them down so a guide can appear again later. onResume
 * and onPause start and stop fused location updates that feed LocationHolder, and the static
 * fields let other classes see whether this activity is live, paused or opened from a
 * notification.
 */
package tw.weldania.lineup.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.layout.Screen;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import tw.weldania.lineup.GuideFragment;
import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.coupon.CouponFragment;
import tw.weldania.lineup.databinding.MainActivityBinding;
import tw.weldania.lineup.databinding.TabitemBinding;
import tw.weldania.lineup.detection.EntranceFragment;
import tw.weldania.lineup.detection.RestaurantListFragment;
import tw.weldania.lineup.detection.SaleTicketFragment;
import tw.weldania.lineup.detection.ServiceFragment;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.manager.GetAllSiteManager;
import tw.weldania.lineup.network.manager.GuideManager;
import tw.weldania.lineup.network.manager.OrderHistoryManager;
import tw.weldania.lineup.network.manager.PageCountManager;
import tw.weldania.lineup.network.manager.ReserveFacilityManager;
import tw.weldania.lineup.network.manager.ServerTimeManager;
import tw.weldania.lineup.tickets.MyTicketHolderFragment;
import tw.weldania.lineup.tickets.UsedTicketFragment;
import tw.weldania.lineup.tools.BackCounter;
import tw.weldania.lineup.tools.DisposeBag;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.MyPopupWindow;
import tw.weldania.lineup.tools.SharedPreferenceManager;
import tw.weldania.lineup.userinfo.ParkInfoFragment;
import tw.weldania.lineup.vo.GuideBeaconList;
import tw.weldania.lineup.vo.GuideInfo;
import tw.weldania.lineup.vo.SiteInfo;

/**
 * Implements BeaconConsumer so the beacon manager calls onBeaconServiceConnect once bind has
 * connected; the static fields below are shared with other classes and reset in finish.
 */
public class MainActivity extends FragmentActivity implements BeaconConsumer {
    MainActivityBinding binding;
    TabWidget tabWidget;
    TextView tvTicketNum, tvCouponNum;
    CustomFragment currentPage;
    LineupApplication application;
    public static int orderId = -1;
    /**
     * paused follows onResume and onPause; fromNotification is read from the launch intent in
     * onCreate and reset in finish.
     */
    public static boolean fromNotification, paused;
    /**
     * Set in onCreate and cleared in finish, giving other classes a handle to the running activity
     * or null once it has finished.
     */
    public static MainActivity instance;
    private LineupApi lineupApi;
    private DisposeBag disposeBag = new DisposeBag();
    private final static int REQUEST_ENABLE_BT = 1;
    private final static int REQUEST_FINE_LOCATION_PERMISSION = 102;
    private final static int REQUEST_BLUETOOTH_PERMISSION = 103;
    /**
     * getUuid compares a beacon's id1 with these three values to choose how its major is split;
     * Cannex_UUID also names the ranging region.
     */
    private final static String Cannex_UUID = "540e7943-3c76-47f5-9bcd-1462e13aa15f";
    private final static String Estimote_UUID = "09a8f641-ab17-4271-a074-22e206901c64";
    private final static String Cannex_UUID_1 = "0e603840-3182-cfc6-c56e-9fd5751f3bcc";
    /**
     * Ids whose power level has already been sent to GuideManager, so setPowerLevel reports each
     * id at most once while this activity lives.
     */
    private ArrayList<String> cannexPowerLevelLists = new ArrayList<>();
    private BeaconManager beaconManager;
    private RangeNotifier rangeNotifier;
    /**
     * AltBeacon layout for iBeacon frames: bytes 2-3 must be 0215, id1 is the 16-byte UUID at
     * bytes 4-19, id2 the major at 20-21, id3 the minor at 22-23, and byte 24 the measured power
     * used to estimate distance.
     */
    private static final String IBEACON_FORMAT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    private FusedLocationProviderClient fusedLocationClient;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Guides shown by this activity, at most one per beacon id, each carrying a timing countdown
     * that refreshGuideRecord lowers on each pass that reaches it.
     */
    private ArrayList<GuideInfo> guideShowRecordLists = new ArrayList<>();
    /**
     * Updated by onWindowFocusChanged; getGuideInfo pops a guide only while this is true, and a
     * guide fetched without focus is dropped with no record.
     */
    private boolean activityHasFocus;

    /**
     * Runs on the main looper (see startLocationUpdate) and stores the latest fix of each result
     * in the LocationHolder singleton.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            final Location location = locationResult.getLastLocation();
            LocationHolder.getInstance().update(location);
        }
    };

    // request code for asking the user to turn on GPS
    private final static int REQUEST_OPEN_GPS = 98989898;

    //request for write/read external storage, based on on demand.
    private ActivityResultLauncher<String[]> requestExternalStoragePermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        // First step of the permission chain; whatever the user answers, the chain moves on to the
        // location permission.
        try {
            if (result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (result.get(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                }
            }
        } catch (NullPointerException ignore) {
            // a missing result entry is ignored
        }

        // see if has permissions for Fine Location
        requestLocationPermission();
    });

    /**
     * Called from onCreate to start the chain. The dialog opens only when both storage permissions
     * are missing; otherwise the chain goes straight to requestLocationPermission.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestExternalStoragePermission.launch(
                    new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }
            );
        } else {
            // already have permissions, move on to location permission
            requestLocationPermission();
        }
    }

    // request for FINE_LOCATION permission
    private ActivityResultLauncher<String> requestFineLocationPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        // see if the user accepted the permission request
        if (result == true) {
            // ask user to open GPS on demand
            checkGpsIsOpen();
        }
    });


    /**
     * Asks for fine location if it is missing; the launcher callback calls checkGpsIsOpen only on
     * a grant, so a refusal ends the chain here.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestFineLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            // check if GPS is opened on demand
            checkGpsIsOpen();
        }
    }

    // check by location API if GPS is opened
    // send user to location settings on demand if not
    private void checkGpsIsOpen() {
        final LocationManager locationManager =
                (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Nothing happens when the GPS provider is already on. Otherwise the Play services
        // settings client checks the request below and, where the settings can be resolved, shows
        // the system dialog for turning location on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //not yet, let's ask the user to select on location settings
            LocationRequest mLocationRequest = LocationRequest.create();
            // These values only describe the request that the settings check judges (30 s
            // interval, 5 s fastest, balanced power); no updates are requested with it.
            mLocationRequest.setInterval(30000);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            Task<LocationSettingsResponse> result =
                    LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

            result.addOnSuccessListener(
                    // if the location is enabled, do nothing
                    new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        }
                    });

            result.addOnFailureListener(
                    // if the location is not enabled, ask app user to open gps
                    new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Only a ResolvableApiException carries a resolution, and other
                            // failures are dropped. The dialog's outcome returns to
                            // onActivityResult with REQUEST_OPEN_GPS, and that method only passes
                            // it to super.
                            if (e instanceof ResolvableApiException) {
                                try {
                                    ResolvableApiException resolvable = (ResolvableApiException) e;
                                    resolvable.startResolutionForResult(
                                            MainActivity.this,
                                            REQUEST_OPEN_GPS);
                                } catch (IntentSender.SendIntentException sendEx) {
                                }
                            }
                        }
                    });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so instance stays non-null from here until finish.
        MainActivity.instance = MainActivity.this;
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before the tabs and the beacon setup; on Android 12 and later it may leave the
        // Bluetooth prompt to onRequestPermissionsResult.
        checkBLEPermission();
        BackCounter.init(this);
        Screen.Init(720, 1280, 2);
        DisplayMetrics m = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);
        Screen.setDisplayMetrics(m);
        application = (LineupApplication) getApplication();
        // active stays true until finish resets it.
        active = true;
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        // Tab numbers are fixed: 1 carries the ticket badge and 3 the coupon badge.
        binding.ftbTabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabWidget = binding.ftbTabhost.getTabWidget();
        // Tabs get indexes in the order they are added: Service 0, Ticket 1, Guide 2, Coupon 3,
        // SaleTicket 4, Restaurant 5, UsedTicket 6, Parking 7, with Entrance appended later as 8.
        addTab("Service", R.string.tab_service, ServiceFragment.class, null);
        // Only the Ticket and Coupon number views are kept, because setTabNumber updates only
        // those two.
        tvTicketNum = addTab("Ticket", R.string.fast_pass, MyTicketHolderFragment.class, null);
        addTab("Guide", R.string.label_guide, GuideFragment.class, null);
        tvCouponNum = addTab("Coupon", R.string.coupons, CouponFragment.class, null);
        addTab("SaleTicket", R.string.tab_buy_ticket, SaleTicketFragment.class, null);
        addTab("Restaurant", R.string.tab_order, RestaurantListFragment.class, null);
        addTab("UsedTicket", R.string.order_history, UsedTicketFragment.class, null);
        addTab("Parking", R.string.label_parking, ParkInfoFragment.class, null);
        // The entrance page shows a site, so its tab comes once the site list has arrived.
        GetAllSiteManager.getInstance().data.observe(this, new Observer<ArrayList<SiteInfo>>() {
            @Override
            public void onChanged(ArrayList<SiteInfo> sites) {
                // A null or empty list is skipped and the observer stays registered, so the tab is
                // added on the first non-empty list, using only its first site.
                if (sites == null || sites.isEmpty())
                    return;
                Bundle site = new Bundle();
                site.putString("siteName", sites.get(0).getSiteName());
                site.putString("bgUrl", sites.get(0).getPicture());
                addTab("Entrance", R.string.tab_entrance, EntranceFragment.class, site);
                // Removing the observer after the first add keeps later list updates from adding a
                // second Entrance tab.
                GetAllSiteManager.getInstance().data.removeObserver(this);
            }
        });
        // Each new count updates both badges, and a count of zero or less hides a badge.
        PageCountManager.getInstance().data.observe(this, count -> {
            setTabNumber(1, count.getTicketCount());
            setTabNumber(3, count.getAdCount());
        });
        // Opens on the Guide tab, index 2.
        binding.ftbTabhost.setCurrentTab(2);
        // Starts the storage, location and GPS permission chain.
        requestExternalStoragePermission();
        beaconManager = BeaconManager.getInstanceForApplication(this);
        //改变广播扫描周期
        beaconManager.setForegroundBetweenScanPeriod(1000l);
        beaconManager.setForegroundScanPeriod(1000l);

        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_FORMAT));
        beaconManager.bind(this);

        // Asks GuideManager to load its beacons; the ranging callback reads
        // GuideManager.guideBeaconList and expects it to hold a list.
        GuideManager.getInstance().getBeacons();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void checkBLEPermission() {
        // Below Android 6 nothing is requested and no Bluetooth prompt appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                // On Android 12 and later, a missing BLUETOOTH_CONNECT brings one request for
                // location, connect and scan together. Returning here leaves the enable-Bluetooth
                // prompt to onRequestPermissionsResult.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)==PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN },
                                    REQUEST_BLUETOOTH_PERMISSION);
                    return;
                }
            }else{
                // Before Android 12 only fine location is asked for; the request runs
                // asynchronously, and the code goes on to the prompt below at once.
                if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_FINE_LOCATION_PERMISSION);
                }
            }
            // The toast does not stop the enable-Bluetooth prompt that follows.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                Toast.makeText(this, "Not support Bluetooth", Toast.LENGTH_SHORT).show();
            }
            Intent intent=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        // Keeping the notifier in a field lets onDestroy remove this same instance.
        beaconManager.addRangeNotifier(rangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {

                // Beacons are copied into a list and sorted nearest first, so the closest matching
                // beacon is handled before farther ones.
                if (beacons.size() > 0) {
                    List<Beacon> dataList = new ArrayList<>();
                    for (Beacon beacon : beacons) {
                        dataList.add(beacon);
                    }
                    if(dataList.size() >0 ){
                        Collections.sort(dataList, new Comparator<Beacon>() {
                            @Override
                            public int compare(Beacon o1, Beacon o2) {
                                // Distances are cut to whole metres before comparing, so beacons
                                // 1.2 m and 1.9 m away compare equal and, since Collections.sort
                                // is stable, keep their order.
                                return (int) o1.getDistance() - (int) o2.getDistance();
                            }
                        });

                        // 比對 beacons 的 UUID
                        for(int i = 0; i < dataList.size(); i++){
                            // Turns the three identifiers into the id form used in GuideManager's
                            // list, such as 1-7; an unrecognised UUID gives an empty id.
                            String beaconUUid = getUuid(dataList.get(i).getId1().toString(), dataList.get(i).getId2().toString(), dataList.get(i).getId3().toString());
                            // Read again for every beacon, so a list that GuideManager replaces
                            // takes effect on the next pass.
                            ArrayList<GuideBeaconList> beaconLists = GuideManager.getInstance().guideBeaconList.getValue();
                            for(int j = 0; j < beaconLists.size(); j++){
                                if(beaconUUid.equals(beaconLists.get(j).getUuid())){
                                    // A match counts only when the estimated distance is below
                                    // that list entry's range.
                                    if(dataList.get(i).getDistance() < (beaconLists.get(j).getRange())){
                                        Log.d("###", "beacons:" + dataList.get(i).getId1().toString() + "  distance:" + dataList.get(i).getDistance());
                                        // A false or absent flag means the guide for this beacon
                                        // is fetched; a true flag means it was handled before.
                                        boolean beaconHandled = SharedPreferenceManager.getInstance(MainActivity.this).getGuide().getBoolean("uuid:"+beaconUUid, false);
                                        if(!beaconHandled){
                                            getGuideInfo(beaconUUid);
                                        }else {
                                            for(GuideInfo guide : guideShowRecordLists){
                                                if(guide.getUuid().equals(beaconUUid)){
                                                    // A handled beacon still in range puts its record's
                                                    // countdown back to 10, so its flags are not cleared
                                                    // while it stays in range.
                                                    guide.setTiming(10);
                                                }
                                            }
                                            // Returning ends the callback, so later beacons are
                                            // not checked and refreshGuideRecord does not run for
                                            // this pass.
                                            return;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every pass that did not return early, including passes that found no
                // beacons.
                refreshGuideRecord();
            }
        });

        try {
            // Null identifiers make the region match every beacon the parser decodes; Cannex_UUID
            // serves only as the region's name here.
            beaconManager.startRangingBeaconsInRegion(new Region(Cannex_UUID, null, null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowers each record by one per call. Example: a record set to 10 goes 9, 8 and on down to 1
     * over nine calls; on the tenth, 1 - 1 <= 0 clears its uuid and guideId flags so the guide can
     * be fetched and shown again. Records are never removed, so one left at 1 clears its flags on
     * every later call until its timing is set again.
     */
    private void refreshGuideRecord() {
        for(int i = 0; i < guideShowRecordLists.size(); i++){
            Log.d("###", "uuid:"+guideShowRecordLists.get(i).getUuid()+"，guideId:"+guideShowRecordLists.get(i).getGuideId()+"，timing:"+guideShowRecordLists.get(i).getTiming());
            if(guideShowRecordLists.get(i).getTiming() -1 <= 0){
                SharedPreferenceManager.getInstance(this).getGuide().edit().putBoolean("uuid:"+guideShowRecordLists.get(i).getUuid(),false).commit();
                SharedPreferenceManager.getInstance(this).getGuide().edit().putBoolean("guideId:"+guideShowRecordLists.get(i).getGuideId(),false).commit();
                Log.d("###", "紀錄取消");
            }else {
                guideShowRecordLists.get(i).setTiming(guideShowRecordLists.get(i).getTiming()-1);
            }
        }
    }

    // 獲取 Guide info
    private void getGuideInfo(String uuid) {
        // The lookup is asynchronous; this callback builds the GuideInfo and decides whether to
        // show it.
        GuideManager.getInstance().getGuideInfo(uuid , (result) -> {
            Log.d("@@@", "guideInfo:");
            if (result.response != null) {
                final Gson gson = new Gson();
                final Type type = new TypeToken<GuideInfo>() {}.getType();
                // Gson maps the JSON body onto GuideInfo, and the beacon id is then set from the
                // argument so records can later be matched by uuid.
                GuideInfo guide = gson.fromJson(result.response, type);
                guide.setUuid(uuid);
                // A true guideId flag stops the popup, so several beacons that lead to the same
                // guide id show it only once while that flag stands.
                boolean guideShown = SharedPreferenceManager.getInstance(MainActivity.this).getGuide().getBoolean("guideId:"+guide.getGuideId(), false);
                if(guideShown){
                    return;
                }else {
                    if(activityHasFocus){
                        // The callback shows or hides the mask view as the popup's visibility
                        // changes.
                        MyPopupWindow.popGuideLanguage(MainActivity.this, guide, mFirebaseAnalytics, (visibility)->{
                            binding.ivGuideMask.setVisibility((visibility? View.VISIBLE: View.GONE));
                        });
                        // Starts the countdown that refreshGuideRecord uses to allow this guide
                        // again.
                        guide.setTiming(10);
                        boolean contains = false;
                        for(GuideInfo s : guideShowRecordLists){
                            if(s.getUuid().equals(uuid)){
                                contains = true;
                            }
                        }
                        // Only the first record per uuid is kept; when one already exists, this
                        // new object is dropped and the old record keeps its own timing.
                        if(!contains){
                            guideShowRecordLists.add(guide);
                        }
                    }
                }
            }
        });
    }

    // 確認 UUID
    private String getUuid(String uuid, String id2, String id3) {
        // Gives id2 and id3 joined by a dash, with id2 reduced for the two Cannex UUIDs; an id1
        // that matches none of the three constants returns an empty string.
        String result = "";
        String id = "";
        if(uuid.equals(Cannex_UUID)){
            // The 16-bit major holds 2 bits of power level, then 14 of major id. Example: id2 = 49153
            // gives binary 1100000000000001. The power level is 11 = 3 and the major is
            // 00000000000001 = 1, so the id is "1-" + id3.
            int major = Integer.valueOf(id2);
            id = (major & 0x3FFF)+"-"+id3;
            result = id;
            // The bits above the 14-bit major are reported as the power level, once per id.
            setPowerLevel(id, String.valueOf(major >> 14));
        }else if(uuid.equals(Cannex_UUID_1)){
            // 3 bits of power level, then 13 of major id.
            int major = Integer.valueOf(id2);
            // Example: id2 = 40961 is 1010000000000001 in binary; shifting right by 13 gives power
            // level 101 = 5 and masking with 0x1FFF gives major 1, so the id is "1-" + id3.
            id = (major & 0x1FFF)+"-"+id3;
            result = id;
            setPowerLevel(id, String.valueOf(major >> 13));
        }else if(uuid.equals(Estimote_UUID)){
            // Estimote beacons keep the major unchanged and report no power level.
            id = id2+"-"+id3;
            result = id;
        }
        return result;
    }

    // 設定PowerLevel
    private void setPowerLevel(String id, String powerLevel) {
        // Linear search over a list that only grows, one entry per distinct Cannex id seen.
        for(int i = 0; i < cannexPowerLevelLists.size(); i++){
            if(id.equals(cannexPowerLevelLists.get(i))){
                return;
            }
        }
        cannexPowerLevelLists.add(id);
        GuideManager.getInstance().putBeaconPowerLevel(id, powerLevel);
    }


    public static boolean active;
    public static int uuid;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Window focus also changes when dialogs or other windows take it, and getGuideInfo checks
        // this flag before it shows a guide.
        activityHasFocus = hasFocus;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the Android 12 Bluetooth request, a granted connect permission opens the enable
        // prompt and binds the manager again with the same scan settings.
        if (requestCode== REQUEST_BLUETOOTH_PERMISSION){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                Intent intent=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BT);

                //改变广播扫描周期
                beaconManager = BeaconManager.getInstanceForApplication(this);
                beaconManager.setForegroundBetweenScanPeriod(1000l);
                beaconManager.setForegroundScanPeriod(1000l);

                beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_FORMAT));
                beaconManager.bind(this);
            }
        }
        // A fine location grant starts the background polling at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            application.registLocationUpdate();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Each resume asks these managers to refresh; LiveData observers, such as the badge and
        // Entrance ones from onCreate, then react to the new data.
        GuideManager.getInstance().update();
        GetAllSiteManager.getInstance().update();
        ServerTimeManager.getInstance().update();
        OrderHistoryManager.getInstance().update();
        PageCountManager.getInstance().update();
        // The reservation cards look up their attraction here, whichever tab opens first.
        ReserveFacilityManager.getInstance().update();
        // Location updates run only between onResume and onPause.
        startLocationUpdate();
    }
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        stopLocationUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is shared per application, so this activity's notifier and binding go with it.
        beaconManager.removeRangeNotifier(rangeNotifier);
        beaconManager.unbind(this);
        // Clearing every guide flag means the next MainActivity starts with no guide marked as
        // handled or shown.
        SharedPreferenceManager.getInstance(MainActivity.this).getGuide().edit().clear().commit();

    }

    @Override
    public void onBackPressed() {
        // currentPage must have been set through setCurrentPage before the first back press; the
        // page decides whether it takes the press itself.
        if (currentPage.canBack())
            currentPage.onBackPressed();
        else
            super.onBackPressed();
    }

    @Override
    public void finish() {
        // Resets the statics before finishing so other classes no longer see a live activity.
        active = false;
        instance = null;

        uuid = 0;
        fromNotification = false;
        super.finish();
    }

    private void startLocationUpdate() {
        // Either fine or coarse location is enough; with neither, no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (fusedLocationClient==null)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10); // in milliseconds
        locationRequest.setFastestInterval(5);
        // Delivery on the main looper runs locationCallback on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void stopLocationUpdate() {
        // A null client means updates were never started, so there is nothing to remove.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    public void setTabNumber(int tab, int amount) {
        // Tab 1 shows the ticket count and tab 3 the coupon count, each only when it is
        // positive. Other tab values are ignored.
        switch (tab)
        {
            case 1:
            case 3:
                TextView tvNum = tab == 1 ? tvTicketNum : tvCouponNum;
                if (amount>0) {
                    tvNum.setText(String.valueOf(amount));
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setText("");
                    tvNum.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Adds a tab with a tabitem indicator and returns the indicator's number view.
     */
    private TextView addTab(String tag, int text, Class<?> page, Bundle args) {
        TabitemBinding tab = TabitemBinding.inflate(getLayoutInflater());
        tab.tvTabtext.setText(text);
        // The tab host creates the page class when its tab opens, with args as the fragment's
        // arguments.
        binding.ftbTabhost.addTab(binding.ftbTabhost.newTabSpec(tag).setIndicator(tab.getRoot()), page, args);
        return tab.tvTabNumber;
    }

    /**
     * Called with the page that should handle back presses; onBackPressed reads it.
     */
    public void setCurrentPage(CustomFragment currentPage) {
        this.currentPage = currentPage;
    }

    public void setSelectedTab(int tab) {
        // Posted to the UI thread, so callers on any thread can switch tabs.
        runOnUiThread(()->{
            binding.ftbTabhost.setCurrentTab(tab);
        });
    }
}
