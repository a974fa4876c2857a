/*
 * Shows score pop-ups for live matches on a PenetrateFrameLayout overlay stacked over an
 * activity's content view. bindSingleScoreView and bindScoreDetailView slide each pop-up up from
 * the bottom edge, and removeWithAnimation fades and shrinks it out; sound and vibration are
 * optional. Per-sport maps keep the last PsScore seen for each match id. compareScore,
 * isTotalBelow and hasTotalBelow read those maps, or the EventBean map for football with a start
 * event, to tell whether an incoming score is new. The static canShow decides from the top
 * activity and the tab choices saved in SpUtil whether basketball, baseball and tennis updates may
 * make noise. attach moves the one overlay to another activity, and addAnimatingView keeps at most
 * two pop-ups in its list.
 */
package com.fennovik.android1.score.component.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.entity.FollowedEntity;

import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.common.im.entity.EventBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.IScoreHelper;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.SimpleAnimationListener;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.ui.detail.activity.BaseballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.JgtyFbActivity;
import com.fennovik.android1.score.ui.detail.activity.TennisballMatchActivity;
import com.fennovik.android1.score.ui.match.filter.MatchFilterActivity;
import com.fennovik.android1.score.ui.match.manager.BaseballDataManager;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.TennisDataManager;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.fennovik.android1.score.ui.match.score.widget.PenetrateFrameLayout;
import com.fennovik.android1.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ExpiryMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

public class ScoreAnimationHelper implements IScoreHelper {
    /**
     * Static, so every helper instance shares this one map.
     */
    public static ExpiryMap<String, String> scoreExpiryMap = new ExpiryMap<>();

    /**
     * Content view the overlay currently sits in; attach replaces it together with rootChild, the
     * content view's first child at that moment.
     */
    private ViewGroup rootLayout;
    /**
     * Single overlay that every pop-up view is added to; attach moves it rather than recreating
     * it, so pop-ups already on it go along.
     */
    private PenetrateFrameLayout overlayLayout;
    private View rootChild = null;
    private float bottomOffset = 0;

    /**
     * addAnimatingView animates the oldest entry out as soon as the list grows past this, so at
     * most two entries remain.
     */
    private int maxVisibleCount = 2;
    /**
     * Ordered oldest first: index 0 is the view that addAnimatingView removes when the cap is
     * exceeded.
     */
    private List<View> animatingViews = new LinkedList<>();
    private Activity activity;

    /**
     * Created once with this helper and reused, so an overlay inflated again in attach gets the
     * same listener as the first one.
     */
    private PenetrateFrameLayout.TouchEventListener touchListener = new HelperTouchListener(this);

    /**
     * Gap in dp between a pop-up and the bottom of the screen; the constructor and animateSlideIn
     * convert it to pixels with dp2px.
     */
    private int bottomMarginDp = 76;
    /**
     * Duration in milliseconds of both the slide-in set and the fade-and-shrink removal set.
     */
    private long animDuration = 500;

    /**
     * Latest football score per match id, written by both bind methods and read by the comparison
     * methods when no start event applies.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, PsScore> footballScores = new HashMap<>();
    /**
     * Package-private so RemoveOnClickListener can drop an entry; used in place of footballScores
     * for football when hasStartEvent is true.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, EventBean> eventBeans = new HashMap<>();

    /**
     * Latest basketball score per match id, with totalScore filled in by onBasketballScore.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> basketballScores = new HashMap<>();

    /**
     * Latest tennis score per match id, filled by onTennisScore.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> tennisScores = new HashMap<>();

    /**
     * Latest baseball score per match id, filled by onBaseballScore.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> baseballScores = new HashMap<>();
    /**
     * Activity the overlay was last attached to; attach compares against it to skip a repeated
     * call. The activity field keeps the constructor's activity, and that one is what sounds,
     * vibration, canShow and slide-in use.
     */
    private Activity currentActivity;

    public ScoreAnimationHelper(Activity activity) {
        super();
        rootLayout = ViewUtils.INSTANCE.getContentView(activity);
        rootChild = rootLayout.getChildAt(0);
        LayoutInflater inflater = activity.getLayoutInflater();
        overlayLayout = (PenetrateFrameLayout) inflater.inflate(R.layout.layout_score_animation, null);
        // Added as the last child of the content view, so the overlay draws above the existing
        // content.
        rootLayout.addView(overlayLayout);
        // Screen height minus navigation bar minus 76 dp in pixels; e.g. 2400 − 120 − 228 (76 dp
        // at density 3) = 2052.
        bottomOffset = ViewUtils.getScreenHeight() - ViewUtils.INSTANCE.getNavigationBarHeight(null) - ViewUtils.dp2px(bottomMarginDp);
        overlayLayout.setTouchEventListener(touchListener);
        this.activity = activity;
        this.currentActivity = activity;
    }

    /**
     * The sport codes this class passes are 2 for basketball, 3 for baseball and 5 for tennis. If
     * isTopActivityMain fails, the result is false even when force is set; force then skips all
     * tab checks. Otherwise the sport's tab must be selected, and the top activity must be the
     * main activity, a class ending in JgtyMainActivity, or that sport's detail screen showing
     * this matchId.
     */
    public static boolean canShow(long matchId, int score, boolean force, Activity context) {
        LogUtil.b("canShow,start" + score);
        if (!isTopActivityMain(context)) {
            return false;
        }

        if (force) {
            return true;
        }

        // The sport tab for this score type must be the selected one
        boolean base = !(score == 3 && SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) != 2);
        // Only score 3 can make base false, when the WB tab is not 2; score 5 instead needs the WB
        // tab at 1, its default. E.g. score 3 with nothing saved gives base false, so tabSelected
        // is false and the method ends with false.
        boolean tennisOrBase = score == 5 ? SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) == 1 : base;

        boolean tabSelected;
        // Basketball needs the score sub-tab saved as 2 and every other score needs it at -1; both
        // need the main tab at 0, and its default of -1 fails this.
        if (score == 2) {
            tabSelected = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0
                    && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 2;
        } else {
            tabSelected = tennisOrBase && SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0
                    && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == -1;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        String topComponentName = "";
        boolean isTopMain = false;
        // Only the top task is requested; an empty list leaves isTopMain false and skips the
        // checks inside the try.
        List<ActivityManager.RunningTaskInfo> procList = activityManager.getRunningTasks(1);
        if (procList.size() > 0) {
            ComponentName topActivity = procList.get(0).topActivity;
            topComponentName = topActivity.getClassName();
            LogUtil.b("canShow,topComponentName:" + topComponentName);
            // Compares the top class name with the main activity name that the app's loader
            // factory reports.
            isTopMain = topComponentName.equals(AppContext.getApplication().getLoaderClassFactory().loadMainActivity());
        }
        if (tabSelected && isTopMain) {
            return true;
        }
        try {
            if (tabSelected && procList.size() > 0) {
                String topClassName = procList.get(0).topActivity.getClassName();
                // With the tab selected, any top class ending in JgtyMainActivity passes for any
                // score.
                if (topClassName.endsWith("JgtyMainActivity")) {
                    return true;
                }
                // On a sport's detail screen only the match held by that screen's data manager may
                // sound; e.g. BasketballDataManager matchId 42 with matchId 42 gives true, and 43
                // gives false.
                if (BasketballMatchActivity.class.getName().equals(topClassName) && score == 2) {
                    LogUtil.b("canShow,matchId:" + matchId + ",ManagerId:" + BasketballDataManager.getInstance().matchId);
                    return BasketballDataManager.getInstance().matchId == matchId;
                }
                if (BaseballMatchActivity.class.getName().equals(topClassName) && score == 3) {
                    return BaseballDataManager.getInstance().matchId == matchId;
                }
                if (TennisballMatchActivity.class.getName().equals(topClassName) && score == 5) {
                    return (TennisDataManager.getInstance().matchId == matchId);
                }
                // A top activity that matches none of these blocks the update.
                return false;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps a tennis point string to a step count. Empty or null gives 0, anything containing "A"
     * gives 4, and "15", "30", "40" give 1, 2, 3. Other numbers pass through unchanged, so "0"
     * stays 0 and "7" stays 7. A non-numeric string without "A" makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public static int parseTennisPoint(String point) {
        int score = 0;
        if (!TextUtils.isEmpty(point)) {
            if (point.contains("A")) {
                score = 4;
            } else {
                score = Integer.valueOf(point);
                if (score == 15) {
                    score = 1;
                }
                if (score == 30) {
                    score = 2;
                }
                if (score == 40) {
                    score = 3;
                }
            }
        }
        return score;
    }

    /**
     * True on phone layouts; animateSlideIn uses it to decide whether the tablet target height
     * applies.
     */
    private boolean isNotTabletLayout() {
        return !ViewUtils.INSTANCE.isTabletLayout();
    }

    /**
     * Compares the class name of the top task's activity with ActivityHelper's top activity, or
     * with the main activity name when ActivityHelper has none. Returns false when the task list
     * is empty or a SecurityException is thrown.
     */
    private static boolean isTopActivityMain(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> procList = activityManager.getRunningTasks(1);
            if (procList.size() > 0) {
                ComponentName topActivity = procList.get(0).topActivity;
                Activity top = ActivityHelper.getTopActivity();
                if (top != null) {
                    return top.getClass().getName().equals(topActivity.getClassName());
                } else {
                    return AppContext.getApplication().getLoaderClassFactory().loadMainActivity().equals(topActivity.getClassName());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Used by RestoreOnEndListener to bring a view back as visible and spinning.
     */
    final void showView(View view) {
        view.setVisibility(View.VISIBLE);
        startRotation(view);
    }

    /**
     * One turn about the view's centre every 800 ms, linear so the speed stays constant, and
     * repeated until clearAnimation is called on the view.
     */
    private void startRotation(View view) {
        Animation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(800);
        rotation.setFillAfter(true);
        rotation.setRepeatMode(-1);
        rotation.setInterpolator(new LinearInterpolator());
        //  表示一直旋转
        rotation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotation);
    }

    /**
     * Moves the view from the bottom edge (translationY equal to the screen height) up to y while
     * fading alpha from 0 to 1 over animDuration. Phones, and tablets whose window height matches,
     * use 90 dp and no navigation bar: e.g. 2400 − px(90 + 76 dp) = 2400 − 498 = 1902 at density
     * 3. Other tablets use 102 dp and also subtract the navigation bar: e.g. 2400 − 120 − 534 =
     * 1746.
     */
    private void animateSlideIn(View view, boolean isNormal) {
        int heightAdd = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        float bottomMargin = ViewUtils.dp2px(bottomMarginDp);
        int finalHeight = 90;
        if (!isNotTabletLayout() && AnimationViewUtils.isWindowHeightMismatched(activity)) {
            finalHeight = 102;
        } else {
            heightAdd = 0;
        }

        float y = ViewUtils.getScreenHeight() - heightAdd - ViewUtils.dp2px(finalHeight) - bottomMargin;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                ViewUtils.getScreenHeight(), y);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator,alpha);
        set.setDuration(animDuration);
        set.start();
    }

    /**
     * Plays only while the app is in the foreground. Each call makes a new MediaPlayer that
     * releases itself when playback completes, so overlapping calls play at once. A failed create,
     * which returns null, ends in an exception caught below.
     */
    private void playSound(int resId) {
        if (!AppContext.isFront()) return;
        try {
            MediaPlayer player = MediaPlayer.create(activity, resId);
            player.setOnCompletionListener(mp -> mp.release());
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 300 ms, and only while the app is in the foreground.
     */
    private void vibrate2() {
        if (!AppContext.isFront()) return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * Clamps negatives to 0, then packs set, game and point as set*10000 + game*100 + point; e.g.
     * set 2, game 3, "40" gives 20000 + 300 + 3 = 20303. The parts stay apart only while point and
     * game are below 100.
     */
    public static int encodeScoreKey(String tennisScore, int game, int set) {
        if (set < 0) set = 0;
        if (game < 0) game = 0;
        int score = parseTennisPoint(tennisScore);
        return set * 10000 + game * 100 + score;
    }

    /**
     * Clamps negatives to 0, then packs the pair as guest*1000 + host; e.g. host 2, guest 1 gives
     * 1002. A host score of 1000 or more runs into the guest part.
     */
    public static int encodeScorePair(int hostTeamScore, int guestTeamScore) {
        if (hostTeamScore < 0) hostTeamScore = 0;
        if (guestTeamScore < 0) guestTeamScore = 0;
        return guestTeamScore * 1000 + hostTeamScore;
    }

    /**
     * Acts only while MatchHomeDataManager reports state 1 and the activity differs from
     * currentActivity. Unless pop-ups show on all pages, the activity must match AppManager's
     * current activity or be one of the listed screens.
     */
    @Override
    public void attach(Activity context) {
        if (MatchHomeDataManager.getInstance().getCurrMatchState() != 1) {
            return;
        }
        if (this.currentActivity == context) {
            return;
        }
        if (!Constants.ScoreSetConstant.Companion.isShowInAllPages()) {
            Activity lastTop = AppManager.getInstance().getCurrentActivity();
            // Also true when the last top activity is a subclass of the new activity's class.
            boolean isSameAsTop = lastTop != null && context.getClass().isInstance(lastTop);
            if (!isSameAsTop && !(context instanceof JgtyFbActivity)
                    && !(context instanceof WebActivity) && !(context instanceof ScoreFootballSetActivity)
                    && !(context instanceof MatchFilterActivity) && !(context instanceof MatchLibDetailActivity)) {
                return;
            }
        }
        currentActivity = context;

        // The overlay leaves the old content view first because a view can have only one parent,
        // and addView throws IllegalStateException for a view that still has one.
        if (rootLayout != null && overlayLayout != null) {
            if (rootLayout.indexOfChild(overlayLayout) >= 0) {
                rootLayout.removeView(overlayLayout);
            }
        }
        rootLayout = ViewUtils.INSTANCE.getContentView(context);
        rootChild = rootLayout.getChildAt(0);
        // A new overlay is inflated only when the field is null, and it gets the same
        // touchListener.
        if (overlayLayout == null) {
            overlayLayout = (PenetrateFrameLayout) context.getLayoutInflater().inflate(R.layout.layout_score_animation, null);
            overlayLayout.setTouchEventListener(touchListener);
        }
        rootLayout.addView(overlayLayout);
    }

    /**
     * Repositions the views already in the list, adds the new one, then drops the oldest once the
     * count passes maxVisibleCount. E.g. with [A, B], adding C puts B in slot 0 and A in slot 1.
     * The list [A, B, C] then exceeds 2, so A is animated out, leaving [B, C].
     */
    public void addAnimatingView(View vsaContainer) {
        relayoutAnimatingViews();
        animatingViews.add(vsaContainer);
        if (animatingViews.size() > maxVisibleCount) {
            final View removedView = animatingViews.remove(0);//删除最先添加的
            removeWithAnimation(removedView);
        }
    }

    public void relayoutAnimatingViews() {
        // 重新摆放View
        List<View> copyViews = new ArrayList<>();
        // Works on a reversed copy so the newest view gets slot 0, while animatingViews keeps its
        // oldest-first order.
        copyViews.addAll(animatingViews);
        Collections.reverse(copyViews);
        for (int i = 0; i < copyViews.size(); i++) {
            View view = copyViews.get(i);
            AnimationViewUtils.slideInView(view, i, activity);
        }
    }

    public void onBaseballScore(PsScore currentScore, boolean goalSound) {
        // Stored before the goalSound check, so comparisons see silent updates too. Setting
        // totalScore after put still reaches the map because it holds the same object. Sound and
        // vibration each need their saved switch, which defaults to off.
        baseballScores.put(currentScore.getMatchId(), currentScore);
        currentScore.setTotalScore(currentScore.getHostTeamScore() + currentScore.getGuestTeamScore());
        if (!goalSound) {
            return;
        }

        if (!ScoreAnimationHelper.canShow(currentScore.getMatchId(), 3, false, activity)) {
            return;
        }

        if (SpUtil.getBoolean("base_t_scoreVoice_Base", false)) {
            this.playSound(R.raw.baseball);
        }
        if (SpUtil.getBoolean("base_t_scoreVibration_Base", false)) {
            this.vibrate2();
        }

    }

    /**
     * Fills team names and scores only for a non-null score; a null score still gets its view
     * added and slid in with the layout's own texts. Vibration needs both goal remind and goal
     * vibration on, while the sound needs only goal remind. No canShow check is made here.
     */
    public void bindSingleScoreView(PsScore score, View view) {
        TextView tvHostTeamName = view.findViewById(R.id.hostTeamNameTv);
        TextView tvAwayTeamName = view.findViewById(R.id.guestTeamNameTv);
        TextView tvHostScore = view.findViewById(R.id.vsaHostScoreTv);
        TextView tvAwayScore = view.findViewById(R.id.vsaGuestScoreTv);
        if (score != null) {
            tvHostTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), score.hostTeamName, score.tcHostTeamName, score.enHostTeamName, 1, 1));
            tvAwayTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), score.guestTeamName, score.tcGuestTeamName, score.enGuestTeamName, 1, 1));
            tvHostScore.setText(String.valueOf(score.hostTeamScore));
            tvAwayScore.setText(String.valueOf(score.guestTeamScore));
            // Recording the score here lets compareScore and isTotalBelow measure the next update
            // for this match against it.
            footballScores.put(score.matchId, score);
        }

        view.setClickable(true);
        overlayLayout.addView(view);
        this.animateSlideIn(view, true);
        Constants.ScoreSetConstant companion = Constants.ScoreSetConstant.Companion;
        if (companion.isGoalRemindOn()) {
            if (companion.isGoalVibrationOn()) {
                this.vibrate2();
            }
            this.playSound(R.raw.single_node);
        }
    }

    /**
     * Works like bindSingleScoreView and adds logos and a total (guest + host; e.g. 2 and 1 show
     * 3). The score must not be null, because its fields are read without a check.
     */
    public void bindScoreDetailView(PsScore score, View view) {
        ImageView ivHomeLogo = view.findViewById(R.id.ivHomeLogo);
        ImageView ivAwayLogo = view.findViewById(R.id.ivAwayLogo);
        ImgLoadUtil.loadMipmapImage(view.getContext(), score.hostTeamLogo, ivHomeLogo);
        ImgLoadUtil.loadMipmapImage(view.getContext(), score.guestTeamLogo, ivAwayLogo);

        TextView tvHostTeamName = view.findViewById(R.id.tvHostTeamName);
        TextView tvAwayTeamName = view.findViewById(R.id.tvAwayTeamName);
        TextView tvHostScore = view.findViewById(R.id.tvHostScore);
        TextView tvAwayScore = view.findViewById(R.id.tvAwayScore);
        TextView tvAllScore = view.findViewById(R.id.tvAllScore);

        tvHostTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), score.hostTeamName, score.tcHostTeamName, score.enHostTeamName, 1, 1));
        tvAwayTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getLanguage(), score.guestTeamName, score.tcGuestTeamName, score.enGuestTeamName, 1, 1));

        tvHostScore.setText(String.valueOf(score.hostTeamScore));
        tvAwayScore.setText(String.valueOf(score.guestTeamScore));
        tvAllScore.setText(String.valueOf(score.guestTeamScore + score.hostTeamScore));
        footballScores.put(score.matchId, score);

        view.setClickable(true);
        overlayLayout.addView(view);

        this.animateSlideIn(view, true);

        Constants.ScoreSetConstant companion = Constants.ScoreSetConstant.Companion;
        if (companion.isGoalRemindOn()) {
            if (companion.isGoalVibrationOn()) {
                this.vibrate2();
            }
            this.playSound(R.raw.single_node);
        }
    }

    /**
     * Same flow as onBaseballScore, using canShow code 2. Here totalScore is set before put, with
     * the same effect, since the map holds the same object.
     */
    public void onBasketballScore(PsScore currentScore, boolean goalSound) {
        currentScore.setTotalScore(currentScore.getHostTeamScore() + currentScore.getGuestTeamScore());
        basketballScores.put(currentScore.getMatchId(), currentScore);
        if (!goalSound) {
            return;
        }

        if (!ScoreAnimationHelper.canShow(currentScore.getMatchId(), 2, false, activity)) {
            return;
        }

        if (SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", false)) {
            this.playSound(R.raw.basket_get_score);
        }
        if (SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", false)) {
            this.vibrate2();
        }

    }

    /**
     * Takes the view out of animatingViews at once, so the cap and relayout stop counting it. The
     * view stays on the overlay while it fades to 0.2 alpha and 60% scale over animDuration. At
     * the end, animations on the view and on its vsa_IconIv child are cleared and the view is
     * removed from the overlay. A view not in the list is still animated and removed.
     */
    public void removeWithAnimation(final View target) {
        target.clearAnimation();
        animatingViews.remove(target);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(animDuration);
        animatorSet.start();

        animatorSet.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                final ImageView iconIv = target.findViewById(R.id.vsa_IconIv);
                if (iconIv != null) {
                    iconIv.clearAnimation();
                }
                target.clearAnimation();
                overlayLayout.removeView(target);
            }
        });
    }

    /**
     * Sport codes: 1 for football (eventBeans or footballScores), 2 basketball, 5 tennis, 3
     * baseball. Returns true when the stored total is below val; e.g. a stored total of 3 with val
     * 4 gives true.
     */
    public boolean hasTotalBelow(int val, int matchId, int index, boolean hasStartEvent) {
        if (index == 1) {
            if (hasStartEvent) {
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    return (eventBean.totalNum < val);
                }
            } else {
                PsScore score = footballScores.get(matchId);
                if (score != null) {
                    return (score.totalScore < val);
                }
            }
        } else if (index == 2) {
            PsScore score = basketballScores.get(matchId);
            if (score != null) {
                return (score.totalScore < val);
            }
        } else if (index == 5) {
            PsScore score = tennisScores.get(matchId);
            if (score != null) {
                return (score.totalScore < val);
            }
        } else if (index == 3) {
            PsScore score = baseballScores.get(matchId);
            if (score != null) {
                return (score.totalScore < val);
            }
        }
        // A match with nothing stored, or an unknown code, counts as below, unlike isTotalBelow,
        // which returns false.
        return true;
    }

    /**
     * Returns 1 when the incoming host score beats the stored one, else 2 when the guest score
     * does, else 0; if both are higher the result is 1. E.g. stored 1-0 with incoming 1-1 gives 2.
     * Football with a start event compares against the EventBean's home and away numbers. No
     * stored data gives 0.
     */
    public int compareScore(int hostTeamScore, int guestTeamScore, int matchId, int index, boolean hasStartEvent) {
        PsScore score = null;
        if (index == 1) {
            if (!hasStartEvent) {
                score = footballScores.get(matchId);
            } else {
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    if (hostTeamScore > eventBean.getHomeNum()) {
                        return 1;
                    } else if (guestTeamScore > eventBean.getAwayNum()) {
                        return 2;
                    }
                    return 0;
                }
            }
        } else if (index == 2) {
            score = basketballScores.get(matchId);
        } else if (index == 5) {
            score = tennisScores.get(matchId);
        } else if (index == 3) {
            score = baseballScores.get(matchId);
        }
        if (score != null) {
            if (hostTeamScore > score.getHostTeamScore()) {
                return 1;
            } else if (guestTeamScore > score.getGuestTeamScore()) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Same lookup as hasTotalBelow but through getters. It returns false when nothing is stored or
     * the code is unknown, so a match seen for the first time gives false.
     */
    public boolean isTotalBelow(int total, int matchId, int index, boolean hasStartEvent) {
        if (index == 1) {
            if (hasStartEvent) {
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    return (eventBean.getTotalNum() < total);
                }
            } else {
                PsScore score = footballScores.get(matchId);
                if (score != null) {
                    return (score.getTotalScore() < total);
                }
            }
        } else if (index == 2) {
            PsScore score = basketballScores.get(matchId);
            if (score != null) {
                return (score.getTotalScore() < total);
            }
        } else if (index == 5) {
            PsScore score = tennisScores.get(matchId);
            if (score != null) {
                return (score.getTotalScore() < total);
            }
        } else if (index == 3) {
            PsScore score = baseballScores.get(matchId);
            if (score != null) {
                return (score.getTotalScore() < total);
            }
        }
        return false;
    }

    /**
     * Tennis counterpart of onBaseballScore, using canShow code 5; the total is host plus guest as
     * passed in.
     */
    public void onTennisScore(PsScore currentScore, boolean goalSound) {
        tennisScores.put(currentScore.getMatchId(), currentScore);
        currentScore.setTotalScore(currentScore.getHostTeamScore() + currentScore.getGuestTeamScore());
        if (!goalSound) {
            return;
        }

        if (!ScoreAnimationHelper.canShow(currentScore.getMatchId(), 5, false, activity)) {
            return;
        }

        if (SpUtil.getBoolean("t_scoreVoice_tenis", false)) {
            this.playSound(R.raw.tennis);
        }
        if (SpUtil.getBoolean("t_scoreVibration_tenis", false)) {
            this.vibrate2();
        }

    }

    /**
     * result must hold an array with at least one slot before onSuccess runs; a null entity leaves
     * the slot as it was, and errors are only logged.
     */
    static class FollowedEntityCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        FollowedEntity[] result;

        @Override
        public void onSuccess(FollowedEntity followedEntity) {
            if (followedEntity != null) {
                this.result[0] = followedEntity;
            }
        }

        @Override
        public void onError(Exception exc) {
            LogUtil.b("Error fetching followed entity: " + exc.getMessage());
        }
    }

    /**
     * Same behaviour as FollowedEntityCallback: the entity is copied into result[0], which must
     * already exist.
     */
    static class FollowedEntityCallback2 implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        FollowedEntity[] result;

        @Override
        public void onSuccess(FollowedEntity followedEntity) {
            if (followedEntity != null) {
                this.result[0] = followedEntity;
            }
        }

        @Override
        public void onError(Exception exc) {
            LogUtil.b("Error fetching followed entity: " + exc.getMessage());
        }
    }

    /**
     * All three fields must be set before a click. A click animates the pop-up out and forgets the
     * match's EventBean. Football comparisons with a start event then find no data: compareScore
     * gives 0 and isTotalBelow false.
     */
    static class RemoveOnClickListener extends OnSingleClickListener {
        View val$target;
        EventBean val$eventBean;
        ScoreAnimationHelper val$helper;

        @Override
        public void onSingleClick(View view) {
            this.val$helper.removeWithAnimation(this.val$target);
            this.val$helper.eventBeans.remove(Integer.valueOf(this.val$eventBean.matchId));
        }
    }

    /**
     * When val$restoreOnEnd is true, makes val$toView visible and spinning again once the
     * animation ends; val$toView and val$helper must be set first.
     */
    static class RestoreOnEndListener extends SimpleAnimationListener {
        boolean val$restoreOnEnd;
        View val$toView;
        ScoreAnimationHelper val$helper;

        @Override
        public void onAnimationEnd(@Nullable Animator animator) {
            if (this.val$restoreOnEnd) {
                this.val$helper.showView(this.val$toView);
            }
        }
    }
}
