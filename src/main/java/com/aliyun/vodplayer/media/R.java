package com.aliyun.vodplayer.media;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int alivc_err_no_network = 0x7f0e00ae;
        public static final int alivc_err_request_saas_server_error = 0x7f0e00b9;

        public static final int alivc_err_media_abort = 0x7f0e00aa;

        public static final int alivc_err_server_invalid_param = 0x7f0e00ba;

        public static final int alivc_err_media_unsopproted = 0x7f0e00ab;

        public static final int alivc_err_illegalstatus = 0x7f0e00a5;

        public static final int alivc_err_function_denied = 0x7f0e00a4;

        public static final int alivc_err_loading_failed = 0x7f0e00a8;

        public static final int alivc_cannot_change_quality;

        public static final int alivc_err_no_view = 0x7f0e00b1;

        public static final int alivc_quality_same;

        public static final int alivc_err_no_memory = 0x7f0e00ad;

        public static final int alivc_err_invalid_param = 0x7f0e00a7;

        public static final int alivc_err_invalid_inutfile = 0x7f0e00a6;

        public static final int alivc_err_no_support_codec = 0x7f0e00b0;

        public static final int alivc_err_playauth_parse_failed = 0x7f0e00b3;

        public static final int alivc_err_download_get_key = 0x7f0e0098;

        public static final int alivc_err_read_data_failed = 0x7f0e00b4;
        public static final int alivc_err_data_error = 0x7f0e0095;
        public static final int alivc_err_read_metadata_failed = 0x7f0e00b5;
        public static final int alivc_err_unkown = 0x7f0e00bb;
        public static final int alivc_no_mediaplayer;


        public static final int aliv_err_download_invalid_save_path = 0x7f0e008d;
        public static final int alivc_err_download_invalid_inputfile = 0x7f0e0099;
        public static final int alivc_err_decode_failed = 0x7f0e0096;
        public static final int alivc_err_auth_expried = 0x7f0e0094;
        public static final int alivc_err_loading_timeout = 0x7f0e00a9;
        public static final int alivc_err_download_network_timeout = 0x7f0e009b;
        public static final int alivc_err_vencrypted_video_unsuported = 0x7f0e00bc;
        public static final int alivc_err_no_storage_permission = 0x7f0e00af;
        public static final int alivc_err_no_inputfile = 0x7f0e00ac;
        public static final int alivc_err_video_format_unsupported = 0x7f0e00bd;
        public static final int alivc_err_download_invalid_url = 0x7f0e009a;
        public static final int alivc_err_download_server_invalid_param = 0x7f0e00a3;

        public static final int alivc_err_download_no_network = 0x7f0e009e;
        public static final  int alivc_err_download_request_saas_server_error  =0x7f0e00a2;
        public static final  int alivc_err_download_no_encrypt_file  =0x7f0e009c;
        public static final  int alivc_err_download_request_mts_serveer_error  =0x7f0e00a1;
        public static final  int alivc_err_download_no_permission  =0x7f0e009f;
        public static final  int alivc_err_download_no_match  =0x7f0e009d;
        public static final  int alivc_err_download_no_space  =0x7f0e00a0;
        public static final  int alivc_err_download_already_added  =0x7f0e0097;
        public static final int alivc_err_request_data_error = 0x7f0e00b6;
        public static final int alivc_err_request_error = 0x7f0e00b7;
        public static final int alivc_err_request_mts_server_error = 0x7f0e00b8;
        public static final int alivc_success = 0x7f0e00da;
        public static final int alivc_err_play_failed = 0x7f0e00b2;
        public static final int alivc_download_mode_changed = 0x7f0e0093;

        public static final int download_error_url_size = 0x7f0e012e;
        public static final int download_error_disk_full = 0x7f0e0129;
        public static final int download_error_curl_download = 0x7f0e0125;
        public static final int download_error_curl_init = 0x7f0e0126;
        public static final int download_error_curl_opt = 0x7f0e0127;
        public static final int download_error_source_open_fail = 0x7f0e012b;
        public static final int download_error_dest_open_fail = 0x7f0e0128;
        public static final int download_error_stopped = 0x7f0e012c;
        public static final int download_error_unkown = 0x7f0e012d;
        public static final int download_error_invalid_secret_image = 0x7f0e012a;

        static {
            alivc_cannot_change_quality = 0x7f0e0090;
            alivc_no_mediaplayer = 0x7f0e00cc;
            alivc_quality_same = 0x7f0e00cf;
        }
    }


}
