/*
 * Page whose data is a list of T; one constructor sets only the data, the other also passes paging
 * info and record count.
 */
package cn.org.talrarel.rs.datatype;

import java.util.List;

/**
 * 对象分页结果
 */
public class ObjectPage<T>  extends  Page<List<T>>{
    public ObjectPage(List<T> data) {
        this.data = data;
    }

    public ObjectPage(List<T> data, PageInfo pageInfo, Integer recordCount) {
        super(pageInfo, recordCount);
        this.data=data;
    }
}
