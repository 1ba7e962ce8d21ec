package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): the key columns of a referenced
 * model; load() reads that model from its table.
 */
public class ForeignKeyContainer<TModel> extends ModelContainer<TModel, Map<String, Object>> {

    private final Map<String, Object> data = new LinkedHashMap<>();

    public ForeignKeyContainer(Class<TModel> table) {
        super(table);
    }

    public ForeignKeyContainer(ModelContainer<TModel, ?> existing) {
        super(existing.getTable());
        if (existing instanceof ForeignKeyContainer) {
            data.putAll(((ForeignKeyContainer<TModel>) existing).data);
        }
    }

    @Override
    public Object getValue(String columnName) {
        return data.get(columnName);
    }

    @Override
    public void put(String columnName, Object value) {
        data.put(columnName, value);
    }

    public void put(IProperty property, Object value) {
        put(property.getNameAlias().getName(), value);
    }

    /**
     * The referenced model, null when no row has these keys.
     */
    public TModel load() {
        ConditionGroup keys = ConditionGroup.clause();
        for (Map.Entry<String, Object> key : data.entrySet()) {
            keys.and(Condition.column(NameAlias.of(key.getKey()), " = ", key.getValue()));
        }
        return SQLite.select().from(table).where(keys).querySingle();
    }
}
