/*
 * Static helpers over a mixed score list. One tallies MatchScheduleScoreBean items by their data
 * type. The other reorders the list in place so that type 2 rows lead and the rest follow in
 * ascending type. The tally ignores items of any other class.
 */
package com.fennovik.android1.score.ui.match.score;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {

    /**
     * 统计数据类型数量
     *
     * @return int[]：总数、类型2数量、类型1数量、类型3数量、类型4数量
     */
    public static int[] getDataTypeCounts(List<MultiItemEntity> sourceData) {
        // These count types 1 to 4, but total also counts beans whose type is none of these, so
        // total can exceed the sum of the four counts.
        int index1, index2, index3, index4, total;
        index1 = index2 = index3 = index4 = total = 0;
        if (sourceData == null) {
            // A null list yields five zeros, in the same slot order as a normal result.
            return new int[]{total, index2, index1, index3, index4};
        }

        for (MultiItemEntity data : sourceData) {
            if (data instanceof MatchScheduleScoreBean) {
                int dataType = ((MatchScheduleScoreBean) data).getDataType();
                switch (dataType) {
                    case 1:
                        index1++;
                        break;
                    case 2:
                        index2++;
                        break;
                    case 3:
                        index3++;
                        break;
                    case 4:
                        index4++;
                        break;
                }
                total++;
            }
        }
        // Slots are ordered total, type 2, type 1, type 3, type 4; for types [1,2,2,5] this
        // returns {4,2,1,0,0}.
        return new int[]{total, index2, index1, index3, index4};
    }

    /**
     * 比分列表数据排序：类型2排在最前，其余按类型升序
     */
    public static void sortByDataType(List<MultiItemEntity> sourceData) {
        if (sourceData == null) {
            return;
        }
        Collections.sort(sourceData, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (!(o1 instanceof MatchScheduleScoreBean) || !(o2 instanceof MatchScheduleScoreBean)) {
                    return 0;
                }
                MatchScheduleScoreBean t1 = (MatchScheduleScoreBean) o1;
                MatchScheduleScoreBean t2 = (MatchScheduleScoreBean) o2;
                // Type 2 outranks every other type, and among the rest the difference sorts
                // ascending, so types [3,1,2,4] become [2,1,3,4]; Collections.sort is stable, so
                // equal types keep their order.
                if (t1.dataType == 2 && t2.dataType != 2) return -1;
                if (t1.dataType != 2 && t2.dataType == 2) return 1;
                return t1.dataType - t2.dataType;
            }
        });
    }
}
