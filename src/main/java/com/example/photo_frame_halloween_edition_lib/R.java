package com.example.photo_frame_halloween_edition_lib;

public final class R {
    public static final class drawable {
        public static final int bg_main_1 = 2130837669;
        public static final int ic_icon = 2130837725;
        public static final int ic_launcher = 2130837726;
        public static final int progressbar_red1 = 2130837741;
        public static final int progressbar_red2 = 2130837742;
        public static final int slogan = 2130837743;
    }
    public static final class raw {
        public static final int slider_1 = 2131034117;
    }
    public static final class string {
        public static final int admob_app_id = 2131099652;
        public static final int admob_banner_google_play = 2131099650;
        public static final int admob_fullscreen_google_play = 2131099648;
        public static final int admob_fullscreen_other_store = 2131099649;
        public static final int admob_native = 2131099651;
        public static final int admob_reward_video = 2131099653;
        public static final int fbads_banner = 2131099654;
        public static final int fbads_interstitial_1 = 2131099655;
        public static final int fbads_interstitial_2 = 2131099656;
        public static final int fbads_native = 2131099657;
        public static final int fbads_reward_video = 2131099658;
        public static final int startapp_app_id = 2131099659;
    }
}
