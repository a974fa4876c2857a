/*
 * Inflates or wraps the fragment_exchange layout and resolves ten plain views plus two nested
 * ItemExchangeInfoBinding objects in one bind pass. Lookups follow the alphabetical order of the
 * field names and stop at the first absent id, so one failure hides any later ones. The two nested
 * items are first found as plain views and then handed to ItemExchangeInfoBinding.bind. That call
 * checks their own children and requires each item root to be a LinearLayout.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.main.R;

/**
 * Binding for R.layout.fragment_exchange: the ticket to coin exchange page: balances, rate, amount, limits and the submit button.
 */
public final class FragmentExchangeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView amountText;
    /**
     * coinItem is a binding rather than a view: it wraps the subtree under coin_item, so its
     * TextViews are reached as coinItem.valueText and the like.
     */
    @NonNull
    public final ItemExchangeInfoBinding coinItem;
    @NonNull
    public final TextView flowText;
    @NonNull
    public final TextView maxButton;
    @NonNull
    public final PlaceholderView placeholderView;
    @NonNull
    public final TextView quickLink;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView submitButton;
    /**
     * ticketItem uses the same item layout as coinItem, so both subtrees hold children with
     * identical ids. Each set is searched only within its own item view, which keeps the two
     * groups of TextViews apart.
     */
    @NonNull
    public final ItemExchangeInfoBinding ticketItem;
    @NonNull
    public final TextView timesText;

    private FragmentExchangeBinding(@NonNull FrameLayout rootView, @NonNull EditText amountInput, @NonNull TextView amountText, @NonNull ItemExchangeInfoBinding coinItem, @NonNull TextView flowText, @NonNull TextView maxButton, @NonNull PlaceholderView placeholderView, @NonNull TextView quickLink, @NonNull TextView rateText, @NonNull TextView resultText, @NonNull TextView submitButton, @NonNull ItemExchangeInfoBinding ticketItem, @NonNull TextView timesText) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.amountText = amountText;
        this.coinItem = coinItem;
        this.flowText = flowText;
        this.maxButton = maxButton;
        this.placeholderView = placeholderView;
        this.quickLink = quickLink;
        this.rateText = rateText;
        this.resultText = resultText;
        this.submitButton = submitButton;
        this.ticketItem = ticketItem;
        this.timesText = timesText;
    }

    @NonNull
    public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root proper layout parameters but
        // returns the root itself, which is the view bind expects.
        View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExchangeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.et_exchange_amount;
        EditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_amount;
        TextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.coin_item;
        // The included item is fetched as a plain View because only its id is checked here; its
        // typed children come from the nested bind on the next step.
        View coinItemView = ViewBindings.findChildViewById(rootView, id);
        if (coinItemView == null) {
            throw missing(rootView, id);
        }
        // If a child inside the coin item is missing, ItemExchangeInfoBinding.bind throws with
        // that child's id, such as tv_exchange_value, rather than coin_item. A non-LinearLayout
        // item root throws ClassCastException there.
        ItemExchangeInfoBinding coinItem = ItemExchangeInfoBinding.bind(coinItemView);
        id = R.id.tv_exchange_flow;
        TextView flowText = ViewBindings.findChildViewById(rootView, id);
        if (flowText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_max;
        TextView maxButton = ViewBindings.findChildViewById(rootView, id);
        if (maxButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.placeholder_view;
        PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_quick_link;
        TextView quickLink = ViewBindings.findChildViewById(rootView, id);
        if (quickLink == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_rate;
        TextView rateText = ViewBindings.findChildViewById(rootView, id);
        if (rateText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_result;
        TextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_submit;
        TextView submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.ticket_item;
        View ticketItemView = ViewBindings.findChildViewById(rootView, id);
        if (ticketItemView == null) {
            throw missing(rootView, id);
        }
        // Binding within ticketItemView means its tv_exchange_title resolves to the ticket copy,
        // never to the one already found under coin_item.
        ItemExchangeInfoBinding ticketItem = ItemExchangeInfoBinding.bind(ticketItemView);
        id = R.id.tv_exchange_times;
        TextView timesText = ViewBindings.findChildViewById(rootView, id);
        if (timesText == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's top view to be a FrameLayout. Any other root type throws
        // ClassCastException, but only after all twelve lookups have succeeded.
        return new FragmentExchangeBinding((FrameLayout) rootView, amountInput, amountText, coinItem, flowText, maxButton, placeholderView, quickLink, rateText, resultText, submitButton, ticketItem, timesText);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/name form, for example a name
        // ending in id/tv_exchange_rate, so the message shows a readable id rather than a number.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
