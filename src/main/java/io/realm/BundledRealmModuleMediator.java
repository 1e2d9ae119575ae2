/*
 * Maps five model classes to their Realm proxy classes so Realm can build a schema, look up column
 * info and table names, and create managed objects. Each per-class method first passes the class
 * to checkClass, then tests it with equals against the same five classes in the same order and
 * delegates to the matching proxy. A class outside the five ends in getMissingProxyClassException.
 * newInstance puts its realm and row in the thread's object context before building a proxy and
 * clears them afterwards.
 */
package io.realm;

import app.ui.handlers.model.Category;
import app.ui.handlers.model.Phrase;
import app.ui.handlers.model.TitleStrings;
import app.ui.handlers.model.VocabularyCategory;
import app.ui.handlers.model.Word;

import app.model.PhrasebookCategoryRealmProxy;
import app.model.PhrasebookRealmProxy;
import app.model.VocabularyCategoryRealmProxy;
import app.model.VocabularyHeaderRealmProxy;
import app.model.VocabularyRealmProxy;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
@RealmModule
public class BundledRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed at class load and wrapped unmodifiable, so callers of getModelClasses cannot add or
     * remove models.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Each model is added once; a HashSet would collapse a repeated add into one entry.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(Phrase.class);
        modelClasses.add(Category.class);
        modelClasses.add(Word.class);
        modelClasses.add(TitleStrings.class);
        modelClasses.add(VocabularyCategory.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getModelSchemaInfo() {
        // A new map is built on each call, but its values are the proxies' static schema objects,
        // so those are shared across calls.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(Phrase.class, PhrasebookRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Category.class, PhrasebookCategoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Word.class, VocabularyRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(TitleStrings.class, VocabularyHeaderRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(VocabularyCategory.class, VocabularyCategoryRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Whatever checkClass allows, the final else throws for any class that is not one of the
        // five listed models.
        checkClass(clazz);

        // Model and proxy names differ, e.g. Word pairs with VocabularyRealmProxy, so a new model
        // needs its pairing added here, in getModelSchemaInfo, getTableName and newInstance.
        if (clazz.equals(Phrase.class)) {
            return PhrasebookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Category.class)) {
            return PhrasebookCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Word.class)) {
            return VocabularyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TitleStrings.class)) {
            return VocabularyHeaderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VocabularyCategory.class)) {
            return VocabularyCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // These table names come from the proxy names, so Phrase is stored in table
        // Dorbeno.
        if (clazz.equals(Phrase.class)) {
            return "Dorbeno";
        } else if (clazz.equals(Category.class)) {
            return "DorbenoCategory";
        } else if (clazz.equals(Word.class)) {
            return "Vocabulary";
        } else if (clazz.equals(TitleStrings.class)) {
            return "VocabularyHeader";
        } else if (clazz.equals(VocabularyCategory.class)) {
            // Of the five, only VocabularyCategory uses its own class name as the table name.
            return "VocabularyCategory";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The values are set before any proxy is constructed, so each proxy constructor runs while
        // the realm, row and column info are in place.
        final BaseRealm.RealmObjectContext contextData = BaseRealm.objectContext.get();
        try {
            // The cast throws ClassCastException if baseRealm is not a BaseRealm, and
            // finally still clears the context.
            contextData.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check runs after set and inside the try, so a rejected class still leaves the
            // context cleared by finally.
            checkClass(clazz);

            if (clazz.equals(Phrase.class)) {
                return clazz.cast(new PhrasebookRealmProxy());
            } else if (clazz.equals(Category.class)) {
                return clazz.cast(new PhrasebookCategoryRealmProxy());
            } else if (clazz.equals(Word.class)) {
                return clazz.cast(new VocabularyRealmProxy());
            } else if (clazz.equals(TitleStrings.class)) {
                return clazz.cast(new VocabularyHeaderRealmProxy());
            } else if (clazz.equals(VocabularyCategory.class)) {
                return clazz.cast(new VocabularyCategoryRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing runs on return and on every exception, so a later newInstance on this
            // thread never sees this row or column info.
            contextData.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set, not a copy.
        return MODEL_CLASSES;
    }

    @Override
    public boolean isDefault() {
        // A constant, not derived from MODEL_CLASSES.
        return true;
    }
}
