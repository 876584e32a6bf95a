package com.dallevex.mtp.push;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689527;

        private string() {
        }
    }

    public static final class layout {
        public static final int main = 2131493179;
        public static final int push_expandable_big_image_notification = 2131493207;
        public static final int push_expandable_big_text_notification = 2131493208;
        public static final int push_pure_pic_notification = 2131493210;

        private layout() {
        }
    }

    public static final class id {
        public static final int push_big_bigtext_defaultView = 2131297045;
        public static final int push_big_bigview_defaultView = 2131297046;
        public static final int push_big_defaultView = 2131297047;
        public static final int push_big_notification = 2131297048;
        public static final int push_big_notification_content = 2131297049;
        public static final int push_big_notification_date = 2131297050;
        public static final int push_big_notification_icon = 2131297051;
        public static final int push_big_notification_icon2 = 2131297052;
        public static final int push_big_notification_title = 2131297053;
        public static final int push_big_pic_default_Content = 2131297054;
        public static final int push_big_text_notification_area = 2131297055;
        public static final int push_pure_bigview_banner = 2131297059;
        public static final int push_pure_bigview_expanded = 2131297060;

        private id() {
        }
    }

    public static final class drawable {
        public static final int hwpush_ab_bottom_emui = 2131231135;
        public static final int hwpush_background_emui = 2131231136;
        public static final int hwpush_btn_check_off_emui = 2131231137;
        public static final int hwpush_btn_check_off_pressed_emui = 2131231138;
        public static final int hwpush_btn_check_on_emui = 2131231139;
        public static final int hwpush_btn_check_on_pressed_emui = 2131231140;
        public static final int hwpush_ic_cancel = 2131231141;
        public static final int hwpush_ic_cancel_light = 2131231142;
        public static final int hwpush_ic_toolbar_advance = 2131231143;
        public static final int hwpush_ic_toolbar_back = 2131231144;
        public static final int hwpush_ic_toolbar_collect = 2131231145;
        public static final int hwpush_ic_toolbar_delete = 2131231146;
        public static final int hwpush_ic_toolbar_multiple = 2131231147;
        public static final int hwpush_ic_toolbar_multiple1 = 2131231148;
        public static final int hwpush_ic_toolbar_refresh = 2131231149;
        public static final int hwpush_list_activated_emui = 2131231150;
        public static final int hwpush_list_icon = 2131231151;
        public static final int hwpush_main_icon = 2131231152;
        public static final int hwpush_no_collection = 2131231153;
        public static final int hwpush_pic_ab_number = 2131231154;
        public static final int hwpush_pic_ab_number_light = 2131231155;
        public static final int hwpush_progress = 2131231156;
        public static final int ic_launcher;
        public static final int stat_sys_third_app_notify = 2131231441;
        public static final int yy_bear_logo = 2131231475;

        static {
            ic_launcher = 2131231245;
        }

        private drawable() {
        }
    }
}
