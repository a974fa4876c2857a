/*
 * Binds the z_v6 layout to typed fields. Its FrameLayout root holds a fragment container, back and
 * kedu icons, a more label, a top RelativeLayout, two RecyclerViews and a current-experience
 * TextView. inflate creates the tree and passes it to bind, which resolves each child by ID in a
 * fixed order and throws on the first one missing.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.user.R;

public final class ZV6Binding implements ViewBinding {
    /**
     * Field names differ from the layout IDs: backIcon is ivBack, keduIcon is iv_kedu, moreText is
     * more, topLayout is rl_top and fragmentContainer is fragment_container_task.
     */
    @NonNull
    public final ImageView backIcon;
    /**
     * benefitsList and gallyList are RecyclerViews from rv_benefits_list and rv_gally; no adapter
     * or layout manager is set here.
     */
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final TextView currentExperienceText;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final RecyclerView gallyList;
    /**
     * An ImageFilterView from ConstraintLayout's utils rather than a plain ImageView, so the
     * iv_kedu entry in the layout must use that class.
     */
    @NonNull
    public final ImageFilterView keduIcon;
    @NonNull
    public final TextView moreText;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Parameters follow bind's lookup order rather than the field declaration order, so arguments
     * must be passed in exactly this sequence. It is private and does no checks.
     */
    private ZV6Binding(@NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView imageView, @NonNull ImageFilterView imageFilterView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.fragmentContainer = fragmentContainerView;
        this.backIcon = imageView;
        this.keduIcon = imageFilterView;
        this.moreText = textView;
        this.topLayout = relativeLayout;
        this.benefitsList = recyclerView;
        this.gallyList = recyclerView2;
        this.currentExperienceText = textView2;
    }

    @NonNull
    public static ZV6Binding bind(@NonNull View view) {
        // i tracks the ID being looked up so that the final exception can name it. Lookups run
        // fragment_container_task, ivBack, iv_kedu, more, rl_top, rv_benefits_list, rv_gally, then
        // tv_dangqianjingyanzhi.
        int i = R.id.fragment_container_task;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            i = R.id.ivBack;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_kedu;
                ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
                if (imageFilterView != null) {
                    i = R.id.more;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.rl_top;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.rv_benefits_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.rv_gally;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    i = R.id.tv_dangqianjingyanzhi;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        // Built only when all eight children exist; the root
                                        // itself is cast to FrameLayout.
                                        return new ZV6Binding((FrameLayout) view, fragmentContainerView, imageView, imageFilterView, textView, relativeLayout, recyclerView, recyclerView2, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rv_gally is absent, i holds R.id.rv_gally, tv_dangqianjingyanzhi is
        // never looked up, and the message names rv_gally's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZV6Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZV6Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. When z is true, viewGroup must be non-null,
        // and the root is attached before bind runs.
        View inflate = layoutInflater.inflate(R.layout.z_v6, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
