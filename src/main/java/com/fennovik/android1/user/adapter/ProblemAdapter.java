/*
 * Backs an expandable question-and-answer list: each ProblemData entry becomes a group row with
 * its title and an arrow image, and each of its ItemData entries becomes a child row with a title
 * and a description. setData must run before rows are requested; until then items is null, so the
 * count and lookup methods report zero or null. The group binding appears in both getGroupView and
 * configureHeader, so the pinned header from StickyExpandListview shows the same title and arrow
 * rotation as the group row it stands for. In child descriptions, one phrase built from the z_qe
 * string and the app name becomes a colored, clickable span that opens DqLiveRuleActivity.
 */
package com.fennovik.android1.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.StickyExpandListview;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.ProblemData;
import com.fennovik.android1.user.ui.account.activity.DqLiveRuleActivity;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {
    /**
     * Null until setData runs; after that it is never null, because setData swaps a null list for
     * an empty one.
     */
    private List<ProblemData> items;
    /**
     * Asked for each group's expanded state so the arrow rotation matches what the list currently
     * shows.
     */
    private StickyExpandListview listView;

    public ProblemAdapter(StickyExpandListview listView) {
        this.listView = listView;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        // A position of -1 means no group sits under the header, and the header is then left as it
        // was.
        if (groupPosition > -1) {
            if (header == null) {
                return;
            }
            TextView tv = (TextView) header.findViewById(R.id.tv_problem);
            ImageView image = (ImageView) header.findViewById(R.id.iv_problem);
            // The arrow is turned 180 degrees while the group is open and back to 0 when it is
            // closed, the same rule getGroupView uses.
            if (listView.isGroupExpanded(groupPosition)) {
                image.setRotation(180);
            } else {
                image.setRotation(0);
            }
            ProblemData g = (ProblemData) getGroup(groupPosition);
            if (g != null) {
                tv.setText(g.getProblemTitle());
            }
        }
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Picks the header state: 0 when no group is at the top (-1) or a collapsed group's own
        // row is there, 2 when the group's last child is at the top, and 1 otherwise. Example:
        // with three children, childPosition 2 gives 2. A group with no children has childCount -
        // 1 equal to -1, so its group row yields 2 before the collapsed check is reached.
        final int childCount = getChildrenCount(groupPosition);
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setData(List<ProblemData> data) {
        // The list passed in is kept by reference; a null list becomes an empty one so later size
        // checks see zero groups.
        this.items = data;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are their positions, so the same id points to a different entry once
        // setData changes the order.
        return true;
    }


    //将描述中的规则文字设为可点击并着色
    private SpannableStringBuilder buildDescSpan(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the first occurrence of this phrase is styled; text after it is appended as plain
        // text even if the phrase appears again.
        String span0 = AppUtils.formatString(R.string.z_qe, AppUtils.getAppName());
        if (text.contains(span0)) {
            // Example: for text "See RULES here" with span0 "RULES", txt0 is "See ", txt2 is "
            // here", and only "RULES" carries the click and color spans.
            String txt0 = text.substring(0, text.indexOf(span0));
            String txt2 = text.substring(txt0.length() + span0.length());
            builder.append(txt0);
            SpannableString span = new SpannableString(span0);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing onto text that is appended
            // right next to them.
            span.setSpan(new ClickSpannable(), 0, span0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(SkinCompatResources.c(context, R.color.color_theme_color)), 0, span0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            builder.append(txt2);
            return builder;
        } else {
            builder.append(text);
            return builder;
        }
    }


    /**
     * Click target for the phrase: opens DqLiveRuleActivity with the tapped view's context, and
     * turns off the underline while keeping the rest of the ClickableSpan drawing.
     */
    private class ClickSpannable extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            DqLiveRuleActivity.launch(widget.getContext());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group outside the list or a child index past the end; getChildView
        // then skips binding.
        if (items != null && items.size() > groupPosition && groupPosition >= 0) {
            List<ProblemData.ItemData> itemData = items.get(groupPosition).getItemData();
            if (itemData != null && itemData.size() > childPosition) {
                return itemData.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused; z_04 is inflated only when the list has none to give.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_04, parent, false);
        }
        TextView tvProblemTitle = (TextView) convertView.findViewById(R.id.tv_problem_item);
        TextView tvProblemDesc = (TextView) convertView.findViewById(R.id.tv_problem_replay);
        ProblemData.ItemData item = (ProblemData.ItemData) getChild(groupPosition, childPosition);
        // When getChild returns null, a recycled row keeps the text it was last bound with.
        if (item != null) {
            tvProblemTitle.setText(item.getTitle());
            // LinkMovementMethod is what lets the ClickSpannable in the description receive taps;
            // without it the span is drawn but does not respond.
            tvProblemDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvProblemDesc.setText(buildDescSpan(tvProblemDesc.getContext(), item.getDesc()));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a negative index, no data, an index past the end or a null group entry;
        // getHeaderState relies on this count.
        if (groupPosition >= 0 && items != null && !items.isEmpty() && items.size() > groupPosition && items.get(groupPosition) != null) {
            List<ProblemData.ItemData> itemData = items.get(groupPosition).getItemData();
            return itemData == null ? 0 : itemData.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null past the end of the list; configureHeader and getGroupView then leave the
        // title unchanged.
        if (items != null && items.size() > groupPosition) {
            return items.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_02, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_problem);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_problem);
        if (listView.isGroupExpanded(groupPosition)) {
            image.setRotation(180);
        } else {
            image.setRotation(0);
        }
        ProblemData g = (ProblemData) getGroup(groupPosition);
        if (g != null) {
            tv.setText(g.getProblemTitle());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
