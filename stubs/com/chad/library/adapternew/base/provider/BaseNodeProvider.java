// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy BaseNodeProvider: binds the rows of one
// item type in a BaseNodeAdapter. Obfuscated names the app uses: h() item type, i() layout,
// a(holder, node) bind, m(holder, view, node, position) row click, g() context, u() adapter.
package com.chad.library.adapternew.base.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

public abstract class BaseNodeProvider {

    private BaseNodeAdapter adapter;
    private Context context;

    public abstract int h();

    public abstract int i();

    public abstract void a(BaseViewHolder helper, BaseNode item);

    public void m(BaseViewHolder helper, View view, BaseNode data, int position) {
    }

    public Context g() {
        return context;
    }

    public BaseNodeAdapter u() {
        return adapter;
    }

    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
