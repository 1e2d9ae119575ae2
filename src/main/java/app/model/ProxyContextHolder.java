package app.model;

import java.util.List;

import app.model.core.ColumnInfoBase;
import app.model.core.ObjectRow;

/**
 * The part of a realm that the proxies see: newInstance fills the thread-local context before it
 * builds a proxy, so the proxy's constructor can bind the row it stands for.
 */
public abstract class ProxyContextHolder {

    public static final ThreadLocal<ContextData> localContext = new ThreadLocal<ContextData>() {
        @Override
        protected ContextData initialValue() {
            return new ContextData();
        }
    };

    public static final class ContextData {

        private ObjectRow row;
        private ColumnInfoBase columnInfo;

        public void setContext(ProxyContextHolder realm, ObjectRow row, ColumnInfoBase columnInfo,
                               boolean acceptDefaultValue, List<String> excludeFields) {
            this.row = row;
            this.columnInfo = columnInfo;
        }

        public ObjectRow getRow() {
            return row;
        }

        public ColumnInfoBase getColumnInfo() {
            return columnInfo;
        }

        public void clear() {
            row = null;
            columnInfo = null;
        }
    }
}
