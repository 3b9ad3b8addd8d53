package com.elbetix;

public final class R {

    public static final class anim {
        public static final int dtu_1 = 2130968576;
        public static final int dtu_2 = 2130968577;
        public static final int grow = 2130968578;
        public static final int ltr_1 = 2130968579;
        public static final int ltr_2 = 2130968580;
        public static final int myfade = 2130968581;
        public static final int mytranslate = 2130968582;
        public static final int push_down_in = 2130968583;
        public static final int push_down_out = 2130968584;
        public static final int rtl_1 = 2130968585;
        public static final int rtl_2 = 2130968586;
        public static final int scale = 2130968587;
        public static final int textanim = 2130968588;
        public static final int ungrow = 2130968589;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int mediacontroller_bg = 2131099650;
        public static final int mediacontroller_bg_pressed = 2131099649;
        public static final int transparent = 2131099648;
    }

    public static final class dimen {
        public static final int bottom_heigh = 2131165194;
        public static final int button_clos_size = 2131165200;
        public static final int button_search_size = 2131165199;
        public static final int button_size = 2131165197;
        public static final int dashboard_list_marg_top = 2131165184;
        public static final int dimension_name = 2131165185;
        public static final int fehrest_btn_height_size = 2131165220;
        public static final int fehrest_btn_height_size2 = 2131165221;
        public static final int fehrest_text_size = 2131165218;
        public static final int fehrest_text_size2 = 2131165228;
        public static final int fehrest_text_size3 = 2131165219;
        public static final int font_size_max = 2131165193;
        public static final int font_size_min = 2131165192;
        public static final int gallery1_image_height_size = 2131165212;
        public static final int gallery1_image_width_size = 2131165213;
        public static final int gallery2_image_height_size = 2131165209;
        public static final int gallery2_image_width_size = 2131165208;
        public static final int gallery2_margin_right_left_size = 2131165211;
        public static final int gallery2_margin_top_bottom_size = 2131165210;
        public static final int hs = 2131165227;
        public static final int hs_library = 2131165225;
        public static final int image_height = 2131165196;
        public static final int image_item_height = 2131165203;
        public static final int image_item_width = 2131165202;
        public static final int image_width = 2131165195;
        public static final int library_image_height_size = 2131165215;
        public static final int library_image_marginRL_size = 2131165217;
        public static final int library_image_marginTOP_size = 2131165216;
        public static final int library_image_width_size = 2131165214;
        public static final int padding_left = 2131165204;
        public static final int padding_right = 2131165205;
        public static final int padding_right_left_btn_dashboard = 2131165186;
        public static final int padding_right_search = 2131165187;
        public static final int padding_rl_library = 2131165223;
        public static final int padding_top_button_btn_dashboard = 2131165189;
        public static final int padding_top_library = 2131165222;
        public static final int padding_top_submenu = 2131165188;
        public static final int padding_webview = 2131165207;
        public static final int page_title_font_size = 2131165190;
        public static final int progress_size = 2131165206;
        public static final int search_heigh = 2131165198;
        public static final int set_wallpaper_font_size = 2131165191;
        public static final int title_box_size = 2131165201;
        public static final int vs = 2131165226;
        public static final int vs_library = 2131165224;
    }

    public static final class drawable {
        public static final int back = 2130837504;
        public static final int btn = 2130837505;
        public static final int btn2 = 2130837506;
        public static final int btn_archive = 2130837507;
        public static final int btn_item_background = 2130837508;
        public static final int btn_search = 2130837509;
        public static final int btn_search_normal = 2130837510;
        public static final int btn_search_pressed = 2130837511;
        public static final int btn_share_text = 2130837512;
        public static final int btn_sound = 2130837513;
        public static final int btn_sound_mute = 2130837514;
        public static final int btn_sound_mute_normal = 2130837515;
        public static final int btn_sound_mute_pressed = 2130837516;
        public static final int btn_sound_play = 2130837517;
        public static final int btn_sound_play_normal = 2130837518;
        public static final int btn_sound_play_pressed = 2130837519;
        public static final int call = 2130837520;
        public static final int ic_launcher = 2130837521;
        public static final int icon = 2130837522;
        public static final int item = 2130837523;
        public static final int logo_velayat = 2130837524;
        public static final int mediacontroller_button = 2130837525;
        public static final int mediacontroller_pause = 2130837526;
        public static final int mediacontroller_play = 2130837527;
        public static final int menu = 2130837528;
        public static final int menu2 = 2130837529;
        public static final int menu_over = 2130837530;
        public static final int menu_over2 = 2130837531;
        public static final int next = 2130837532;
        public static final int prev = 2130837533;
        public static final int s_d = 2130837534;
        public static final int s_d_over = 2130837535;
        public static final int s_p = 2130837536;
        public static final int s_p_over = 2130837537;
        public static final int scrubber_control_disabled_holo = 2130837538;
        public static final int scrubber_control_focused_holo = 2130837539;
        public static final int scrubber_control_normal_holo = 2130837540;
        public static final int scrubber_control_pressed_holo = 2130837541;
        public static final int scrubber_control_selector_holo = 2130837542;
        public static final int scrubber_primary_holo = 2130837543;
        public static final int scrubber_progress_horizontal_holo_dark = 2130837544;
        public static final int scrubber_secondary_holo = 2130837545;
        public static final int scrubber_track_holo_dark = 2130837546;
        public static final int searchbox = 2130837547;
        public static final int send_text = 2130837548;
        public static final int send_text_ov = 2130837549;
        public static final int sms = 2130837550;
        public static final int sound_play = 2130837551;
        public static final int sound_save = 2130837552;
        public static final int speak = 2130837553;
        public static final int title = 2130837554;
        public static final int v_d = 2130837555;
        public static final int v_d_over = 2130837556;
        public static final int v_p = 2130837557;
        public static final int v_p_over = 2130837558;
        public static final int video_play = 2130837559;
        public static final int video_save = 2130837560;
    }

    public static final class id {
        public static final int about = 2131361793;
        public static final int behide = 2131361827;
        public static final int buffer = 2131361807;
        public static final int call = 2131361812;
        public static final int centerl = 2131361806;
        public static final int change_size_seekbar = 2131361829;
        public static final int change_size_seekbar_webview = 2131361804;
        public static final int count = 2131361821;
        public static final int download_rate = 2131361810;
        public static final int is = 2131361808;
        public static final int item_archive_img = 2131361795;
        public static final int item_dashboard_img = 2131361796;
        public static final int load_rate = 2131361811;
        public static final int mediacontroller_file_name = 2131361801;
        public static final int mediacontroller_play_pause = 2131361797;
        public static final int mediacontroller_seekbar = 2131361800;
        public static final int mediacontroller_time_current = 2131361798;
        public static final int mediacontroller_time_total = 2131361799;
        public static final int menuu = 2131361794;
        public static final int menuu2 = 2131361805;
        public static final int next = 2131361813;
        public static final int page = 2131361822;
        public static final int pbar = 2131361803;
        public static final int play_pause = 2131361816;
        public static final int present = 2131361802;
        public static final int prev = 2131361815;
        public static final int probar = 2131361809;
        public static final int result_searches_list = 2131361820;
        public static final int search_all_btn = 2131361818;
        public static final int search_all_edt = 2131361817;
        public static final int search_progressbar = 2131361819;
        public static final int share = 2131361830;
        public static final int show_text_list = 2131361828;
        public static final int sms = 2131361814;
        public static final int sound_play = 2131361823;
        public static final int sound_save = 2131361824;
        public static final int splash = 2131361831;
        public static final int title = 2131361792;
        public static final int video_play = 2131361825;
        public static final int video_save = 2131361826;
        public static final int weekly = 2131361832;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int dashboard = 2130903041;
        public static final int item_archive = 2130903042;
        public static final int item_dashboard = 2130903043;
        public static final int mediacontroller = 2130903044;
        public static final int news = 2130903045;
        public static final int page2 = 2130903046;
        public static final int player = 2130903047;
        public static final int player2 = 2130903048;
        public static final int present = 2130903049;
        public static final int search = 2130903050;
        public static final int showarchive = 2130903051;
        public static final int splash = 2130903052;
        public static final int weekly = 2130903053;
    }

    public static final class raw {
        public static final int libarm = 2131034112;
        public static final int setting = 2131034113;
    }

    public static final class string {
        public static final int VideoView_error_button = 2131230733;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131230731;
        public static final int VideoView_error_text_unknown = 2131230732;
        public static final int VideoView_error_title = 2131230730;
        public static final int about = 2131230764;
        public static final int action_settings = 2131230742;
        public static final int app_name = 2131230720;
        public static final int color_default = 2131230721;
        public static final int face_default = 2131230722;
        public static final int local_audio = 2131230739;
        public static final int local_video = 2131230736;
        public static final int local_video_setsurface = 2131230737;
        public static final int mediacontroller_play_pause = 2131230734;
        public static final int menu2_ar_128 = 2131230762;
        public static final int menu2_ar_300 = 2131230763;
        public static final int menu2_fa_240 = 2131230758;
        public static final int menu2_fa_350 = 2131230759;
        public static final int menu2_fa_450 = 2131230760;
        public static final int menu2_fa_90 = 2131230757;
        public static final int menu2_fa_audio = 2131230761;
        public static final int menu_fa_about = 2131230756;
        public static final int menu_fa_archive = 2131230752;
        public static final int menu_fa_day_playlist = 2131230754;
        public static final int menu_fa_help = 2131230755;
        public static final int menu_fa_live = 2131230751;
        public static final int menu_fa_playlist = 2131230753;
        public static final int openvideo1 = 2131230749;
        public static final int openvideo2 = 2131230750;
        public static final int permission_group_tools_description = 2131230725;
        public static final int permission_group_tools_label = 2131230724;
        public static final int permission_receive_messages_description = 2131230727;
        public static final int permission_receive_messages_label = 2131230726;
        public static final int permission_write_providers_description = 2131230729;
        public static final int permission_write_providers_label = 2131230728;
        public static final int res_audio = 2131230740;
        public static final int stream_video = 2131230738;
        public static final int subtitle1 = 2131230743;
        public static final int subtitle12 = 2131230744;
        public static final int title_activity_media_player_subtitle = 2131230745;
        public static final int title_activity_video_buffer = 2131230748;
        public static final int title_activity_video_subtitle_demo = 2131230741;
        public static final int title_activity_video_subtitle_list = 2131230747;
        public static final int title_activity_video_view_subtitle = 2131230746;
        public static final int vitamio_demo_name = 2131230735;
        public static final int vitamio_init_decoders = 2131230723;
    }

    public static final class style {
        public static final int MediaController_SeekBar = 2131296256;
        public static final int MediaController_Text = 2131296257;
    }
}
