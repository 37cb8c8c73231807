package com.dorratia.cdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int dialog_bg = 2131099732;
        public static int ht_back = 2131099896;
        public static int htsd_cdk_splash = 2131099897;
        public static int loading_dialog_bg = 2131099898;
        public static int private_ys_bg_shape = 2131099911;
        public static int private_ys_shape = 2131099912;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_ht_agreement = 2131296284;
        public static int activity_ht_webview = 2131296285;
        public static int activity_main = 2131296286;
        public static int dialog_ht_agreement = 2131296287;
        public static int dialog_loading = 2131296288;

        private layout() {
        }
    }

    public static final class id {
        public static int ht_bt_agree = 2131165535;
        public static int ht_bt_exit = 2131165536;
        public static int ht_tv_content = 2131165537;
        public static int htsd_cdk_splash = 2131165538;
        public static int iv_back = 2131165549;
        public static int tv_text = 2131165625;
        public static int webview = 2131165630;

        private id() {
        }
    }

    public static final class string {

        public static int bugly_app_id = 2131492904;

        public static int dorratia_game_id = 2131493089;

        public static int dorratia_sn_key = 2131493090;

        public static int dorratia_ts_key = 2131493091;

        public static int dorratia_zone_key = 2131493092;

        public static int ht_privacy_agree = 2131493093;
        public static int ht_privacy_agree_not = 2131493094;
        public static int ht_privacy_privacy = 2131493095;
        public static int ht_privacy_tip = 2131493096;
        public static int ht_privacy_title = 2131493097;
        public static int ht_privacy_user = 2131493098;

        private string() {
        }
    }

    public static final class color {
        public static int ht_black = 2130968669;
        public static int ht_blue = 2130968670;

        private color() {
        }
    }

    public static final class style {
        public static int ht_dialog = 2131558777;

        private style() {
        }
    }
}
