package org.cocos2dx.lib;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int done;
        public static final int go;
        public static final int next;
        public static final int search;
        public static final int send;

        // Assigned at class init so the ids are not inlined as compile-time constants
        static {
            done = 2131034116;
            go = 2131034117;
            next = 2131034119;
            search = 2131034121;
            send = 2131034122;
        }
    }
}
