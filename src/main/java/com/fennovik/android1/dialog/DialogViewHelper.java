/*
 * Wraps a dialog's root view and finds child views by id. Each found view is cached through a weak
 * reference, so repeated lookups skip findViewById while the view is alive. setOnClickListener and
 * setText build on findView and do nothing for ids that are not in the layout. setText works
 * through reflection, so any view with a public setText(CharSequence) accepts text.
 */
package com.fennovik.android1.dialog;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *  Dialog 布局辅助类
 */
class DialogViewHelper {
    /**
     * 根布局
     */
    private View rootView = null;
    /**
     * 缓存控件
     */
    private final SparseArray<WeakReference<View >> viewCache = new SparseArray<>();

    /**
     *  构造方法，导入布局
     * @param context 上下文
     * @param layoutId 布局文件id
     */
    public DialogViewHelper(Context context,int layoutId) {
        // Inflated with no parent, so the root's own layout_ attributes are not resolved against a
        // parent at this point.
        rootView = LayoutInflater.from(context).inflate(layoutId,null);
    }

    public View getRootView(){
        return rootView;
    }

    /**
     * Leaves rootView null, so setRootView must be called before findView.
     */
    public DialogViewHelper() {
    }



    /**
     * //将查找到的控件保存在缓存中，返回给controller使用
     * @param viewId controller 中设置文字和点击事件需要的viewId
     * @param <T> 泛型，可以是任意view
     * @return 查找到的viewId的 view
     */
    @SuppressWarnings("unchecked")
    public <T extends  View> T findView(int viewId){
        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        View view = null;
        if (viewWeakReference!=null){
            view = viewWeakReference.get();
        }
        // Runs on a cache miss or after the weak reference has been cleared. Ids that are not
        // found are never cached, so each later call searches again.
        if (view == null){
            view = rootView.findViewById(viewId);
            if (view != null){
                viewCache.put(viewId,new WeakReference<>(view));
            }
        }
        // The cast is unchecked, so a mismatched T fails with ClassCastException at the caller's
        // assignment.
        return (T)view;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setOnClickListener(int viewId,View.OnClickListener listener){
        View view = findView(viewId);
        if (view !=null){
            view.setOnClickListener(listener);
        }
    }
    public void setText(int viewId,CharSequence text){
        View view = findView(viewId);
        if (view !=null ){
            Class<? extends View> clazz = view.getClass();
            try {
                // A TextView or Button exposes setText(CharSequence) and receives the text. A view
                // without that method raises NoSuchMethodException, which is logged, and nothing
                // changes.
                Method setText = clazz.getMethod("setText", CharSequence.class);
                setText.invoke(view,text);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Log.e("DialogViewHelper","setText:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
