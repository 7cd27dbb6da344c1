package com.telsalix.RedXiang;

/**
 * Each value packs three fields of the Android resource ID: the top byte is the package (0x7f),
 * the next byte the resource type (0x06 for every string here), and the low 16 bits the entry
 * index. For example, 0x7f06008c splits into 0x7f, 0x06 and entry 0x008c, which is 140. The fields
 * are static final int compile-time constants, so Java copies their values into every class that
 * reads them. If a value changes here and a caller is not recompiled, that caller keeps the old
 * number. The IDs are reassigned whenever strings are added or removed, so they must never be
 * persisted or compared across builds. They are IDs, not text: resolve them through the Resources
 * API, because turning one into a String only yields the number.
 */
public final class R$string {
    /**
     * Fields are listed by name, with uppercase names before lowercase ones, not by value. The
     * eight AV_ER_ entries still occupy the contiguous indexes 0x0085 to 0x008c. Within that run,
     * INVALID_ARG is lowest at 0x0085 and INVALID_SID highest at 0x008c.
     */
    public static final int AV_ER_EXCEED_MAX_SESSION = 0x7f060086;
    public static final int AV_ER_FAIL_CREATE_THREAD = 0x7f060087;
    public static final int AV_ER_INVALID_ARG = 0x7f060085;
    public static final int AV_ER_INVALID_SID = 0x7f06008c;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = 0x7f06008b;
    public static final int AV_ER_SERV_NO_RESPONSE = 0x7f060088;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = 0x7f06008a;
    public static final int AV_ER_TIMEOUT = 0x7f060089;
    /**
     * The ten IOTC_ER_ entries occupy the contiguous indexes 0x007b to 0x0084, directly below the
     * AV_ER_ run. NOT_INITIALIZED is 0x007b and CAN_NOT_FIND_DEVICE is 0x0084, so listing order
     * and index order disagree here too.
     */
    public static final int IOTC_ER_CAN_NOT_FIND_DEVICE = 0x7f060084;
    public static final int IOTC_ER_CONNECT_IS_CALLING = 0x7f06007c;
    public static final int IOTC_ER_DEVICE_NOT_LISTENING = 0x7f060083;
    public static final int IOTC_ER_EXCEED_MAX_SESSION = 0x7f060081;
    public static final int IOTC_ER_FAIL_GET_LOCAL_IP = 0x7f06007f;
    public static final int IOTC_ER_FAIL_RESOLVE_HOSTNAME = 0x7f06007d;
    public static final int IOTC_ER_NOT_INITIALIZED = 0x7f06007b;
    public static final int IOTC_ER_SERVER_NOT_RESPONSE = 0x7f06007e;
    public static final int IOTC_ER_TIMEOUT = 0x7f060082;
    public static final int IOTC_ER_UNLICENSE = 0x7f060080;
    /**
     * The double underscore after abs sorts before the other lowercase names, which places these
     * entries first. Their indexes, 0x0003 to 0x000f, are among the lowest in the type. The
     * searchview_description_ indexes do not follow the listing order: search is 0x000b, query
     * 0x000c and clear 0x000d.
     */
    public static final int abs__action_bar_home_description = 0x7f060003;
    public static final int abs__action_bar_up_description = 0x7f060004;
    public static final int abs__action_menu_overflow_description = 0x7f060005;
    public static final int abs__action_mode_done = 0x7f060006;
    public static final int abs__activity_chooser_view_see_all = 0x7f060007;
    public static final int abs__activitychooserview_choose_application = 0x7f060008;
    public static final int abs__searchview_description_clear = 0x7f06000d;
    public static final int abs__searchview_description_query = 0x7f06000c;
    public static final int abs__searchview_description_search = 0x7f06000b;
    public static final int abs__searchview_description_submit = 0x7f06000e;
    public static final int abs__searchview_description_voice = 0x7f06000f;
    public static final int abs__shareactionprovider_share_with = 0x7f060009;
    public static final int abs__shareactionprovider_share_with_application = 0x7f06000a;
    public static final int add_jake_emailparam1_add = 0x7f06014b;
    public static final int add_jake_emailparam2_add = 0x7f06014c;
    /**
     * emailset0 to emailset9 take consecutive indexes 0x0132 to 0x013b, in suffix order. Here
     * single-digit suffixes make name order and index order agree.
     */
    public static final int add_jake_emailset0_add = 0x7f060132;
    public static final int add_jake_emailset1_add = 0x7f060133;
    public static final int add_jake_emailset2_add = 0x7f060134;
    public static final int add_jake_emailset3_add = 0x7f060135;
    public static final int add_jake_emailset4_add = 0x7f060136;
    public static final int add_jake_emailset5_add = 0x7f060137;
    public static final int add_jake_emailset6_add = 0x7f060138;
    public static final int add_jake_emailset7_add = 0x7f060139;
    public static final int add_jake_emailset8_add = 0x7f06013a;
    public static final int add_jake_emailset9_add = 0x7f06013b;
    public static final int add_jake_liveview1_add = 0x7f060149;
    public static final int add_jake_liveview2_add = 0x7f06014a;
    /**
     * The spelled-out suffixes sort alphabetically (eight, five, four, ...), but the indexes run
     * one through nine in counting order. setting_one is 0x0159 and setting_nine is 0x0161.
     */
    public static final int add_jake_setting_eight = 0x7f060160;
    public static final int add_jake_setting_five = 0x7f06015d;
    public static final int add_jake_setting_four = 0x7f06015c;
    public static final int add_jake_setting_nine = 0x7f060161;
    public static final int add_jake_setting_one = 0x7f060159;
    public static final int add_jake_setting_seven = 0x7f06015f;
    public static final int add_jake_setting_six = 0x7f06015e;
    public static final int add_jake_setting_three = 0x7f06015b;
    public static final int add_jake_setting_two = 0x7f06015a;
    public static final int add_jake_smartconfig0_add = 0x7f06013c;
    /**
     * Name order and index order differ here. Sorting by character code puts smartconfig10, 11 and
     * 12 before smartconfig1, since '0' sorts before '_'. The values still follow the numeric
     * suffix: smartconfig0 is 0x013c, smartconfig9 is 0x0145, smartconfig10 is 0x0146 and
     * smartconfig12 is 0x0148. Do not infer an ID from a field's position in this listing.
     */
    public static final int add_jake_smartconfig10_add = 0x7f060146;
    public static final int add_jake_smartconfig11_add = 0x7f060147;
    public static final int add_jake_smartconfig12_add = 0x7f060148;
    public static final int add_jake_smartconfig1_add = 0x7f06013d;
    public static final int add_jake_smartconfig2_add = 0x7f06013e;
    public static final int add_jake_smartconfig3_add = 0x7f06013f;
    public static final int add_jake_smartconfig4_add = 0x7f060140;
    public static final int add_jake_smartconfig5_add = 0x7f060141;
    public static final int add_jake_smartconfig6_add = 0x7f060142;
    public static final int add_jake_smartconfig7_add = 0x7f060143;
    public static final int add_jake_smartconfig8_add = 0x7f060144;
    public static final int add_jake_smartconfig9_add = 0x7f060145;
    public static final int add_jake_zoomin_add = 0x7f06014d;
    public static final int add_jake_zoomout_add = 0x7f06014e;
    /**
     * app_name holds the lowest index in this type, 0x0000. The highest is jake_add_montion_max at
     * 0x016d, so the 366 fields declared here span exactly 366 index values.
     */
    public static final int app_name = 0x7f060000;
    public static final int btnAdvanced = 0x7f060052;
    public static final int btnEmailSetting = 0x7f0600cd;
    public static final int btnFormat = 0x7f060072;
    public static final int btnFormatSDCard = 0x7f060029;
    public static final int btnManageWiFiNetworks = 0x7f060026;
    public static final int btnModifySecurityCode = 0x7f060013;
    public static final int btnNext = 0x7f060110;
    public static final int btnRefresh = 0x7f060071;
    public static final int btnRetry = 0x7f060078;
    public static final int btnScan = 0x7f06004e;
    public static final int btnSearch = 0x7f06004f;
    public static final int btn_set_network = 0x7f0600fd;
    public static final int button_run_background = 0x7f0600f3;
    public static final int camera_id_hint = 0x7f0600fb;
    public static final int camera_name_pre = 0x7f0600f2;
    public static final int camera_password_hint = 0x7f0600fc;
    public static final int cancel = 0x7f060031;
    public static final int chbShowHiddenWiFiPassword = 0x7f06002e;
    public static final int chbShowTipsFormatSDCard = 0x7f060075;
    public static final int close = 0x7f060034;
    public static final int cloudCam_config = 0x7f06010d;
    public static final int cloudCam_config_err = 0x7f060114;
    public static final int cloudCam_config_ok = 0x7f060113;
    public static final int cloudCam_config_tips = 0x7f060116;
    public static final int cloudCam_configing = 0x7f060111;
    public static final int cloudCam_found_camera = 0x7f06010f;
    public static final int cloudCam_no_found = 0x7f06010e;
    public static final int cloudCam_return_camera = 0x7f060115;
    public static final int cloudCam_start_config = 0x7f060112;
    public static final int confirm_password_hint = 0x7f060100;
    public static final int connmode_lan = 0x7f060095;
    public static final int connmode_none = 0x7f060096;
    public static final int connmode_p2p = 0x7f060093;
    public static final int connmode_relay = 0x7f060094;
    /**
     * The six connstus_ entries run from connecting at 0x008d to wrong_password at 0x0092. The
     * four connmode_ entries follow at 0x0093 (p2p) to 0x0096 (none).
     */
    public static final int connstus_connected = 0x7f06008e;
    public static final int connstus_connecting = 0x7f06008d;
    public static final int connstus_connection_failed = 0x7f060091;
    public static final int connstus_disconnect = 0x7f06008f;
    public static final int connstus_unknown_device = 0x7f060090;
    public static final int connstus_wrong_password = 0x7f060092;
    public static final int ctxEditCamera = 0x7f060040;
    public static final int ctxReconnect = 0x7f06003f;
    public static final int ctxRemoveCamera = 0x7f060043;
    public static final int ctxViewEvent = 0x7f060041;
    public static final int ctxViewSnapshot = 0x7f060042;
    public static final int dialog_AboutMe = 0x7f060036;
    public static final int dialog_AddCamera = 0x7f060037;
    public static final int dialog_AdvancedSetting = 0x7f060039;
    public static final int dialog_EditCamera = 0x7f060038;
    public static final int dialog_EventSearch = 0x7f06003b;
    public static final int dialog_FormatSDCard = 0x7f06003c;
    public static final int dialog_LanSearch = 0x7f06003a;
    public static final int dialog_LiveView = 0x7f06003d;
    public static final int dialog_ManagWiFiNetworks = 0x7f060011;
    public static final int dialog_ModifySecurityCode = 0x7f060010;
    public static final int dialog_Playback = 0x7f06003e;
    public static final int dialog_SearchDevice = 0x7f0600ea;
    /**
     * evttype_all is 0x0097 and the nine specific event types follow it at 0x0098 to 0x00a0. Only
     * evttype_fulltime_recording sits at the top of the run.
     */
    public static final int evttype_all = 0x7f060097;
    public static final int evttype_expt_reboot = 0x7f06009e;
    public static final int evttype_fulltime_recording = 0x7f0600a0;
    public static final int evttype_io_alarm = 0x7f06009a;
    public static final int evttype_io_alarm_pass = 0x7f06009d;
    public static final int evttype_motion_detection = 0x7f060098;
    public static final int evttype_motion_pass = 0x7f06009b;
    public static final int evttype_sd_fault = 0x7f06009f;
    public static final int evttype_video_lost = 0x7f060099;
    public static final int evttype_video_resume = 0x7f06009c;
    public static final int hello_world = 0x7f060001;
    public static final int ignore = 0x7f060035;
    public static final int imgDesc_EventDetail = 0x7f0600cb;
    public static final int imgDesc_NoPhotos = 0x7f0600cc;
    public static final int imgDesc_SplitLine = 0x7f06002f;
    public static final int jake_add_Info1 = 0x7f060121;
    public static final int jake_add_Info5 = 0x7f060125;
    public static final int jake_add_about = 0x7f06011f;
    public static final int jake_add_changehdld = 0x7f06012c;
    public static final int jake_add_faq = 0x7f06011d;
    public static final int jake_add_feed = 0x7f06011e;
    /**
     * The four flip entries run normal 0x0162, flip 0x0163, mirror 0x0164 and flipmiro 0x0165, one
     * index apart.
     */
    public static final int jake_add_flip_flip = 0x7f060163;
    public static final int jake_add_flip_flipmiro = 0x7f060165;
    public static final int jake_add_flip_mirror = 0x7f060164;
    public static final int jake_add_flip_normal = 0x7f060162;
    public static final int jake_add_fun = 0x7f06011a;
    public static final int jake_add_hdldhdld = 0x7f06012b;
    public static final int jake_add_info2 = 0x7f060122;
    public static final int jake_add_info3 = 0x7f060123;
    public static final int jake_add_info4 = 0x7f060124;
    public static final int jake_add_lan = 0x7f06011c;
    public static final int jake_add_listen = 0x7f060129;
    public static final int jake_add_modifypwd = 0x7f06012d;
    public static final int jake_add_modifypwdf = 0x7f06012e;
    /**
     * The five motion levels take consecutive indexes in the order off 0x0169, low 0x016a, med
     * 0x016b, high 0x016c and max 0x016d. This is not the alphabetical order in which they are
     * listed.
     */
    public static final int jake_add_montion_high = 0x7f06016c;
    public static final int jake_add_montion_low = 0x7f06016a;
    public static final int jake_add_montion_max = 0x7f06016d;
    public static final int jake_add_montion_med = 0x7f06016b;
    public static final int jake_add_montion_off = 0x7f060169;
    public static final int jake_add_mycmaera = 0x7f06012f;
    public static final int jake_add_pass_cancel = 0x7f060150;
    public static final int jake_add_pass_modify = 0x7f060151;
    public static final int jake_add_passs_tipinfo = 0x7f06014f;
    public static final int jake_add_plespeak = 0x7f060130;
    public static final int jake_add_public = 0x7f060120;
    public static final int jake_add_record = 0x7f060128;
    /**
     * The three recording modes run off 0x0166, full 0x0167 and alarm 0x0168. The listing shows
     * them in the reverse order.
     */
    public static final int jake_add_recording_alarm = 0x7f060168;
    public static final int jake_add_recording_full = 0x7f060167;
    public static final int jake_add_recording_off = 0x7f060166;
    public static final int jake_add_snapshot = 0x7f060127;
    public static final int jake_add_speak = 0x7f06012a;
    public static final int jake_add_unknowdvs = 0x7f060131;
    public static final int jake_add_version = 0x7f060126;
    public static final int jake_add_wifi = 0x7f06011b;
    public static final int lstClickToAddCamera = 0x7f060048;
    public static final int menu_settings = 0x7f060002;
    public static final int msg_add_device_tip = 0x7f0600ed;
    public static final int msg_barcode_alert = 0x7f0600f1;
    public static final int msg_camera_exist = 0x7f0600e9;
    public static final int msg_camera_found = 0x7f0600ee;
    public static final int msg_camera_not_found = 0x7f0600ef;
    public static final int msg_connect_fail = 0x7f0600e1;
    public static final int msg_doing = 0x7f0600eb;
    public static final int msg_exit_alert = 0x7f0600df;
    public static final int msg_exit_alert_title = 0x7f0600e0;
    public static final int msg_searching = 0x7f0600ec;
    public static final int msg_start_listen = 0x7f0600f7;
    public static final int msg_start_recording = 0x7f0600f5;
    public static final int msg_start_speak = 0x7f0600f9;
    public static final int msg_stop_listen = 0x7f0600f8;
    public static final int msg_stop_recording = 0x7f0600f6;
    public static final int msg_stop_speak = 0x7f0600fa;
    public static final int msg_video_loading = 0x7f0600f4;
    public static final int new_password_hint = 0x7f0600ff;
    public static final int none = 0x7f060033;
    public static final int ntfAppRunning = 0x7f0600c5;
    public static final int ntfCameraRunning = 0x7f0600c8;
    public static final int ntfIncomingEvent = 0x7f0600c6;
    public static final int ntfIncomingMultipleEvent = 0x7f0600c7;
    public static final int ntfLastEventFrom = 0x7f0600ca;
    public static final int ntfLastEventIs = 0x7f0600c9;
    public static final int ok = 0x7f060032;
    public static final int old_password_hint = 0x7f0600fe;
    public static final int optAbout = 0x7f060045;
    public static final int optAddApCamera = 0x7f060047;
    public static final int optAddByInput = 0x7f0600e5;
    public static final int optAddByLan = 0x7f0600e3;
    public static final int optAddByLine = 0x7f0600e6;
    public static final int optAddByQRCode = 0x7f0600e4;
    public static final int optAddByWifi = 0x7f0600e7;
    public static final int optAddCamera = 0x7f060044;
    public static final int optExit = 0x7f060046;
    public static final int optHelp = 0x7f0600e2;
    public static final int pwd_err = 0x7f060119;
    public static final int reset_ok = 0x7f060118;
    public static final int reset_tips = 0x7f060117;
    public static final int save = 0x7f060030;
    public static final int scan_barcode = 0x7f0600e8;
    public static final int set_ap_next = 0x7f06010a;
    public static final int set_ap_reset = 0x7f06010c;
    public static final int set_ap_tips = 0x7f06010b;
    public static final int set_ap_wifi_pwd = 0x7f060109;
    public static final int set_ap_wifi_ssid = 0x7f060108;
    public static final int set_ap_wifi_title = 0x7f060107;
    public static final int soft_update_cancel = 0x7f060158;
    public static final int soft_update_info = 0x7f060154;
    public static final int soft_update_later = 0x7f060156;
    public static final int soft_update_no = 0x7f060152;
    public static final int soft_update_title = 0x7f060153;
    public static final int soft_update_updatebtn = 0x7f060155;
    public static final int soft_updating = 0x7f060157;
    public static final int step1 = 0x7f060101;
    public static final int step2 = 0x7f060102;
    public static final int step3 = 0x7f060103;
    public static final int step4 = 0x7f060104;
    public static final int tab_photo = 0x7f060105;
    public static final int tab_video = 0x7f060106;
    public static final int test = 0x7f0600d7;
    public static final int tipConnectWiFiNetworkFailed = 0x7f060028;
    public static final int tipConnectWiFiNetworkSuccess = 0x7f060027;
    public static final int tip_equal_fact_pwd = 0x7f0600d6;
    public static final int tips_add_camera_duplicated = 0x7f0600a4;
    public static final int tips_add_camera_ok = 0x7f0600a2;
    public static final int tips_all_field_can_not_empty = 0x7f0600ac;
    public static final int tips_camera_name = 0x7f0600a5;
    public static final int tips_dev_security_code = 0x7f0600a8;
    public static final int tips_dev_uid = 0x7f0600a6;
    public static final int tips_dev_uid_character = 0x7f0600a7;
    public static final int tips_edit_camera_ok = 0x7f0600a3;
    public static final int tips_format_sdcard_confirm = 0x7f0600c1;
    public static final int tips_format_sdcard_failed = 0x7f0600c3;
    public static final int tips_format_sdcard_success = 0x7f0600c2;
    public static final int tips_modify_security_code_ok = 0x7f0600af;
    public static final int tips_new_passwords_do_not_match = 0x7f0600ae;
    public static final int tips_no_barcode_scanner = 0x7f0600b6;
    public static final int tips_no_sdcard = 0x7f0600b7;
    public static final int tips_no_snapshot_found = 0x7f0600c4;
    public static final int tips_old_password_is_wrong = 0x7f0600ad;
    public static final int tips_play_record_end = 0x7f0600ba;
    public static final int tips_play_record_failed = 0x7f0600b9;
    public static final int tips_play_record_timeout = 0x7f0600bb;
    public static final int tips_prompt = 0x7f0600f0;
    public static final int tips_remove_camera_confirm = 0x7f0600a9;
    public static final int tips_search_custom = 0x7f0600c0;
    public static final int tips_search_event_no_result = 0x7f0600b8;
    public static final int tips_search_within_a_day = 0x7f0600be;
    public static final int tips_search_within_a_week = 0x7f0600bf;
    public static final int tips_search_within_an_hour = 0x7f0600bc;
    public static final int tips_search_within_half_a_day = 0x7f0600bd;
    public static final int tips_server_etcinfo_empty = 0x7f0600d8;
    public static final int tips_snapshot_failed = 0x7f0600ab;
    public static final int tips_snapshot_ok = 0x7f0600aa;
    public static final int tips_testemail_Sending = 0x7f0600db;
    public static final int tips_testemail_conning = 0x7f0600d9;
    public static final int tips_testemail_failure = 0x7f0600dd;
    public static final int tips_testemail_handshaking = 0x7f0600da;
    public static final int tips_testemail_ok = 0x7f0600dc;
    public static final int tips_testemail_timeout = 0x7f0600de;
    public static final int tips_warning = 0x7f0600a1;
    public static final int tips_wifi_connect_failed = 0x7f0600b5;
    public static final int tips_wifi_connected = 0x7f0600b2;
    public static final int tips_wifi_connecting = 0x7f0600b1;
    public static final int tips_wifi_disconnect = 0x7f0600b3;
    public static final int tips_wifi_retrieving = 0x7f0600b0;
    public static final int tips_wifi_wrongpassword = 0x7f0600b4;
    public static final int txtAddCamera = 0x7f06004b;
    public static final int txtAdvancedSetting = 0x7f060051;
    public static final int txtAudioOff = 0x7f06005d;
    public static final int txtBPS = 0x7f060057;
    public static final int txtBad = 0x7f060068;
    public static final int txtCameraOffline = 0x7f060077;
    public static final int txtConfirmPassword = 0x7f060055;
    public static final int txtCopyRightInfo = 0x7f060049;
    public static final int txtDeviceInfo = 0x7f060020;
    public static final int txtDeviceModel = 0x7f060021;
    public static final int txtDeviceSetting = 0x7f060050;
    public static final int txtDeviceVersion = 0x7f060023;
    public static final int txtEnvironment = 0x7f060017;
    public static final int txtEventNotification = 0x7f06001d;
    public static final int txtEventSetting = 0x7f06001b;
    public static final int txtEventTime = 0x7f06006a;
    public static final int txtEventType = 0x7f060069;
    public static final int txtFPS = 0x7f060056;
    public static final int txtFormatSDCard = 0x7f06002a;
    public static final int txtFormatSDCardDesc = 0x7f060074;
    public static final int txtFormatSDCardTitle = 0x7f060073;
    public static final int txtFrameRatio = 0x7f060059;
    public static final int txtGood = 0x7f060066;
    public static final int txtListen = 0x7f060061;
    public static final int txtListening = 0x7f060062;
    public static final int txtLoadEventList = 0x7f06006f;
    public static final int txtMicrophone = 0x7f06005f;
    public static final int txtMotionDetectionSetting = 0x7f06001c;
    public static final int txtMute = 0x7f060060;
    public static final int txtName = 0x7f06004a;
    public static final int txtNewPassword = 0x7f060054;
    public static final int txtNoNetworkConnection = 0x7f060076;
    public static final int txtNoPhotos = 0x7f060079;
    public static final int txtNoPhotosDetail = 0x7f06007a;
    public static final int txtNoResultFound = 0x7f060070;
    public static final int txtNormal = 0x7f060067;
    public static final int txtOldPassword = 0x7f060053;
    public static final int txtOnlineNumber = 0x7f060058;
    public static final int txtQuality = 0x7f060065;
    public static final int txtRecordSetting = 0x7f06001e;
    public static final int txtRecordingMode = 0x7f06001f;
    public static final int txtSearchEventDuration = 0x7f06006b;
    public static final int txtSearchEventFrom = 0x7f06006c;
    public static final int txtSearchEventTo = 0x7f06006d;
    public static final int txtSearchEventType = 0x7f06006e;
    public static final int txtSecurityCode = 0x7f06004d;
    public static final int txtSecuritySetting = 0x7f060012;
    public static final int txtSpeak = 0x7f060063;
    public static final int txtSpeaker = 0x7f06005e;
    public static final int txtSpeaking = 0x7f060064;
    public static final int txtStorageFreeSize = 0x7f060025;
    public static final int txtStorageTotalSize = 0x7f060024;
    public static final int txtTurnOffAudio = 0x7f06005a;
    public static final int txtTurnOnMicrophone = 0x7f06005c;
    public static final int txtTurnOnSpeaker = 0x7f06005b;
    public static final int txtUID = 0x7f06004c;
    public static final int txtVenderName = 0x7f060022;
    public static final int txtVideoFlip = 0x7f060016;
    public static final int txtVideoQuality = 0x7f060015;
    public static final int txtVideoSetting = 0x7f060014;
    public static final int txtWiFiPasssword = 0x7f06001a;
    public static final int txtWiFiSSID = 0x7f060019;
    public static final int txtWiFiSecurity = 0x7f06002c;
    public static final int txtWiFiSetting = 0x7f060018;
    public static final int txtWiFiSignal = 0x7f06002b;
    public static final int txtWirelessPassword = 0x7f06002d;
    /**
     * The txt_smtp_ entries run from enable at 0x00ce to receiver at 0x00d3. The txt_smtper and
     * txt_fact_default_pwd entries sit just outside that run, at 0x00d5 and 0x00d4.
     */
    public static final int txt_fact_default_pwd = 0x7f0600d4;
    public static final int txt_smtp_enable = 0x7f0600ce;
    public static final int txt_smtp_passwd = 0x7f0600d2;
    public static final int txt_smtp_port = 0x7f0600d0;
    public static final int txt_smtp_receiver = 0x7f0600d3;
    public static final int txt_smtp_server = 0x7f0600cf;
    public static final int txt_smtp_user = 0x7f0600d1;
    public static final int txt_smtper = 0x7f0600d5;
}
