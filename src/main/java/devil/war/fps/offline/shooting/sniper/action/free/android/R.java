package devil.war.fps.offline.shooting.sniper.action.free.android;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static int UnityThemeSelector = 0x7f13015d;
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f060042;
        public static int purple_200 = 0x7f060090;
        public static int purple_500 = 0x7f060091;
        public static int purple_700 = 0x7f060092;
        public static int teal_200 = 0x7f06009f;
        public static int teal_700 = 0x7f0600a0;
        public static int white = 0x7f0600a3;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 0x7f150001;
    }

    public static final class string {
        private string() {
        }

        public static int APP_ID = 0x7f120000;

        public static int app_name = 0x7f120054;
        public static int default_web_client_id = 0x7f1200a1;
        public static int facebook_app_id = 0x7f1200a2;
        public static int fb_login_protocol_scheme = 0x7f1200a6;
        public static int game_view_content_description = 0x7f1200a8;
        public static int gcm_defaultSenderId = 0x7f1200a9;
        public static int google_api_key = 0x7f1200aa;
        public static int google_app_id = 0x7f1200ab;
        public static int google_crash_reporting_api_key = 0x7f1200ac;
        public static int google_storage_bucket = 0x7f1200ad;
        public static int project_id = 0x7f1200be;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 0x7f08011c;
        public static int ic_launcher_foreground = 0x7f08011d;
        public static int splash = 0x7f080135;
    }

    public static final class id {
        private id() {
        }

        public static int btn_cdk = 0x7f0a009e;
        public static int main_layout_container = 0x7f0a0100;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 0x7f0d001c;
        public static int activity_splash = 0x7f0d001d;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_background = 0x7f0f0001;
        public static int ic_launcher_foreground = 0x7f0f0002;
        public static int ic_launcher_round = 0x7f0f0003;
    }
}
