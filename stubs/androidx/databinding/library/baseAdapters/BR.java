// Stand-in for androidx.databinding.library.baseAdapters.BR, which the data binding compiler generates
// for the app: the binding variable ids, the same in every data binding module of the app.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;

    public static final int am = 1;

    public static final int bean = 2;

    public static final int binding = 3;

    public static final int model = 4;

    public static final int vm = 5;
}
