/*
 * Shows a guide's media at the bottom of the main activity, choosing among up to four language
 * versions. popGuideLanguage collects the languages that have a url. With one language it goes
 * straight to popGuide; with more it shows a chooser first. popGuide picks the audio popup or the
 * YouTube popup from the guide type. All popups share the static window, bindings, player, timer
 * and flags. A new popup is refused while one is showing. Each dismiss listener releases its
 * player and hides the mask through the GuideMask callback.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.databinding.GuideViewLanguageBinding;
import tw.weldania.lineup.databinding.GuideViewVoiceBinding;
import tw.weldania.lineup.databinding.GuideViewYoutubeBinding;
import tw.weldania.lineup.network.manager.GuideManager;
import tw.weldania.lineup.vo.GuideInfo;
import tw.weldania.lineup.vo.GuideLanguage;

/**
 * Every member is static, so the three popups and their listeners share one window field, one
 * media player and one set of flags across calls.
 */
public class MyPopupWindow {

    /**
     * Holds the window built most recently by any popup. Each popup method returns early while
     * this window is showing, and the close and language buttons dismiss through it.
     */
    public static PopupWindow popupWindow;
    /**
     * initMediaPlayer and its prepared listener write to this binding's views, so popGuideVoice
     * binds it before calling initMediaPlayer.
     */
    public static GuideViewVoiceBinding voiceBinding = null;
    public static GuideViewYoutubeBinding youtubeBinding = null;
    /**
     * The poller that feeds the seek bar. It is cancelled before a new one starts, when a new
     * track loads and when the audio popup is dismissed, so only one runs at a time.
     */
    public static Timer timer = null;
    /**
     * True while the user drags the seek bar, so the poller does not overwrite the position being
     * dragged.
     */
    public static boolean isSeekBarChanging = false;
    /**
     * Created by initMediaPlayer and released when the language changes or the popup is dismissed.
     * On dismiss it is set to null, which the poller and the play button check.
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * False from initMediaPlayer until onPrepared, and a play tap does nothing while it is false.
     */
    public static boolean mediaIsPrepared = false;
    /**
     * Set true each time a player popup opens; the first play then logs guide_play once and clears
     * it.
     */
    public static boolean isFirstPlay;

    /**
     * Languages are added in a fixed order: Chinese, English, Japanese, Korean, and only those
     * with a non-null url. For example, a guide with url and urlJp gives the list [中文, 日本語]: its
     * size is 2, so the chooser shows two buttons.
     */
    public static void popGuideLanguage(MainActivity mainActivity, GuideInfo guide, FirebaseAnalytics mFirebaseAnalytics, GuideMask guideMask) {
        ArrayList<GuideLanguage> languageList = new ArrayList<>();
        // Each entry keeps its label, title and url. The label is later passed on as type, where
        // it is matched against the spinner entries and mapped by getLang.
        if (guide.getUrl() != null) {
            languageList.add(new GuideLanguage("中文", guide.getTitle(), guide.getUrl()));
        }
        if (guide.getUrlEn() != null) {
            languageList.add(new GuideLanguage("English", guide.getTitleEn(), guide.getUrlEn()));
        }
        if (guide.getUrlJp() != null) {
            languageList.add(new GuideLanguage("日本語", guide.getTitleJp(), guide.getUrlJp()));
        }
        if (guide.getUrlKr() != null) {
            languageList.add(new GuideLanguage("한국어", guide.getTitleKr(), guide.getUrlKr()));
        }

        // A single language skips the chooser. The list is still passed on, so the player popup
        // can hide its language spinner.
        if (languageList.size() == 1) {
            popGuide(mainActivity, guide, languageList.get(0).getTitle(), languageList.get(0).getUrl(), languageList.get(0).getType(), languageList, mFirebaseAnalytics, guideMask);
            return;

        }

        LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.guide_view_language, null);
        GuideViewLanguageBinding binding = GuideViewLanguageBinding.bind(layoutView);
        // Joins the Chinese and English titles with a space. For example, titles "A" and "B" give
        // "A B", and an English title alone gives " B".
        String title = "";
        if (guide.getTitle() != null) {
            title = title + guide.getTitle();
        }
        if (guide.getTitleEn() != null) {
            title = title + " " + guide.getTitleEn();
        }

        binding.tvLanguageTitle.setText(title);
        // Each index fills one slot. The visibilities set by the last index processed overwrite
        // earlier ones. Two languages show slots 1 and 2. Three show 1, 2 and the 33 slot. Four
        // show 1, 2, 3 and 4, with 33 hidden.
        for (int i = 0; i < languageList.size(); i++) {
            if (i == 0) {
                binding.tvLanguage1.setText(languageList.get(i).getType());
                // A final copy of i lets the click lambda capture it.
                final int index = i;
                binding.clLanguage1.setOnClickListener(v -> {
                    // The dismiss must come first: popGuideVoice and popGuideYoutube return early
                    // while popupWindow is still showing.
                    popupWindow.dismiss();
                    popGuide(mainActivity, guide, languageList.get(index).getTitle(), languageList.get(index).getUrl(), languageList.get(index).getType(), languageList, mFirebaseAnalytics, guideMask);
                });
            } else if (i == 1) {
                binding.tvLanguage2.setText(languageList.get(i).getType());
                final int index = i;
                binding.clLanguage2.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    popGuide(mainActivity, guide, languageList.get(index).getTitle(), languageList.get(index).getUrl(), languageList.get(index).getType(), languageList, mFirebaseAnalytics, guideMask);
                });

                binding.clLanguage1.setVisibility(View.VISIBLE);
                binding.clLanguage2.setVisibility(View.VISIBLE);
                binding.clLanguage33.setVisibility(View.GONE);
                binding.clLanguage3.setVisibility(View.GONE);
                binding.clLanguage4.setVisibility(View.GONE);
            } else if (i == 2) {
                binding.tvLanguage3.setText(languageList.get(i).getType());
                // The third language fills both the 3 and 33 slots. Which of the two is visible
                // depends on whether a fourth language exists.
                binding.tvLanguage33.setText(languageList.get(i).getType());
                final int index = i;
                binding.clLanguage3.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    popGuide(mainActivity, guide, languageList.get(index).getTitle(), languageList.get(index).getUrl(), languageList.get(index).getType(), languageList, mFirebaseAnalytics, guideMask);
                });
                binding.clLanguage33.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    popGuide(mainActivity, guide, languageList.get(index).getTitle(), languageList.get(index).getUrl(), languageList.get(index).getType(), languageList, mFirebaseAnalytics, guideMask);
                });
                binding.clLanguage1.setVisibility(View.VISIBLE);
                binding.clLanguage2.setVisibility(View.VISIBLE);
                binding.clLanguage33.setVisibility(View.VISIBLE);
                binding.clLanguage3.setVisibility(View.GONE);
                binding.clLanguage4.setVisibility(View.GONE);
            } else if (i == 3) {
                binding.tvLanguage4.setText(languageList.get(i).getType());
                final int index = i;
                binding.clLanguage4.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    popGuide(mainActivity, guide, languageList.get(index).getTitle(), languageList.get(index).getUrl(), languageList.get(index).getType(), languageList, mFirebaseAnalytics, guideMask);
                });

                binding.clLanguage1.setVisibility(View.VISIBLE);
                binding.clLanguage2.setVisibility(View.VISIBLE);
                binding.clLanguage33.setVisibility(View.GONE);
                binding.clLanguage3.setVisibility(View.VISIBLE);
                binding.clLanguage4.setVisibility(View.VISIBLE);
            }
        }
        // Closing without a choice still marks the guide as seen under the same uuid and guideId
        // keys that the player popups write.
        binding.ivGuideLanguageClose.setOnClickListener(v -> {
            SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("uuid:" + guide.getUuid(), true).commit();
            SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("guideId:" + guide.getGuideId(), true).commit();
            popupWindow.dismiss();
        });

        layoutView.measure(0, 0);
        // If another popup is already showing, the freshly built view and its listeners are
        // dropped and nothing is shown.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The window is full width and content height, and it is shown at the bottom. Because it
        // is not focusable and not outside-touchable, touches outside it do not dismiss it.
        popupWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);

        popupWindow.update();
        // The mask is hidden on every dismiss, including when a language button dismisses the
        // chooser before opening a player popup, which shows the mask again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                guideMask.visible(false);
            }
        });
        popupWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        guideMask.visible(true);
    }

    /**
     * The analytics bundle always uses the guide's base fields (id, Chinese title, base url,
     * type), whichever language was picked. Type 1 opens the audio popup and type 2 the YouTube
     * popup; any other type shows nothing but still logs select_content. The same bundle is reused
     * for the popup's appear, play and disappear events.
     */
    public static void popGuide(MainActivity mainActivity, GuideInfo guide, String title, String url, String type, ArrayList<GuideLanguage> languageList, FirebaseAnalytics mFirebaseAnalytics, GuideMask guideMask) {
        Bundle bundle = new Bundle();
        // Appending "" turns the numeric id into a string.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, guide.getGuideId() + "");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, guide.getTitle());
        bundle.putString("content", guide.getUrl());
        bundle.putString("content_type", guide.getType() + "");
        bundle.putString("source", "android");
        if (guide.getType() == 1) {
            bundle.putString("item_category", "audio");
            popGuideVoice(mainActivity, guide, title, url, type, languageList, mFirebaseAnalytics, bundle, guideMask);
        } else if (guide.getType() == 2) {
            bundle.putString("item_category", "youtube");
            popGuideYoutube(mainActivity, guide, title, url, type, languageList, mFirebaseAnalytics, bundle, guideMask);
        }

        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    /**
     * The guard and the null-url check run before anything is inflated, so a refused call leaves
     * the current player and bindings untouched.
     */
    public static void popGuideVoice(MainActivity mainActivity, GuideInfo guide, String title, String url, String type, ArrayList<GuideLanguage> languageList, FirebaseAnalytics mFirebaseAnalytics, Bundle bundle, GuideMask guideMask) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        //播放uri
        if (url == null) {
            return;
        }

        //popwindow的內容view
        LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.guide_view_voice, null);
        voiceBinding = GuideViewVoiceBinding.bind(layoutView);
        layoutView.measure(0, 0);

        //mediaplayer初始化
        initMediaPlayer(mainActivity, url);

        voiceBinding.tvGuideVoiceTitle.setText(title);
        // The bar's max is set to the duration in milliseconds when playback starts, while the
        // label works in whole seconds of remaining time. For example, a duration of 125000 ms and
        // progress 30000 give 125 - 30 = 95, shown as "-01:35".
        voiceBinding.sbGuideVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for every poller update as well as for user drags, and it reads the
                // shared mediaPlayer each time.
                int maxTime = mediaPlayer.getDuration() / 1000;
                int spentTime = seekBar.getProgress() / 1000;
                int leftTime = maxTime - spentTime;
                String timeDisplay = "";
                // Once the remaining whole seconds reach zero, the bar is rewound and the label
                // shows the full length, e.g. "02:05", instead of a countdown.
                if (leftTime != 0) {
                    timeDisplay = "-" + calculateTime(leftTime);
                } else {
                    seekBar.setProgress(0);
                    timeDisplay = calculateTime(maxTime);
                }
                voiceBinding.tvGuideVoiceTime.setText(timeDisplay);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // The player seeks only when the drag ends, to the bar's position in milliseconds.
                mediaPlayer.seekTo(voiceBinding.sbGuideVoice.getProgress());
            }
        });

        // The first tap logs guide_play and clears isFirstPlay even if the player is not yet
        // prepared.
        voiceBinding.ivGuideVoicePlay.setOnClickListener(v -> {
            if (isFirstPlay) {
                mFirebaseAnalytics.logEvent("guide_play", bundle);
                isFirstPlay = false;
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    voiceBinding.ivGuideVoicePlay.setBackgroundResource(R.drawable.ic_play);
                } else {
                    // Until onPrepared has run, a tap on a paused player does nothing beyond the
                    // logging above.
                    if (mediaIsPrepared) {
                        mediaPlayer.start();

                        // The max is reset on every start, so the bar's range matches the current
                        // track in milliseconds and the poller can copy getCurrentPosition
                        // directly.
                        int maxTime = mediaPlayer.getDuration();

                        voiceBinding.sbGuideVoice.setMax(maxTime);
                        voiceBinding.ivGuideVoicePlay.setBackgroundResource(R.drawable.ic_pause);

                        // Any earlier poller is cancelled so that pausing and resuming does not
                        // stack timers.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        timer = new Timer();
                        // Every 50 ms copies the playback position in milliseconds into the seek
                        // bar, on the main thread, where the player is released.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mainActivity.runOnUiThread(() -> {
                                    if (isSeekBarChanging) {
                                        return;
                                    }
                                    if (mediaPlayer == null) {
                                        return;
                                    }

                                    voiceBinding.sbGuideVoice.setProgress(mediaPlayer.getCurrentPosition());
                                    Log.d("+++", mediaPlayer.getCurrentPosition() + "");
                                });
                            }
                        }, 0, 50);
                    }
                }
            }
        });
        // Labels keep list order, so spinner position i matches languageList index i.
        List<String> languageTypeList = Stream.ofNullable(languageList).map(e -> e.getType()).toList();

        // With one language, both the spinner and its action icon are hidden, since there is
        // nothing to switch to.
        if (languageList.size() == 1) {
            voiceBinding.spinnerGuideVoice.setVisibility(View.GONE);
        } else {
            voiceBinding.spinnerGuideVoice.setVisibility(View.VISIBLE);
        }
        if (languageList.size() == 1) {
            voiceBinding.ivGuideVoiceAction.setVisibility(View.GONE);
        } else {
            voiceBinding.ivGuideVoiceAction.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.item_guide_language, languageTypeList);
        adapter.setDropDownViewResource(R.layout.item_guide_language_dropdown);

        voiceBinding.spinnerGuideVoice.setAdapter(adapter);
        // Preselects the entry whose label equals type. Each language is added at most once, so at
        // most one entry matches.
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).getType().equals(type)) {
                voiceBinding.spinnerGuideVoice.setSelection(i);
            }
        }

        // Switching language replaces the track: initMediaPlayer cancels the poller, releases the
        // old player and greys the play button until the new one is prepared.
        voiceBinding.spinnerGuideVoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner also reports the preselected entry on its first layout; only a switch counts.
            int shown = voiceBinding.spinnerGuideVoice.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == shown) return;
                shown = position;
                // The play and seek listeners read the static mediaPlayer, so after this call they
                // act on the new player.
                voiceBinding.tvGuideVoiceTitle.setText(languageList.get(position).getTitle());
                initMediaPlayer(mainActivity, languageList.get(position).getUrl());
                // Counts a view for the newly picked language, keyed by its short code from
                // getLang and the guide id.
                GuideManager.getInstance().putGuideCount(getLang(languageList.get(position).getType()), String.valueOf(guide.getGuideId()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        voiceBinding.ivGuideVoiceAction.setOnClickListener(v -> {
            // The action icon opens the same dropdown as tapping the spinner.
            voiceBinding.spinnerGuideVoice.performClick();
        });

        voiceBinding.ivGuideVoiceClose.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);

        popupWindow.update();
        // The timer is cancelled before the player is released. The field is then set to null, so
        // any poll already queued on the main thread returns early.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFirebaseAnalytics.logEvent("guide_disappear", bundle);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (guideMask != null) {
                    guideMask.visible(false);
                }
            }
        });
        popupWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (guideMask != null) {
            guideMask.visible(true);
        }

        // The guide is marked seen only after the window is shown. isFirstPlay is reset so that
        // this popup's first play is logged.
        mFirebaseAnalytics.logEvent("guide_appear", bundle);
        SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("uuid:" + guide.getUuid(), true).commit();
        SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("guideId:" + guide.getGuideId(), true).commit();

        isFirstPlay = true;

        // Counts a view for the language the popup opened with.
        GuideManager.getInstance().putGuideCount(getLang(type), String.valueOf(guide.getGuideId()));
    }

    /**
     * Maps a chooser label to a short code. For example, "日本語" gives "jp", and an unlisted label
     * gives "". A null label would throw, since equals is called on it.
     */
    private static String getLang(String langType){
        return langType.equals("中文") ? "tw" :
                langType.equals("English") ? "en" :
                        langType.equals("日本語") ? "jp" :
                                langType.equals("한국어") ? "kr" : "";
    }

    /**
     * Tears down the previous timer and player, creates a new player and prepares it
     * asynchronously. The play button stays grey and the loading label stays visible until
     * onPrepared. A null url returns at once and leaves the old player as it was.
     */
    public static void initMediaPlayer(MainActivity mainActivity, String url) {
        if (url == null) {
            return;
        }
        // Cleared before anything else, so play taps are ignored while the new source loads.
        mediaIsPrepared = false;
        Uri uri = Uri.parse(url);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            // The old player is released, and the time label is reset to "00:00" until the new
            // duration is known.
            mediaPlayer.release();
            voiceBinding.tvGuideVoiceTime.setText(calculateTime(0));
        }
        mediaPlayer = new MediaPlayer();

        voiceBinding.ivGuideVoicePlay.setBackgroundResource(R.drawable.ic_play_gray);
        voiceBinding.tvGuideVoiceTimeLoad.setVisibility(View.VISIBLE);
        try {
            // If setting the source throws, the stack trace is printed and the player is never
            // prepared, so the play button stays grey.
            mediaPlayer.setDataSource(mainActivity, uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaIsPrepared = true;

                    if (voiceBinding != null) {
                        voiceBinding.ivGuideVoicePlay.setBackgroundResource(R.drawable.ic_play);
                        voiceBinding.tvGuideVoiceTimeLoad.setVisibility(View.INVISIBLE);
                    }

                    if (voiceBinding.tvGuideVoiceTime != null) {
                        // Shows the total length. For example, 65000 ms becomes 65 s, shown as
                        // "01:05".
                        int maxTime = mediaPlayer.getDuration() / 1000;
                        voiceBinding.tvGuideVoiceTime.setText(calculateTime(maxTime));
                    }
                }
            });
            // Returns immediately; onPrepared runs later.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats seconds as mm:ss, padding minutes and seconds below 10 to two digits. For example,
     * 605 gives "10:05", 65 gives "01:05" and 7 gives "00:07". Minutes are not capped, so 6000
     * gives "100:00".
     */
    public static String calculateTime(int sec) {
        if (sec >= 60) {
            int min = sec / 60;
            int leftsec = sec % 60;
            if (min < 10) {
                if (leftsec < 10) {
                    return "0" + min + ":" + "0" + leftsec;
                } else {
                    return "0" + min + ":" + leftsec;
                }
            } else {
                if (leftsec < 10) {
                    return "" + min + ":" + "0" + leftsec;
                } else {
                    return "" + min + ":" + leftsec;
                }
            }
        } else if (sec >= 0 && sec < 10) {
            return "00:" + "0" + sec;
        } else {
            return "00:" + sec;
        }
    }

    /**
     * Null until onReady fires and again after dismiss. The spinner cues directly only while it is
     * set.
     */
    public static YouTubePlayer youTubePlayerCur;
    /**
     * The url of the language last picked in the YouTube popup, which onReady cues.
     */
    private static String youTubeUrlCur;

    /**
     * Follows the same build, guard and show order as the audio popup. Because the player view
     * becomes ready later, the chosen url is stored in youTubeUrlCur for onReady to cue.
     */
    private static void popGuideYoutube(MainActivity mainActivity, GuideInfo guide, String title, String url, String type, ArrayList<GuideLanguage> languageList, FirebaseAnalytics mFirebaseAnalytics, Bundle bundle, GuideMask guideMask) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        //播放url
        if (url == null) {
            return;
        }

        //popwindow的內容view
        LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.guide_view_youtube, null);
        youtubeBinding = GuideViewYoutubeBinding.bind(layoutView);
        youtubeBinding.tvGuideYoutubeTitle.setText(title);

        // Called only after youtubeBinding is bound, because it adds its listener to that
        // binding's player view.
        initYoutubePlayer(url, mFirebaseAnalytics, bundle);

        List<String> languageTypeList = Stream.ofNullable(languageList).map(e -> e.getType()).toList();

        if (languageList.size() == 1) {
            youtubeBinding.spinnerGuideYoutube.setVisibility(View.GONE);
        } else {
            youtubeBinding.spinnerGuideYoutube.setVisibility(View.VISIBLE);
        }
        if (languageList.size() == 1) {
            youtubeBinding.ivGuideYoutubeAction.setVisibility(View.GONE);
        } else {
            youtubeBinding.ivGuideYoutubeAction.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.item_guide_language, languageTypeList);
        adapter.setDropDownViewResource(R.layout.item_guide_language_dropdown);

        youtubeBinding.spinnerGuideYoutube.setAdapter(adapter);
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).getType().equals(type)) {
                youtubeBinding.spinnerGuideYoutube.setSelection(i);
            }
        }

        youtubeBinding.spinnerGuideYoutube.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner also reports the preselected entry on its first layout; only a switch counts.
            int shown = youtubeBinding.spinnerGuideYoutube.getSelectedItemPosition();

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == shown) return;
                shown = position;
                youtubeBinding.tvGuideYoutubeTitle.setText(languageList.get(position).getTitle());
                // Stored first, so a choice made before the player is ready is the one onReady
                // uses.
                youTubeUrlCur = languageList.get(position).getUrl();
                if (youTubePlayerCur != null) {
                    // Before the player is ready, onReady cues the url picked here.
                    youTubePlayerCur.cueVideo(youTubeUrlCur, 0);
                }

                // Counts a view for the newly picked language, as the audio popup does.
                GuideManager.getInstance().putGuideCount(getLang(languageList.get(position).getType()), String.valueOf(guide.getGuideId()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        youtubeBinding.ivGuideYoutubeAction.setOnClickListener(v -> {
            youtubeBinding.spinnerGuideYoutube.performClick();
        });

        youtubeBinding.ivGuideYoutubeClose.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        layoutView.measure(0, 0);

        popupWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);

        popupWindow.update();
        // Dismissing releases the player, as the audio popup releases its own, and logs the event.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing youTubePlayerCur keeps a later popup's spinner from cueing this
                // released player before its own onReady fires.
                youtubeBinding.youtubePlayerView.release();
                youTubePlayerCur = null;
                mFirebaseAnalytics.logEvent("guide_disappear", bundle);
                if (guideMask != null) {
                    guideMask.visible(false);
                }
            }
        });
        popupWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (guideMask != null) {
            guideMask.visible(true);
        }

        mFirebaseAnalytics.logEvent("guide_appear", bundle);
        SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("uuid:" + guide.getUuid(), true).commit();
        SharedPreferenceManager.getInstance(mainActivity).getGuide().edit().putBoolean("guideId:" + guide.getGuideId(), true).commit();

        // Reset when the popup opens, so onStateChange logs only the first PLAYING state of this
        // popup.
        isFirstPlay = true;

        GuideManager.getInstance().putGuideCount(getLang(type), String.valueOf(guide.getGuideId()));
    }

    /**
     * Sets the url before registering the listener, so onReady cues the initial language unless
     * the spinner has changed it first.
     */
    private static void initYoutubePlayer(String url, FirebaseAnalytics mFirebaseAnalytics, Bundle bundle) {
        youTubeUrlCur = url;
        youtubeBinding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The url of the language last picked is passed as the video id. Cueing does not
                // start playback, so play waits for the user.
                youTubePlayer.cueVideo(youTubeUrlCur, 0);
                // Stored after the cue. Until then, a spinner change only updates youTubeUrlCur.
                youTubePlayerCur = youTubePlayer;
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);

                // Pauses and resumes reach PLAYING again but are not logged, because the flag is
                // cleared on the first one.
                if (state == PlayerConstants.PlayerState.PLAYING && isFirstPlay) {
                    mFirebaseAnalytics.logEvent("guide_play", bundle);
                    isFirstPlay = false;
                }
            }
        });

    }

    /**
     * Supplied by the caller. Each popup calls visible(true) after it is shown and visible(false)
     * from its dismiss listener; the two player popups also accept null.
     */
    public interface GuideMask {
        void visible(boolean show);
    }
}
