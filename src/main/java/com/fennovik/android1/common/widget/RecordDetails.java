/*
 * A collapsible panel showing home and away outcome charts with their logos and an optional pair
 * of tip labels. The constructor inflates the layout, sets the left tip text and wires the toggle
 * label, and the first collapse is posted so it runs after construction. The toggle reads the home
 * logo's visibility as the expanded flag, so collapse and expand must keep that logo in step.
 * tipVisible, set only by showTip, decides whether the tip labels take part in collapsing and
 * expanding.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.databinding.AHBinding;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.widget.MatchOutcomeChart;

/**
 * 交战记录的折叠/展开面板
 */
public class RecordDetails extends FrameLayout {

    private final AHBinding binding;

    public RecordDetails(@NonNull Context context) {
        this(context, null);
    }

    public RecordDetails(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDetails(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // binding can reach them at once.
        binding = AHBinding.inflate(LayoutInflater.from(context), this, true);

        // Posting defers the first collapse to the message queue, so the panel starts collapsed.
        // If showTip runs before that, the posted collapse hides the tips again, and they reappear
        // on the next expand.
        post(this::collapse);

        binding.tvTip.setText(StringChartEncrypt.tipText);
        binding.tvCollapseOrExpand.setOnClickListener(this::onToggleClick);
    }

    private void collapse() {
        binding.homeLogo.setVisibility(GONE);
        binding.awayLogo.setVisibility(GONE);
        // Without showTip the tip labels keep whatever visibility the layout gave them.
        if (tipVisible) {
            binding.tvTip.setVisibility(GONE);
            binding.tvTipRight.setVisibility(GONE);
        }
        binding.homeDetails.setVisibility(GONE);
        binding.awayDetails.setVisibility(GONE);
        binding.rootContainer.setBackground(null);
        binding.tvCollapseOrExpand.setText("展开");
        binding.tvCollapseOrExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.z_u4, 0);
    }

    /**
     * Starts false and is only ever set to true, by showTip.
     */
    private boolean tipVisible = false;

    private void expand() {
        binding.homeLogo.setVisibility(VISIBLE);
        binding.awayLogo.setVisibility(VISIBLE);
        if (tipVisible) {
            binding.tvTip.setVisibility(VISIBLE);
            binding.tvTipRight.setVisibility(VISIBLE);
        }
        binding.homeDetails.setVisibility(VISIBLE);
        binding.awayDetails.setVisibility(VISIBLE);

        // Both charts are asked to redraw now that they are visible again.
        binding.homeDetails.invalidate();
        binding.awayDetails.invalidate();

        binding.rootContainer.setBackground(SkinCompatResources.g(
                AppUtils.getContext(), R.drawable.z_v));
        binding.tvCollapseOrExpand.setText("收起");
        binding.tvCollapseOrExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.z_m4, 0);
    }

    private void onToggleClick(View v) {
        // A VISIBLE home logo means the panel is expanded, so the click collapses it; GONE (or
        // INVISIBLE) expands it.
        if (binding.homeLogo.getVisibility() == VISIBLE) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Both charts receive the same maxCount and logo resource.
     */
    public void setChartValues(int maxCount, @DrawableRes int logoRes) {
        binding.homeDetails.setChartData(maxCount, logoRes);
        binding.awayDetails.setChartData(maxCount, logoRes);
    }

    /**
     * The tips are shown right away, and the flag makes every later collapse and expand include
     * them.
     */
    public void showTip() {
        tipVisible = true;
        binding.tvTip.setVisibility(VISIBLE);
        binding.tvTipRight.setVisibility(VISIBLE);
    }

    /**
     * The chart and logo views are returned directly, so callers can fill them without going
     * through this panel.
     */
    public MatchOutcomeChart getAwayChat() {
        return binding.awayDetails;
    }

    public ImageView getAwayLogo() {
        return binding.awayLogo;
    }

    public MatchOutcomeChart getHomeChat() {
        return binding.homeDetails;
    }

    public ImageView getHomeLogo() {
        return binding.homeLogo;
    }

    public void setTipText(CharSequence text) {
        // Only the right tip changes; the left one keeps the text set in the constructor.
        binding.tvTipRight.setText(text);
    }

}
