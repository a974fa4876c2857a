/*
 * Room database that keeps chat, behavior, follow, match and user tables in one SQLite file named
 * "ballworld.db". getInstance builds it lazily on the first call and returns the same object after
 * that, so every caller shares one connection pool. Callers get a DAO through the abstract
 * accessors, which Room's generated subclass implements. Entity fields of type HashMap<String,
 * String> are stored as JSON text through Converters.
 */
package com.fennovik.android1.baselib.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.entity.BehaviorEntity;
import com.fennovik.android1.baselib.entity.BehaviorEntityDao;
import com.fennovik.android1.baselib.entity.ChatBlackBean;
import com.fennovik.android1.baselib.entity.ChatBlackBeanDao;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.FollowedEntityDao;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchExtendsEntityDao;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.baselib.entity.MatchListItemEntityDao;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntityDao;

/**
 * exportSchema is false, so Room writes no schema file; any change to these entities needs a
 * higher version number, because Room checks the stored schema hash when it opens the file.
 */
@Database(entities = {
        ChatMsgBody.class,
        ChatBlackBean.class,
        BehaviorEntity.class,
        FollowedEntity.class,
        MatchStaticInfoEntity.class,
        MatchListItemEntity.class,
        MatchPeriodAndStatsEntity.class,
        MatchExtendsEntity.class,
        UserInfo.class
},
        exportSchema = false, version = 1)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    // Only assigned inside the synchronized getInstance; volatile makes the built instance visible
    // to other threads once it is set.
    private static volatile AppDatabase INSTANCE;

    // The whole method is synchronized, so two threads racing on the first call cannot build two
    // databases. The application context is used so the instance does not hold on to an Activity.
    // allowMainThreadQueries lets DAO calls run on the UI thread instead of throwing.
    public static synchronized AppDatabase getInstance(Context app) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(app.getApplicationContext(),
                            AppDatabase.class, "ballworld.db")
                            .allowMainThreadQueries()
                            .build();

        }
        return INSTANCE;
    }


    public abstract ChatBlackBeanDao chatBlackBeanDao();

    public abstract BehaviorEntityDao behaviorEntityDao();

    public abstract FollowedEntityDao followedEntityDao();

    public abstract MatchStaticInfoEntityDao matchStaticInfoEntityDao();

    public abstract MatchListItemEntityDao matchListItemEntityDao();

    public abstract MatchPeriodAndStatsEntityDao matchPeriodAndStatsEntityDao();

    public abstract MatchExtendsEntityDao matchExtendsEntityDao();

}
