package com.fennovik.android1.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.MatchLiveParams;

/**
 * The one way into a live room: builds the intent of the app's live-room screen (the class name
 * comes from the application's LoaderClassFactory) with the parameters as JSON under "params",
 * read back by ParamsUtil.
 */
public class LiveLauncher {

    /** Name of the live room's guessing tab. */
    public static final String GS_TAB_NAME = "竞猜";

    public static void launch(Context context, LiveParams params) {
        startLive(context, params);
    }

    public static void launch(Fragment fragment, LiveParams params) {
        startLive(fragment.requireContext(), params);
    }

    public static void startLive(Context context, LiveParams params) {
        start(context, params);
    }

    public static void openLive(Activity activity, LiveParams params) {
        startLive(activity, params);
    }

    public static void startLiveRoom(Activity activity, LiveParams params) {
        startLive(activity, params);
    }

    public static void enterLiveRoom(Activity activity, LiveParams params) {
        startLive(activity, params);
    }

    /** Opens the room for a result under the params' request code. */
    public static void openLiveForResult(Fragment fragment, LiveParams params) {
        fragment.startActivityForResult(buildIntent(fragment.requireContext(), params), params.getRequestCode());
    }

    public static void startMatchLive(Context context, MatchLiveParams params) {
        start(context, params);
    }

    private static void start(Context context, Object params) {
        Intent intent = buildIntent(context, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, Object params) {
        Intent intent = new Intent();
        intent.setClassName(context, BaseApplication.getApplication().getLoaderClassFactory().loadPCLiveActivity());
        intent.putExtra(ParamsUtil.KEY_PARAMS, new Gson().toJson(params));
        return intent;
    }
}
