/* Stand-in for the host platform (kd.bos), not the platform itself: the rows a query gave, read once the query has run. */
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

public class DataSet implements Iterator<Row>, AutoCloseable {
    private final Iterator<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = rows.iterator();
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public Row next() {
        return rows.next();
    }

    /** The connection is closed once the rows are read, so nothing is left to release. */
    @Override
    public void close() {
    }
}
