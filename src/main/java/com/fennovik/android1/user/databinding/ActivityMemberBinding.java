/*
 * Wraps the activity_member view tree and exposes its back icon, two texts, two lists, an icon and
 * a frame container as typed fields. inflate always finishes in bind, and bind checks each of the
 * seven ids before the private constructor runs, so no field of a returned instance is null. It
 * holds view references only and sets nothing on them.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennovik.android1.user.R;

/**
 * Binding for R.layout.activity_member: its LinearLayout root and the views below, each required.
 */
public final class ActivityMemberBinding implements ViewBinding {
    /**
     * The root passed to bind, kept under the LinearLayout type that getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView currentExperienceText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final RecyclerView gallyList;
    @NonNull
    public final ImageView keduIcon;
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final FrameLayout fragmentContainerTask;

    private ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon, @NonNull TextView currentExperienceText, @NonNull TextView moreText, @NonNull RecyclerView gallyList, @NonNull ImageView keduIcon, @NonNull RecyclerView benefitsList, @NonNull FrameLayout fragmentContainerTask) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.currentExperienceText = currentExperienceText;
        this.moreText = moreText;
        this.gallyList = gallyList;
        this.keduIcon = keduIcon;
        this.benefitsList = benefitsList;
        this.fragmentContainerTask = fragmentContainerTask;
    }

    /**
     * Shortcut with a null parent and no attach: the root's layout_ attributes have no container
     * to build params from.
     */
    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards, so it
     * still receives params from parent; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves ids from back_icon to fragment_container_task in that order and stops at the first
     * one absent, which is the one the exception names; a root that is not a LinearLayout fails at
     * the cast after every lookup has passed.
     */
    @NonNull
    public static ActivityMemberBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.back_icon;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.current_experience_text;
        TextView currentExperienceText = ViewBindings.findChildViewById(rootView, id);
        if (currentExperienceText == null) {
            throw missing(rootView, id);
        }
        id = R.id.more_text;
        TextView moreText = ViewBindings.findChildViewById(rootView, id);
        if (moreText == null) {
            throw missing(rootView, id);
        }
        id = R.id.gally_list;
        RecyclerView gallyList = ViewBindings.findChildViewById(rootView, id);
        if (gallyList == null) {
            throw missing(rootView, id);
        }
        id = R.id.kedu_icon;
        ImageView keduIcon = ViewBindings.findChildViewById(rootView, id);
        if (keduIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.benefits_list;
        RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
        if (benefitsList == null) {
            throw missing(rootView, id);
        }
        id = R.id.fragment_container_task;
        FrameLayout fragmentContainerTask = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerTask == null) {
            throw missing(rootView, id);
        }
        return new ActivityMemberBinding((LinearLayout) rootView, backIcon, currentExperienceText, moreText, gallyList, keduIcon, benefitsList, fragmentContainerTask);
    }

    /**
     * Returns the exception for the caller to throw; its message is the fixed text followed by the
     * full resource name, for example one ending in ':id/kedu_icon'.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
