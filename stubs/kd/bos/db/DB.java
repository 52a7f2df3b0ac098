/* Stand-in for the host platform (kd.bos), not the platform itself: runs SQL by JDBC on the database whose URL the system property
 * kd.bos.db.url names; by default an in-memory H2 database that lives as long as the process. */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;

public class DB {
    public static final String URL_PROPERTY = "kd.bos.db.url";

    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(System.getProperty(URL_PROPERTY, "jdbc:h2:mem:ebg;DB_CLOSE_DELAY=-1"));
    }

    public static DataSet queryDataSet(String algoKey, DBRoute route, String sql, Object... params) {
        try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                Object param = params[i];
                statement.setObject(i + 1, param instanceof Date ? new Timestamp(((Date) param).getTime()) : param);
            }
            List<Row> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    Map<String, Object> values = new HashMap<>();
                    for (int column = 1; column <= metaData.getColumnCount(); column++) {
                        values.put(metaData.getColumnLabel(column), resultSet.getObject(column));
                    }
                    rows.add(new Row(values));
                }
            }
            return new DataSet(rows);
        } catch (SQLException e) {
            throw new IllegalStateException(algoKey + ": " + e.getMessage(), e);
        }
    }
}
