// Stands in for Realm's io.realm.RealmSchema together with the realm file behind it: the tables of one file, read from the app's copy of it (or the bundled asset until a commit first writes that copy).
package io.realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * The file is plain text: "#table Name", a tab-separated line of column names, then one
 * tab-separated line per row. Rows keep the file's order.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RealmSchema {

    /** The open stores, by the path of the app's copy of the file. */
    static final Map<String, RealmSchema> openFiles = new HashMap<>();

    private final RealmProxyMediator mediator;
    private final File file;
    private final Map<String, RealmObjectSchema> tables = new LinkedHashMap<>();
    private final Map<Object, List<RealmChangeListener>> listeners = new LinkedHashMap<>();

    public static class RealmObjectSchema {
        public final Table table;

        RealmObjectSchema(Table table) {
            this.table = table;
        }
    }

    /** The store of the configuration's file, read once; the module names its mediator. */
    public static RealmSchema open(BaseRealm realm, RealmConfiguration configuration) {
        File file = new File(BaseRealm.applicationContext.getFilesDir(), configuration.name);
        RealmSchema schema = openFiles.get(file.getPath());
        if (schema == null) {
            try {
                String mediatorName = "io.realm." + configuration.module.getClass().getSimpleName() + "Mediator";
                RealmProxyMediator mediator = (RealmProxyMediator) Class.forName(mediatorName).getDeclaredConstructor().newInstance();
                schema = new RealmSchema(mediator, realm, file);
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Could not open " + file, e);
            }
            openFiles.put(file.getPath(), schema);
        }
        return schema;
    }

    RealmSchema(RealmProxyMediator mediator, BaseRealm realm, File file) throws IOException {
        this.mediator = mediator;
        this.file = file;
        OsSchemaInfo schemaInfo = new OsSchemaInfo(mediator.getModelSchemaInfo().values());
        Map<String, Class<? extends RealmModel>> classes = new HashMap<>();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            classes.put(mediator.getTableName(clazz), clazz);
        }
        // Without the app's copy, rows come from the bundled asset of the same name, where Realm
        // would create an empty file unless an asset file is configured.
        InputStream in = file.exists() ? new FileInputStream(file) : BaseRealm.applicationContext.getAssets().open(file.getName());
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Class<? extends RealmModel> clazz = null;
            Table table = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#table ")) {
                    clazz = classes.get(line.substring(7));
                    table = new Table(line.substring(7), reader.readLine().split("\t"), mediator.createColumnInfo(clazz, schemaInfo));
                    tables.put(table.name, new RealmObjectSchema(table));
                } else if (!line.isEmpty()) {
                    String[] values = line.split("\t", -1);
                    Row row = new Row();
                    for (int index = 0; index < table.columns.length; index++) {
                        row.values.put(table.columns[index], values[index]);
                    }
                    table.rows.add(row);
                    // Each row's model object is built once here while reading, whereas Realm
                    // makes a new proxy object whenever a result is read.
                    table.objects.add(mediator.newInstance(clazz, realm, row, table.columnInfo, false, Collections.<String>emptyList()));
                }
            }
        }
    }

    /** A class outside the module throws. */
    public RealmObjectSchema getSchemaForClass(Class<?> clazz) {
        return tables.get(mediator.getTableName((Class<? extends RealmModel>) clazz));
    }

    public void addChangeListener(Object results, RealmChangeListener listener) {
        List<RealmChangeListener> resultsListeners = listeners.get(results);
        if (resultsListeners == null) {
            listeners.put(results, resultsListeners = new ArrayList<>());
        }
        resultsListeners.add(listener);
    }

    /** After a commit that changed a row: saves the app's copy of the file and tells every listener. */
    public void commit() {
        boolean changed = false;
        for (RealmObjectSchema schema : tables.values()) {
            for (Row row : schema.table.rows) {
                changed |= row.changed;
                row.changed = false;
            }
        }
        if (!changed) {
            return;
        }
        save();
        // Listeners run at once inside the commit, and every registered one is called, even for
        // results whose rows did not change, whereas Realm delivers notifications later and only
        // for results that changed.
        for (Map.Entry<Object, List<RealmChangeListener>> entry : new ArrayList<>(listeners.entrySet())) {
            for (RealmChangeListener listener : new ArrayList<>(entry.getValue())) {
                listener.onChange(entry.getKey());
            }
        }
    }

    private void save() {
        StringBuilder text = new StringBuilder();
        for (RealmObjectSchema schema : tables.values()) {
            text.append("#table ").append(schema.table.name).append('\n').append(String.join("\t", schema.table.columns)).append('\n');
            for (Row row : schema.table.rows) {
                text.append(String.join("\t", row.values.values())).append('\n');
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }
}
