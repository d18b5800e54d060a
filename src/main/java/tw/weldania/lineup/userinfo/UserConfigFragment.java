/*
 * A settings page that lists rows for personal info, notifications, about, terms, privacy,
 * clearing uploaded images and a questionnaire. The view and the row list are built once and
 * returned again when the view is requested later, and UserConfigAdapter asks each ListItem for
 * its own cached view. Taps are handled according to the id each row sets on its view. Personal
 * info fetches the profile and opens UserProfileFragment; the three document rows open
 * SimpleWebViewFragment with a URL; the clear row deletes the upload directory after confirmation;
 * and the questionnaire row hands its URL to the system.
 */
package tw.weldania.lineup.userinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tw.weldania.lineup.R;
import tw.weldania.lineup.common.SimpleWebViewFragment;
import tw.weldania.lineup.databinding.UserConfigFragmentBinding;
import tw.weldania.lineup.network.api.UserApi;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.tools.MyDialogFragment;

public class UserConfigFragment extends Fragment {
    /**
     * ParkInfoFragment uses this tag when it replaces its content with this page.
     */
    public static final String TAG = "UserConfig";
    View contentView;
    UserConfigAdapter mAdapter;
    ArrayList<ListItem> listItems;
    UserConfigFragmentBinding binding;
    UserApi api;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The API client is created when the fragment is attached, before any row can be tapped.
        api = new UserApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and rows are built only once, so later calls return the same view with its
        // rows and listeners already in place.
        if(contentView == null)    {
            binding = UserConfigFragmentBinding.inflate(inflater);
            contentView = binding.getRoot();
            // The progress overlay consumes every touch, so the list cannot be tapped while a
            // request is running.
            binding.llProgressLayout.setOnTouchListener((v, event) -> true);
            binding.ibutBack.setOnClickListener((view)->{
                getActivity().onBackPressed();
            });

            listItems = new ArrayList<>();
            // Each row carries the id that itemClick dispatches on; the notification switch
            // handles its own taps.
            listItems.add(new ConfigSubPageCell(getString(R.string.personal_info), 1));
            // This row gets no id, so no case in itemClick matches it; its switch handles its own
            // taps.
            listItems.add(new NotificationConfigView(getString(R.string.notify)));
            listItems.add(new ConfigSubPageCell(getString(R.string.about), 3));
            listItems.add(new ConfigSubPageCell(getString(R.string.terms_of_service), 4));
            listItems.add(new ConfigSubPageCell(getString(R.string.privacy), 5));
            listItems.add(new ConfigCell(getString(R.string.clear_image), 6));
            listItems.add(new ConfigCell(getString(R.string.questionnaire_title), 7));
            mAdapter = new UserConfigAdapter();
            binding.lvListView.setAdapter(mAdapter);
            binding.lvListView.setOnItemClickListener(itemClick);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Touches on the root are consumed, so taps on empty areas do not reach views beneath this
        // page.
        view.setOnTouchListener(((v, event) -> true));
        super.onViewCreated(view, savedInstanceState);
    }

    AdapterView.OnItemClickListener itemClick = ((adapterView, view, position, l) -> {
        // Handling taps by view id rather than by position means reordering rows does not change
        // what they do; an id with no matching case does nothing.
        switch(view.getId()){
            case 1:
                // The overlay is shown before the request and hidden in the callback whatever the
                // result.
                binding.llProgressLayout.setVisibility(View.VISIBLE);
                api.getUserInfo(value ->
                        getActivity().runOnUiThread(() -> {
                            binding.llProgressLayout.setVisibility(View.GONE);
                            if(value.error!=null) {
                                new MyDialogFragment.Builder()
                                        .setTitle(R.string.hint)
                                        .setMessage(R.string.connection_fail)
                                        .setNegativeButton(
                                                R.string.confirm, null)
                                        .show(getParentFragmentManager(), null);
                                FirebaseCrashlytics.getInstance().recordException(value.error);
                            }else{
                                try {
                                    // getString throws JSONException when any of the four keys is
                                    // missing; the exception is printed and no page opens, but the
                                    // overlay is already hidden.
                                    JSONObject jsonObject = new JSONObject(value.response);
                                    String gender = jsonObject.getString("gender");
                                    String nationality = jsonObject.getString("nationality");
                                    String birthday = jsonObject.getString("birthDate");
                                    String phone = jsonObject.getString("cellphone");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("nationality", nationality);
                                    bundle.putString("birthday", birthday);
                                    // The gender arrives as a string and is stored as an int; for
                                    // example, "1" becomes 1.
                                    bundle.putInt("gender", Integer.valueOf(gender));
                                    bundle.putString("cellphone", phone);
                                    final UserProfileFragment fragment = new UserProfileFragment();

                                    fragment.setArguments(bundle);
                                    // The profile page replaces the content through the activity's
                                    // fragment manager, not this fragment's parent manager.
                                    CommonUtil.checkAndReplaceFragment(getActivity().getSupportFragmentManager(),
                                            R.id.fl_fragment_content, fragment, "UserProfile");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                );
                break;
            case 3:
                SimpleWebViewFragment aboutUsLineup = new SimpleWebViewFragment();
                Bundle aboutUsBundle = new Bundle();
                // The URL is a fixed base plus a path from string resources, so each language can
                // point to its own page.
                aboutUsBundle.putString("url", "https://app.example/"+getString(R.string.about_url));
                aboutUsLineup.setArguments(aboutUsBundle);
                CommonUtil.checkAndReplaceFragment(getActivity().getSupportFragmentManager(),
                        R.id.fl_fragment_content, aboutUsLineup, "About");
                break;

            case 4:
                SimpleWebViewFragment service = new SimpleWebViewFragment();
                Bundle serviceBundle = new Bundle();
                serviceBundle.putString("url", "https://app.example/"+getString(R.string.service_url));
                service.setArguments(serviceBundle);
                // Unlike about and privacy, the terms page is added on top of the tab content
                // rather than replacing it.
                CommonUtil.checkAndAddFragment(getParentFragmentManager(), android.R.id.tabcontent, service, "Service");
                break;
            case 5:
                SimpleWebViewFragment privacy = new SimpleWebViewFragment();
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "https://app.example/"+getString(R.string.privacy_url));
                privacy.setArguments(privacyBundle);
                CommonUtil.checkAndReplaceFragment(getParentFragmentManager(), android.R.id.tabcontent, privacy, "Privacy");
                break;

            case 6:
                new MyDialogFragment.Builder()
                        .setTitle(R.string.clear_image)
                        .setMessage(R.string.clear_image_message)
                        .setPositiveButton(R.string.clear, (dialogInterface, i) -> {
                            // This is the upload directory inside the app's private files area,
                            // built from the package name.
                            String dir = "/data/data/"+getActivity().getPackageName()+"/files/upload";

                            // rm -r deletes the directory and everything in it; a failure to start
                            // the process is only printed.
                            String CMDText = "rm -r "+dir;

                            //execute the command

                            Runtime CMDRuntime = Runtime.getRuntime();
                            try {
                                // exec starts the process without waiting for it, so the dialog
                                // closes before the deletion finishes.
                                CMDRuntime.exec(CMDText);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show(getParentFragmentManager(), null);
                break;
            case 7:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a URL lets the system choose an app to open it.
                intent.setData(Uri.parse(CommonUtil.URL_QUESTIONNAIRE));
                startActivity(intent);
                break;
        }


    });

    /**
     * The adapter reads listItems directly and ignores convertView, returning each item's own
     * cached view, so every row keeps the same view instance.
     */
    class UserConfigAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public Object getItem(int position) {
            return listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return listItems.get(position).getView(getActivity().getLayoutInflater());
        }
    }
}
