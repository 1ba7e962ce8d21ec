/*
 * Builds one entity of a given class from the current row of a cursor, using the ORM table
 * metadata for that class and table name. The id is set first. Then each cursor column whose name
 * matches a mapped column is set, and finally every finder of the table. Any exception is printed
 * and gives null.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Finder;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.Collection;

public class CursorUtil {

    public static <T> T getEntity(DbUtils dbUtils, String tableName, Cursor cursor, Class<T> clazz) {
    	if (dbUtils == null || cursor == null) return null;

    	try {
    		Table table = Table.get(dbUtils, clazz, tableName);
    		Id id = table.id;
    		String columnName = id.getColumnName();
    		int idIndex = id.getIndex();
    		// A negative stored index means the id position is not known for this cursor, so it is
    		// looked up by column name.
    		if (idIndex < 0) {
    			idIndex = cursor.getColumnIndex(columnName);
    		}
    		id.getColumnConverter().getFieldValue(cursor, idIndex);
    		Object entity = ReflectUtils.createByConstructor(clazz);
    		id.setValue2Entity(entity, tableName, cursor, idIndex);

    		int columnCount = cursor.getColumnCount();
    		for (int i = 0; i < columnCount; i++) {
    			columnName = cursor.getColumnName(i);
    			Column column = table.columnMap.get(columnName);
    			// Cursor columns that the table does not map are skipped rather than treated as
    			// errors.
    			if (column != null) {
    				column.setValue2Entity(entity, tableName, cursor, i);
    			}
    		}
    		Collection<Finder> finders = table.finderMap.values();
    		for (Finder finder : finders) {
    			finder.setValue2Entity(entity, tableName, null, 0);
    		}
    		return (T) entity;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }

}
