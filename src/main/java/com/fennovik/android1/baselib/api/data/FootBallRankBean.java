package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class FootBallRankBean {
    private List list;

    public List getList() {
        return list;
    }

    public static class ListDTO {
        private String categoryName;
        private List<FootBallRankBean.ListDTO.StatDTO> stat;

        public String getCategoryName() {
            return categoryName;
        }

        public List<FootBallRankBean.ListDTO.StatDTO> getStat() {
            return stat;
        }

        public static class StatDTO {


        }

    }
}
