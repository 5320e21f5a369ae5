package com.priritor.wxsxkj.v5.guopan;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ic_richpush_actionbar_back=0x7f020002;
        public static final int ic_richpush_actionbar_divider=0x7f020003;
        public static final int richpush_btn_selector=0x7f020004;
    }
    public static final class id {
        public static final int actionbarLayoutId=0x7f050008;
        public static final int charge_button=0x7f050001;
        public static final int exit_button=0x7f050004;
        public static final int fullWebView=0x7f05000d;
        public static final int imgRichpushBtnBack=0x7f05000a;
        public static final int imgView=0x7f05000b;
        public static final int login_button=0x7f050000;
        public static final int logout_button=0x7f050003;
        public static final int pay_button=0x7f050002;
        public static final int popLayoutId=0x7f050006;
        public static final int rlRichpushTitleBar=0x7f050009;
        public static final int tvRichpushTitle=0x7f05000c;
        public static final int user_info_text=0x7f050005;
        public static final int wvPopwin=0x7f050007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int jpush_popwin_layout=0x7f030001;
        public static final int jpush_webview_layout=0x7f030002;
    }
    public static final class raw {
        public static final int keep=0x7f040000;
    }
    public static final class string {
        public static final int CreateRole=0x7f06000b;
        public static final int app_name=0x7f060000;
        public static final int charge_button_txt=0x7f060003;
        public static final int exit_button_txt=0x7f060005;
        public static final int help_tips=0x7f060009;
        public static final int hello_world=0x7f060006;
        public static final int levelUp=0x7f06000a;
        public static final int login_button_txt=0x7f060001;
        public static final int logout_button_txt=0x7f060002;
        public static final int menu_settings=0x7f060007;
        public static final int pay_button_txt=0x7f060004;
        public static final int title_activity_main=0x7f060008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int MyDialogStyle=0x7f070000;
    }
}
