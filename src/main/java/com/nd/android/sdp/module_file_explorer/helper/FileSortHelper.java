/*
 * Keeps the chosen sort method and returns the matching comparator for FileExplorerInfo entries.
 * The constructor fills a map with four comparators, one per SortMethod. Each one puts directories
 * before files before comparing by its own key. Changing the method affects only later calls to
 * getComparator.
 */
package com.nd.android.sdp.module_file_explorer.helper;

import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {

    public enum SortMethod {
        name, size, date, type
    }

    /**
     * Name ordering is used until setSortMethog is called.
     */
    private SortMethod mSort = SortMethod.name;

    private HashMap<SortMethod, Comparator<FileExplorerInfo>> mComparatorList = new HashMap<>();

    public FileSortHelper() {
        mComparatorList.put(SortMethod.name, cmpName);
        mComparatorList.put(SortMethod.size, cmpSize);
        mComparatorList.put(SortMethod.date, cmpDate);
        mComparatorList.put(SortMethod.type, cmpType);
    }

    /**
     * Passing null makes getComparator return null, because no comparator is stored under a null
     * key.
     */
    public void setSortMethog(SortMethod s) {
        mSort = s;
    }

    public Comparator<? super FileExplorerInfo> getComparator() {
        return mComparatorList.get(mSort);
    }

    private abstract class FileComparator implements Comparator<FileExplorerInfo> {
        @Override
        public int compare(FileExplorerInfo f1, FileExplorerInfo f2) {
            // Two entries of the same kind are ordered by the subclass's key. Otherwise the
            // directory sorts first: a directory "z" against a file "a" gives -1.
            if (f1.IsDir == f2.IsDir) {
                return doCompare(f1, f2);
            }
            return f1.IsDir ? -1 : 1;
        }

        protected abstract int doCompare(FileExplorerInfo f1, FileExplorerInfo f2);
    }

    private Comparator<FileExplorerInfo> cmpName = new FileComparator() {
        @Override
        public int doCompare(FileExplorerInfo f1, FileExplorerInfo f2) {
            return f1.fileName.compareToIgnoreCase(f2.fileName);
        }
    };

    private Comparator<FileExplorerInfo> cmpSize = new FileComparator() {
        @Override
        public int doCompare(FileExplorerInfo f1, FileExplorerInfo f2) {
            // Smaller files come first. The long difference is reduced to its sign rather than
            // cast to int: a 3,000,000,000-byte difference cast to int would be -1,294,967,296 and
            // reverse the order.
            return longToCompareInt(f1.fileSize - f2.fileSize);
        }
    };

    private Comparator<FileExplorerInfo> cmpDate = new FileComparator() {
        @Override
        public int doCompare(FileExplorerInfo f1, FileExplorerInfo f2) {
            // Operands are swapped so newer entries come first: dates 200 and 100 give 100 - 200 =
            // -100, so the entry dated 200 sorts before the one dated 100.
            return longToCompareInt(f2.ModifiedDate - f1.ModifiedDate);
        }
    };

    private Comparator<FileExplorerInfo> cmpType = new FileComparator() {
        @Override
        public int doCompare(FileExplorerInfo f1, FileExplorerInfo f2) {
            // Sorts by extension, then by base name, both ignoring case. "b.txt" versus "a.jpg"
            // compares "txt" with "jpg", so "a.jpg" sorts first.
            int result = FileExplorerUtil.getExtFromFilename(f1.fileName).compareToIgnoreCase(FileExplorerUtil.getExtFromFilename(f2.fileName));
            if (result != 0) {
                return result;
            }
            return FileExplorerUtil.getNameFromFilename(f1.fileName).compareToIgnoreCase(FileExplorerUtil.getNameFromFilename(f2.fileName));
        }
    };

    private int longToCompareInt(long result) {
        // Maps any long to -1, 0 or 1 by its sign, for example 42 to 1 and -7 to -1.
        return result > 0 ? 1 : result < 0 ? -1 : 0;
    }

}
