/*
 * Declares the injection points for SearchTagView and BaseTagDialogFragment. It keeps one shared
 * component in a static field; get() builds it on first use from DaggerProAppComponent with
 * default modules, unless init has already set one.
 */
package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.view.widget.SearchTagView;

/**
 * AppComponent with inject method
 */
public interface AppComponent {


    /**
     * 为TagView注入
     *
     * @param searchTagView searchTagView
     */
    void inject(SearchTagView searchTagView);

    /**
     * 为TagDialogFragment注入
     *
     * @param dataBindingDialogFragment dataBindingDialogFragment
     */
    void inject(BaseTagDialogFragment dataBindingDialogFragment);

    /**
     * Instance
     */
    public class Instance {

        private static AppComponent sComponent;


        /**
         * Call this before the first get() to supply a custom component; a later call replaces the
         * component returned from then on.
         */
        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }
    }

}
