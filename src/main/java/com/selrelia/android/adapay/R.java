package com.selrelia.android.adapay;

public final class R {

    private R() {}

    public static final class string {
        public static final int cancel = 2131624189;
        public static final int create_payment_failed = 2131624207;
        public static final int empty_pay_info = 2131624242;
        public static final int empty_pay_result = 2131624243;
        public static final int failed = 2131624249;
        public static final int network_error = 2131624309;
        public static final int params_error = 2131624328;
        public static final int payment_cancelled = 2131624330;
        public static final int processing = 2131624344;
        public static final int success = 2131624388;

        private string() {}
    }

}
