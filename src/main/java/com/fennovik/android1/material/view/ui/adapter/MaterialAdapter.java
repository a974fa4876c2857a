/*
 * Binds one MaterialData per row in item_material_list. Each row gets the author block with a
 * platform or level label, an anchor mark, the title, the first match, a time or readers line, the
 * price and a result icon. Each part is shown or hidden on every bind because rows are recycled.
 * The settings fields are read in convert. Only setAnchorUserId rebinds by itself; the other
 * setters take effect when rows are next bound. Subclasses can override showMatch to hide the
 * match line.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialDetailAuthor;
import com.fennovik.android1.material.model.entity.MaterialDetailMatch;
import com.fennovik.android1.material.widget.MaterialLabelView;

import java.util.List;

/**
 * Rows of materials: the author (view_user_info, a child click), the title, the first match, the
 * price and the result. statusCode 1 (lists ordered by newest) shows the publish time instead of
 * the readers; a material of the anchor (anchorUserId) is marked.
 */
public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {

    /**
     * Defaults to 0, so rows show the readers count until setStatusCode(1) switches them to the
     * publish time.
     */
    private int statusCode;
    private boolean showAuthor = true;
    private boolean headerEnabled = true;
    private String anchorUserId;

    public MaterialAdapter() {
        super(R.layout.item_material_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item, int position) {
        MaterialDetailAuthor author = item.getAuthorVo();
        // The block shows only when showAuthor is on and the author is non-null. When it is
        // hidden, the fields below are left from a recycled row but stay invisible.
        helper.setGone(R.id.view_user_info, showAuthor && author != null);
        // Registered on every bind, so the host receives the child click through the adapter's
        // child-click listener even for rows where the block is gone.
        helper.addOnClickListener(R.id.view_user_info);
        if (author != null) {
            ImgLoadUtil.loadDefaultImage(mContext, author.getHeadUrl(), helper.getView(R.id.iv_author_avatar));
            helper.setText(R.id.tv_author_name, author.getNickname());
            // The platform label wins. The level label is asked for only when platform returns
            // null, and the label area is hidden when both are null.
            MaterialLabel label = MaterialLabelCreator.platform(author.getPlatformLabel());
            if (label == null) {
                label = MaterialLabelCreator.level(author.getLevelLabel());
            }
            MaterialLabelView labelView = helper.getView(R.id.layout_label);
            helper.setGone(R.id.layout_label, label != null);
            labelView.setLabel(label);
        }
        // Requires a non-null author and a non-empty anchorUserId equal to the author's userId. A
        // null or empty anchor hides the mark on every row.
        helper.setGone(R.id.tv_material_anchor, author != null && !TextUtils.isEmpty(anchorUserId)
                && anchorUserId.equals(author.getUserId()));
        helper.setText(R.id.tv_material_title, item.getTitle());
        List<MaterialDetailMatch> matches = item.getMatchList();
        // getMatchList never returns null, so isEmpty is enough before get(0).
        boolean hasMatch = !matches.isEmpty() && showMatch();
        helper.setGone(R.id.tv_material_match, hasMatch);
        if (hasMatch) {
            MaterialDetailMatch match = matches.get(0);
            // Uses only the first match. For example, league L with teams A and B shows "L  A VS
            // B", with two spaces after the league.
            helper.setText(R.id.tv_material_match, match.getLeagueName() + "  " + match.getHostTeamName() + " VS " + match.getGuestTeamName());
        }
        helper.setGone(R.id.tv_material_time, headerEnabled);
        // statusCode 1 formats createdDate through TimeUtil. Any other value shows views, so views
        // "120" gives "120人查看".
        helper.setText(R.id.tv_material_time, statusCode == 1 ? TimeUtil.formatTime(item.getCreatedDate()) : item.getViews() + "人查看");
        // Null, empty or "0" counts as free. Prices such as "0.0" do not match and are shown with
        // a unit.
        boolean free = TextUtils.isEmpty(item.getPrice()) || "0".equals(item.getPrice());
        // Only payType "1" gives 球票, and any other value, null included, gives 球钻. Price "38" with
        // payType "2" shows "38球钻".
        helper.setText(R.id.tv_material_price, free ? "免费" : item.getPrice() + ("1".equals(item.getPayType()) ? "球票" : "球钻"));
        int resultIcon = MaterialConfigUtil.getProphecyResultIcon(item.getProphecyResult());
        // A 0 from getProphecyResultIcon (an unsettled or unknown result) hides the icon. For
        // example, "4" shows the icon it shares with "3" and "7".
        helper.setGone(R.id.iv_material_result, resultIcon > 0);
        if (resultIcon > 0) {
            helper.setImageResource(R.id.iv_material_result, resultIcon);
        }
    }

    /**
     * Whether a row names its match; the list of one match does not.
     */
    protected boolean showMatch() {
        return true;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    /**
     * false hides the time / readers line on top of each row.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
        // Rebinds every row at once, because the anchor mark depends on this value in each row.
        notifyDataSetChanged();
    }
}
