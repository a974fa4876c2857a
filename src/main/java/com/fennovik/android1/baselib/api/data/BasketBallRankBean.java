package com.fennovik.android1.baselib.api.data;

import java.util.Collections;
import java.util.List;

public class BasketBallRankBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /** One category of the table (a conference, or the whole league) and its teams' rows. */
    public static class ListDTO {
        private String categoryName;
        private List<ScoreDataBean> stat;

        public String getCategoryName() {
            return categoryName;
        }

        public List<ScoreDataBean> getStat() {
            return stat;
        }

        /** The category as table rows: a header, then one row per team (as the season tables build them). */
        public List<IntegralBasketballUseData.IntegralBean> replaceIntegralBean(ListDTO dto, int tabType) {
            return new IntegralBasketballUseData().replaceIntegralBean(
                    Collections.singletonList(new ScoreBasketballData(dto.categoryName, dto.stat)), tabType);
        }
    }
}
