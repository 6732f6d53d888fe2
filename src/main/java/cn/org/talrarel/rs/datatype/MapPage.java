/*
 * Page whose data is a list of string-keyed maps; the three-argument constructor also passes
 * paging info and total record count to Page.
 */
package cn.org.talrarel.rs.datatype;

import java.util.List;
import java.util.Map;

public class MapPage extends Page<List<Map<String, Object>>> {
    public MapPage(List<Map<String, Object>> data) {
        this.data = data;
    }

    public MapPage(List<Map<String, Object>> data, PageInfo pageInfo, Integer recordCount) {
        super(pageInfo, recordCount);
        this.data = data;
    }
}
