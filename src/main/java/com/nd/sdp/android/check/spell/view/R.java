package com.nd.sdp.android.check.spell.view;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int spell_checkStrategy = 0x7f04056a;

        private attr() {
        }
    }

    public static final class id {
        public static final int CHECK_CONCURRENCY_ENGINE_WITH_SERVER = 0x7f090006;
        public static final int CHECK_FROM_ENGINE = 0x7f090007;
        public static final int CHECK_FROM_SERVER = 0x7f090008;
        public static final int CHECK_SERIAL_FROM_ENGINE_TO_SERVER = 0x7f090009;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100169;

        private string() {
        }
    }

    public static final class styleable {
        public static final int SpellCheckViewStrategy_spell_checkStrategy = 0;
        public static final int[] SpellCheckViewStrategy = {
                0x7f04056a
        };

        private styleable() {
        }
    }
}
