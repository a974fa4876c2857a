/*
 * Loads a user's book list and an alphabetically grouped index of books, flags entries whose
 * upper-cased name is in a fixed ban list, and publishes results through LiveData. After loadBooks
 * or loadTopBooks succeeds, a deep copy of the list is kept in bookList on a background thread.
 * isOrderChanged compares a later list against that copy. commitBookOrder sends the edited order
 * back to the server. The list helpers countSelected, indexOfBookId and markSelected work on lists
 * the caller passes in and do not touch bookList.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.entity.ComitBookBean;
import com.fennovik.android1.baselib.api.entity.ComitBookReqBody;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.api.entity.CusResDataBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Snapshot of the last loaded list, written by cacheBooks and read by isOrderChanged; it is
     * null before any load and after a failed or empty load.
     */
    private List<CusDataBean> bookList;
    /**
     * Shared by loadBooks and loadTopBooks; a result from loadTopBooks carries the tag
     * Boolean.TRUE so observers can tell the two apart.
     */
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> bookListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> indexListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> commitResult = new MutableLiveData<>();
    /**
     * Upper-cased names from StringChartEncrypt; fixData matches names case-insensitively by
     * upper-casing both sides.
     */
    private static List<String> banList = new ArrayList<>();

    static {
        banList.add(StringChartEncrypt.bt.toUpperCase());
        banList.add(StringChartEncrypt.wlxer.toUpperCase());
        banList.add(StringChartEncrypt.acai.toUpperCase());
        banList.add(StringChartEncrypt.jbbo.toUpperCase());
        banList.add(StringChartEncrypt.hg_hg.toUpperCase());
    }

    /**
     * Sets the ban flag on every non-null bean in place; a bean with a null cnName is marked not
     * banned, and a null list is ignored.
     */
    private static void fixData(List<CusDataBean> list) {
        if (list != null) {
            for (CusDataBean bean : list) {
                if (bean != null) {
                    bean.setBan(bean.getCnName() != null && banList.contains(bean.getCnName().toUpperCase()));
                }
            }
        }
    }

    public CompanyVM(@NonNull Application application) {
        super(application);
    }

    public void loadBooks() {

        // Success marks banned entries, publishes the list, then snapshots it; failure publishes
        // an error, using the fallback string resource when the message is empty.
        api.getCusDataList(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                bookListResult.setValue(result);
                // Runs after setValue, so bookList is replaced only once the background copy
                // finishes; until then isOrderChanged still compares against the previous
                // snapshot.
                cacheBooks(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.x_c) : errMsg);
                bookListResult.setValue(result);
                // Clears the snapshot, so a later isOrderChanged with any non-empty list returns
                // true.
                cacheBooks(null);
            }
        });
    }

    public void loadTopBooks() {

        // Same flow as loadBooks, but asks the server to reset the user's books and tags the
        // result.
        api.resetUserBook(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(Boolean.TRUE);
                bookListResult.setValue(result);
                cacheBooks(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.x_c) : errMsg);
                bookListResult.setValue(result);
                cacheBooks(null);
            }
        });
    }

    /**
     * Sends the given order as-is: the request list keeps the input order and copies the top flag,
     * id, add time and default flag of every entry. A null or empty list returns at once without a
     * request and without posting to commitResult.
     */
    public void commitBookOrder(List<CusDataBean> bookList) {
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        final ComitBookReqBody comitBookReqBody = new ComitBookReqBody();
        final List<ComitBookBean> comitBookList = new ArrayList<>();
        boolean isTop;
        String bookId;
        for (CusDataBean cusDataBean : bookList) {
            isTop = cusDataBean.isTop();
            bookId = cusDataBean.getBookId();
            ComitBookBean bean = new ComitBookBean();
            bean.setTop(isTop);
            // A null bookId is passed through StringUtils.orEmpty before it goes into the request.
            bean.setBookId(StringUtils.orEmpty(bookId));
            bean.setAddTime(cusDataBean.getAddTime());
            bean.setIsDefault(cusDataBean.getIsDefault());
            comitBookList.add(bean);
        }
        comitBookReqBody.setComitBookList(comitBookList);
        api.updateUserBook(comitBookReqBody, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                commitResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.x_c) : errMsg);
                commitResult.setValue(result);
            }
        });
    }

    /**
     * 数据是否有改变
     * 如果新数据为空，没改变
     * 如果原始数据为空，有新数据，就算改变
     * 如果两者大小不同或某个位置的bookId不同，就算改变
     */
    public boolean isOrderChanged(List<CusDataBean> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        if (bookList == null) {//如果原始数据为空，有新数据，就算改变
            return true;
        }
        if (bookList.size() != arrayList.size()) {//如果原始的bookList大小和arrayList大小不同
            return true;
        }
        CusDataBean cusDataBean, cusDataBean1;
        for (int i = 0; i < arrayList.size(); i++) {//如果原始的bookList中某个entity的bookId和arrayList中某个entity的bookId不同
            cusDataBean = bookList.get(i);
            cusDataBean1 = arrayList.get(i);
            // Positions where either entry is null, or where the original bookId is empty, are
            // skipped. For example, originals [a, "", c] against [a, x, c] give false, because
            // position 1 is skipped.
            if (cusDataBean != null && cusDataBean1 != null) {
                if (!TextUtils.isEmpty(cusDataBean.getBookId()) && !cusDataBean.getBookId().equals(cusDataBean1.getBookId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查列表中选中的条目数
     */
    public int countSelected(List<CusDataBean> list) {
        // A null list and null entries count as zero, so the result is between 0 and the list
        // size.
        int result = 0;
        if (list != null) {
            for (CusDataBean cusDataBean : list) {
                if (cusDataBean != null && cusDataBean.isSelected()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 查找bookId在列表中的位置
     */
    public int indexOfBookId(String bookId, List<CusDataBean> list) {
        // Returns the first matching position; an empty bookId, a null list, null entries and
        // entries with empty ids never match.
        if (TextUtils.isEmpty(bookId) || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            CusDataBean cusDataBean = list.get(i);
            if (cusDataBean == null) continue;
            String b = cusDataBean.getBookId();
            if (!TextUtils.isEmpty(b) && bookId.equals(b)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将原始数据和选中数据进行对比，修改选中属性
     */
    public void markSelected(List<CusDataBean> adapterList, List<CusDataBean> otherList) {
        if (otherList != null) {
            for (CusDataBean cusDataBean : otherList) {
                if (cusDataBean != null) {
                    // An entry in otherList becomes selected only when its bookId also appears in
                    // adapterList. A null adapterList or an empty bookId makes it unselected.
                    boolean isSelected = indexOfBookId(cusDataBean.getBookId(), adapterList) > -1;
                    cusDataBean.setSelected(isSelected);
                }
            }
        }
    }

    public void loadIndexList() {
        // The built list is published but not cached, so it never affects isOrderChanged.
        api.getCusResData(new ScopeCallback<CusResDataBean>(this) {
            @Override
            public void onSuccess(CusResDataBean cusResDataBean) {
                List<CusDataBean> list = buildIndexList(cusResDataBean);
                fixData(list);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(list);
                indexListResult.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.x_c) : errMsg);
                indexListResult.setValue(result);
            }
        });
    }

    /**
     * Flattens the server's groups into one list in the order "#" and then A to Z; the letter
     * passed in is what the middle entry of each group shows as its header.
     */
    private List<CusDataBean> buildIndexList(CusResDataBean cusResDataBean) {
        List<CusDataBean> list = new ArrayList<>();
        appendLetterGroup("#", list, cusResDataBean.getNumberLeadList());
        appendLetterGroup("A", list, cusResDataBean.getA());
        appendLetterGroup("B", list, cusResDataBean.getB());
        appendLetterGroup("C", list, cusResDataBean.getC());
        appendLetterGroup("D", list, cusResDataBean.getD());
        appendLetterGroup("E", list, cusResDataBean.getE());
        appendLetterGroup("F", list, cusResDataBean.getF());
        appendLetterGroup("G", list, cusResDataBean.getG());
        appendLetterGroup("H", list, cusResDataBean.getH());
        appendLetterGroup("I", list, cusResDataBean.getI());
        appendLetterGroup("J", list, cusResDataBean.getJ());
        appendLetterGroup("K", list, cusResDataBean.getK());
        appendLetterGroup("L", list, cusResDataBean.getL());
        appendLetterGroup("M", list, cusResDataBean.getM());
        appendLetterGroup("N", list, cusResDataBean.getN());
        appendLetterGroup("O", list, cusResDataBean.getO());
        appendLetterGroup("P", list, cusResDataBean.getP());
        appendLetterGroup("Q", list, cusResDataBean.getQ());
        appendLetterGroup("R", list, cusResDataBean.getR());
        appendLetterGroup("S", list, cusResDataBean.getS());
        appendLetterGroup("T", list, cusResDataBean.getT());
        appendLetterGroup("U", list, cusResDataBean.getU());
        appendLetterGroup("V", list, cusResDataBean.getV());
        appendLetterGroup("W", list, cusResDataBean.getW());
        appendLetterGroup("X", list, cusResDataBean.getX());
        appendLetterGroup("Y", list, cusResDataBean.getY());
        appendLetterGroup("Z", list, cusResDataBean.getZ());
        return list;
    }

    private void appendLetterGroup(String letter, List<CusDataBean> allList, List<CusDataBean> groupList) {
        // Empty or null groups add nothing. The header letter goes on the middle entry: a size of
        // 4 gives mid = 1, a size of 5 gives mid = 2, and a size of 1 gives mid = 0.
        if (groupList == null || groupList.isEmpty()) return;
        int groupSize = groupList.size();
        int mid = groupSize % 2 == 0 ? (groupSize / 2) - 1 : (groupSize - 1) / 2;
        CusDataBean bean;
        for (int i = 0; i < groupSize; i++) {
            bean = groupList.get(i);
            if (i == mid) {
                // Entries are changed in place and added to the combined list, so the beans in
                // cusResDataBean are the same objects.
                bean.setHeadLetter(letter);
            } else {
                bean.setHeadLetter("");
            }
            // Marks only the final entry of the group, for example index 3 of a group of 4.
            bean.setLast(groupSize - 1 == i);
            allList.add(bean);
        }
    }

    /**
     * A null or empty list is stored at once on the calling thread. Otherwise a deep copy is
     * stored later, so edits made to the published list do not change the snapshot.
     */
    private void cacheBooks(List<CusDataBean> books) {
        if (books == null || books.isEmpty()) {
            bookList = books;
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<CusDataBean>>() {
            @Override
            public List<CusDataBean> onSubThread() {
                List<CusDataBean> list = new ArrayList<>();
                // Round-tripping through Gson JSON builds new bean objects. If this throws, the
                // empty list created above is kept.
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(books);
                    list = gson.fromJson(json, new TypeToken<List<CusDataBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DefaultV.orEmpty(list);
            }
        }, new OnRxMainListener<List<CusDataBean>>() {
            @Override
            public void onMainThread(@NonNull List<CusDataBean> cusDataBeans) {
                // Runs on the main thread, the same thread that reads bookList in isOrderChanged.
                bookList = cusDataBeans;
            }
        });
    }

    /**
     * Deep-copies one bean through Gson on a background thread and hands the copy to the listener
     * on the main thread. A null bean returns without calling the listener, and a failed copy
     * yields a new empty CusDataBean.
     */
    public void copyBeanAsync(CusDataBean bean, OnRxMainListener<CusDataBean> listener) {
        if (bean == null) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<CusDataBean>() {
            @Override
            public CusDataBean onSubThread() {
                CusDataBean res = null;
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(bean);
                    res = gson.fromJson(json, CusDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (res == null) {
                    res = new CusDataBean();
                }
                return res;
            }
        }, listener);
    }
}
