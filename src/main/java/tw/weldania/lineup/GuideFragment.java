/*
 * Shows the guide list in a RecyclerView. onCreate derives guideListLiveData from GuideManager's
 * guide list: it drops items whose display flag is false, rewrites redirect links in any of the
 * four URL fields to direct file URLs, and sorts the remaining items by ascending order.
 * onCreateView passes that LiveData to GuideAdapter together with the view lifecycle owner, and
 * the info button replaces the tab content with UserConfigFragment. Back handling pops the parent
 * fragment manager's back stack when it has entries.
 */
package tw.weldania.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.common.CustomFragment;
import tw.weldania.lineup.databinding.FragmentGuideBinding;
import tw.weldania.lineup.detection.adapter.GuideAdapter;
import tw.weldania.lineup.network.manager.GuideManager;
import tw.weldania.lineup.tools.CommonUtil;
import tw.weldania.lineup.userinfo.UserConfigFragment;
import tw.weldania.lineup.vo.GuideList;

public class GuideFragment extends CustomFragment {

    private FragmentGuideBinding binding;
    public static final String TAG = "Guide";
    /**
     * Empty placeholder; onCreate replaces it before onCreateView hands it to the adapter.
     */
    private LiveData<ArrayList<GuideList>> guideListLiveData = new LiveData<ArrayList<GuideList>>() {};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mapping runs again on each change of the source list, and a null list becomes an
        // empty one.
        guideListLiveData = Transformations.map(GuideManager.getInstance().guideList, data -> {
            ArrayList<GuideList> list = new ArrayList<>();
            if (data != null) {
                list = (ArrayList) Stream.of(data)
                        .filter(x -> x.getDisplay())
                        .map(y -> {
                            //導覽轉址連結轉換為檔案網址
                            if (y.getUrl() != null && y.getUrl().contains("/matsu/guideLink/redirect")) {
                                // The setters change the source items themselves. A converted URL
                                // no longer contains the redirect path, so a later run of the
                                // mapping leaves it unchanged.
                                y.setUrl(urlConvert(y.getUrl()));
                            }
                            if (y.getUrlEn() != null && y.getUrlEn().contains("/matsu/guideLink/redirect")) {
                                y.setUrlEn(urlConvert(y.getUrlEn()));
                            }
                            if (y.getUrlJp() != null && y.getUrlJp().contains("/matsu/guideLink/redirect")) {
                                y.setUrlJp(urlConvert(y.getUrlJp()));
                            }
                            if (y.getUrlKr() != null && y.getUrlKr().contains("/matsu/guideLink/redirect")) {
                                y.setUrlKr(urlConvert(y.getUrlKr()));
                            }

                            return y;
                        })
                        .sortBy(z -> z.getOrder())
                        .collect(Collectors.toList());
            }

            return list;
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Returns true exactly when onBackPressed would pop an entry.
     */
    @Override
    public boolean canBack() {

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the URL unchanged when it has no "file=". Otherwise it appends everything after
     * "file=" to the fixed upload folder, so ".../redirect?file=28^a.pdf" becomes
     * ".../guideFile/28^a.pdf". The first "^" marks where "file=" stood, so any later "^" stays in
     * the file name.
     */
    private String urlConvert(String urlString) {

        String url = urlString;
            /*  url str
             * .../matsu/guideLink/redirect?file=28^0b23a81a-11c7-45cd-a024-79d8407fe5f6.pdf */

        if (url.contains("file=")) {

            String sBasic = "https://guide-portal.example/matsu/upload/guideFile/";
            String s = url.replace("file=", "^");

            /*  url str step 1
             * .../matsu/guideLink/redirect?^28^0b23a81a-11c7-45cd-a024-79d8407fe5f6.pdf */


            //首次的^符號位置
            int indexOfFirst = s.indexOf("^");

            String sFile = s.substring(indexOfFirst + 1, s.length());

            url = sBasic + sFile;

            /*  url str final step
             * .../matsu/upload/guideFile/28^0b23a81a-11c7-45cd-a024-79d8407fe5f6.pdf */
        }

        return url;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentGuideBinding.inflate(inflater, container ,false);

        binding.ibutInfoGuide.setOnClickListener(view -> {
            UserConfigFragment userConfigFragment = new UserConfigFragment();
            CommonUtil.checkAndReplaceFragment(getParentFragmentManager(),
                    android.R.id.tabcontent,
                    userConfigFragment,
                    "UserConfig");
        });

        // The cast requires the host activity to be MainActivity.
        GuideAdapter guideAdapter = new GuideAdapter((MainActivity) getActivity(), getViewLifecycleOwner(), guideListLiveData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        binding.rvGuide.setAdapter(guideAdapter);
        binding.rvGuide.setLayoutManager(linearLayoutManager);
        return binding.getRoot();

    }
}
