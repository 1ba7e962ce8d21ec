package com.nd.hy.androd.cache;

public final class R {
    public final static class string {
        private string()
        {
        }

        
        public final static int app_name = 2131755369;
        public final static int plt_elg_china_mobile = 2131762569;
        public final static int plt_elg_china_telecom = 2131762570;
        public final static int plt_elg_china_unicom = 2131762571;
    }
    
    
    private R()
    {
    }
}
