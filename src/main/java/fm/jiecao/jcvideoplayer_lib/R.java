package fm.jiecao.jcvideoplayer_lib;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int jc_back = 0x7f070375;
        public static final int jc_backward_icon = 0x7f070376;
        public static final int jc_click_error_selector = 0x7f070377;
        public static final int jc_click_pause_selector = 0x7f070378;
        public static final int jc_click_play_selector = 0x7f070379;
        public static final int jc_dialog_progress = 0x7f07037a;
        public static final int jc_dialog_progress_bg = 0x7f07037b;
        public static final int jc_enlarge = 0x7f07037c;
        public static final int jc_error_normal = 0x7f07037d;
        public static final int jc_error_pressed = 0x7f07037e;
        public static final int jc_forward_icon = 0x7f07037f;
        public static final int jc_loading = 0x7f070380;
        public static final int jc_loading_bg = 0x7f070381;
        public static final int jc_pause_normal = 0x7f070382;
        public static final int jc_pause_pressed = 0x7f070383;
        public static final int jc_play_normal = 0x7f070384;
        public static final int jc_play_pressed = 0x7f070385;
        public static final int jc_progress = 0x7f070386;
        public static final int jc_seek_progress = 0x7f070387;
        public static final int jc_seek_thumb = 0x7f070388;
        public static final int jc_seek_thumb_normal = 0x7f070389;
        public static final int jc_seek_thumb_pressed = 0x7f07038a;
        public static final int jc_shrink = 0x7f07038b;
        public static final int jc_title_bg = 0x7f07038c;
        public static final int jc_volume_icon = 0x7f07038d;
        public static final int jc_volume_progress_bg = 0x7f07038e;
    }
    public static final class dimen {
        private dimen() {}

        public static final int jc_progress_dialog_margin_top = 0x7f06009c;
        public static final int jc_volume_dialog_margin_left = 0x7f06009d;
    }
    public static final class id {
        private id() {}

        public static final int back = 0x7f08009d;
        public static final int bottom_progressbar = 0x7f0800c0;
        public static final int cover = 0x7f080150;
        public static final int current = 0x7f080156;
        public static final int duration_image_tip = 0x7f08019e;
        public static final int duration_progressbar = 0x7f08019f;
        public static final int fullscreen = 0x7f080226;
        public static final int layout_bottom = 0x7f080305;
        public static final int layout_top = 0x7f080306;
        public static final int loading = 0x7f0803af;
        public static final int progress = 0x7f080494;
        public static final int start = 0x7f08058b;
        public static final int surfaceView = 0x7f0805a3;
        public static final int surface_container = 0x7f0805a4;
        public static final int thumb = 0x7f0805ca;
        public static final int title = 0x7f0805d3;
        public static final int total = 0x7f0805e2;
        public static final int tv_current = 0x7f080626;
        public static final int tv_duration = 0x7f080646;
        public static final int volume_progressbar = 0x7f080731;
    }
    public static final class layout {
        private layout() {}

        public static final int jc_layout_base = 0x7f0b0230;
        public static final int jc_layout_standard = 0x7f0b0231;
        public static final int jc_progress_dialog = 0x7f0b0232;
        public static final int jc_volume_dialog = 0x7f0b0233;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0e00df;
    }
    public static final class style {
        private style() {}

        public static final int jc_style_dialog_progress = 0x7f0f0197;
        public static final int jc_vertical_progressBar = 0x7f0f0198;
        public static final int jc_popup_toast_anim = 0x7f0f0196;
    }
}
