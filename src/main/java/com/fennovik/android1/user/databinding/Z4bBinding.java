/*
 * Binds the z_4b layout, a RelativeLayout root with 22 required children, to typed fields. These
 * children include a title bar, a CommonEditText input, two MemAmountView amounts, several
 * labelled TextViews and their containers. Both inflate overloads create the tree from
 * R.layout.z_4b and pass it to bind, which resolves every child by ID in a fixed order. bind
 * builds the binding only when all of them are found, and otherwise throws for the first one that
 * is missing. Callers then reach each view through these public final fields, and they never
 * change after construction.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.weight.gally.MemAmountView;

public final class Z4bBinding implements ViewBinding {
    /**
     * A TextView found under R.id.btn_change, not a Button widget.
     */
    @NonNull
    public final TextView btnChange;
    @NonNull
    public final CommonTitleBar commonTitleBar;
    /**
     * The text entry field, a CommonEditText from the base widget package, found under
     * R.id.et_input.
     */
    @NonNull
    public final CommonEditText etInput;
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout layoutCode;
    @NonNull
    public final LinearLayout left;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    /**
     * Both tvBlance fields are MemAmountView instances, found under R.id.tv_blance and
     * R.id.tv_blance1.
     */
    @NonNull
    public final MemAmountView tvBlance;
    @NonNull
    public final MemAmountView tvBlance1;
    /**
     * These field names follow the layout IDs tv_coute2, tv_couter and tv_couter3, spellings
     * included.
     */
    @NonNull
    public final TextView tvCoute2;
    @NonNull
    public final TextView tvCouter;
    @NonNull
    public final TextView tvCouter3;
    /**
     * tvLimitFlow, tvLimitFlow1 and tvLimitFlow2 come from tv_limit_flow, tv_limit_flow1 and
     * tv_limit_flow2.
     */
    @NonNull
    public final TextView tvLimitFlow;
    @NonNull
    public final TextView tvLimitFlow1;
    @NonNull
    public final TextView tvLimitFlow2;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvTip;
    /**
     * v1, v2 and v3 are TextViews found under R.id.v1, R.id.v2 and R.id.v3.
     */
    @NonNull
    public final TextView v1;
    @NonNull
    public final TextView v2;
    @NonNull
    public final TextView v3;
    /**
     * Holds the inflated root. bind casts the passed view to RelativeLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Takes the root first, then the 22 children in the same order that bind looks them up and
     * that the fields are declared. It does no checks because it is private, and bind calls it
     * only once every lookup has succeeded.
     */
    private Z4bBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull CommonTitleBar commonTitleBar, @NonNull CommonEditText commonEditText, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull MemAmountView memAmountView, @NonNull MemAmountView memAmountView2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14) {
        this.rootView = relativeLayout;
        this.btnChange = textView;
        this.commonTitleBar = commonTitleBar;
        this.etInput = commonEditText;
        this.flLayout = frameLayout;
        this.ivArrow = imageView;
        this.layoutCode = linearLayout;
        this.left = linearLayout2;
        this.title = textView2;
        this.title1 = textView3;
        this.tvBlance = memAmountView;
        this.tvBlance1 = memAmountView2;
        this.tvCoute2 = textView4;
        this.tvCouter = textView5;
        this.tvCouter3 = textView6;
        this.tvLimitFlow = textView7;
        this.tvLimitFlow1 = textView8;
        this.tvLimitFlow2 = textView9;
        this.tvRate = textView10;
        this.tvTip = textView11;
        this.v1 = textView12;
        this.v2 = textView13;
        this.v3 = textView14;
    }

    /**
     * Looks up all 22 required children under view, one ID at a time, nesting each lookup inside
     * the previous non-null check. Only if every one is found does it build the binding; otherwise
     * control falls through to the exception at the end.
     */
    @NonNull
    public static Z4bBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so on any failure it holds the ID whose lookup came
        // back null.
        int i = R.id.btn_change;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // Uses the same ID name as Z40Binding's title bar, R.id.commonTitleBar, since IDs
            // share the single R class across layouts.
            i = R.id.commonTitleBar;
            CommonTitleBar commonTitleBar = (CommonTitleBar) ViewBindings.findChildViewById(view, i);
            if (commonTitleBar != null) {
                // The cast is to CommonEditText, so the et_input entry in the layout must be that
                // widget or a subclass of it.
                i = R.id.et_input;
                CommonEditText commonEditText = (CommonEditText) ViewBindings.findChildViewById(view, i);
                if (commonEditText != null) {
                    i = R.id.fl_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.iv_arrow;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            // layout_code and left are both cast to LinearLayout. A different
                            // widget type under either ID would throw ClassCastException here, not
                            // the NullPointerException below.
                            i = R.id.layout_code;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.left;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.title1;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            // tv_blance and tv_blance1 are cast to the module's
                                            // MemAmountView, so those layout entries must use that
                                            // custom view.
                                            i = R.id.tv_blance;
                                            MemAmountView memAmountView = (MemAmountView) ViewBindings.findChildViewById(view, i);
                                            if (memAmountView != null) {
                                                i = R.id.tv_blance1;
                                                MemAmountView memAmountView2 = (MemAmountView) ViewBindings.findChildViewById(view, i);
                                                if (memAmountView2 != null) {
                                                    i = R.id.tv_coute2;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView4 != null) {
                                                        i = R.id.tv_couter;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView5 != null) {
                                                            i = R.id.tv_couter3;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView6 != null) {
                                                                // The three limit-flow lookups run in order 0, 1, 2;
                                                                // a gap in any of them stops the rest from being
                                                                // tried.
                                                                i = R.id.tv_limit_flow;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.tv_limit_flow1;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView8 != null) {
                                                                        i = R.id.tv_limit_flow2;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView9 != null) {
                                                                            i = R.id.tv_rate;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView10 != null) {
                                                                                i = R.id.tvTip;
                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView11 != null) {
                                                                                    i = R.id.v1;
                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView12 != null) {
                                                                                        i = R.id.v2;
                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView13 != null) {
                                                                                            i = R.id.v3;
                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView14 != null) {
                                                                                                // Reached only after all 22 lookups succeed. The
                                                                                                // root is cast to RelativeLayout, which throws
                                                                                                // ClassCastException if the layout's root is another
                                                                                                // type.
                                                                                                return new Z4bBinding((RelativeLayout) view, textView, commonTitleBar, commonEditText, frameLayout, imageView, linearLayout, linearLayout2, textView2, textView3, memAmountView, memAmountView2, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup ends here. For example, if tv_rate is missing, i holds R.id.tv_rate
        // and the lookups after it never run. The message is then the fixed prefix followed by the
        // full resource name of tv_rate.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience overload that inflates with no parent and no attaching, so the root gets no
     * parent layout params and the caller must add it itself.
     */
    @NonNull
    public static Z4bBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates R.layout.z_4b against viewGroup for layout params only, attaches when z is true,
     * then binds. z true needs a non-null viewGroup.
     */
    @NonNull
    public static Z4bBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.z_4b, viewGroup, false);
        // Adding happens before bind, so if a child is missing the exception is thrown after the
        // root has already been attached to viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root as its concrete RelativeLayout type rather than as a plain View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
