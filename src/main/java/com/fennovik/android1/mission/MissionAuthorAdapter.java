/*
 * Feeds a BaseTableAdapter-backed table with one header row and one row per description string in
 * a MissionAuthorBean's content list. The header shows a styled title set by the caller. Its
 * button opens an article-publishing screen for creators, or a creator-application screen
 * otherwise, with both activity classes looked up by name at run time. setData keeps the bean only
 * when its content is non-empty and then notifies the table.
 */
package com.fennovik.android1.mission;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.data.bean.MissionAuthorBean;
import com.fennovik.android1.common.widget.BaseTableAdapter;

public class MissionAuthorAdapter extends BaseTableAdapter {


    /**
     * This stays null unless setData received a bean with non-empty content, and getCount relies
     * on that to return 0.
     */
    private MissionAuthorBean authorBean;

    // header
    private SpannableStringBuilder headerTitle;

    //创作者
    private boolean author;

    // 创作者openactivity
    private Activity activity;

    public MissionAuthorAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    private void openPublishArticle(){
        try {
            // The activity class is resolved by its fully qualified name. If it is not on the
            // classpath, the ClassNotFoundException is printed and nothing opens.
            Class<?> aClass = Class.forName("com.fennovik.android1.information.ui.home.view.PublishArticleActivity");
            Intent intent = new Intent(activity,aClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void openSpecialAuth(){
        try {
            Class<?> aClass = Class.forName("com.fennovik.android1.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(activity,aClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setHeaderTitle(SpannableStringBuilder headerTitle){
        this.headerTitle = headerTitle;
    }

    @Override
    public int getCount() {
        // The count is 0 when no bean is held or its content is null. Otherwise it equals the
        // number of description strings.
        return authorBean == null || authorBean.getContent() == null?0:authorBean.getContent().size();
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {

        return LayoutInflater.from(parent.getContext()).inflate(R.layout.t_z,parent,false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // The click listener is attached only when a header view is first inflated. A recycled
        // header keeps it, and it still reads the current author flag on each click.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_p, parent, false);
            convertView.findViewById(R.id.tv_author_header_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(author) {
                        openPublishArticle();
                    }else{
                        openSpecialAuth();
                    }
                }
            });
        }
        ((TextView)convertView.findViewById(R.id.tv_author_header_title)).setText(headerTitle);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for 0 <= position < getCount(), because it indexes the content list directly.
        return authorBean.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_z, parent, false);
        }
        ((TextView)convertView.findViewById(R.id.tv_description)).setText(authorBean.getContent().get(position));
        return convertView;
    }

    /**
     * bean must be non-null, because its content is read immediately. With null or empty content,
     * authorBean becomes null and getCount returns 0; for example, a bean with three strings
     * yields three rows.
     */
    public void setData(MissionAuthorBean bean){
        authorBean = null;
        if(bean.getContent()!=null && !bean.getContent().isEmpty())
            authorBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeadView() {
        // This always returns true, so the table shows a header even when the count is 0.
        return true;
    }

}
