/*
 * Maps the column names of a JDBC ResultSetMetaData to their 1-based indexes regardless of case,
 * by upper-casing each name in the constructor and again in findColumn.
 */
package cn.org.talrarel.type;

import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class NocaseMetaData {
	private static Logger logger = LoggerFactory.getLogger(NocaseMetaData.class);
	
	public NocaseMetaData(ResultSetMetaData metaData) throws SQLException {
		int columnCount = metaData.getColumnCount();
		for (int i = 1; i <= columnCount; i++) {
			String columnName = metaData.getColumnName(i);
			// When names clash after upper-casing, the last index wins: id at 1 and ID at 3 both
			// map to 3.
			map.put(columnName.toUpperCase(), i);
		}
	}
	
	Map<String, Integer> map = new HashMap<>();
	
	public Integer findColumn(String columnName) {
		String upperCase = columnName.toUpperCase();
		Integer index = map.get(upperCase);
		// A missing column is logged and gives null rather than an exception.
		if (index == null) {
			logger.warn("未找到列：%s", columnName);
			return null;
		} else {
			return index;
		}
		
	}
	
}
