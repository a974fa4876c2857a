/*
 * Turns a sport or e-sports code into an activity class name taken fresh from the application's
 * LoaderClassFactory, fills an Intent with the match extras and starts it through one helper. That
 * helper skips a null context and adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts. Many
 * public methods are aliases: every sport entry point ends in openMatchActivity and both e-sports
 * entry points in openESportsMatch. GameDataDetailActivity is opened by class, wallet and login by
 * ARouter path, and the fragment getters build match tabs carrying a MatchInfo.
 */
package com.fennovik.android1.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.match.ui.activity.GameDataDetailActivity;
import com.fennovik.android1.match.ui.fragment.MatchOdsESportsFragment;
import com.fennovik.android1.match.ui.fragment.cs.CsgoLeagueESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaLeagueESportsFragment;
import com.fennovik.android1.match.ui.fragment.kog.KogDataESportsFragment;
import com.fennovik.android1.match.ui.fragment.kog.KogLeagueESportsFragment;
import com.fennovik.android1.match.ui.fragment.lol.LolLeagueESportsFragment;
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;

/**
 * Opens the match pages. A match detail page of a sport (1 football, 2 basketball, 3 baseball, 5
 * tennis) gets the extras "matchId" (int), "sportType" (int) and, when a tab is asked for,
 * "tabName"; an e-sports match page (1 Dota, 2 LoL, 3 CS, 4 KOG) gets "matchId", "battleId" and
 * "tabName" as text. The activities come from the application's LoaderClassFactory.
 */
public class RouterIntent {

    /**
     * Looked up on every call, not cached, so it follows whatever factory the application returns
     * at that moment; the application must be available before any open call.
     */
    private static LoaderClassFactory loader() {
        return AppContext.getApplication().getLoaderClassFactory();
    }

    /**
     * Sport codes other than basketball, baseball and tennis, including any unknown code, fall
     * through to the football page, and no error is raised.
     */
    private static String matchActivity(int sportType) {
        switch (sportType) {
            case Constants.SportType.BASKETBALL:
                return loader().loadBasketballMatchActivity();
            case Constants.SportType.BASEBALL:
                return loader().loadBaseballMatchActivity();
            case Constants.SportType.TENNIS:
                return loader().loadTennisballMatchActivity();
            default:
                return loader().loadFootballMatchActivity();
        }
    }

    /**
     * Codes 2, 3 and 4 pick their pages. Code 1, 0 or any other number lands on the Dota page.
     */
    private static String eSportsActivity(int matchType) {
        switch (matchType) {
            case 2:
                return loader().loadLolDetailActivity();
            case 3:
                return loader().loadCsDetailActivity();
            case 4:
                return loader().loadKogDetailActivity();
            default:
                return loader().loadDotaDetailActivity();
        }
    }

    /**
     * A null context is ignored without a message. A non-Activity context such as the application
     * has no task to join, and startActivity from it fails unless FLAG_ACTIVITY_NEW_TASK is set.
     */
    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The match page of the sport, on the named tab when one is given. */
    public static void openMatchActivity(Context context, int matchId, int sportType, String tabName, boolean newTask) {
        // Needed before setClassName, which reads the package name from the context and would
        // throw on null.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The class name is a factory string resolved against this app's package. The activity
        // must be declared under that exact name, or startActivity throws
        // ActivityNotFoundException.
        intent.setClassName(context, matchActivity(sportType));
        // matchId and sportType are int extras, so the page must read them with getIntExtra. A
        // String matchId from the e-sports path would not be found that way.
        intent.putExtra("matchId", matchId);
        intent.putExtra("sportType", sportType);
        // A null or empty tabName adds no extra at all, so the page sees the key as absent rather
        // than empty.
        if (!TextUtils.isEmpty(tabName)) {
            intent.putExtra("tabName", tabName);
        }
        // This flag stacks with the one start adds for non-Activity contexts; adding NEW_TASK
        // twice has no further effect.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * openMatch, openMatchWithTab and the six aliases below all end in openMatchActivity with
     * newTask false. They differ in name, in whether a tab is passed and, for the String overload,
     * in parsing the id.
     */
    public static void openMatch(Context context, int matchId, int sportType) {
        openMatchActivity(context, matchId, sportType, null, false);
    }

    public static void openMatchWithTab(Context context, int matchId, int sportType, String tabName) {
        openMatchActivity(context, matchId, sportType, tabName, false);
    }

    public static void startMatchDetail(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType);
    }

    public static void startMatchDetail(Context context, String matchId, int sportType) {
        // The text id becomes an int through StringParser.parseInt before reaching openMatch, so
        // the page gets the same int extra as from the int overload.
        openMatch(context, StringParser.parseInt(matchId), sportType);
    }

    public static void startMatchDetailWithTab(Context context, int matchId, int sportType, String tabName) {
        openMatchWithTab(context, matchId, sportType, tabName);
    }

    public static void openMatchDetail(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType);
    }

    public static void openMatchDetailTab(Context context, int matchId, int sportType, String tabName) {
        openMatchWithTab(context, matchId, sportType, tabName);
    }

    public static void toMatchDetail(Context context, int matchId, int sportType) {
        openMatch(context, matchId, sportType);
    }

    /** The e-sports match page of the game, on the named tab when one is given. */
    public static void openMatchDetail(Context context, int matchType, String matchId, String tabName, boolean newTask) {
        // Shares its name with the sport overload; the String matchId and the boolean select this
        // one. battleId goes as an empty string, not null, while openESportsBattle carries a real
        // battle id and no tab.
        openESportsMatch(context, matchType, matchId, "", tabName, newTask);
    }

    public static void openESportsBattle(Context context, int matchType, String matchId, String battleId, boolean newTask) {
        openESportsMatch(context, matchType, matchId, battleId, null, newTask);
    }

    /**
     * Mirrors openMatchActivity, but every id is a String extra, and battleId is always put even
     * when it is empty or null, so the page must use getStringExtra.
     */
    private static void openESportsMatch(Context context, int matchType, String matchId, String battleId, String tabName, boolean newTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, eSportsActivity(matchType));
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        if (!TextUtils.isEmpty(tabName)) {
            intent.putExtra("tabName", tabName);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /** The e-sports league's page (schedule, teams, data). */
    public static void openGameDetail(Activity activity, long leagueId, String sportId, boolean isFollow, ArrayList<MatchLib> matchLibs) {
        // This page is named by class and needs a non-null Activity. Starting from an Activity
        // needs no NEW_TASK flag, and there is no null check here.
        Intent intent = new Intent(activity, GameDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        // sportId arrives as text and is stored as an int extra, so the page reads it with
        // getIntExtra.
        intent.putExtra("sportId", StringParser.parseInt(sportId));
        intent.putExtra("isFollow", isFollow);
        // The putParcelableArrayListExtra signature makes MatchLib Parcelable at compile time. The
        // whole list travels inside the Intent, and Android limits how large an Intent's extras
        // can be.
        intent.putParcelableArrayListExtra("matchLibs", matchLibs);
        activity.startActivity(intent);
    }

    public static void openWallet(Context context) {
        ARouter.d().a("/USER/WalletActivity").B(context);
    }

    /** Where the balance is too low: the wallet, to top up. */
    public static void onEmptyAction(Context context) {
        // Forwards to openWallet, so changing where a low balance leads means changing only this
        // body.
        openWallet(context);
    }

    public static void openLoginRegister(Context context) {
        ARouter.d().a("/USER/LoginRegisterActivity").B(context);
    }

    /**
     * Puts matchInfo under "MATCH_INFO" in a fresh Bundle, replacing any arguments the fragment
     * had. setArguments must run before the fragment is attached, which holds because each caller
     * passes a new instance.
     */
    private static <F extends Fragment> F withMatch(F fragment, MatchInfo matchInfo) {
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /** The odds tab of an e-sports match. */
    public static Fragment getCommonTabFragment(MatchInfo matchInfo) {
        // getCommonTabFragment and getEmatchOdsFragment both return
        // MatchOdsESportsFragment.newInstance, not withMatch, so that factory decides the argument
        // key.
        return MatchOdsESportsFragment.newInstance(matchInfo);
    }

    public static Fragment getEmatchOdsFragment(MatchInfo matchInfo) {
        return MatchOdsESportsFragment.newInstance(matchInfo);
    }

    /**
     * The league and data fragments below use their no-argument constructors and get the match
     * through withMatch; each call returns a new instance.
     */
    public static Fragment getCsLeagueFragment(MatchInfo matchInfo) {
        return withMatch(new CsgoLeagueESportsFragment(), matchInfo);
    }

    public static Fragment getDotaLeagueFragment(MatchInfo matchInfo) {
        return withMatch(new DotaLeagueESportsFragment(), matchInfo);
    }

    public static Fragment getLolLeagueFragment(MatchInfo matchInfo) {
        return withMatch(new LolLeagueESportsFragment(), matchInfo);
    }

    public static Fragment getKogLeagueFragment(MatchInfo matchInfo) {
        return withMatch(new KogLeagueESportsFragment(), matchInfo);
    }

    public static Fragment getKogDataFragment(MatchInfo matchInfo) {
        return withMatch(new KogDataESportsFragment(), matchInfo);
    }
}
