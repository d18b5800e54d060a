/*
 * Shows guides as rows that expand on tap to reveal up to four language buttons, each of which
 * opens a popup for that language's version of the guide. The constructor observes the guide list
 * LiveData and swaps in each new list as it is. Binding a row reads the guide at that position,
 * copies its fields into a new GuideInfo, and builds the list of languages that have a URL.
 * Expansion state lives on each GuideList object, so it survives redraws. A language button hands
 * its label, the GuideInfo, the guide and the language list to popGuidePopupWindow, which picks
 * the matching title and URL for MyPopupWindow.popGuide.
 */
package tw.weldania.lineup.detection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.databinding.GuideOverviewItemviewBinding;
import tw.weldania.lineup.tools.MyPopupWindow;
import tw.weldania.lineup.vo.GuideInfo;
import tw.weldania.lineup.vo.GuideLanguage;
import tw.weldania.lineup.vo.GuideList;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

    /**
     * Obtained once in the constructor from the activity and passed to every popup.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Starts empty so getItemCount returns 0 before the LiveData first emits.
     */
    private ArrayList<GuideList> guideLists = new ArrayList<>();
    private MainActivity activity;

    public GuideAdapter(MainActivity activity, LifecycleOwner owner, LiveData<ArrayList<GuideList>> data) {
        this.activity = activity;
        data.observe(owner, list -> {
            // Kept by reference, so the setExpanded calls made by row taps write into this same
            // list.
            this.guideLists = list;
            notifyDataSetChanged();
        });
        mFirebaseAnalytics =FirebaseAnalytics.getInstance(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GuideOverviewItemviewBinding binding = GuideOverviewItemviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvGuideOverName.setText(guideLists.get(position).getTitle());
        holder.binding.tvGuideOverNameEn.setText(guideLists.get(position).getTitleEn());
        // One flag drives both the bottom panel and the icon: a collapsed row shows the add icon,
        // and an expanded row shows the panel and the close icon.
        holder.binding.clGuideOverBottom.setVisibility(guideLists.get(position).isExpanded()? View.VISIBLE:View.GONE);
        holder.binding.ibGuideOverNameClos.setBackgroundResource(guideLists.get(position).isExpanded()? R.drawable.ic_close_gray_35dp:R.drawable.ic_add_gray);
        // Flips the flag on the model and rebinds only this row, which redraws the panel and icon
        // from the new value.
        holder.binding.clGuideOverParent.setOnClickListener(v -> {
            boolean isExpand = guideLists.get(position).isExpanded();
            guideLists.get(position).setExpanded(!isExpand);
            notifyItemChanged(position);
        });
        // A fresh GuideInfo is built on each bind and carries the id, type and the titles and URLs
        // in all four languages to the popup.
        GuideInfo guideInfo = new GuideInfo();
        guideInfo.setGuideId(guideLists.get(position).getGuideId());
        guideInfo.setTitle(guideLists.get(position).getTitle());
        guideInfo.setTitleEn(guideLists.get(position).getTitleEn());
        guideInfo.setTitleJp(guideLists.get(position).getTitleJp());
        guideInfo.setTitleKr(guideLists.get(position).getTitleKr());
        guideInfo.setUrl(guideLists.get(position).getUrl());
        guideInfo.setUrlEn(guideLists.get(position).getUrlEn());
        guideInfo.setUrlJp(guideLists.get(position).getUrlJp());
        guideInfo.setUrlKr(guideLists.get(position).getUrlKr());
        // A guide with no type is given type 1; otherwise its own type is copied.
        if(guideLists.get(position).getType() == null){
            guideInfo.setType(1);
        } else {
            guideInfo.setType(guideLists.get(position).getType());
        }
        // The index picks the button slot: entry 0 goes to tvGuideOver1, and so on. Only slots
        // below the list size are shown and wired here; a recycled row may still show the slots of
        // the guide it held before, so all are hidden first. Entries past the fourth get no button.
        for (View slot : new View[] {holder.binding.tvGuideOver1, holder.binding.tvGuideOver2, holder.binding.tvGuideOver3, holder.binding.tvGuideOver4})
            slot.setVisibility(View.GONE);
        // Example: a guide with only Chinese and English URLs gives two entries, so slots 1 and 2
        // show those labels and slots 3 and 4 stay hidden.
        ArrayList<GuideLanguage> guideLanguages = getLanguageList(guideLists.get(position));
        for (int idx = 0; idx < guideLanguages.size(); ++idx) {
            switch (idx){
                case 0:{
                    holder.binding.tvGuideOver1.setVisibility(View.VISIBLE);
                    holder.binding.tvGuideOver1.setText(guideLanguages.get(idx).getType());
                    // Copied to a final local so the listener captures this index; the other three
                    // slots repeat the same pattern.
                    final int id = idx;
                    holder.binding.tvGuideOver1.setOnClickListener(v -> popGuidePopupWindow(guideLanguages.get(id).getType(), guideInfo, guideLists.get(position), guideLanguages));
                    break;
                }
                case 1:{
                    holder.binding.tvGuideOver2.setVisibility(View.VISIBLE);
                    holder.binding.tvGuideOver2.setText(guideLanguages.get(idx).getType());
                    final int id = idx;
                    holder.binding.tvGuideOver2.setOnClickListener(v -> popGuidePopupWindow(guideLanguages.get(id).getType(), guideInfo, guideLists.get(position), guideLanguages));
                    break;
                }
                case 2:{
                    holder.binding.tvGuideOver3.setVisibility(View.VISIBLE);
                    holder.binding.tvGuideOver3.setText(guideLanguages.get(idx).getType());
                    final int id = idx;
                    holder.binding.tvGuideOver3.setOnClickListener(v -> popGuidePopupWindow(guideLanguages.get(id).getType(), guideInfo, guideLists.get(position), guideLanguages));
                    break;
                }
                case 3:{
                    holder.binding.tvGuideOver4.setVisibility(View.VISIBLE);
                    holder.binding.tvGuideOver4.setText(guideLanguages.get(idx).getType());
                    final int id = idx;
                    holder.binding.tvGuideOver4.setOnClickListener(v -> popGuidePopupWindow(guideLanguages.get(id).getType(), guideInfo, guideLists.get(position), guideLanguages));
                    break;
                }
            }
        }
    }

    private void popGuidePopupWindow(String selLanguage, GuideInfo guideInfo, GuideList info, ArrayList<GuideLanguage> guideLanguages){
        // The label must match one of the four made by getLanguageList; any other string opens no
        // popup.
        if(selLanguage.equals("中文")){
            // Each branch passes that language's title and URL together with its label, and null
            // as the last argument.
            MyPopupWindow.popGuide(activity,guideInfo,info.getTitle(),info.getUrl(),"中文",guideLanguages, mFirebaseAnalytics,null);
        }else if(selLanguage.equals("English")){
            MyPopupWindow.popGuide(activity,guideInfo, info.getTitleEn() ,info.getUrlEn(),"English",guideLanguages, mFirebaseAnalytics,null);
        }else if(selLanguage.equals("日本語")){
            MyPopupWindow.popGuide(activity,guideInfo, info.getTitleJp() ,info.getUrlJp(),"日本語",guideLanguages, mFirebaseAnalytics,null);
        }else if(selLanguage.equals("한국어")){
            MyPopupWindow.popGuide(activity,guideInfo, info.getTitleKr() ,info.getUrlKr(),"한국어",guideLanguages, mFirebaseAnalytics,null);
        }
    }

    /**
     * Order is fixed as Chinese, English, Japanese, Korean, and an entry is added only when its
     * URL is not null, even if its title is null; a guide with no URLs gives an empty list and so
     * no buttons.
     */
    private ArrayList<GuideLanguage> getLanguageList(GuideList guide) {
        ArrayList<GuideLanguage> list = new ArrayList<>();
        if (guide.getUrl() != null) {
            list.add(new GuideLanguage("中文", guide.getTitle() ,guide.getUrl()));
        }
        if (guide.getUrlEn() != null) {
            list.add(new GuideLanguage("English", guide.getTitleEn(),guide.getUrlEn()));
        }
        if (guide.getUrlJp() != null) {
            list.add(new GuideLanguage("日本語", guide.getTitleJp(), guide.getUrlJp()));
        }
        if (guide.getUrlKr() != null) {
            list.add(new GuideLanguage("한국어", guide.getTitleKr(),guide.getUrlKr()));
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return guideLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        GuideOverviewItemviewBinding binding;

        public ViewHolder(@NonNull GuideOverviewItemviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
