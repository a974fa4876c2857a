package com.fennovik.android1.res_def;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int baseball_loading_bg_90 = 2131230865;
        public static final int basketball_loading_bg_45 = 2131230866;
        public static final int basketball_loading_bg_90 = 2131230867;
        public static final int bg_material_detail_annlysis = 2131230871;
        public static final int dianjing_loading_bg_90 = 2131230950;
        public static final int football_loading_bg_45 = 2131231730;
        public static final int football_loading_bg_90 = 2131231731;
        public static final int ic_living_water_mark = 2131231833;
        public static final int ic_living_water_mark_match = 2131231834;
        public static final int ic_material_my_subscription = 2131231838;
        public static final int icon_default_hor = 2131231850;
        public static final int icon_default_hor_dark = 2131231851;
        public static final int icon_default_info_ball = 2131231852;
        public static final int icon_default_info_ball_dark = 2131231853;
        public static final int icon_default_placeholder = 2131231854;
        public static final int icon_default_placeholder_dark = 2131231855;
        public static final int img_banner = 2131231856;
        public static final int img_cast_screen_help = 2131231857;
        public static final int img_logo = 2131231858;
        public static final int launch_1 = 2131231945;
        public static final int launch_2 = 2131231946;
        public static final int launch_bg = 2131231947;
        public static final int tennisball_loading_bg_90 = 2131232606;

        private drawable() {
        }
    }

    public static final class mipmap {

        public static final int banner_bg = 2131689474;

        public static final int ic_launcher_5 = 2131689563;

        public static final int liebiao_bg = 2131689567;

        public static final int video_bg = 2131689680;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name_dev = 2131886164;

        public static final int app_name_pre = 2131886165;

        public static final int app_name_str = 2131886166;

        public static final int app_name_test = 2131886167;

        private string() {
        }
    }
}
