/*
 * Inflates or wraps the u_7 layout and resolves twenty-four required views in a single bind call.
 * These are a mix of TextViews, PowerTextViews, one EditText, two ImageViews, a nested
 * LinearLayout and two BtTypeSelector widgets. Both inflate overloads end in bind, so an instance
 * exists only once every id has been found with its expected type. Lookups run in the alphabetical
 * order of the field names, not the order of the ids or the screen. The first absent id stops the
 * whole bind with a NullPointerException naming that resource.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.main.R;
import com.fennovik.android1.main.widget.BtTypeSelector;
import com.fennovik.android1.widget.PowerTextView;

/**
 * Binding for R.layout.u_7: the bet slip: match, play and odds, the currency tabs, the amount and the submit button.
 */
public final class U7Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Bound from tv_bt_accept_change and declared as PowerTextView, so the layout must use that
     * widget or a subclass under this id.
     */
    @NonNull
    public final PowerTextView acceptOddsChangeText;
    /**
     * The only EditText in this binding, bound from et_bt_amount; it is the one id here with an
     * et_ prefix instead of tv_, iv_, ll_ or bt_.
     */
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView betItemText;
    @NonNull
    public final TextView betTypeLabel;
    @NonNull
    public final TextView currencyText;
    /**
     * diamondTab and ticketTab are held as BtTypeSelector views as they stand, not wrapped in a
     * BtTypeSelectorBinding. Anything inside them is reached only through the widget itself.
     */
    @NonNull
    public final BtTypeSelector diamondTab;
    @NonNull
    public final ImageView exchangeIcon;
    /**
     * exchangeLayout comes from ll_bt_exchange. exchangeIcon and exchangeText are looked up from
     * the root, not from this layout, so bind succeeds wherever they sit under the root.
     */
    @NonNull
    public final LinearLayout exchangeLayout;
    @NonNull
    public final TextView exchangeText;
    @NonNull
    public final TextView expectedAmountText;
    @NonNull
    public final TextView fillMaxButton;
    @NonNull
    public final PowerTextView guestTeamText;
    @NonNull
    public final TextView handicapText;
    @NonNull
    public final PowerTextView hostTeamText;
    @NonNull
    public final PowerTextView leagueText;
    @NonNull
    public final TextView oddsStageText;
    @NonNull
    public final TextView oddsText;
    @NonNull
    public final TextView playTypeText;
    /**
     * Bound from iv_bt_refresh. The field name, not the id, decides where this lookup falls in
     * bind's sequence, right after playTypeText.
     */
    @NonNull
    public final ImageView refreshBalanceButton;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView ticketHintText;
    /**
     * Bound from bt_ticket_tab and checked second to last, just before titleText, so it is
     * reported only if every earlier id was present.
     */
    @NonNull
    public final BtTypeSelector ticketTab;
    @NonNull
    public final TextView titleText;

    private U7Binding(@NonNull LinearLayout rootView, @NonNull PowerTextView acceptOddsChangeText, @NonNull EditText amountInput, @NonNull TextView betItemText, @NonNull TextView betTypeLabel, @NonNull TextView currencyText, @NonNull BtTypeSelector diamondTab, @NonNull ImageView exchangeIcon, @NonNull LinearLayout exchangeLayout, @NonNull TextView exchangeText, @NonNull TextView expectedAmountText, @NonNull TextView fillMaxButton, @NonNull PowerTextView guestTeamText, @NonNull TextView handicapText, @NonNull PowerTextView hostTeamText, @NonNull PowerTextView leagueText, @NonNull TextView oddsStageText, @NonNull TextView oddsText, @NonNull TextView playTypeText, @NonNull ImageView refreshBalanceButton, @NonNull TextView scoreText, @NonNull TextView submitButton, @NonNull TextView ticketHintText, @NonNull BtTypeSelector ticketTab, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.acceptOddsChangeText = acceptOddsChangeText;
        this.amountInput = amountInput;
        this.betItemText = betItemText;
        this.betTypeLabel = betTypeLabel;
        this.currencyText = currencyText;
        this.diamondTab = diamondTab;
        this.exchangeIcon = exchangeIcon;
        this.exchangeLayout = exchangeLayout;
        this.exchangeText = exchangeText;
        this.expectedAmountText = expectedAmountText;
        this.fillMaxButton = fillMaxButton;
        this.guestTeamText = guestTeamText;
        this.handicapText = handicapText;
        this.hostTeamText = hostTeamText;
        this.leagueText = leagueText;
        this.oddsStageText = oddsStageText;
        this.oddsText = oddsText;
        this.playTypeText = playTypeText;
        this.refreshBalanceButton = refreshBalanceButton;
        this.scoreText = scoreText;
        this.submitButton = submitButton;
        this.ticketHintText = ticketHintText;
        this.ticketTab = ticketTab;
        this.titleText = titleText;
    }

    @NonNull
    public static U7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static U7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the LinearLayout root itself rather than the parent,
        // which bind relies on when it casts the root.
        View root = inflater.inflate(R.layout.u_7, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static U7Binding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup, so when a check fails, missing receives
        // exactly the id that was just searched.
        int id;
        id = R.id.tv_bt_accept_change;
        PowerTextView acceptOddsChangeText = ViewBindings.findChildViewById(rootView, id);
        if (acceptOddsChangeText == null) {
            throw missing(rootView, id);
        }
        id = R.id.et_bt_amount;
        EditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_item;
        TextView betItemText = ViewBindings.findChildViewById(rootView, id);
        if (betItemText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_type_label;
        TextView betTypeLabel = ViewBindings.findChildViewById(rootView, id);
        if (betTypeLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_currency;
        TextView currencyText = ViewBindings.findChildViewById(rootView, id);
        if (currencyText == null) {
            throw missing(rootView, id);
        }
        id = R.id.bt_diamond_tab;
        // The generic result is cast to BtTypeSelector at this assignment. A different view type
        // under bt_diamond_tab therefore throws ClassCastException, not the missing-view error.
        BtTypeSelector diamondTab = ViewBindings.findChildViewById(rootView, id);
        if (diamondTab == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_bt_exchange;
        ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
        if (exchangeIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_bt_exchange;
        // Looked up as a LinearLayout even though it also sits inside the root LinearLayout; only
        // the id matters, not nesting depth.
        LinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
        if (exchangeLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_exchange;
        TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
        if (exchangeText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_expected;
        TextView expectedAmountText = ViewBindings.findChildViewById(rootView, id);
        if (expectedAmountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_fill_max;
        TextView fillMaxButton = ViewBindings.findChildViewById(rootView, id);
        if (fillMaxButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_guest_team;
        PowerTextView guestTeamText = ViewBindings.findChildViewById(rootView, id);
        if (guestTeamText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_handicap;
        TextView handicapText = ViewBindings.findChildViewById(rootView, id);
        if (handicapText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_host_team;
        PowerTextView hostTeamText = ViewBindings.findChildViewById(rootView, id);
        if (hostTeamText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_league;
        // leagueText, hostTeamText and guestTeamText must all be PowerTextView, while
        // handicapText, checked between them, is a plain TextView. Mixing these up in the layout
        // fails at the cast, not the null check.
        PowerTextView leagueText = ViewBindings.findChildViewById(rootView, id);
        if (leagueText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_odds_stage;
        TextView oddsStageText = ViewBindings.findChildViewById(rootView, id);
        if (oddsStageText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_odds;
        TextView oddsText = ViewBindings.findChildViewById(rootView, id);
        if (oddsText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_play_type;
        TextView playTypeText = ViewBindings.findChildViewById(rootView, id);
        if (playTypeText == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_bt_refresh;
        ImageView refreshBalanceButton = ViewBindings.findChildViewById(rootView, id);
        if (refreshBalanceButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_score;
        TextView scoreText = ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_submit;
        TextView submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_ticket_hint;
        TextView ticketHintText = ViewBindings.findChildViewById(rootView, id);
        if (ticketHintText == null) {
            throw missing(rootView, id);
        }
        id = R.id.bt_ticket_tab;
        BtTypeSelector ticketTab = ViewBindings.findChildViewById(rootView, id);
        if (ticketTab == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_bt_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        // Arguments follow the constructor's field-name order. Many of them are TextViews, so
        // swapping two of them here would still compile but would bind each field to the other's
        // view.
        return new U7Binding((LinearLayout) rootView, acceptOddsChangeText, amountInput, betItemText, betTypeLabel, currencyText, diamondTab, exchangeIcon, exchangeLayout, exchangeText, expectedAmountText, fillMaxButton, guestTeamText, handicapText, hostTeamText, leagueText, oddsStageText, oddsText, playTypeText, refreshBalanceButton, scoreText, submitButton, ticketHintText, ticketTab, titleText);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message uses the resource name, so a failure reads like a name ending in
        // id/tv_bt_odds rather than a raw integer.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
