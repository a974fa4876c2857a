/*
 * A gift picker built in code. It has two tab labels, a four-column grid, and a bottom bar with
 * the ticket and diamond balances, a fading cost label and a send button. One adapter serves both
 * tabs by reading gifts or packs through items(). One selected field holds whichever Gift or
 * LivePackData was last tapped, and switching tabs clears it. The send button's label and its
 * action both follow that selection. The parent reports results back through onPackUsed,
 * onPackCancelled and consumePack, which update pack state in place and redraw.
 */
package com.fennovik.android1.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.match.LivePackData;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's gift panel: a "gifts" page and a "pack" page of items to pick, the user's ball
 * tickets (tk) and diamonds (money), and a send button. Send hands the picked gift to its
 * listener; on the pack page a gift held in the pack is sent, any other pack item is used, or
 * cancelled when it is in use.
 */
public class GiftLayout extends LinearLayout {

    public interface OnLayoutClickListener {
        void onGiftClick(Gift item);
    }

    public interface OnPackSendClickListener {
        void onPackClick(LivePackData item);
    }

    public interface onTkClickLisenter {
        void onTkClick();
    }

    public interface onMoneyClickLisenter {
        void onMoneyClick();
    }

    private final TextView giftsTab;
    private final TextView packsTab;
    private final TextView tkView;
    private final TextView moneyView;
    private final TextView costView;
    private final TextView sendView;
    /**
     * A single adapter for both pages; it reads the current list through items() each time it
     * binds or counts.
     */
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * Holds the caller's list itself, not a copy, so outside changes show after the next redraw.
     */
    private List<Gift> gifts = new ArrayList<>();
    /**
     * A private copy, so consumePack can remove entries without touching the caller's list.
     */
    private List<LivePackData> packs = new ArrayList<>();
    private boolean showingPacks;
    /**
     * Either a Gift, a LivePackData or null; cells are highlighted by identity against it.
     */
    private Object selected;
    /**
     * Parsed copies of the shown balances; the views keep the original text.
     */
    private int tk;
    private double money;
    /**
     * Both listeners take a Gift: one is for gifts sent from the gifts page, the other for gifts
     * taken from the pack.
     */
    private OnLayoutClickListener giftSendListener;
    private OnLayoutClickListener packSendGiftListener;
    /**
     * The use and cancel listeners both receive the pack item itself.
     */
    private OnPackSendClickListener packUseListener;
    private OnPackSendClickListener packCancelListener;
    private onTkClickLisenter tkListener;
    private onMoneyClickLisenter moneyListener;

    public GiftLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6202230"));
        LinearLayout tabs = new LinearLayout(context);
        giftsTab = text(context, "礼物");
        packsTab = text(context, "背包");
        tabs.addView(giftsTab);
        tabs.addView(packsTab);
        addView(tabs);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        grid.setAdapter(adapter);
        // Height 0 with weight 1 lets the grid fill whatever the tabs and the bottom bar leave.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        tkView = text(context, "0");
        moneyView = text(context, "0");
        costView = text(context, "");
        sendView = text(context, "赠送");
        sendView.setBackgroundColor(Color.parseColor("#FF6F46F6"));
        bottom.addView(tkView);
        bottom.addView(moneyView);
        bottom.addView(costView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(sendView);
        addView(bottom);
        // Raw pixels, so the panel is at least 600 px tall however few items the grid holds.
        setMinimumHeight(600);
        giftsTab.setOnClickListener(v -> showPage(false));
        packsTab.setOnClickListener(v -> showPage(true));
        tkView.setOnClickListener(v -> {
            if (tkListener != null) tkListener.onTkClick();
        });
        moneyView.setOnClickListener(v -> {
            if (moneyListener != null) moneyListener.onMoneyClick();
        });
        sendView.setOnClickListener(v -> send());
        // Starting on the gifts page also sets the tab look and the send label.
        showPage(false);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    private void showPage(boolean packPage) {
        showingPacks = packPage;
        // Clearing the selection keeps an item picked on one page from being sent from the other.
        selected = null;
        giftsTab.setSelected(!packPage);
        packsTab.setSelected(packPage);
        giftsTab.setAlpha(packPage ? 0.5f : 1f);
        packsTab.setAlpha(packPage ? 1f : 0.5f);
        // A full refresh, because the whole list behind the adapter switches.
        adapter.notifyDataSetChanged();
        updateSendText();
    }

    private List<?> items() {
        return showingPacks ? packs : gifts;
    }

    private void updateSendText() {
        // Only a pack item with user status 1 counts as in use; a gift or an empty selection never
        // does.
        boolean inUse = selected instanceof LivePackData && ((LivePackData) selected).getUserStatus() == 1;
        // On the pack page, "使用" is also shown when nothing is picked.
        sendView.setText(!showingPacks ? "赠送" : inUse ? "取消使用" : "使用");
    }

    private void send() {
        // With no send listener set, a picked gift does nothing.
        if (selected instanceof Gift && giftSendListener != null) {
            Gift gift = (Gift) selected;
            // Marks the gift as not from the pack, undoing a mark giftOf may have left on the same
            // shared object.
            gift.setPackageGIft(false);
            giftSendListener.onGiftClick(gift);
        } else if (selected instanceof LivePackData) {
            LivePackData pack = (LivePackData) selected;
            // A pack item is matched to a gift by article id. A match is always sent as that gift,
            // so a pack gift never reaches the use or cancel listeners.
            Gift packGift = giftOf(pack.getArticleId());
            if (packGift != null) {
                if (packSendGiftListener != null) packSendGiftListener.onGiftClick(packGift);
            } else if (pack.getUserStatus() == 1) {
                if (packCancelListener != null) packCancelListener.onPackClick(pack);
            } else if (packUseListener != null) {
                packUseListener.onPackClick(pack);
            }
        }
    }

    /** The gift a pack item holds, marked as sent from the pack; null for other pack items. */
    private Gift giftOf(String articleId) {
        for (Gift gift : gifts) {
            // A null id never matches, and the first gift with an equal id wins.
            if (articleId != null && articleId.equals(gift.getArticleId())) {
                gift.setPackageGIft(true);
                return gift;
            }
        }
        return null;
    }

    private LivePackData findPack(String articleId) {
        for (LivePackData pack : packs) {
            // Returns the first pack with this id; packs with a null id never match.
            if (pack.getArticleId() != null && pack.getArticleId().equals(articleId)) {
                return pack;
            }
        }
        return null;
    }

    public void setGiftsData(List<Gift> data) {
        gifts = data == null ? new ArrayList<>() : data;
        // While the pack page shows, nothing redraws, but the new gifts are used for matching at
        // the next send.
        if (!showingPacks) showPage(false);
    }

    public void setPacksData(List<LivePackData> data) {
        packs = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // packs that load while the gifts page shows leave the gift picked there
        if (showingPacks) showPage(true);
    }

    public void setTk(String tk) {
        // Example: "1,234.9" loses its comma, parses to 1234.9 and the cast truncates it to 1234.
        // Text that will not parse gives 0, while the view still shows it as passed.
        this.tk = (int) parse(tk);
        tkView.setText(tk);
    }

    public int getTk() {
        return tk;
    }

    public void setMoney(String money) {
        this.money = parse(money);
        moneyView.setText(money);
    }

    public double getMoney() {
        return money;
    }

    private static double parse(String number) {
        try {
            // Null input throws inside the try and, like malformed text, yields 0.
            return Double.parseDouble(number.replace(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public void setSendBtSelected(boolean selected) {
        sendView.setSelected(selected);
    }

    public void setSendGiftProBtSelected(boolean selected) {
        sendView.setSelected(selected);
    }

    /** Shows what a gift cost for a moment. */
    public void showCostAnim(String cost, int type) {
        // Resetting the alpha to 1 before animating restarts the fade if an earlier one is still
        // running.
        costView.setText(cost);
        costView.setAlpha(1f);
        costView.animate().alpha(0f).setDuration(1000).start();
    }

    public void onPackUsed(String articleId, int articleType) {
        // Status 1 is the same in-use value that updateSendText and the cells test for.
        setPackStatus(articleId, 1);
    }

    public void onPackCancelled(String articleId, int articleType) {
        // Status 0 marks the item as no longer in use.
        setPackStatus(articleId, 0);
    }

    private void setPackStatus(String articleId, int status) {
        LivePackData pack = findPack(articleId);
        if (pack != null) {
            pack.setUserStatus(status);
            // Redraws the cells and relabels send, since the selected item may be the one whose
            // status changed.
            adapter.notifyDataSetChanged();
            updateSendText();
        }
    }

    /** One of the pack item is used up; the last one leaves the pack. */
    public void consumePack(String articleId) {
        LivePackData pack = findPack(articleId);
        if (pack == null) {
            return;
        }
        // Example: a count of "3" becomes 2 and is stored as "2"; "1" drops to 0 and the item is
        // removed. A count that will not parse is read as 0, so that item is removed too.
        int count = (int) parse(pack.getCount()) - 1;
        if (count <= 0) {
            packs.remove(pack);
            // Forgetting a removed selection keeps send from acting on an item that is no longer
            // shown.
            if (selected == pack) selected = null;
        } else {
            pack.setCount(String.valueOf(count));
        }
        adapter.notifyDataSetChanged();
    }

    public void release() {
        // Stops a running cost fade and drops the four send-related listeners; the tk and money
        // listeners stay set.
        costView.animate().cancel();
        giftSendListener = null;
        packSendGiftListener = null;
        packUseListener = null;
        packCancelListener = null;
    }

    public void setGiftSendClickListener(OnLayoutClickListener listener) {
        giftSendListener = listener;
    }

    public void setPackSendGiftListener(OnLayoutClickListener listener) {
        packSendGiftListener = listener;
    }

    public void setOnPackUseListener(OnPackSendClickListener listener) {
        packUseListener = listener;
    }

    public void setOnPackCancelListener(OnPackSendClickListener listener) {
        packCancelListener = listener;
    }

    public void setOnTkClickListener(onTkClickLisenter listener) {
        tkListener = listener;
    }

    public void setOnMoneyClickListener(onMoneyClickLisenter listener) {
        moneyListener = listener;
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // Child order matters: onBindViewHolder reads the icon at index 0 and the label at
            // index 1.
            cell.addView(new ImageView(parent.getContext()), new LayoutParams(96, 96));
            cell.addView(text(parent.getContext(), ""));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the list of the page now shown; the branch below treats anything that is not a
            // Gift as a pack item.
            Object item = items().get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ImageView icon = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            if (item instanceof Gift) {
                Gift gift = (Gift) item;
                Glide.with(icon).load(gift.getImgUrl()).into(icon);
                // tickets as they are, diamond prices (hundredths) in diamonds as the balance shows them
                label.setText(gift.getName() + "\n" + (gift.getType() == 1 ? gift.getIntegral()
                        : com.fennovik.android1.common.utils.StringUtils.formatMoney(gift.getPrice())));
            } else {
                LivePackData pack = (LivePackData) item;
                label.setText(pack.getName() + " x" + pack.getCount() + (pack.getUserStatus() == 1 ? "\n使用中" : ""));
            }
            // An identity comparison, so a reloaded list of equal but new objects shows no
            // highlight.
            cell.setBackgroundColor(item == selected ? Color.parseColor("#406F46F6") : Color.TRANSPARENT);
            // A tap picks the item, redraws every cell so the old highlight clears, and relabels
            // send.
            cell.setOnClickListener(v -> {
                selected = item;
                notifyDataSetChanged();
                updateSendText();
            });
        }

        @Override
        public int getItemCount() {
            return items().size();
        }
    }
}
