/*
 * Collects four preloaded feeds for the live home page into one level-sorted list of groups and
 * publishes it through a shared LiveDataResult. Callers store a Preloader key per feed with the
 * setters, then call loadAll, which registers a listener for each positive key. Each listener runs
 * under a lock on groups and either turns its payload into a group through one of the static add
 * methods or counts a failure. It then bumps finishedCount, clears its own key and calls
 * dispatchResult, which publishes only once four listeners have reported. The today-hot listener
 * also keeps the paging state that reset restores.
 */
package com.fennovik.android1.main.provider;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorResponse;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.fennovik.android1.baselib.utils.utils.AnchorConstant;
import com.fennovik.android1.common.data.bean.LevelComparable;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.main.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveLoadDataManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LiveLoadDataManager instance;
    /**
     * Shared by all listeners and used as their lock; loadAll and reset clear it in place rather
     * than replace it, so the lock object stays the same.
     */
    private List<LevelComparable> groups = new ArrayList<>();
    /**
     * Preloader keys for the feeds; a key of zero or less registers no listener, and each listener
     * sets its key back to zero once its data arrives, so keys must be set again before the next
     * loadAll.
     */
    private int bannerKey, todayHotKey, hotMatchKey, specialKey;
    /**
     * Changed only inside the groups lock; finishedCount includes failed feeds.
     */
    private int failCount = 0;
    private int finishedCount = 0;
    private LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
    /**
     * Next page of the today-hot feed; starts at 1, advances after each successful today-hot
     * result and is put back to 1 only by reset.
     */
    private int pageNum = 1;
    private int totalCount = 0;
    private boolean moreAvailable;
    private int hotAnchorKey;

    /**
     * Called by each listener while it holds the groups lock, so the count check, sort and copy
     * cannot interleave with another listener adding a group.
     */
    private void dispatchResult() {
        // Only the fourth report publishes; if fewer than four keys were positive when loadAll
        // ran, this count is never reached and nothing is published for that load.
        if (finishedCount == 4) {
            // A failed source still counts toward the four, so the list is published with
            // whichever groups succeeded; an error is set only when all four failed.
            try {
                if (groups != null && failCount < 4) {
                    // Ascending by getLevel, so the display order follows the AnchorConstant level
                    // each add method assigned, not the order the data arrived.
                    Collections.sort(groups, levelComparator);
                    // 用一个新对象复制，保证与list独立
                    ArrayList multiItemEntities = new ArrayList<>(groups);
                    result.setData(multiItemEntities);
                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
        }

    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check stops two
     * threads that both saw null from creating two instances.
     */
    public static LiveLoadDataManager getInstance() {
        if (instance == null) {
            synchronized (LiveLoadDataManager.class) {
                if (instance == null) {
                    instance = new LiveLoadDataManager();
                }
            }
        }
        return instance;

    }

    /**
     * Always adds exactly one banner group, with an empty list when the input is null or empty; it
     * sets each non-null bean's placeholder image in place according to whether the dark skin is
     * active at the time of the call.
     */
    public static void addBannerGroup(List<LevelComparable> groups, List<CommonBannerInfo> listBean) {

        AnchorBannerBeanGroup anchorBannerBeanGroup = new AnchorBannerBeanGroup();
        anchorBannerBeanGroup.setLevel(AnchorConstant.defaultState);

        if (listBean != null && !listBean.isEmpty()) {
            for (CommonBannerInfo bean : listBean) {
                if (bean != null) {
                    if (SkinUpdateManager.getInstance().isDarkSkin()) {//皮肤切换更换占位图片资源id
                        bean.setDefaultResId(R.drawable.icon_default_hor_dark);
                    } else {
                        bean.setDefaultResId(R.drawable.icon_default_hor);
                    }
                }

            }
            anchorBannerBeanGroup.setBannerBeans(listBean);
        } else {
            anchorBannerBeanGroup.setBannerBeans(new ArrayList<>());
        }
        groups.add(anchorBannerBeanGroup);
    }

    /**
     * Adds one group holding the anchors, or an empty list for null or empty input; the today-hot
     * listener calls it only with a non-empty list.
     */
    public static void addTodayHotGroup(List<LevelComparable> groups, List<com.fennovik.android1.anchor.AnchorInfo> listAnchorInfo) {
        AnchorTodayHotGroup anchorTodayHotGroup = new AnchorTodayHotGroup();
        anchorTodayHotGroup.setLevel(AnchorConstant.stateThree);
        if (listAnchorInfo != null && !listAnchorInfo.isEmpty()) {
            anchorTodayHotGroup.setHotAnchors(listAnchorInfo);
        } else {
            anchorTodayHotGroup.setHotAnchors(new ArrayList<>());
        }
        groups.add(anchorTodayHotGroup);
    }

    /**
     * As with banners, a group is added even for an empty list; any exception is printed and
     * leaves groups unchanged.
     */
    public static void addHotMatchGroup(List<LevelComparable> groups, List<AnchorHotMatch> listHotMatch) {
        try {
            AnchorHotMatchGroup hotMatchGroup = new AnchorHotMatchGroup();
            hotMatchGroup.setLevel(AnchorConstant.stateTwo);
            if (listHotMatch != null && !listHotMatch.isEmpty()) {

                hotMatchGroup.setHotMatchs(listHotMatch);
            } else {
                hotMatchGroup.setHotMatchs(new ArrayList<>());
            }
            groups.add(hotMatchGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other add methods, this one adds nothing when the Anchor is null or its banner
     * list is empty, and any exception from reading the list is printed and skipped.
     */
    public static void addSpecialGroup(List<LevelComparable> groups, Anchor listTemp) {
        try {
            if (listTemp != null && !listTemp.getBannerList().isEmpty()) {

                AnchorSpecialGroup specialGroup = new AnchorSpecialGroup();
                specialGroup.setLevel(AnchorConstant.stateOne);
                specialGroup.setSpecials(listTemp.getBannerList());
                groups.add(specialGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerKey(int bannerKey) {
        this.bannerKey = bannerKey;
    }

    public void setHotAnchorKey(int hotAnchorKey) {
        this.hotAnchorKey = hotAnchorKey;
    }

    public void setTodayHotKey(int todayHotKey) {
        this.todayHotKey = todayHotKey;
    }

    public void setHotMatchKey(int hotMatchKey) {
        this.hotMatchKey = hotMatchKey;
    }

    public void setSpecialKey(int specialKey) {
        this.specialKey = specialKey;
    }

    /**
     * Counters and groups are cleared before listeners are registered so an earlier load's reports
     * cannot count toward this one; pageNum and totalCount are left as they are.
     */
    public void loadAll() {
        failCount = 0;
        finishedCount = 0;
        groups.clear();

        int bannerKey1 = LiveLoadDataManager.getInstance().getBannerKey();
        if (bannerKey1 > 0) {
            Preloader.listenData(bannerKey1, new DataListener<PreloaderResult<List<CommonBannerInfo>>>() {
                @Override
                public void onDataArrived(PreloaderResult<List<CommonBannerInfo>> preloaderResult) {
                    // All four listeners follow this pattern: a failed result only bumps
                    // failCount, and the key is cleared whether or not the result succeeded.
                    synchronized (groups) {
                        if (preloaderResult.isSuccess()) {
                            addBannerGroup(groups, preloaderResult.getData());
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        LiveLoadDataManager.getInstance().setBannerKey(0);
                        dispatchResult();
                    }
                }
            });
        }

        int specialKey1 = LiveLoadDataManager.getInstance().getSpecialKey();
        if (specialKey1 > 0) {
            Preloader.listenData(specialKey1, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onDataArrived(PreloaderResult<Anchor> preloaderResult) {
                    synchronized (groups) {
                        if (preloaderResult.isSuccess()) {
                            addSpecialGroup(groups, preloaderResult.getData());
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        LiveLoadDataManager.getInstance().setSpecialKey(0);
                        dispatchResult();
                    }

                }
            });
        }

        int hotMatchKey1 = LiveLoadDataManager.getInstance().getHotMatchKey();
        if (hotMatchKey1 > 0) {
            Preloader.listenData(hotMatchKey1, new DataListener<PreloaderResult<List<AnchorHotMatch>>>() {
                @Override
                public void onDataArrived(PreloaderResult<List<AnchorHotMatch>> preloaderResult) {
                    synchronized (groups) {
                        if (preloaderResult.isSuccess()) {
                            addHotMatchGroup(groups, preloaderResult.getData());
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        LiveLoadDataManager.getInstance().setHotMatchKey(0);
                        dispatchResult();
                    }

                }
            });
        }

        int todayHotKey1 = LiveLoadDataManager.getInstance().getTodayHotKey();
        if (todayHotKey1 > 0) {
            Preloader.listenData(todayHotKey1, new DataListener<PreloaderResult<AnchorResponse>>() {
                @Override
                public void onDataArrived(PreloaderResult<AnchorResponse> preloaderResult) {
                    synchronized (groups) {
                        if (preloaderResult.isSuccess()) {
                            AnchorResponse response = preloaderResult.getData();
                            // Checked before pageNum advances: with pageNum 1 and totalPage 3,
                            // more pages are available and pageNum becomes 2; with pageNum 3 and
                            // totalPage 3, moreAvailable becomes false.
                            moreAvailable = pageNum < response.totalPage;
                            pageNum++;
                            totalCount = response.totalCount;
                            // A successful but empty page adds no group, yet still counts as
                            // finished, not failed.
                            if (response.list != null && !response.list.isEmpty()) {
                                addTodayHotGroup(groups, response.list);
                            }
                        } else {
                            failCount++;
                        }
                        finishedCount++;
                        LiveLoadDataManager.getInstance().setTodayHotKey(0);
                        dispatchResult();
                    }
                }
            });
        }
    }

    /**
     * Also restores the paging state that loadAll leaves alone; the keys and the published result
     * are not touched.
     */
    public void reset() {
        groups.clear();
        failCount = 0;
        finishedCount = 0;
        pageNum = 1;
        totalCount = 0;
        moreAvailable = false;
    }

    public int getBannerKey() {
        return bannerKey;
    }

    /**
     * Returns the shared list itself, not a copy; changing it outside the groups lock races with
     * the listeners.
     */
    public List<LevelComparable> getGroups() {
        return groups;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public int getTodayHotKey() {
        return todayHotKey;
    }

    public int getHotMatchKey() {
        return hotMatchKey;
    }

    public int getPageNum() {
        return pageNum;
    }

    public LiveDataResult<List<MultiItemEntity>> getResult() {
        return result;
    }

    public int getSpecialKey() {
        return specialKey;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasGroups() {
        return groups != null && !groups.isEmpty();
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    /**
     * Returns only the sign of the level difference; for example levels 3 and 1 give 2 and so 1,
     * which places the level-1 group first.
     */
    public static Comparator levelComparator = new Comparator<LevelComparable>() {
        @Override
        public int compare(LevelComparable o1, LevelComparable o2) {
            int res = o1.getLevel() - o2.getLevel();
            if (res > 0)
                return 1;
            else if (res < 0)
                return -1;
            else
                return 0;
        }
    };
}
