/*
 * Reuses the community post binding, but hides the circle tag and registers the player container
 * as a child-click target.
 */
package com.fennovik.android1.information.ui.community;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.widget.CircleTag;

public class CommunityCircleAdapter extends CommunityHotAdapter {
    protected CommunityCircleAdapter(){
        // Passes null data, so the list starts empty until rows are set on the base adapter.
        super(null);
    }

    @Override
    protected void convertPost(BaseViewHolder holder, CommunityPost communityPost, int position){
        super.convertPost(holder, communityPost, position);
        CircleTag circleTag = holder.getView(R.id.circleTag);
        circleTag.setVisibility(View.GONE);
        // Runs after the base binding, so this registration on the player container comes after
        // the base class's own play listener on it.
        holder.addOnClickListener(R.id.player_container);
    }
}
