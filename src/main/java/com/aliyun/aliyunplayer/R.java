package com.aliyun.aliyunplayer;

/**************************************************************************
 R.java文件
 该类可以用来表示你的应用程序项目中的各种资源，比如内容动画,设置颜色和用户界面等。
 **************************************************************************/
public final class R {

    private R() {
    }

    /**
     * 字符串资源
     */
    public static final class string {

        public static final int alivc_success = 2131624154;
        public static final int alivc_err_request_error = 2131624119;
        public static final int alivc_err_no_network = 2131624110;
        public static final int alivc_err_no_storage_permission = 2131624111;
        public static final int alivc_err_request_data_error = 2131624118;
        public static final int alivc_err_illegalstatus = 2131624101;
        public static final int alivc_err_no_memory = 2131624109;
        public static final int alivc_err_no_view = 2131624113;
        public static final int alivc_err_no_inputfile = 2131624108;
        public static final int alivc_err_data_error = 2131624085;
        public static final int alivc_err_request_mts_server_error = 2131624120;
        public static final int alivc_err_request_saas_server_error = 2131624121;
        public static final int alivc_err_auth_expried = 2131624084;
        public static final int alivc_err_function_denied = 2131624100;
        public static final int alivc_err_decode_failed = 2131624086;
        public static final int alivc_err_unkown = 2131624123;
        public static final int alivc_err_playauth_parse_failed = 2131624115;
        public static final int alivc_err_vencrypted_video_unsuported = 2131624124;
        public static final int alivc_err_video_format_unsupported = 2131624125;
        public static final int alivc_err_media_unsopproted = 2131624107;
        public static final int alivc_err_media_abort = 2131624106;
        public static final int alivc_err_play_failed = 2131624114;
        public static final int alivc_err_loading_timeout = 2131624105;
        public static final int alivc_err_loading_failed = 2131624104;
        public static final int alivc_err_invalid_param = 2131624103;
        public static final int alivc_err_no_support_codec = 2131624112;
        public static final int alivc_err_read_metadata_failed = 2131624117;
        public static final int alivc_err_read_data_failed = 2131624116;
        public static final int alivc_err_invalid_inutfile = 2131624102;
        public static final int alivc_download_mode_changed = 2131624083;
        public static final int alivc_err_download_invalid_url = 2131624090;
        public static final int alivc_err_download_no_network = 2131624094;
        public static final int alivc_err_download_no_match = 2131624093;
        public static final int aliv_err_download_invalid_save_path = 2131624077;
        public static final int alivc_err_download_no_permission = 2131624095;
        public static final int alivc_err_download_no_space = 2131624096;
        public static final int alivc_err_download_already_added = 2131624087;
        public static final int alivc_err_download_invalid_inputfile = 2131624089;
        public static final int alivc_err_download_request_saas_server_error = 2131624098;
        public static final int alivc_err_download_request_mts_serveer_error = 2131624097;
        public static final int alivc_err_download_get_key = 2131624088;
        public static final int alivc_err_download_network_timeout = 2131624091;
        public static final int alivc_err_download_server_invalid_param = 2131624099;
        public static final int alivc_err_download_no_encrypt_file = 2131624092;

        private string() {
        }
    }
}
