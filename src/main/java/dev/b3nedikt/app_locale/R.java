package dev.b3nedikt.app_locale;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886156;

        private string() {
        }
    }
}
